/*
 * One topic of the question data: id, display name and its questions, all set by the constructor;
 * getQuestionsAndAnswers returns the stored list itself, so changing that list changes the topic.
 */
package lanmetix.apps.blueinc.pruefungsapp.objects;

import java.util.List;

public class Topic {

    String id;
    String name;
    List<Question> questionsAndAnswers;

    public Topic(String id, String name, List<Question> questionsAndAnswers) {
        this.id = id;
        this.name = name;
        this.questionsAndAnswers = questionsAndAnswers;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<Question> getQuestionsAndAnswers() {
        return questionsAndAnswers;
    }
}
