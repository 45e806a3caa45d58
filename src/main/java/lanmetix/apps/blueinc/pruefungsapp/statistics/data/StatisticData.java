/*
 * Groups the exam result history with per-question answer histories.
 */
package lanmetix.apps.blueinc.pruefungsapp.statistics.data;

import java.util.List;
import java.util.Map;

public class StatisticData {

    List<ExamResult> listOfExamResults;
    /**
     * Each question id maps to a list of Boolean results for that question.
     */
    Map<String, List<Boolean>> questionIdToQuestionResults;


    /**
     * Both references are stored as passed in, so later changes to the caller's list or map show
     * through.
     */
    public StatisticData(List<ExamResult> listOfExamResults, Map<String, List<Boolean>> questionIdToQuestionResults) {
        this.listOfExamResults = listOfExamResults;
        this.questionIdToQuestionResults = questionIdToQuestionResults;
    }

    public Map<String, List<Boolean>> getQuestionIdToQuestionResults() {
        return questionIdToQuestionResults;
    }

    public void setQuestionIdToQuestionResults(Map<String, List<Boolean>> questionIdToQuestionResults) {
        this.questionIdToQuestionResults = questionIdToQuestionResults;
    }

    public List<ExamResult> getListOfExamResults() {
        return listOfExamResults;
    }

    public void setListOfExamResults(List<ExamResult> listOfExamResults) {
        this.listOfExamResults = listOfExamResults;
    }
}
