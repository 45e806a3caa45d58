/*
 * Holds computed statistics: learn progress, average right and false answer counts, average
 * seconds per right and false answer, and counts of passed and not-passed exams. All fields are
 * boxed and may be null.
 */
package lanmetix.apps.blueinc.pruefungsapp.statistics.data;

public class StatisticValues {

    /**
     * Only stored here. Its scale, fraction or percent, is set by whoever builds the object.
     */
    Double learnProgress;
    /**
     * These averages are counts of answers, not times.
     */
    Double averageRightAnswers;
    Double averageFalseAnswers;
    // in seconds
    Double averageSecondsForRightAnswer;
    // in seconds
    Double averageSecondsForFalseAnswer;

    // number of exams
    Integer passedExams;
    /**
     * Together with passedExams, this counts whole exams, not answers.
     */
    Integer notPassedExams;


    /**
     * The five Double parameters come first and the two Integer counts last. Swapping any two of
     * the same type still compiles, so argument order must be checked at each call site.
     */
    public StatisticValues(Double learnProgress, Double averageRightAnswers, Double averageFalseAnswers, Double averageSecondsForRightAnswer, Double averageSecondsForFalseAnswer, Integer passedExams, Integer notPassedExams) {

        this.learnProgress = learnProgress;
        this.averageRightAnswers = averageRightAnswers;
        this.averageFalseAnswers = averageFalseAnswers;
        this.averageSecondsForRightAnswer = averageSecondsForRightAnswer;
        this.averageSecondsForFalseAnswer = averageSecondsForFalseAnswer;
        this.passedExams = passedExams;
        this.notPassedExams = notPassedExams;
    }

    public Double getLearnProgress() {
        return learnProgress;
    }

    public void setLearnProgress(Double learnProgress) {
        this.learnProgress = learnProgress;
    }

    public Double getAverageRightAnswers() {
        return averageRightAnswers;
    }

    public void setAverageRightAnswers(Double averageRightAnswers) {
        this.averageRightAnswers = averageRightAnswers;
    }

    public Double getAverageFalseAnswers() {
        return averageFalseAnswers;
    }

    public void setAverageFalseAnswers(Double averageFalseAnswers) {
        this.averageFalseAnswers = averageFalseAnswers;
    }

    public Double getAverageSecondsForRightAnswer() {
        return averageSecondsForRightAnswer;
    }

    public void setAverageSecondsForRightAnswer(Double averageSecondsForRightAnswer) {
        this.averageSecondsForRightAnswer = averageSecondsForRightAnswer;
    }

    public Double getAverageSecondsForFalseAnswer() {
        return averageSecondsForFalseAnswer;
    }

    public void setAverageSecondsForFalseAnswer(Double averageSecondsForFalseAnswer) {
        this.averageSecondsForFalseAnswer = averageSecondsForFalseAnswer;
    }

    public Integer getPassedExams() {
        return passedExams;
    }

    public void setPassedExams(Integer passedExams) {
        this.passedExams = passedExams;
    }

    public Integer getNotPassedExams() {
        return notPassedExams;
    }

    public void setNotPassedExams(Integer notPassedExams) {
        this.notPassedExams = notPassedExams;
    }
}
