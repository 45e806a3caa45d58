/*
 * Checks the topic detail screen of topic 2, opened from the main list. It covers the five
 * statistic rows, the exam-result chart and its caption, the reset dialog, and the two buttons
 * that start ExamActivity. Exam results and one answered question are stored through
 * StatisticDataManager before the screen opens, so every shown value comes from that data.
 */
package lanmetix.apps.blueinc.pruefungsapp.topicDetailView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.github.mikephil.charting.charts.LineChart;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import lanmetix.apps.blueinc.pruefungsapp.AppTestSupport;
import lanmetix.apps.blueinc.pruefungsapp.MainActivity;
import lanmetix.apps.blueinc.pruefungsapp.R;
import lanmetix.apps.blueinc.pruefungsapp.exam.ExamActivity;
import lanmetix.apps.blueinc.pruefungsapp.statistics.data.ExamResult;
import lanmetix.apps.blueinc.pruefungsapp.statistics.manager.StatisticDataManager;

@RunWith(RobolectricTestRunner.class)
public class TopicDetailActivityTest {

    private MainActivity mainActivity;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.resetAppState();
        mainActivity = AppTestSupport.startMainActivity();
    }

    /**
     * Clicks a main-list row and starts the detail screen from the intent that click recorded; row
     * 1 is the second topic.
     */
    private TopicDetailActivity openTopic(int row) {
        ((LinearLayout) mainActivity.findViewById(R.id.mainList)).getChildAt(row).performClick();
        return AppTestSupport.start(TopicDetailActivity.class, shadowOf(mainActivity).getNextStartedActivity());
    }

    /**
     * Reads the value text of one statistics row by its index.
     */
    private static String rowValue(TopicDetailActivity activity, int row) {
        LinearLayout rows = activity.findViewById(R.id.statistic_data_list);
        return ((TextView) rows.getChildAt(row).findViewById(R.id.value)).getText().toString();
    }

    private static LineChart chart(TopicDetailActivity activity) {
        return activity.findViewById(R.id.chart);
    }

    @Test
    public void showsTheTopicsStatisticsAndChartAndResetsThemAfterConfirmation() {
        // 18 of 20 passes and 10 of 20 does not, so each count shows 1; right answers are 28 of 40
        // = 70 % and false 12 of 40 = 30 %.
        StatisticDataManager.adjustStatisticForExamResult(new ExamResult(20, 18, 2, 60000L), "2", mainActivity);
        StatisticDataManager.adjustStatisticForExamResult(new ExamResult(20, 10, 10, 60000L), "2", mainActivity);
        // The only question history stored, which alone gives the 7 % learn progress in row 0.
        StatisticDataManager.adjustStatisticForQuestion("201", true, "2", mainActivity);
        AppTestSupport.settle();

        TopicDetailActivity activity = openTopic(1);
        assertEquals("Erste Hilfe", ((TextView) activity.findViewById(R.id.mainListTitle)).getText().toString());
        LinearLayout rows = activity.findViewById(R.id.statistic_data_list);
        // The rows are learn progress, right and false answers, then the two exam counts; row 3
        // drops to 0 after the reset.
        assertEquals(5, rows.getChildCount());
        assertEquals("Lernfortschritt", ((TextView) rows.getChildAt(0).findViewById(R.id.title)).getText().toString());
        assertEquals("7 %", rowValue(activity, 0));
        assertEquals("70 %", rowValue(activity, 1));
        assertEquals("30 %", rowValue(activity, 2));
        assertEquals("1", rowValue(activity, 3));
        assertEquals("1", rowValue(activity, 4));
        // Each exam result is one chart entry, and the first entry's y is the first result's 18
        // right answers.
        assertEquals(2, chart(activity).getData().getEntryCount());
        assertEquals(18f, chart(activity).getData().getDataSets().get(0).getEntryForIndex(0).getY(), 0f);
        assertEquals("Zeige letzte 2 Prüfungsergebnisse.", ((TextView) activity.findViewById(R.id.tvXMax)).getText().toString());

        // Cancelling must leave the statistics as they were.
        activity.findViewById(R.id.reset_data_button).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppTestSupport.settle();
        assertEquals("1", rowValue(activity, 3));

        // Confirming clears the chart's data to null and the caption then counts 0 results.
        activity.findViewById(R.id.reset_data_button).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.settle();
        assertEquals("0 %", rowValue(activity, 0));
        assertEquals("0 %", rowValue(activity, 1));
        assertEquals("0", rowValue(activity, 3));
        assertEquals(null, chart(activity).getData());
        assertEquals("Zeige letzte 0 Prüfungsergebnisse.", ((TextView) activity.findViewById(R.id.tvXMax)).getText().toString());

        // learning_button opens ExamActivity with learnMode set, and exam_button's intent carries
        // topic id 2.
        activity.findViewById(R.id.learning_button).performClick();
        Intent learn = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExamActivity.class.getName(), learn.getComponent().getClassName());
        assertTrue(learn.getBooleanExtra("learnMode", false));
        activity.findViewById(R.id.exam_button).performClick();
        assertEquals("2", shadowOf(activity).getNextStartedActivity().getStringExtra("topicId"));
    }
}
