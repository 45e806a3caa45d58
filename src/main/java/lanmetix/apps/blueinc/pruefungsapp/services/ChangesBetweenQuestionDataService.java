/*
 * Compares an old and a new set of question data topic by topic and wraps the per-topic results in
 * a ChangesBetweenQuestionData. The JSON overload parses the new data, and the Activity overload
 * loads the current data from QuestionDataService. Both end in getChangesBetweenTwoQuestionDatas,
 * which pairs topics by id and hands each pair to TopicDataService.getChangesBetweenTwoTopics.
 */
package lanmetix.apps.blueinc.pruefungsapp.services;

import android.app.Activity;
import android.util.Log;

import lanmetix.apps.blueinc.pruefungsapp.objects.ChangesBetweenQuestionData;
import lanmetix.apps.blueinc.pruefungsapp.objects.ChangesBetweenTopics;
import lanmetix.apps.blueinc.pruefungsapp.objects.QuestionData;
import lanmetix.apps.blueinc.pruefungsapp.objects.Topic;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ChangesBetweenQuestionDataService {

	public static ChangesBetweenQuestionData getChangesBetweenCurrentQuestionData(final String newQuestionDataJson, Activity activity) {
		// A parse failure gives null here, which the comparison below treats as data with no
		// topics, so every current topic is then paired with null.
		QuestionData newQuestionData = QuestionDataService.getQuestionDataFromJson(newQuestionDataJson);
		return getChangesBetweenCurrentQuestionData(newQuestionData, activity);
	}

	public static ChangesBetweenQuestionData getChangesBetweenCurrentQuestionData(QuestionData newQuestionData,
			Activity activity) {
		// On first use this fills QuestionDataService's cached data from memory, the stored copy
		// or the bundled file, so it can be slow the first time.
		QuestionData currentQuestionData = QuestionDataService.getCurrentQuestionData(activity);
		ChangesBetweenQuestionData changesBetweenQuestionData = getChangesBetweenTwoQuestionDatas(
				currentQuestionData, newQuestionData);
		return changesBetweenQuestionData;
	}

	public static ChangesBetweenQuestionData getChangesBetweenTwoQuestionDatas(QuestionData oldQuestionData,
			QuestionData newQuestionData) {
		
		QuestionData previousQuestionData;
		// A null side, or a null topic list below, becomes an empty list, so a whole data set
		// appearing or disappearing still yields one comparison per topic on the other side.
		if (oldQuestionData == null) {
			previousQuestionData = new QuestionData(new ArrayList<Topic>());
		} else {
			previousQuestionData = oldQuestionData;
		}
		
		QuestionData newQuestionDataTmp;
		if (newQuestionData == null) {
			newQuestionDataTmp = new QuestionData(new ArrayList<Topic>());
		} else {
			newQuestionDataTmp = newQuestionData;
		}
		
		List<Topic> topicsPrevious = previousQuestionData.getTopicList();
		List<Topic> topics = newQuestionDataTmp.getTopicList();
		if (topicsPrevious == null) {
			topicsPrevious = new ArrayList<Topic>();
		}
		if (topics == null) {
			topics = new ArrayList<Topic>();
		}
		Log.v("NEWQUESTIONS", "topicsPrevious:" + topicsPrevious.size() + " topics:" + topics.size());

		// This is the union of ids from both sides. An id found on only one side gets null from
		// the other map below, and that null is how added and removed topics reach
		// getChangesBetweenTwoTopics. If one list repeats an id, the last topic with that id wins
		// in its map.
		Set<String> topicIds = new HashSet<String>();
		Map<String, Topic> mapOfIdToPreviousTopic = new HashMap<String, Topic>();
		for (Topic topic : topicsPrevious) {
			String topicId = topic.getId();
			mapOfIdToPreviousTopic.put(topicId, topic);
			topicIds.add(topicId);
		}
		Map<String, Topic> mapOfIdToTopic = new HashMap<String, Topic>();
		for (Topic topic : topics) {
			String topicId = topic.getId();
			mapOfIdToTopic.put(topicId, topic);
			topicIds.add(topicId);
		}
		
		List<ChangesBetweenTopics> allChangesBetweenTopics = new ArrayList<ChangesBetweenTopics>();
		
		// HashSet order is unspecified, so the order of the per-topic changes does not follow
		// either input list. Example: old topics A, B and new topics B, C give three comparisons,
		// (A, null), (B, B) and (null, C), in some order.
		for (String topicId : topicIds) {
			Topic previousTopic = mapOfIdToPreviousTopic.get(topicId);
			Topic topic = mapOfIdToTopic.get(topicId);
			ChangesBetweenTopics changesBetweenTopics = TopicDataService.getChangesBetweenTwoTopics(previousTopic, topic);
			allChangesBetweenTopics.add(changesBetweenTopics);
		}

		ChangesBetweenQuestionData changesBetweenQuestionData = new ChangesBetweenQuestionData(allChangesBetweenTopics);
		return changesBetweenQuestionData;
	}

}
