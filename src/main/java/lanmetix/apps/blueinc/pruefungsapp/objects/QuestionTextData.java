/*
 * Groups the content of one question: its QuestionText, the list of Answer options, an explanation
 * string and a multiple-choice flag. A Question holds one of these as its data, while each Answer
 * carries its own correctness and selection state.
 */
package lanmetix.apps.blueinc.pruefungsapp.objects;

import java.util.List;

public class QuestionTextData {

    QuestionText question;
    List<Answer> answerList;
    String explanation;
    /**
     * Kept as a boxed Boolean, so isMultipleChoice() returns null if the constructor or setter
     * received null, and unboxing that result would throw.
     */
    Boolean isMultipleChoice;

    public QuestionTextData(QuestionText question, List<Answer> answerList, String explanation, Boolean isMultipleChoice) {
        this.question = question;
        this.answerList = answerList;
        this.explanation = explanation;
        this.isMultipleChoice = isMultipleChoice;
    }

    public QuestionText getQuestion() {
        return question;
    }

    public List<Answer> getAnswerList() {
        return answerList;
    }

    public String getExplanation() {
        return explanation;
    }

    public void setQuestion(QuestionText question) {
        this.question = question;
    }

    public void setAnswerList(List<Answer> answerList) {
        this.answerList = answerList;
    }

    public void setExplanation(String explanation) {
        this.explanation = explanation;
    }

    public Boolean isMultipleChoice() {
        return isMultipleChoice;
    }

    public void setMultipleChoice(Boolean multipleChoice) {
        isMultipleChoice = multipleChoice;
    }
}
