/*
 * Holds one answer option of a question: its display text, alternative wordings, whether it is
 * correct, and whether the user has selected it. The getters return the stored fields directly, so
 * callers share the same list instance.
 */
package lanmetix.apps.blueinc.pruefungsapp.objects;

import java.util.List;

public class Answer {

    String text;
    boolean isSelected;
    boolean isRightAnswer;
    List<String> alternativeTextList;

    public Answer() {

    }

    /**
     * The Boolean isRightAnswer is unboxed into a primitive field, so passing null throws
     * NullPointerException.
     */
    public Answer(String text, Boolean isRightAnswer, List<String> alternativeTextList) {
        this.text = text;
        this.isRightAnswer = isRightAnswer;
        this.alternativeTextList = alternativeTextList;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public Boolean isRightAnswer() {
        return isRightAnswer;
    }

    public Boolean isSelected() {
        return isSelected;
    }

    public List<String> getAlternativeTextList() {
        return alternativeTextList;
    }

    public void setAlternativeTextList(List<String> alternativeTextList) {
        this.alternativeTextList = alternativeTextList;
    }

    public void setSelected(Boolean selected) {
        isSelected = selected;
    }
}
