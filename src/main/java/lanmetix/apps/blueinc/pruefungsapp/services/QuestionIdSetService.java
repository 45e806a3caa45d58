/*
 * Keeps a stored queue of question ids for each topic and builds new id sets from that topic's
 * questions. Each queue is saved as a JSON list of strings, under a key made of a fixed prefix and
 * the topic id. A new set holds every question id of the topic in list order. The learn-progress
 * variant puts each id through a random check in RandomHelper, using the value 1/(level+1), and
 * always keeps ids that have no level.
 */
package lanmetix.apps.blueinc.pruefungsapp.services;

import android.app.Activity;
import android.util.Log;

import lanmetix.apps.blueinc.pruefungsapp.data.DataManager;
import lanmetix.apps.blueinc.pruefungsapp.helper.GsonHelper;
import lanmetix.apps.blueinc.pruefungsapp.helper.RandomHelper;
import lanmetix.apps.blueinc.pruefungsapp.objects.Question;
import lanmetix.apps.blueinc.pruefungsapp.statistics.services.LearnProgressService;

import java.util.ArrayList;
import java.util.List;

public class QuestionIdSetService {

	private static String CURRENT_QUESTION_ID_SET_STORING_KEY = "CURRENT_QUESTION_ID_SET";

	public static List<String> getStoredCurrentQuestionIdSet(String topicId, List<String> defaultValue,
			Activity activity) {
		String key = getCurrentQuestionIdSetStoringKey(topicId);
		String listOfQuestionIdsJson = DataManager.getData(key, null, activity);
		List<String> listOfQuestionIds = getListOfQuestionIds(listOfQuestionIdsJson);
		// Reached only if GsonHelper gives null even though getListOfQuestionIds passes it an
		// empty-list fallback.
		if (listOfQuestionIds == null) {
			return defaultValue;
		}
		return listOfQuestionIds;
	}

	public static void storeCurrentQuestionIdSet(List<String> questionIds, String topicId, Activity activity) {
		String listOfQuestionIdsJson = getListOfQuestionIdsJson(questionIds);
		storeListOfQuestionIdsJson(listOfQuestionIdsJson, topicId, activity);
	}

	private static void storeListOfQuestionIdsJson(String listOfQuestionIdsJson, String topicId, Activity activity) {
		String key = getCurrentQuestionIdSetStoringKey(topicId);
		DataManager.storeData(key, listOfQuestionIdsJson, activity);
	}

	private static String getCurrentQuestionIdSetStoringKey(String topicId) {
		// Example: topic id "7" gives CURRENT_QUESTION_ID_SET_7, and a null topic id gives a key
		// ending in "_null".
		return CURRENT_QUESTION_ID_SET_STORING_KEY + "_" + topicId;
	}

	private static List<String> getListOfQuestionIds(String listOfQuestionIdsJson) {
		List<String> defaultValue = new ArrayList<String>();
		List<String> idsFromJson = GsonHelper.getListOfStringsFromJson(listOfQuestionIdsJson, defaultValue);
		return idsFromJson;
	}

	private static String getListOfQuestionIdsJson(List<String> questionIds) {
		String json = GsonHelper.getJsonOfListOfStrings(questionIds);
		return json;
	}

	/**
	 * Empty for an unknown topic, because getListOfQuestionsForTopicId then returns an empty list.
	 */
	public static List<String> getNewQuestionIdSet(String topicId, Activity activity) {
		List<String> newQuestionIdSet = new ArrayList<String>();
		List<Question> questions = QuestionDataService.getListOfQuestionsForTopicId(topicId, activity);
		for (Question question : questions) {
			newQuestionIdSet.add(question.getId());
		}
		return newQuestionIdSet;
	}

	public static List<String> getNewQuestionIdSetWithLearnProgressInfluence(String topicId, Activity activity) {
		List<String> newQuestionIdSet = getNewQuestionIdSet(topicId, activity);
		List<String> result = new ArrayList<String>();
		for (String questionId : newQuestionIdSet) {
			Integer learnProgressLevel = LearnProgressService.getLearnProgressLevelForQuestionId(questionId, topicId, activity);
			Boolean addQuestionId = doWeAddQuestionIdToListOfQuestionIds(learnProgressLevel, true);
			Log.v("NewQuestionIdSet","addQuestionId:"+addQuestionId+" for learn progress level:"+learnProgressLevel);
			if (addQuestionId == true) {
				result.add(questionId);	
			}
		}
		return result;
	}
	
	/**
	 * A null level keeps the id without asking RandomHelper. Otherwise maxProbability is passed to
	 * RandomHelper as its second argument.
	 */
	private static Boolean doWeAddQuestionIdToListOfQuestionIds(Integer learnProgressLevel, Boolean maxProbability) {
		if (learnProgressLevel == null) {
			return maxProbability;
		}
		Double inverseProbability = getProbabilityToAddQuestionIdToListOfQuestionIds(learnProgressLevel);
		Boolean result = RandomHelper.doesItHappen(inverseProbability, maxProbability);
		return result;
	}
	
	// higher learn progress levels make a question less likely to be added
	private static Double getProbabilityToAddQuestionIdToListOfQuestionIds(Integer learnProgressLevel) {
		Double maxProbability = 1.0;
		if (learnProgressLevel == null) {
			return maxProbability;
		}
		// Example: level 0 gives 1.0, level 1 gives 0.5 and level 3 gives 0.25. Level -1 would
		// make the divisor zero, so 1.0 is returned for it, while levels below -1 give negative
		// values.
		Integer levelPlusOne = learnProgressLevel + 1;
		if (levelPlusOne == 0) {
			return maxProbability;
		}
		Double result = maxProbability / levelPlusOne.doubleValue();
		return result;
	}

}
