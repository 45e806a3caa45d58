/*
 * Drives ExamActivity the way a user reaches it, through the popup menu of a topic row in
 * MainActivity, and checks learn mode, a confirmed exam and a timed exam. Tests reach the running
 * questions through the static ExamActivity.pruefung. They select answers either by tapping rows
 * or directly on the model, then read stored results back through StatisticDataManager and
 * StatisticDataService. Each test first resets static state and starts MainActivity, because the
 * menu clicks need its list and the started intents are read from its shadow.
 */
package lanmetix.apps.blueinc.pruefungsapp.exam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import lanmetix.apps.blueinc.pruefungsapp.AppTestSupport;
import lanmetix.apps.blueinc.pruefungsapp.MainActivity;
import lanmetix.apps.blueinc.pruefungsapp.R;
import lanmetix.apps.blueinc.pruefungsapp.exam.settings.ExamSettings;
import lanmetix.apps.blueinc.pruefungsapp.helper.DateHelper;
import lanmetix.apps.blueinc.pruefungsapp.objects.Answer;
import lanmetix.apps.blueinc.pruefungsapp.objects.Question;
import lanmetix.apps.blueinc.pruefungsapp.services.QuestionDataService;
import lanmetix.apps.blueinc.pruefungsapp.statistics.data.ExamResult;
import lanmetix.apps.blueinc.pruefungsapp.statistics.manager.StatisticDataManager;
import lanmetix.apps.blueinc.pruefungsapp.statistics.services.StatisticDataService;

@RunWith(RobolectricTestRunner.class)
public class ExamActivityTest {

    private MainActivity mainActivity;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.resetAppState();
        mainActivity = AppTestSupport.startMainActivity();
    }

    /**
     * Opens the row's menu and taps the item, where 0 starts learn mode and 1 the exam. It returns
     * the intent MainActivity started, or null when the topic is locked; getNextStartedActivity
     * consumes the intent, so each call sees only its own.
     */
    private Intent openFromTopicMenu(int row, int item) throws Exception {
        LinearLayout mainList = mainActivity.findViewById(R.id.mainList);
        mainList.getChildAt(row).findViewById(R.id.dropDownMenuLinearLayout).performClick();
        AppTestSupport.clickPopupItem(item);
        return shadowOf(mainActivity).getNextStartedActivity();
    }

    @Test
    public void topicMenuOpensLearnModeAndExamOnlyForUnlockedTopics() throws Exception {
        // Row index 2 maps to topic id "3", and row 0 maps to "1".
        Intent learn = openFromTopicMenu(2, 0);
        assertEquals(ExamActivity.class.getName(), learn.getComponent().getClassName());
        assertTrue(learn.getBooleanExtra("learnMode", false));
        assertEquals("3", learn.getStringExtra("topicId"));

        Intent exam = openFromTopicMenu(0, 1);
        assertFalse(exam.getBooleanExtra("learnMode", false));
        assertEquals("1", exam.getStringExtra("topicId"));

        // The fourth topic needs the pro version, so neither menu item starts anything.
        assertEquals(null, openFromTopicMenu(3, 0));
        assertEquals(null, openFromTopicMenu(3, 1));
    }

    @Test
    public void learnModeChecksAnswersRecordsProgressAndResumesOnTheStoredPage() throws Exception {
        // Clears the multiple-choice flag of question 101 in the cached question data before the
        // activity starts; the single-choice check below holds only if the activity works on this
        // same cached object.
        QuestionDataService.getQuestionForQuestionId("101", mainActivity).getData().setMultipleChoice(null);
        ExamActivity activity = AppTestSupport.start(ExamActivity.class, openFromTopicMenu(0, 0));
        // Topic 1 holds five questions, 101 to 105, as ExamRulesTest also shows.
        assertEquals("5", text(activity, R.id.totalQuestions));
        assertEquals("1", text(activity, R.id.currentQuestion));
        // Learn mode hides the button that evaluates the whole exam; each page has its own
        // evaluate button instead.
        assertEquals(View.GONE, activity.findViewById(R.id.evaluate).getVisibility());

        // Single choice, as is a question without the flag: a second tap moves the selection.
        View page = AppTestSupport.currentPage(activity);
        Question question = ExamActivity.pruefung.getQuestions().get(0);
        // Tapping "112" after "110" moves the selection, so the loop below passes only if 112 is
        // the sole right answer.
        AppTestSupport.answerRow(page, "110").findViewById(R.id.answerButtonLinearLayout).performClick();
        AppTestSupport.answerRow(page, "112").findViewById(R.id.answerButtonLinearLayout).performClick();
        for (Answer answer : question.getData().getAnswerList()) {
            assertEquals(answer.isRightAnswer(), answer.isSelected());
        }
        assertEquals(View.GONE, page.findViewById(R.id.explanation).getVisibility());
        // Evaluating a page marks the question as evaluated, reveals the explanation and hides
        // that page's button.
        page.findViewById(R.id.evaluateQuestionButton).performClick();
        assertTrue(question.isEvaluated());
        assertEquals(View.VISIBLE, page.findViewById(R.id.explanation).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.evaluateQuestionButton).getVisibility());
        assertEquals(question.getData().getExplanation(),
                ((TextView) page.findViewById(R.id.explanationTextViewPruefung)).getText().toString());

        // The second question has no explanation text; nothing chosen counts for no statistics.
        activity.findViewById(R.id.nextPage).performClick();
        // Runs the work posted by the page change so the counter shows the new page.
        AppTestSupport.settle();
        assertEquals("2", text(activity, R.id.currentQuestion));
        page = AppTestSupport.currentPage(activity);
        page.findViewById(R.id.evaluateQuestionButton).performClick();
        assertEquals("Kein Erklärungstext vorhanden.",
                ((TextView) page.findViewById(R.id.explanationTextViewPruefung)).getText().toString());
        // Closing finishes the activity; the settle below lets any background work from closing
        // end before the next MainActivity reads the progress.
        activity.findViewById(R.id.close).performClick();
        assertTrue(activity.isFinishing());
        AppTestSupport.settle();

        // One right answer of 5 questions (3 levels each) is 1 of 15 levels.
        View row = ((LinearLayout) AppTestSupport.startMainActivity().findViewById(R.id.mainList)).getChildAt(0);
        // 1 of 15 levels is 6.67%, shown as 7%, so the percentage is rounded, not cut off.
        assertEquals("Lernfortschritt 7%", ((TextView) row.findViewById(R.id.mainListText)).getText().toString());

        ExamActivity resumed = AppTestSupport.start(ExamActivity.class, openFromTopicMenu(0, 0));
        // The session resumes on page 2, the page that was shown when it closed.
        assertEquals("2", text(resumed, R.id.currentQuestion));
        // A topic never learnt before starts on its first question.
        ExamActivity firstSession = AppTestSupport.start(ExamActivity.class, openFromTopicMenu(2, 0));
        assertEquals("1", text(firstSession, R.id.currentQuestion));
    }

    @Test
    public void examEvaluatesAfterConfirmationStoresTheResultAndShowsTheCertificate() throws Exception {
        ExamActivity activity = AppTestSupport.start(ExamActivity.class, openFromTopicMenu(0, 1));
        List<Question> questions = ExamActivity.pruefung.getQuestions();
        // An exam never holds more than ExamSettings.numberOfQuestions questions; a smaller topic
        // gives fewer, each question once.
        assertTrue(questions.size() > 0 && questions.size() <= ExamSettings.numberOfQuestions);
        assertEquals("" + questions.size(), text(activity, R.id.totalQuestions));
        // The countdown stays hidden because no time restriction was stored, and
        // isExamTimeRestricted then gives false.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.counterLinearLayout).getVisibility());
        for (Question question : questions) {
            for (Answer answer : question.getData().getAnswerList()) {
                // Selects exactly the right answers on the model and skips the UI, so every
                // question counts as right.
                answer.setSelected(answer.isRightAnswer());
            }
        }

        // The evaluate button only opens a confirmation. Its positive button starts the
        // evaluation, and settle waits for the result and the stored statistics.
        activity.findViewById(R.id.evaluate).performClick();
        AlertDialog confirmation = (AlertDialog) ShadowDialog.getLatestDialog();
        confirmation.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.settle();

        // The certificate is the newest alert dialog; its view carries the topic, verdict, counts,
        // percentage and today's date.
        View certificate = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        assertEquals("Brandschutz", text(certificate, R.id.topicName));
        assertEquals("Die Prüfung gilt als bestanden.", text(certificate, R.id.result));
        assertEquals("Es wurden " + questions.size() + " von " + questions.size() + " richtig beantwortet.",
                text(certificate, R.id.correctAnswered));
        assertEquals("Das prozentuale Ergebnis ist: 100%", text(certificate, R.id.resultInPercent));
        assertEquals(DateHelper.getCurrentDateAsString(), text(certificate, R.id.date));

        View page = AppTestSupport.currentPage(activity);
        // After the evaluation, the current page shows its explanation and the close button
        // appears.
        assertEquals(View.VISIBLE, page.findViewById(R.id.explanation).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.close).getVisibility());
        assertEquals(1, (int) StatisticDataManager.getPassedExams("1", activity));
        double learnProgress = StatisticDataManager.getLearnProgressForTopic("1", activity);
        assertTrue(learnProgress > 0);

        // Started again as a new process: storage holds the exam and every answer.
        AppTestSupport.resetAppState();
        // resetAppState swaps the statistics map for an empty one, so these reads must come from
        // storage, and the learn progress must match the earlier value exactly, with a delta of 0.
        List<ExamResult> stored = StatisticDataService.getStoredStatisticData("1", activity).getListOfExamResults();
        assertEquals(1, stored.size());
        assertEquals(questions.size(), (int) stored.get(0).getNumberOfRightAnswers());
        assertEquals(1, (int) StatisticDataManager.getPassedExams("1", activity));
        assertEquals(learnProgress, StatisticDataManager.getLearnProgressForTopic("1", activity), 0);
    }

    @Test
    public void restrictedExamTimeCountsDownAndSubmitsByItself() throws Exception {
        // A zone with a half-hour offset adds nothing to the remaining time.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        // The seconds are stored as a string, the form UserSettingsManager reads; commit makes
        // both values visible before the exam starts.
        PreferenceManager.getDefaultSharedPreferences(mainActivity).edit()
                .putBoolean("exam_time_restriction", true)
                .putString("exam_time_restriction_in_seconds", "2").commit();
        ExamActivity activity = AppTestSupport.start(ExamActivity.class, openFromTopicMenu(1, 1));
        int count = ExamActivity.pruefung.getQuestions().size();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.counterLinearLayout).getVisibility());

        // The limit is 2 seconds per question. With 5 questions, for example, the total is 10 s,
        // so idling 2·5−3 = 7 s leaves 3 s. The pattern accepts 1 to 3 seconds to allow for
        // rounding, and no dialog may exist yet.
        ShadowLooper.idleMainLooper(2L * count - 3, TimeUnit.SECONDS);
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(text(activity, R.id.counterTextView).matches("00:0[1-3]"));
        // Four more seconds pass the total (7 + 4 = 11 > 10), so the exam hands itself in; with
        // nothing selected it scores 0 and fails.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);

        View certificate = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        assertEquals("Die Prüfung gilt als nicht bestanden.", text(certificate, R.id.result));
        assertEquals("Es wurden 0 von " + count + " richtig beantwortet.", text(certificate, R.id.correctAnswered));
    }

    @After
    public void tearDown() {
        // Undoes the time-zone change so that later tests do not inherit it.
        TimeZone.setDefault(null);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Searches from the window's decor view, so views anywhere in the activity are found.
     */
    private static String text(ExamActivity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }
}
