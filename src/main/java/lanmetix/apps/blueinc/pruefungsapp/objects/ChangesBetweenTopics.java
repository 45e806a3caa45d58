/*
 * Records, for one named topic, which questions were added, changed or removed, as three separate
 * Question lists. The class only holds these lists and does no comparison itself, and its getters
 * and setters pass the list references through unchanged.
 */
package lanmetix.apps.blueinc.pruefungsapp.objects;

import java.util.List;

public class ChangesBetweenTopics {

    String topicName;
    List<Question> newQuestions;
    List<Question> updatedQuestions;
    List<Question> deletedQuestions;

    /**
     * None of the lists is copied or checked for null, so a caller that edits a passed list also
     * changes what this object reports.
     */
    public ChangesBetweenTopics(String topicName, List<Question> newQuestions, List<Question> updatedQuestions, List<Question> deletedQuestions) {
        this.topicName = topicName;
        this.newQuestions = newQuestions;
        this.updatedQuestions = updatedQuestions;
        this.deletedQuestions = deletedQuestions;
    }

    public String getTopicName() {
        return topicName;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    public List<Question> getNewQuestions() {
        return newQuestions;
    }

    public void setNewQuestions(List<Question> newQuestions) {
        this.newQuestions = newQuestions;
    }

    public List<Question> getUpdatedQuestions() {
        return updatedQuestions;
    }

    public void setUpdatedQuestions(List<Question> updatedQuestions) {
        this.updatedQuestions = updatedQuestions;
    }

    public List<Question> getDeletedQuestions() {
        return deletedQuestions;
    }

    public void setDeletedQuestions(List<Question> deletedQuestions) {
        this.deletedQuestions = deletedQuestions;
    }
}
