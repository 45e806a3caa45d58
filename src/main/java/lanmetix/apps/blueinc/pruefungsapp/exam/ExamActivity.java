/*
 * Runs one question set in a swipeable pager, either as an exam that is graded at the end
 * (optionally under a countdown) or as a learn mode where each question can be checked on its own
 * and the last visited page is remembered per topic. The activity loads the question set and its
 * count into static fields before building the pager, and the page fragments read that same static
 * state to draw a question, its answers and its explanation. A hidden TextView acts as a change
 * signal: page changes write the page index into it, while answer clicks and grading rewrite its
 * text. That signal makes the activity retint the previous and next arrows and lets each page
 * redraw once after grading. Grading walks the questions, records per-question and per-exam
 * statistics, and opens a result dialog.
 */
package lanmetix.apps.blueinc.pruefungsapp.exam;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import lanmetix.apps.blueinc.pruefungsapp.R;
import lanmetix.apps.blueinc.pruefungsapp.exam.helper.QuestionHelper;
import lanmetix.apps.blueinc.pruefungsapp.exam.service.ExamActivityService;
import lanmetix.apps.blueinc.pruefungsapp.helper.RemainingTimeHelper;
import lanmetix.apps.blueinc.pruefungsapp.objects.Answer;
import lanmetix.apps.blueinc.pruefungsapp.objects.Pruefung;
import lanmetix.apps.blueinc.pruefungsapp.objects.Question;
import lanmetix.apps.blueinc.pruefungsapp.objects.QuestionTextData;
import lanmetix.apps.blueinc.pruefungsapp.reportQuestion.ReportQuestionManager;
import lanmetix.apps.blueinc.pruefungsapp.services.ExamService;
import lanmetix.apps.blueinc.pruefungsapp.services.QuestionDataService;
import lanmetix.apps.blueinc.pruefungsapp.services.ShowAlertDialogService;
import lanmetix.apps.blueinc.pruefungsapp.statistics.data.ExamResult;
import lanmetix.apps.blueinc.pruefungsapp.statistics.manager.StatisticDataManager;
import lanmetix.apps.blueinc.pruefungsapp.userSettings.manager.UserSettingsManager;

import java.util.ArrayList;
import java.util.List;

public class ExamActivity extends AppCompatActivity {

    /**
     * Pager adapter, created anew in each onCreate after the question set and count are loaded.
     */
    static SectionsPagerAdapter mSectionsPagerAdapter;

    /**
     * Loaded question set, set by the two init methods in onCreate. Static, so every page
     * fragment, the report menu and evaluate read the same instance.
     */
    public static Pruefung pruefung;
    /**
     * Read from the intent extra in onCreate. Decides whether the evaluate button, timer,
     * per-question check button and stored page position are used.
     */
    public static boolean learnMode;

    /**
     * Question count cached before the adapter exists, because getCount returns it and the arrow
     * tinting compares the page index against it.
     */
    static Integer myNumberOfQuestions;
    ImageButton showNextPageButton;
    ImageButton showPreviousPageButton;
    LinearLayout showNextPageButtonLayout;
    LinearLayout showPreviousPageButtonLayout;
    /**
     * Intent extra that keys the loaded question set, the stored learn page and the statistics
     * calls.
     */
    static String topicId;
    /**
     * True once evaluate has run. It blocks a second grading, and the pages read it to show
     * explanations and right answers.
     */
    static boolean evaluated;
    static TextView abgabeTextView;
    static TextView closeTextView;
    /**
     * Static so clearTimer can cancel it; set to null after cancelling.
     */
    static CountDownTimer countDownTimer;
    /**
     * Kept so evaluate can close it if the timer runs out while it is still open.
     */
    AlertDialog evaluateExamConfirmationDialog;
    // Text changes on this hidden view notify the pages that the answer state changed.
    public static TextView updateAswerListTextView;
    /**
     * Milliseconds left, updated on each tick. With no timer it stays 0, like the limit below, so
     * the recorded elapsed time is 0.
     */
    public long remainingTimeForExam;
    /**
     * Total time allowed, derived in startTimeCounterIfNeeded from the per-question setting and
     * the question count.
     */
    public long timeMilliSecondsLimitForExam;

    /**
     * Static so the static showNextPage can move it without an activity instance.
     */
    static ViewPager mViewPager;
    /**
     * Shows the type label of the question at the pager's current position. Called once after the
     * adapter is attached and again on each page selection.
     */
    private void updateQuestionTypeTextView(List<Question> questionList) {
        Integer currentItem = mViewPager.getCurrentItem();
        Question currentQuestion = questionList.get(currentItem);
        QuestionTextData currentQuestionData = currentQuestion.getData();
        Boolean questionIsMultipleChoice = currentQuestionData.isMultipleChoice();
        String questionTypeTextViewText = getDisplayedQuestionType(questionIsMultipleChoice);
        TextView questionTypeTextView = findViewById(R.id.questionTypeTextView);
        questionTypeTextView.setText(questionTypeTextViewText);
    }

    /**
     * Turns a null result into an empty label, so the text view never receives null.
     */
    @NonNull
    private String getDisplayedQuestionType(Boolean questionIsMultipleChoice) {
        String questionTypeTextViewText = getQuestionType(questionIsMultipleChoice);
        if(questionTypeTextViewText == null) {
            questionTypeTextViewText = "";
        }

        return questionTypeTextViewText;
    }

    /**
     * Returns null when the question has no multiple choice flag; otherwise it returns one of two
     * fixed labels.
     */
    @Nullable
    private String getQuestionType(Boolean questionIsMultipleChoice) {
        if (questionIsMultipleChoice == null) {
            return null;
        }
        if (questionIsMultipleChoice) {
            return "Multiple Choice";
        } else {
            return "Single Choice";
        }
    }

    /**
     * Uses the current pager position as an index into the question list to get the visible
     * question's id. The log line prints that question's text.
     */
    private String getCurrentQuestionId() {
        Integer currentItem = mViewPager.getCurrentItem();
        List<Question> questionList = pruefung.getQuestions();
        Question currentQuestion = questionList.get(currentItem);
        String questionId = currentQuestion.getId();
        Log.v("ReportQuestion", "question:" + currentQuestion.getData().getQuestion());
        return questionId;
    }

    /**
     * Order matters here: the intent extras are read and the question set loaded, which sets
     * myNumberOfQuestions, before the adapter is created. getCount reads that count as soon as the
     * pager asks for pages.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pruefung);

        showPreviousPageButton = findViewById(R.id.prevPage);
        showNextPageButton = findViewById(R.id.nextPage);
        showPreviousPageButtonLayout = findViewById(R.id.prevPageLayout);
        showNextPageButtonLayout = findViewById(R.id.nextPageLayout);

        learnMode = getIntent().getBooleanExtra("learnMode", false);
        Log.v("LearnMode", "learnMode:" + learnMode);
        topicId = getIntent().getStringExtra("topicId");

        // Reset on each launch because the static flag would otherwise carry a graded state over
        // from an earlier run of this screen.
        evaluated = false;
        abgabeTextView = findViewById(R.id.evaluate);
        abgabeTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity activity = ExamActivity.this;
                openEvaluateExamConfirmationDialog(activity);
            }
        });
        closeTextView = findViewById(R.id.close);
        // Created in code and never added to a layout. Its text starts at 0, the index of the
        // first page, because updatePrevAndNextButtonViews parses it as a number.
        updateAswerListTextView = new TextView(this);
        updateAswerListTextView.setText("0");

        if(learnMode) {
            doLearnModeInitializingStuff();
        }
        else {
            doExamModeInitializingStuff();
        }

        // Set up the ViewPager with the sections adapter.
        getSupportActionBar().hide();
        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());


        List<Question> questionList = pruefung.getQuestions();
        Integer numberOfQuestions = questionList.size();

        TextView totalQuestionsTextView = findViewById(R.id.totalQuestions);
        // Total shown in the header; it comes from the list size, not from the cached count.
        totalQuestionsTextView.setText("" + numberOfQuestions);

        mViewPager = (ViewPager) findViewById(R.id.pager);
        mViewPager.setAdapter(mSectionsPagerAdapter);

        TextView currentQuestionTextView = findViewById(R.id.currentQuestion);
        // The label is one-based while pager positions are zero-based; 1 matches the first page,
        // and the listener below adds one to each new position.
        currentQuestionTextView.setText("1");

        updateQuestionTypeTextView(questionList);

        // On each page change this shows the one-based number and refreshes the type label. It
        // then writes the zero-based index into the signal view, which runs the arrow watcher and
        // every page's watcher. In learn mode it also stores the position for the topic.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener(){
            @Override
            public void onPageSelected(int position) {
                currentQuestionTextView.setText("" + (position + 1));
                updateQuestionTypeTextView(questionList);
                updateAswerListTextView.setText("" + mViewPager.getCurrentItem());
                if(learnMode) {
                    ExamActivityService.storeLastVisitedLearningPageNumberForTopic(ExamActivity.this, topicId, position);
                }
            }
        });

        // Setting any text on the signal view, even the same text, reaches this watcher. So the
        // arrows are retinted after page changes, answer clicks and grading.
        updateAswerListTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updatePrevAndNextButtonViews();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        // The button and its surrounding layout share one listener, so taps on the larger area
        // also change the page.
        View.OnClickListener previousPageClickListener =new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPreviousPage();
            }
        };
        showPreviousPageButton.setOnClickListener(previousPageClickListener);
        showPreviousPageButtonLayout.setOnClickListener(previousPageClickListener);

        View.OnClickListener nextPageClickListener = new View.OnClickListener() {
                        @Override
            public void onClick(View v){
                showNextPage();
                }

        };
        showNextPageButton.setOnClickListener(nextPageClickListener);
        showNextPageButtonLayout.setOnClickListener(nextPageClickListener);

        // Initial tint for index 0, since no text change has fired yet.
        updatePrevAndNextButtonViews();
        LinearLayout dropDownMenuLinearLayout = findViewById(R.id.dropDownMenuLinearLayout);
        dropDownMenuLinearLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
            public void onClick(View v){
                // The id is resolved at tap time, so the menu acts on the question being shown.
                String questionId = getCurrentQuestionId();
                showMenu(questionId, v);
            }
        });

        // Restores the stored learn page, clamped to 0 through the page count. For example, a
        // stored 25 with 20 pages becomes 20, which ViewPager then limits to the last index, 19.
        // The resulting page change stores the position again.
        if(learnMode) {
            Integer defaultValue = 0;
            Integer lastNumber = ExamActivityService.getLastVisitedLearningPageNumberForTopic(this, topicId, defaultValue);
            int numberOfPages = mViewPager.getAdapter().getCount();
            if(lastNumber > numberOfPages) {
                lastNumber = numberOfPages;
            }
            else if(lastNumber < 0) {
                lastNumber = 0;
            }
            mViewPager.setCurrentItem(lastNumber);
        }
    }

    /**
     * Learn mode has no submission or timer: it swaps the evaluate control for close, loads the
     * learning set, caches its size and hides the counter.
     */
    private void doLearnModeInitializingStuff() {
        abgabeTextView.setVisibility(View.GONE);
        closeTextView.setVisibility(View.VISIBLE);

        ExamActivity.pruefung = ExamService.getLearningExam(topicId, this);
        myNumberOfQuestions = ExamActivity.pruefung.getQuestions().size();

        hideCounterLinearLayout();
    }

    /**
     * INVISIBLE rather than GONE, so the counter keeps its space in the layout.
     */
    private void hideCounterLinearLayout() {
        LinearLayout counterLinearLayout = findViewById(R.id.counterLinearLayout);
        counterLinearLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * The exam and its count are loaded before the timer starts, because the time limit scales
     * with the question count.
     */
    private void doExamModeInitializingStuff() {

        ExamActivity.pruefung = ExamService.getExam(topicId, this);
        myNumberOfQuestions = ExamActivity.pruefung.getQuestions().size();
        startTimeCounterIfNeeded();
    }

    /**
     * With no restriction set, this only hides the counter and leaves both time fields at 0.
     * Otherwise the limit is per-question seconds × 1000 × question count. For example, 90 s and
     * 20 questions give 90 × 1000 × 20 = 1,800,000 ms (30 minutes), counted down in 1000 ms ticks.
     */
    private void startTimeCounterIfNeeded() {
        if (!UserSettingsManager.isExamTimeRestricted(this)) {
            hideCounterLinearLayout();
            return;
        }

        int examTimeRestrictionInSeconds = UserSettingsManager.getExamTimeRestrictionInSeconds(this);
        timeMilliSecondsLimitForExam = examTimeRestrictionInSeconds * 1000 * myNumberOfQuestions;
        remainingTimeForExam = timeMilliSecondsLimitForExam;

        final TextView counterTextView = findViewById(R.id.counterTextView);
        countDownTimer = new CountDownTimer(timeMilliSecondsLimitForExam, 1000) {

            // Each tick stores the time left, so evaluate can compute the elapsed time, and shows
            // it formatted.
            public void onTick(long millisUntilFinished) {
                remainingTimeForExam = millisUntilFinished;
                counterTextView.setText(RemainingTimeHelper.getRemaningTimeInMinutesAndSeconds(millisUntilFinished));
            }

            // On timeout it shows 0 and grades without the confirmation dialog. If the exam was
            // already submitted, the timer was cancelled in evaluate and the flag check there
            // would stop a second grading anyway.
            public void onFinish() {
                counterTextView.setText("0");
                evaluate();
            }

        }.start();
    }

    /**
     * Opens the exam action menu anchored to the tapped view, bound to the given question id.
     */
    public void showMenu(String questionId, View view) {
        PopupMenu popup = new PopupMenu(this, view);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.exam_action_menu, popup.getMenu());

        PopupMenu.OnMenuItemClickListener onMenuItemClickListener = getExamPopupMenuOnMenuItemClickListener(questionId);
        popup.setOnMenuItemClickListener(onMenuItemClickListener);

        popup.show();
    }

    /**
     * The listener captures the question id; only the reportQuestion item acts. It returns true
     * for every item, so each click counts as handled.
     */
    private PopupMenu.OnMenuItemClickListener getExamPopupMenuOnMenuItemClickListener(final String questionId) {
        return new PopupMenu.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem menuItem) {
                int menuItemId = menuItem.getItemId();

                Log.v("POPUP_MENU", "questionId:" + questionId);
                Log.v("POPUP_MENU", "itemId:" + menuItemId);

                if (menuItemId == R.id.reportQuestion) {
                    ReportQuestionManager.openReportQuestionDialog(questionId, ExamActivity.this);
                }
                return true;
            }
        };
    }

    /**
     * Tints the arrows from the page index in the signal view. Below 1, previous gets
     * secondary_text_white and next gets divider; at or above count − 1 the colours swap;
     * otherwise both get divider. With 10 questions, index 0 takes the first branch, 9 the second
     * and 4 the third. With one question, index 0 always takes the first.
     */
    public void updatePrevAndNextButtonViews() {
        System.out.println(updateAswerListTextView.getText().toString());
        Integer dividerColor = getResources().getColor(R.color.divider);
        Integer iconsColor = getResources().getColor(R.color.secondary_text_white);
        if(Integer.valueOf(updateAswerListTextView.getText().toString()) < 1) {
            showPreviousPageButton.getDrawable().setColorFilter(iconsColor, PorterDuff.Mode.MULTIPLY);
            showNextPageButton.getDrawable().setColorFilter(dividerColor, PorterDuff.Mode.MULTIPLY);
        }
        else if(Integer.valueOf(updateAswerListTextView.getText().toString()) >= myNumberOfQuestions-1) {
            showPreviousPageButton.getDrawable().setColorFilter(dividerColor, PorterDuff.Mode.MULTIPLY);
            showNextPageButton.getDrawable().setColorFilter(iconsColor, PorterDuff.Mode.MULTIPLY);
        }
        else {
            showPreviousPageButton.getDrawable().setColorFilter(dividerColor, PorterDuff.Mode.MULTIPLY);
            showNextPageButton.getDrawable().setColorFilter(dividerColor, PorterDuff.Mode.MULTIPLY);
        }
    }

    /**
     * Supplies the options menu, though the action bar is hidden in onCreate.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.pruefung, menu);
        return true;
    }

    /**
     * No items are handled here; selection is passed to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    /**
     * Asks before submitting. The positive button grades and then closes the dialog; the negative
     * button only closes it. The dialog is kept in a field so a timeout can dismiss it.
     */
    private void openEvaluateExamConfirmationDialog(Activity activity) {
        evaluateExamConfirmationDialog = new AlertDialog.Builder(activity)
                .setTitle("Prüfung abgeben")
                .setMessage("Möchtest du die Prüfüng abgeben?")
                .setPositiveButton("Abgeben", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        evaluate();
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("Abbrechen", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }
                })
                .create();

        evaluateExamConfirmationDialog.show();
    }

    /**
     * Grades the whole exam at most once, whether triggered by the dialog or by the timer. It
     * marks each question evaluated, records statistics per question and for the exam, shows the
     * result, and then signals the pages.
     */
    public void evaluate() {
        if (evaluated) {
            return;
        }

        // Closing an open confirmation dialog and stopping the timer first means no second path
        // can start grading while the result is shown.
        dismissEvaluateExamConfirmatioDialog();
        clearTimer();

        List<Question> questionList = pruefung.getQuestions();
        int numberOfCorrectAnsweredQuestions = 0;
        // An exception from any question ends the loop. Counts and statistics up to that point are
        // kept, and the result below is still built from them, using the full list size as the
        // total.
        try {
            for (Question question : questionList) {
                String questionId = question.getId();
                boolean correctlyAnswered = QuestionHelper.isQuestionCorrectlyAnswered(question);
                question.setEvaluated(true);

                StatisticDataManager.adjustStatisticForQuestion(questionId, correctlyAnswered, topicId, this);

                if(correctlyAnswered) {
                    numberOfCorrectAnsweredQuestions += 1;
                }

            }
        }
        catch(Exception e) {
            e.printStackTrace();
        }
        int numberOfQuestions = questionList.size();
        // Elapsed time is limit minus time left. For example, 1,800,000 − 600,000 = 1,200,000 ms;
        // an untimed exam gives 0 − 0 = 0.
        long examTimeExpendedInMilliseconds = timeMilliSecondsLimitForExam - remainingTimeForExam;

        ExamResult examResult = new ExamResult(
                numberOfQuestions,
                numberOfCorrectAnsweredQuestions,
                numberOfQuestions - numberOfCorrectAnsweredQuestions,
                examTimeExpendedInMilliseconds
        );
        StatisticDataManager.adjustStatisticForExamResult(examResult, topicId, this);

        // The percentage is computed as 100 / total × correct. For example, 7 of 9 gives 77.78,
        // which rounds to 78 for the integer form; both values go to the dialog.
        double percentage = 100.0 / numberOfQuestions * numberOfCorrectAnsweredQuestions;

        long percentageLong = Math.round(percentage);
        int percentageInt = (int) percentageLong;

        // After grading only the close control remains; the evaluate control is hidden so it
        // cannot be used again.
        findViewById(R.id.close).setVisibility(View.VISIBLE);
        abgabeTextView.setVisibility(View.GONE);

        String resultSubjectName = "Prüfungsurkunde";
        ShowAlertDialogService.showResultAlertDialog(
                this,
                topicId,
                numberOfCorrectAnsweredQuestions,
                numberOfQuestions,
                percentage,
                percentageInt,
                resultSubjectName
        );

        // The flag is set only after the dialog is shown and right before the signal view is
        // rewritten with its own text. So every page watcher sees it as true and redraws once with
        // right answers and explanations.
        evaluated = true;
        updateAswerListTextView.setText(updateAswerListTextView.getText());
    }

    /**
     * The field is null if the confirmation dialog was never opened.
     */
    private void dismissEvaluateExamConfirmatioDialog() {
        if(evaluateExamConfirmationDialog == null) {
            return;
        }
        evaluateExamConfirmationDialog.dismiss();
    }

    /**
     * Setting the timer to null after cancelling makes later calls, such as the one from onDestroy
     * after evaluate, do nothing.
     */
    private void clearTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Ends the screen; the countdown is then stopped in onDestroy.
     */
    public void close(View view) {
        this.finish();
    }

    /**
     * Stops the countdown so its onFinish cannot grade after the screen is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearTimer();
    }

    /**
     * A null delay counts as 0. The no-argument Handler posts to the looper of the calling thread,
     * so that thread must have one.
     */
    public static void showNextPageWithDelay(Long delay) {
        if(delay == null) {
            delay = 0L;
        }

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showNextPage();
            }
        }, delay);
    }
    /**
     * Does nothing before a pager exists. Past the last page, ViewPager clamps the index to the
     * last one.
     */
    public static void showNextPage() {
        if(mViewPager != null) {
            mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
        }
    }
    /**
     * Before the first page, ViewPager clamps the index to 0.
     */
    public  void showPreviousPage() {
        if(mViewPager != null) {
            mViewPager.setCurrentItem(mViewPager.getCurrentItem() - 1);
        }
    }

    /**
     * A placeholder fragment containing a simple view.
     */
    public static class PlaceholderFragment extends Fragment {
        /**
         * The fragment argument representing the section number for a
         * fragment.
         */
        private static final String ARG_SECTION_NUMBER = "section_number";
        /**
         * Inflated page view; updateAnswerList looks up its children on every redraw.
         */
        View rootView;
        LinearLayout answerView;
        /**
         * Limits the post-grading redraw to once per created view; reset in onCreateView.
         */
        boolean allViewsUpdatedAfterEvaluation;
        /**
         * Kept in a field so onDestroyView can remove this exact watcher from the shared signal
         * view.
         */
        TextWatcher answerListWatcher;

        /**
         * Returns a new instance of this fragment for the given section
         * number.
         */
        public static PlaceholderFragment newInstance(int sectionNumber) {
            // The one-based page number goes into the arguments, so it is still available when the
            // framework recreates the fragment.
            PlaceholderFragment fragment = new PlaceholderFragment();
            Bundle args = new Bundle();
            args.putInt(ARG_SECTION_NUMBER, sectionNumber);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            // One-based page number, converted to a list index in updateAnswerList.
            final Integer numberOfPage = getArguments().getInt(ARG_SECTION_NUMBER);

            rootView = inflater.inflate(R.layout.fragment_pruefung, container, false);
            allViewsUpdatedAfterEvaluation = false;

            answerView = (LinearLayout)inflater.inflate(R.layout.answer, container, false);

            // Refresh this page once after the whole exam has been evaluated.
            answerListWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    Log.v("updateAnswerList", "evaluated " + evaluated + " allViewsUpdatedAfterEvaluation " + allViewsUpdatedAfterEvaluation);
                    if(evaluated && !allViewsUpdatedAfterEvaluation) {
                        Log.v("updateAnswerList", "updateAnswerList");
                        updateAnswerList(numberOfPage);
                        allViewsUpdatedAfterEvaluation = true;
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {
                }
            };
            // Registered on the static signal view, so every page alive at grading time receives
            // the same signal.
            updateAswerListTextView.addTextChangedListener(answerListWatcher);

            // Draws the page immediately with the question's current selection and evaluation
            // state.
            updateAnswerList(numberOfPage);

            return rootView;
        }

        // The page's view is gone, so its watcher goes too; onCreateView adds a new one.
        @Override
        public void onDestroyView() {
            super.onDestroyView();
            updateAswerListTextView.removeTextChangedListener(answerListWatcher);
        }

        /**
         * Rebuilds the page from the shared question. It maps the one-based page number to a list
         * index (page 3 is index 2) and sets the question and explanation text. It shows the check
         * button only in learn mode before the question is evaluated, then adds one row per
         * answer.
         */
        public void updateAnswerList(Integer numberOfPage) {
            final Activity activity = getActivity();

            if(activity == null) {
                // The fragment is not attached to an activity.
                return;
            }

            // The rows are cleared first, so repeated redraws after clicks do not stack duplicate
            // answers.
            LinearLayout answerList = (LinearLayout) rootView.findViewById(R.id.answerListPruefung);
            answerList.removeAllViews();

            List<Question> questionList = pruefung.getQuestions();

            Integer indexOfCurrentQuestionInList = numberOfPage - 1;
            Question question = questionList.get(indexOfCurrentQuestionInList);
            final String questionId = question.getId();

            final QuestionTextData questionTextData = question.getData();
            final Boolean questionIsMultipleChoice = questionTextData.isMultipleChoice();

            String explanation = getDisplayedExplanationText(questionTextData);
            // This local holds the question's own flag and shadows the activity's static flag for
            // the rest of the method. getExplanationVisibility reads the static one through the
            // class name.
            boolean evaluated = question.isEvaluated();
            int explanationVisibility = getExplanationVisibility(evaluated);

            TextView questionTextView = (TextView) rootView.findViewById(R.id.questionTextViewPruefung);
            String questionStr = questionTextData.getQuestion().getText();
            questionTextView.setText(questionStr);

            LinearLayout explanationLayout = (LinearLayout) rootView.findViewById(R.id.explanation);
            TextView explanationTextView = (TextView) rootView.findViewById(R.id.explanationTextViewPruefung);
            explanationTextView.setText(explanation);
            explanationLayout.setVisibility(explanationVisibility);

            List<Answer> answerSet = questionTextData.getAnswerList();
            // A missing answer list is treated as empty, so the page shows only the question.
            if(answerSet == null){
                answerSet = new ArrayList<Answer>();
            }

            Button evaluateQuestionButton = rootView.findViewById(R.id.evaluateQuestionButton);
            evaluateQuestionButton.setVisibility(evaluated || !learnMode ? View.GONE : View.VISIBLE);
            // Evaluates this one question. It is always marked evaluated, but statistics are
            // recorded only if it was answered. The signal view is rewritten to retint the arrows,
            // and then the page is redrawn to reveal the result.
            evaluateQuestionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View paramView) {
                    boolean answered = QuestionHelper.isQuestionAnswered(question);
                    Boolean correctlyAnswered = QuestionHelper.isQuestionCorrectlyAnswered(question);

                    question.setEvaluated(true);
                    if (answered) {
                        StatisticDataManager.adjustStatisticForQuestion(questionId, correctlyAnswered, topicId, activity);
                    }

                    updateAswerListTextView.setText(updateAswerListTextView.getText());
                    updateAnswerList(numberOfPage);
                }
            });

            Log.v("UpdateAnswerList", "updating answer list");

            for(Answer answer: answerSet) {
                // A null entry is replaced by an empty answer so the row can still be built, and
                // the case is logged.
                if(answer == null) {
                    answer = new Answer("", false, new ArrayList<>());

                    String bugMessage = "BUG!!";
                    String message = "An answer is null but this should not happen! Maybe the question json contains answers which are null.";
                    Log.v(bugMessage, message);
                }

                LayoutInflater myLayoutInflater = LayoutInflater.from(activity);
                // Inflated without a parent; it is attached to the answer list at the end of the
                // loop body.
                LinearLayout answerButtonWithCheckBox = (LinearLayout)myLayoutInflater.inflate(R.layout.answer_button_with_checkbox, null, false);
                LinearLayout answerButtonLinearLayout = (LinearLayout) answerButtonWithCheckBox.findViewById(R.id.answerButtonLinearLayout);
                TextView answerButtonText = (TextView) answerButtonWithCheckBox.findViewById(R.id.answerButtonText);
                View answerButtonResult = answerButtonWithCheckBox.findViewById(R.id.answerButtonResult);
                ImageView answerButtonCheckBox = (ImageView) answerButtonWithCheckBox.findViewById(R.id.answerButtonCheckBox);

                // Right answers are highlighted only once this question is evaluated. Before that
                // every row looks the same, while the check icon always shows the current
                // selection.
                boolean showAnswerAsRight = evaluated && answer.isRightAnswer();
                int answerBackgroundResource = showAnswerAsRight ? R.drawable.answerbuttonresultright : R.drawable.answerbutton;
                int answerTextColorResource = showAnswerAsRight ? R.color.icons : R.color.primary_text;
                int answerTextTypefaceStyleResource = showAnswerAsRight ? Typeface.BOLD : Typeface.NORMAL;

                answerButtonResult.setBackgroundResource(answerBackgroundResource);
                answerButtonLinearLayout.setBackgroundResource(answerBackgroundResource);

                answerButtonText.setTypeface(null, answerTextTypefaceStyleResource);
                answerButtonText.setTextColor(getResources().getColor(answerTextColorResource));
                int answerSelectedStateDrawableResource = answer.isSelected() ? R.drawable.choosed : R.drawable.notchoosed;
                answerButtonCheckBox.setImageResource(answerSelectedStateDrawableResource);

                String answerText = answer.getText();
                answerButtonText.setText(answerText);

                // The outer row only logs taps; selection is handled by the inner layout below.
                answerButtonWithCheckBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v){
                        Log.v("AnswerButton", "on click");
                    }
                });

                // The loop variable may be reassigned above, so a final copy is needed for the
                // anonymous listener to capture.
                final Answer finalAnswer = answer;
                answerButtonLinearLayout.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View paramView) {

                        // Selections are locked once the question is evaluated, both after a
                        // learn-mode check and after exam grading.
                        if(question.isEvaluated()) {
                            return;
                        }

                        // For single choice, and a question without the flag, the question's
                        // selections are reset through QuestionDataService before this answer is
                        // toggled.
                        if (!Boolean.TRUE.equals(questionIsMultipleChoice)){

                            QuestionDataService.removeSelectionOfAnswers(question);

                        }

                        // Toggles this answer after any single-choice reset; in multiple choice
                        // the other answers keep their state.
                        finalAnswer.setSelected(!finalAnswer.isSelected());

                        // Rewriting the signal view retints the arrows; the redraw below then
                        // shows the new checkbox states.
                        updateAswerListTextView.setText(updateAswerListTextView.getText());

                        updateAnswerList(numberOfPage);
                    }
                });

                answerList.addView(answerButtonWithCheckBox);


            }
        }

        /**
         * Shown when the whole exam is graded, or in learn mode when this question was checked.
         * For example, an unchecked learn page before grading stays GONE.
         */
        private int getExplanationVisibility(boolean evaluated) {
            return ExamActivity.evaluated || (learnMode && evaluated) ? View.VISIBLE : View.GONE;
        }

        /**
         * An empty explanation is replaced by a fixed fallback text, so the explanation area never
         * shows blank.
         */
        @NonNull
        private String getDisplayedExplanationText(QuestionTextData questionTextData) {
            String explanation = questionTextData.getExplanation();
            if(explanation.isEmpty()) {
                explanation = "Kein Erklärungstext vorhanden.";
            }
            return explanation;
        }
    }

    /**
     * A [FragmentPagerAdapter] that returns a fragment corresponding to
     * one of the sections/tabs/pages.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        /**
         * Serves one fragment per question from the cached count.
         */
        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Position 0 becomes page 1, matching the one-based number the fragment expects.
         */
        @Override
        public Fragment getItem(int position) {
            // getItem is called to instantiate the fragment for the given page.
            // Return a PlaceholderFragment (defined as a static inner class).
            return PlaceholderFragment.newInstance(position + 1);
        }

        /**
         * Returns the count cached during init, which must be set before the adapter is attached.
         */
        @Override
        public int getCount() {
            // Show number of pages.
            return myNumberOfQuestions;
        }

        /**
         * One-based title for each position.
         */
        @Override
        public CharSequence getPageTitle(int position) {
            return "Frage " + (position + 1);
        }
    }
}
