/*
 * Shows the detail screen for one topic: it reads the topic id from the launching intent, titles
 * the screen with that topic's name, and wires buttons for learn mode, exam mode and a confirmed
 * statistics reset. The chart lives in a StatisticFragment placed in the statistic_fragment
 * container. The statistic list is rebuilt by StatisticListElementViewService on create, on resume
 * and after a reset. The topicId field feeds every one of these calls, and
 * TopicDetailAnimationService supplies the entrance and exit fades.
 */
package lanmetix.apps.blueinc.pruefungsapp.topicDetailView;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import lanmetix.apps.blueinc.pruefungsapp.R;
import lanmetix.apps.blueinc.pruefungsapp.exam.service.ExamActivityService;
import lanmetix.apps.blueinc.pruefungsapp.helper.WindowConfigurationHelper;
import lanmetix.apps.blueinc.pruefungsapp.services.QuestionDataService;
import lanmetix.apps.blueinc.pruefungsapp.statistics.fragment.StatisticFragment;
import lanmetix.apps.blueinc.pruefungsapp.statistics.manager.StatisticDataManager;
import lanmetix.apps.blueinc.pruefungsapp.topicDetailView.animation.TopicDetailAnimationService;
import lanmetix.apps.blueinc.pruefungsapp.topicDetailView.services.StatisticListElementViewService;

public class TopicDetailActivity extends AppCompatActivity {

    /**
     * Intent extra key under which the caller passes the topic id; it is read once, in onCreate.
     */
    private static final String TOPIC_ID_PARAMETER = "topicId";

    TextView mainListText;
    ScrollView outerScrollView;
    LinearLayout bottomLayout;
    LinearLayout buttonLayout;
    /**
     * Swapped for a fresh instance after each reset, so onResume always refreshes whichever
     * instance is currently attached.
     */
    StatisticFragment statisticFragment;
    /**
     * Set once in onCreate and read later by the button listeners, the reset dialog and onResume.
     */
    String topicId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theme_detail);
        WindowConfigurationHelper.setUpDefaultWindowConfiguration(this);

        // This must come before the name lookup, fragment creation and list build below, since all
        // of them take topicId.
        topicId = getIntent().getStringExtra(TOPIC_ID_PARAMETER);

        String topicName = QuestionDataService.getTopicName(topicId, this);

        mainListText = findViewById(R.id.mainListTitle);
        mainListText.setText(topicName);

        outerScrollView = findViewById(R.id.outer_scroll_view);
        Button learningButton = findViewById(R.id.learning_button);
        Button examButton = findViewById(R.id.exam_button);
        bottomLayout = findViewById(R.id.bottom_layout);
        buttonLayout = findViewById(R.id.button_layout);

        Button resetDataButton = findViewById(R.id.reset_data_button);
        // The button only opens a confirmation dialog; the stored data is cleared only if the user
        // confirms there.
        resetDataButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openResetStatisticDataForTopic(topicId, TopicDetailActivity.this);
            }
        });

        learningButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExamActivityService.startLearnModeIfPossible(TopicDetailActivity.this, topicId, TopicDetailActivity.this);
            }
        });

        examButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExamActivityService.startExamIfPossible(TopicDetailActivity.this, topicId, TopicDetailActivity.this);
            }
        });

        // replace() rather than add() keeps exactly one statistic fragment in the container.
        statisticFragment = StatisticFragment.newInstance(topicId);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.statistic_fragment, statisticFragment);
        transaction.commit();

        // The bottom area, title and button row fade in after short delays.
        TopicDetailAnimationService.doStartUpAnimationOfBottomLinearLayout(bottomLayout, mainListText, buttonLayout);
        // onResume builds the list again right after this, and again on every later return to the
        // screen.
        StatisticListElementViewService.updateStatisticDataList(topicId, this);
    }

    /**
     * The stored results are cleared first so that both the rebuilt list and the new fragment read
     * the emptied data; a new fragment instance is committed instead of calling updateChart on the
     * old one.
     */
    private void resetStatisticDataForTopic(String topicId) {
        StatisticDataManager.resetListOfPruefungResults(topicId, this);
        StatisticListElementViewService.updateStatisticDataList(topicId, this);
        statisticFragment = StatisticFragment.newInstance(topicId);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.statistic_fragment, statisticFragment);
        transaction.commit();
    }

    /**
     * Only the "Ja" button resets; "Abbrechen" just closes the dialog and leaves the data
     * untouched.
     */
    private void openResetStatisticDataForTopic(String topicId, Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Zurücksetzen")
                .setMessage("Möchtest du die Statistik für dieses Thema zurücksetzen?")
                .setPositiveButton("Ja", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // User confirmed the reset
                        resetStatisticDataForTopic(topicId);
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("Abbrechen", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // User canceled the reset
                        dialog.dismiss();
                    }
                })
                .create()
                .show();
    }

    /**
     * Removing the touch listener hands touches back to the ScrollView; this undoes
     * disableScrolling.
     */
    public void enableScrolling() {
        if (outerScrollView != null) {
            outerScrollView.setOnTouchListener(null);
        }
    }

    /**
     * The listener returns true, so it consumes every touch before the ScrollView can act on it
     * and scrolling stops. The null check covers calls made before onCreate has found the view.
     */
    public void disableScrolling() {
        if (outerScrollView != null) {
            outerScrollView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
        }
    }

    @Override
    protected void onResume() {
        Log.v("ON_RESUME", "on resume");
        super.onResume();
        // Rebuilding on every resume lets results recorded on other screens show up when the user
        // comes back here.
        StatisticListElementViewService.updateStatisticDataList(topicId, this);
        updateChart();
    }

    private void updateChart() {
        if (statisticFragment != null) {
            statisticFragment.updateChart();
        }
    }

    @Override
    public void onBackPressed() {
        // The 50 ms fade-out starts before super.onBackPressed() finishes the activity, and the
        // views are hidden at once.
        TopicDetailAnimationService.doFinishAnimationOfBottomLinearLayout(bottomLayout, mainListText, buttonLayout);
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
