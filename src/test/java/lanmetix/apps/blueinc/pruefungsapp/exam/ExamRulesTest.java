/*
 * Checks exam rules without the exam screen: the pass threshold, when a question counts as right,
 * how the question-id queue hands out ids, and the range of a question's knowledge level. All
 * tests reset the static caches first. Only the queue test starts MainActivity, because it reads
 * topic 1 of the bundled data.
 */
package lanmetix.apps.blueinc.pruefungsapp.exam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import lanmetix.apps.blueinc.pruefungsapp.AppTestSupport;
import lanmetix.apps.blueinc.pruefungsapp.MainActivity;
import lanmetix.apps.blueinc.pruefungsapp.exam.helper.ExamHelper;
import lanmetix.apps.blueinc.pruefungsapp.exam.helper.QuestionHelper;
import lanmetix.apps.blueinc.pruefungsapp.objects.Answer;
import lanmetix.apps.blueinc.pruefungsapp.objects.Question;
import lanmetix.apps.blueinc.pruefungsapp.objects.QuestionText;
import lanmetix.apps.blueinc.pruefungsapp.objects.QuestionTextData;
import lanmetix.apps.blueinc.pruefungsapp.services.QuestionIdSetManager;
import lanmetix.apps.blueinc.pruefungsapp.statistics.services.LearnProgressService;

@RunWith(RobolectricTestRunner.class)
public class ExamRulesTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.resetAppState();
    }

    @Test
    public void anExamPassesFromExactlyEightyPercent() {
        // 100 / 30 * 23 is about 76.67, below the threshold; exactly 80.0 passes, and a null
        // percentage gives null, not false.
        assertTrue(ExamHelper.isExamPassed(80.0));
        assertFalse(ExamHelper.isExamPassed(100.0 / 30 * 23));
        assertEquals(null, ExamHelper.isExamPassed(null));
    }

    @Test
    public void aQuestionIsRightOnlyWithEveryRightAnswerAndNoWrongOneChosen() {
        Answer right1 = new Answer("a", true, new ArrayList<>());
        Answer right2 = new Answer("b", true, new ArrayList<>());
        Answer wrong = new Answer("c", false, new ArrayList<>());
        // A question with two right answers and one wrong one; the asserts below select them step
        // by step.
        Question question = new Question("q", new QuestionTextData(new QuestionText("?", null),
                Arrays.asList(right1, right2, wrong), "", true), null, false);

        right1.setSelected(true);
        // One right answer chosen already counts as answered, but not yet as correct.
        assertTrue(QuestionHelper.isQuestionAnswered(question));
        assertFalse(QuestionHelper.isQuestionCorrectlyAnswered(question));
        right2.setSelected(true);
        // Both right answers chosen and the wrong one not chosen makes the question correct.
        assertTrue(QuestionHelper.isQuestionCorrectlyAnswered(question));
        wrong.setSelected(true);
        // Adding the wrong answer makes the question incorrect again, even though both right
        // answers are chosen.
        assertFalse(QuestionHelper.isQuestionCorrectlyAnswered(question));
    }

    @Test
    public void theIdQueueTopsUpAndHandsOutAtMostTheAskedNumber() {
        MainActivity activity = AppTestSupport.startMainActivity();
        List<String> first = QuestionIdSetManager.getQuestionIdSetForExam("1", 3, activity);
        assertEquals(Arrays.asList("101", "102", "103"), first);
        // The two left in the queue come first; the queue is then topped up with the topic again.
        List<String> second = QuestionIdSetManager.getQuestionIdSetForExam("1", 3, activity);
        // After the first call, 104 and 105 remain in the queue. This call takes them, refills the
        // queue with 101 to 105 and takes 101, which leaves 102 to 105 queued.
        assertEquals(Arrays.asList("104", "105", "101"), second);
        // A topic smaller than the exam gives each of its questions once.
        List<String> all = QuestionIdSetManager.getQuestionIdSetForExam("1", 20, activity);
        // Compared as sets because the order depends on where the queue stood; asking 20 from a
        // five-question topic still gives no duplicates.
        assertEquals(5, all.size());
        assertEquals(new HashSet<>(Arrays.asList("101", "102", "103", "104", "105")), new HashSet<>(all));
        // A null count hands out nothing.
        assertEquals(0, QuestionIdSetManager.getQuestionIdSetForExam("1", null, activity).size());
    }

    @Test
    public void theKnowledgeLevelOfAQuestionStaysWithinZeroToThree() {
        // Five right answers in a row cap at level 3, while a trailing wrong answer drops four
        // right ones to level 1.
        assertEquals(3, (int) LearnProgressService.getLearnProgressLevelForQuestion(
                Arrays.asList(true, true, true, true, true)));
        assertEquals(1, (int) LearnProgressService.getLearnProgressLevelForQuestion(
                Arrays.asList(true, true, true, true, false)));
        assertEquals(0, (int) LearnProgressService.getLearnProgressLevelForQuestion(
                Arrays.asList(true, false)));
        // Null entries in the history and a null history both still give a level within 0 to 3.
        assertEquals(1, (int) LearnProgressService.getLearnProgressLevelForQuestion(
                Arrays.asList(false, false, true, null)));
        assertEquals(0, (int) LearnProgressService.getLearnProgressLevelForQuestion(null));
    }
}
