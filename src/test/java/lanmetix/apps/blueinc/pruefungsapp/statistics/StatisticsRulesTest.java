/*
 * Checks the statistics rules directly through their services and helpers. It covers learn
 * progress per topic, exam counts and averages, the chart's window of last results and which
 * topics are free. MainActivity is started only to supply a Context. App state is reset before
 * each test, so stored exam results start out empty.
 */
package lanmetix.apps.blueinc.pruefungsapp.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lanmetix.apps.blueinc.pruefungsapp.AppTestSupport;
import lanmetix.apps.blueinc.pruefungsapp.MainActivity;
import lanmetix.apps.blueinc.pruefungsapp.helper.IsTopicUnlockedHelper;
import lanmetix.apps.blueinc.pruefungsapp.statistics.data.ExamResult;
import lanmetix.apps.blueinc.pruefungsapp.statistics.data.StatisticData;
import lanmetix.apps.blueinc.pruefungsapp.statistics.helper.ExamResultListHelper;
import lanmetix.apps.blueinc.pruefungsapp.statistics.manager.StatisticDataManager;
import lanmetix.apps.blueinc.pruefungsapp.statistics.services.LearnProgressService;

@RunWith(RobolectricTestRunner.class)
public class StatisticsRulesTest {

    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.resetAppState();
        activity = AppTestSupport.startMainActivity();
    }

    @Test
    public void learnProgressIsTheShareOfTheTopicsReachableLevels() {
        // Question 102 yields 1 despite two right answers, and 101's fourth right answer adds
        // nothing, so the expected value is 100 / 15 * 4, about 26.67.
        Map<String, List<Boolean>> history = new HashMap<>();
        history.put("101", Arrays.asList(true, true, true, true));
        history.put("102", Arrays.asList(true, false, true));
        history.put("999", Arrays.asList(true, true, true));
        StatisticData data = new StatisticData(new ArrayList<>(), history);
        // 3 + 1 of 5 questions * 3 levels; an id of another topic does not count.
        assertEquals(100.0 / 15 * 4, LearnProgressService.getLearnProgressForTopic("1", data, activity), 1e-9);
    }

    @Test
    public void examCountsAndAveragesCoverTheStoredResults() {
        // With no stored results, averages are 0 rather than failing on a division by zero.
        assertEquals(0.0, StatisticDataManager.getAverageRightAnswers("1", activity), 0);
        assertEquals(0.0, StatisticDataManager.getAverageFalseAnswers("1", activity), 0);
        assertEquals(0L, StatisticDataManager.getAverageMilliSecondsForRightAnswer("1", activity));
        assertEquals(0, (int) StatisticDataManager.getPassedExams("1", activity));

        // 16 of 20 counts as passed and 7 of 10 as not passed; the empty result with a null time
        // counts as neither and must not break the sums.
        StatisticDataManager.adjustStatisticForExamResult(new ExamResult(20, 16, 4, 60000L), "1", activity);
        StatisticDataManager.adjustStatisticForExamResult(new ExamResult(10, 7, 3, 30000L), "1", activity);
        StatisticDataManager.adjustStatisticForExamResult(new ExamResult(0, 0, 0, null), "1", activity);
        assertEquals(1, (int) StatisticDataManager.getPassedExams("1", activity));
        assertEquals(1, (int) StatisticDataManager.getNotPassedExams("1", activity));
        // Averages are percentages over all answers: right (16 + 7) / (20 + 10) = 23/30, about
        // 76.67 %; false (4 + 3) / 30, about 23.33 %.
        assertEquals(100.0 / 30 * 23, StatisticDataManager.getAverageRightAnswers("1", activity), 1e-9);
        assertEquals(100.0 / 30 * 7, StatisticDataManager.getAverageFalseAnswers("1", activity), 1e-9);
        // Times add up to 60000 + 30000 = 90000 ms, and integer division gives 90000 / 23 = 3913
        // ms per right answer and 90000 / 7 = 12857 ms per false answer.
        assertEquals(90000L / 23, StatisticDataManager.getAverageMilliSecondsForRightAnswer("1", activity));
        assertEquals(90000L / 7, StatisticDataManager.getAverageMilliSecondsForFalseAnswer("1", activity));
    }

    @Test
    public void theChartTakesTheLastResultsInTheirOrder() {
        List<ExamResult> results = new ArrayList<>();
        // Result i has i right answers, so its right-answer count tells its position in the list.
        for (int i = 0; i < 7; i++) {
            results.add(new ExamResult(20, i, 20 - i, 0L));
        }
        // Of 7 results, the last 5 are indices 2 to 6 in their original order; asking for more
        // than exist returns all 7.
        List<ExamResult> last = ExamResultListHelper.getLastEntries(results, 5);
        assertEquals(5, last.size());
        assertEquals(2, (int) last.get(0).getNumberOfRightAnswers());
        assertEquals(6, (int) last.get(4).getNumberOfRightAnswers());
        assertEquals(7, ExamResultListHelper.getLastEntries(results, 9).size());
    }

    @Test
    public void theFirstThreeTopicsAreFree() {
        // Topic 3 is free and 4 is not; a null id gives null from topicIsFree but false from
        // isTopicUnlocked.
        assertTrue(IsTopicUnlockedHelper.topicIsFree("3", activity));
        assertFalse(IsTopicUnlockedHelper.topicIsFree("4", activity));
        assertEquals(null, IsTopicUnlockedHelper.topicIsFree(null, activity));
        assertFalse(IsTopicUnlockedHelper.isTopicUnlocked("4", activity));
        assertFalse(IsTopicUnlockedHelper.isTopicUnlocked(null, activity));
    }
}
