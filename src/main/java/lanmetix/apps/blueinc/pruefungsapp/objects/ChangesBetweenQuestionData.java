/*
 * Wraps a list of per-topic change sets, each a ChangesBetweenTopics that groups new, updated and
 * deleted questions under a topic name. The list is stored and returned by reference, without
 * copying.
 */
package lanmetix.apps.blueinc.pruefungsapp.objects;

import java.util.List;

public class ChangesBetweenQuestionData {

    List<ChangesBetweenTopics> listOfChangesBetweenTopics;

    public ChangesBetweenQuestionData(List<ChangesBetweenTopics> listOfChangesBetweenTopics) {
        this.listOfChangesBetweenTopics = listOfChangesBetweenTopics;
    }

    public List<ChangesBetweenTopics> getListOfChangesBetweenTopics() {
        return listOfChangesBetweenTopics;
    }

    public void setListOfChangesBetweenTopics(List<ChangesBetweenTopics> listOfChangesBetweenTopics) {
        this.listOfChangesBetweenTopics = listOfChangesBetweenTopics;
    }
}
