/*
 * Holds a question's main wording together with a list of alternative wordings, both stored and
 * returned as given. There is no no-argument constructor, so both values must be supplied at
 * creation.
 */
package lanmetix.apps.blueinc.pruefungsapp.objects;

import java.util.List;

public class QuestionText {

    String text;
    List<String> alternativeTextList;

    public QuestionText(String text, List<String> alternativeTextList) {
        this.text = text;
        this.alternativeTextList = alternativeTextList;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public List<String> getAlternativeTextList() {
        return alternativeTextList;
    }

    public void setAlternativeTextList(List<String> alternativeTextList) {
        this.alternativeTextList = alternativeTextList;
    }


}
