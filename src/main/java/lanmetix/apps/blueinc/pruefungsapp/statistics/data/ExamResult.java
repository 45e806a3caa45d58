/*
 * Holds one exam's outcome: the question count, right and false answer counts, and the time
 * needed. All fields are boxed, so any of them can be null. Nothing here checks that right plus
 * false equals the question count.
 */
package lanmetix.apps.blueinc.pruefungsapp.statistics.data;

public class ExamResult {

    Integer numberOfQuestions;
    Integer numberOfRightAnswers;
    Integer numberOfFalseAnswers;
    /**
     * This value is in milliseconds, unlike the second-based averages in StatisticValues.
     */
    Long neededTimeInMilliSeconds;

    /**
     * The arguments are stored as given, in the order questions, right, false, time. Swapping the
     * two Integer counts compiles without complaint.
     */
    public ExamResult(Integer numberOfQuestions, Integer numberOfRightAnswers, Integer numberOfFalseAnswers, Long neededTimeInMilliSeconds) {
        this.numberOfQuestions = numberOfQuestions;
        this.numberOfRightAnswers = numberOfRightAnswers;
        this.numberOfFalseAnswers = numberOfFalseAnswers;
        this.neededTimeInMilliSeconds = neededTimeInMilliSeconds;
    }

    public Integer getNumberOfQuestions() {
        return numberOfQuestions;
    }

    public void setNumberOfQuestions(Integer numberOfQuestions) {
        this.numberOfQuestions = numberOfQuestions;
    }

    public Integer getNumberOfRightAnswers() {
        return numberOfRightAnswers;
    }

    public void setNumberOfRightAnswers(Integer numberOfRightAnswers) {
        this.numberOfRightAnswers = numberOfRightAnswers;
    }

    public Integer getNumberOfFalseAnswers() {
        return numberOfFalseAnswers;
    }

    public void setNumberOfFalseAnswers(Integer numberOfFalseAnswers) {
        this.numberOfFalseAnswers = numberOfFalseAnswers;
    }

    public Long getNeededTimeInMilliSeconds() {
        return neededTimeInMilliSeconds;
    }

    public void setNeededTimeInMilliSeconds(Long neededTimeInMilliSeconds) {
        this.neededTimeInMilliSeconds = neededTimeInMilliSeconds;
    }
}
