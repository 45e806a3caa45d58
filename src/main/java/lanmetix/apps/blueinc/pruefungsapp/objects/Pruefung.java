/*
 * Holds the question list for one exam. The field's initial empty ArrayList is replaced by
 * whatever the constructor receives, including null.
 */
package lanmetix.apps.blueinc.pruefungsapp.objects;

import java.util.ArrayList;
import java.util.List;

public class Pruefung {

    List<Question> listOfQuestions = new ArrayList<>();

    public Pruefung(List<Question> listOfQuestions) {
        this.listOfQuestions = listOfQuestions;
    }

    public List<Question> getQuestions() {
        return listOfQuestions;
    }

    public void setListOfQuestions(List<Question> listOfQuestions) {
        this.listOfQuestions = listOfQuestions;
    }
}
