package lanmetix.apps.blueinc.pruefungsapp.objects;

import java.util.List;

/**
 * The whole question data of the app, as stored in questionsdata.json and sent by the question
 * server: {"topicList": [...]}.
 */
public class QuestionData {

    List<Topic> topicList;

    public QuestionData(List<Topic> topicList) {
        this.topicList = topicList;
    }

    public List<Topic> getTopicList() {
        return topicList;
    }
}
