/*
 * Compares two versions of a topic by question id and sorts the questions into added, changed and
 * removed lists. Each topic's questions are indexed into an id set and an id-to-question map. The
 * id sets decide membership, and QuestionHelper decides whether questions with the same id differ.
 * The lists follow HashSet iteration order, not the order of the input lists.
 */
package lanmetix.apps.blueinc.pruefungsapp.services;

import lanmetix.apps.blueinc.pruefungsapp.helper.QuestionHelper;
import lanmetix.apps.blueinc.pruefungsapp.objects.ChangesBetweenTopics;
import lanmetix.apps.blueinc.pruefungsapp.objects.Question;
import lanmetix.apps.blueinc.pruefungsapp.objects.Topic;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The Service class to handle actions for topic data.
 */
public class TopicDataService {

    /**
     * This method gets a {@link ChangesBetweenTopics} object for two given {@link Topic}s.
     *
     * @param oldTopic     old topic
     * @param newTopic new topic
     * @return the added, changed and removed questions under the name of the new topic
     */
    public static ChangesBetweenTopics getChangesBetweenTwoTopics(Topic oldTopic, Topic newTopic) {

        // A null topic is replaced by one with no questions. A null old topic therefore reports
        // every new question as added, and a null new topic reports every old question as removed.
        if(oldTopic == null) {

            oldTopic = new Topic(null, null, new ArrayList<Question>());
        }

        if(newTopic == null) {

            newTopic = new Topic(null, null, new ArrayList<Question>());
        }

        String oldTopicName = oldTopic.getName();
        String newTopicName = newTopic.getName();

        Set<String> oldQuestionsIds = new HashSet<>();
        Set<String> newQuestionsIds = new HashSet<>();

        Map<String, Question> oldQuestionsMap = new HashMap<>();
        Map<String, Question> newQuestionsMap = new HashMap<>();

        List<Question> oldQuestions = oldTopic.getQuestionsAndAnswers();
        List<Question> newQuestions = newTopic.getQuestionsAndAnswers();

        // If ids repeat within one topic, the map keeps the last question for that id and the set
        // keeps the id once, so earlier duplicates are ignored.
        for (Question question : oldQuestions) {

            String id = question.getId();
            oldQuestionsIds.add(id);

            oldQuestionsMap.put(id, question);
        }

        for (Question question : newQuestions) {

            String id = question.getId();
            newQuestionsIds.add(id);

            newQuestionsMap.put(id, question);
        }

        // Example: old ids {a, b, c}, new ids {b, c, d}, where c differs between the versions.
        // This gives added [d], changed [c], removed [a].
        List<Question> addedQuestions =  new ArrayList<>();

        for (String id : newQuestionsIds) {

            if(!oldQuestionsIds.contains(id)) {

                Question q = newQuestionsMap.get(id);

                addedQuestions.add(q);
            }
        }

        List<Question> changedQuestions =  new ArrayList<>();

        // Only ids present in both topics are compared. Ids only in the old topic are skipped here
        // and handled by the removal loop below.
        for (String id : oldQuestionsIds) {

            if(!newQuestionsIds.contains(id)) {
                continue;
            }

            Question oldQuestion = oldQuestionsMap.get(id);

            Question newQuestion = newQuestionsMap.get(id);

            boolean areQuestionsEqual = QuestionHelper.questionsAreEqual(oldQuestion, newQuestion, false);

            if(!areQuestionsEqual) {

                // The changed list holds the old version of the question, not the new one.
                Question q = oldQuestionsMap.get(id);
                changedQuestions.add(q);
            }
        }

        List<Question> removedQuestions =  new ArrayList<>();

        for (String questionId : oldQuestionsIds) {

            if(!newQuestionsIds.contains(questionId)) {

                Question q = oldQuestionsMap.get(questionId);
                removedQuestions.add(q);
            }
        }

        // The result carries the new topic's name, which is null when newTopic was null.
        ChangesBetweenTopics returnChangesBetweenTopics = new ChangesBetweenTopics(newTopicName, addedQuestions, changedQuestions, removedQuestions);

        return returnChangesBetweenTopics;
    }
}
