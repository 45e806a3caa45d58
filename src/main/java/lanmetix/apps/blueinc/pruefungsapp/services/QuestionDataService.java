/*
 * Holds the app's question data in static fields and serves topics and questions from it. The JSON
 * comes from memory, else from the stored copy, else from the bundled file, and is parsed into a
 * QuestionData. From that, a topic-id map and then a question-id map are built lazily, each
 * depending on the one before. updateQuestionData takes downloaded JSON, reports what changed,
 * stores it with a timestamp and rebuilds all three caches in that order. The remaining helpers
 * shuffle, pick and reset questions for exams, and isQuestionDataActualEnough checks the stored
 * timestamp against a 24-hour interval.
 */
package lanmetix.apps.blueinc.pruefungsapp.services;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;

import lanmetix.apps.blueinc.pruefungsapp.data.DataManager;
import lanmetix.apps.blueinc.pruefungsapp.helper.FileReadingHelper;
import lanmetix.apps.blueinc.pruefungsapp.helper.HttpGetRequestHelper;
import lanmetix.apps.blueinc.pruefungsapp.helper.LongHelper;
import lanmetix.apps.blueinc.pruefungsapp.helper.TimeHelper;
import lanmetix.apps.blueinc.pruefungsapp.manager.AppConfigManager;
import lanmetix.apps.blueinc.pruefungsapp.messages.service.MessageManagerService;
import lanmetix.apps.blueinc.pruefungsapp.objects.Answer;
import lanmetix.apps.blueinc.pruefungsapp.objects.ChangesBetweenQuestionData;
import lanmetix.apps.blueinc.pruefungsapp.objects.Question;
import lanmetix.apps.blueinc.pruefungsapp.objects.QuestionData;
import lanmetix.apps.blueinc.pruefungsapp.objects.Topic;
import lanmetix.apps.blueinc.pruefungsapp.settings.MySettings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class QuestionDataService {

	/**
	 * This is the parsed form of the current JSON. It stays null until first requested and is then
	 * replaced only by initQuestionData or setQuestionData.
	 */
	private static QuestionData questionData;

	/**
	 * These keys hold the JSON and the time of its last store, and storeQuestionData always writes
	 * both together.
	 */
	private static String QUESTION_DATA_STORING_KEY = "QUESTION_DATA";
	private static String QUESTION_DATA_LAST_UPDATE_STORING_KEY = "QUESTION_DATA_LAST_UPDATE";

	/**
	 * This is the raw JSON last taken. getCurrentQuestionDataJson replaces it whenever it fails
	 * isQuestionDataValid, and on the first call it is still null.
	 */
	private static String questionsDataJson;

	/**
	 * The file result is not validated here, so callers that parse it must handle a null
	 * QuestionData.
	 */
	public static String getCurrentQuestionDataJson(Activity activity) {
		boolean isQuestionDataJsonOfMemoryValid = isQuestionDataValid(questionsDataJson);
		if (isQuestionDataJsonOfMemoryValid == false) {
			Log.v("QUESTION_DATA", "in memory question json is not valid:"+questionsDataJson);
			Log.v("QUESTION_DATA", "we load question data from shared preferences");
			questionsDataJson = getStoredQuestionDataJson(activity);
			Log.v("QUESTION_DATA", "loaded question json from shared preferences:"+questionsDataJson);
			isQuestionDataJsonOfMemoryValid = isQuestionDataValid(questionsDataJson);
		}
		if (isQuestionDataJsonOfMemoryValid == false) {
			Log.v("QUESTION_DATA", "loaded question json is still not valid, loading it from file");
			questionsDataJson = getQuestionDataJsonFromFile(activity);
			Log.v("QUESTION_DATA", "loaded question json from from file: "+questionsDataJson);
		}
		Log.v("QUESTION_DATA", "current questionsDataJson is:"+questionsDataJson);
		return questionsDataJson;
	}

	/**
	 * Rejects JSON that does not parse (getQuestionDataFromJson gives null) or has a null topic
	 * list.
	 */
	private static boolean isQuestionDataValid(String questionDataJson) {
		QuestionData questionData = QuestionDataService.getQuestionDataFromJson(questionDataJson);
		if (questionData == null) {
			return false;
		}
		if (questionData.getTopicList() == null) {
			return false;
		}
		return true;
	}

	public static void setQuestionData(QuestionData questionData) {
		QuestionDataService.questionData = questionData;
	}

	private static String getStoredQuestionDataJson(Activity activity) {
		String defaultQuestions = "";
		String questionDataJson = DataManager.getData(QUESTION_DATA_STORING_KEY, defaultQuestions, activity);
		return questionDataJson;
	}

	/**
	 * Needs only a Context, unlike the other loaders. The file name comes from
	 * MySettings.jsonFileName.
	 */
	public static String getQuestionDataJsonFromFile(Context context) {
		String jsonFileName = MySettings.jsonFileName;
		String questionDataJson = FileReadingHelper.getFileAsString(jsonFileName, context);
		return questionDataJson;
	}

	/**
	 * The field is volatile so that a map built on the worker thread started by
	 * updateQuestionDataInNewThread becomes visible to other threads once it is assigned.
	 */
	private static volatile Map<String, Question> mapOfQuestionIdToQuestion;

	/**
	 * Returns null for an unknown id, and QuestionManager skips such ids.
	 */
	public static Question getQuestionForQuestionId(String questionId, Activity activity) {
		initQuestionIdToQuestionMapIfNeeded(activity);
		return mapOfQuestionIdToQuestion.get(questionId);
	}

	private static void initQuestionIdToQuestionMapIfNeeded(Activity activity) {
		if (mapOfQuestionIdToQuestion == null) {
			initQuestionIdToQuestionMap(activity);
		}
	}

	/**
	 * Collects the questions of every topic in the topic map. If two topics share a question id,
	 * the topic iterated later wins, and HashMap order decides which one that is.
	 */
	private static void initQuestionIdToQuestionMap(Activity activity) {
		initTopicIdToTopicMapIfNeeded(activity);
		Map<String, Question> newMapOfQuestionIdToQuestion = new HashMap<String, Question>();
		Set<String> topicIds = mapOfTopicIdToTopic.keySet();
		for (String topicId : topicIds) {
			List<Question> questions = getListOfQuestionsForTopicId(topicId, activity);
			for (Question question : questions) {
				String questionId = question.getId();
				newMapOfQuestionIdToQuestion.put(questionId, question);
			}
		}
		// Replaced only when complete, so a lookup on another thread never sees a half-filled map.
		mapOfQuestionIdToQuestion = newMapOfQuestionIdToQuestion;
	}

	/**
	 * Performs a blocking HTTP GET with the configured API user and password and returns the raw
	 * response body unparsed. It must not run on the main thread.
	 */
	public static String getOnlineQuestionDataOnlyUseInNewThread(Activity activity) {
		String urlForGettingQuestionDataJson = getUrlForGettingQuestionDataJson(activity);
		String user = AppConfigManager.getApiUser(activity);
		String password = AppConfigManager.getApiPassword(activity);
		String response = HttpGetRequestHelper.getResponseBodyAlwaysUseInNewThread(urlForGettingQuestionDataJson, user,
				password);
		return response;
	}

	private static String getUrlForGettingQuestionDataJson(Activity activity) {
		String baseUrl = AppConfigManager.getQuestionsBaseUrl(activity);
		String appId = AppConfigManager.getAppId(activity);
		// Joined as given, so a base URL that ends in a slash would give a double slash before
		// "api".
		String urlForGettingQuestionDataJson = baseUrl + "/api/getStoredAppData/" + appId;
		return urlForGettingQuestionDataJson;
	}

	/**
	 * Returns at once, with no result and no completion signal for the caller. The Activity is
	 * then used from the new thread.
	 */
	public static void updateQuestionDataInNewThread(final String newQuestionsDataJson, final Activity activity) {
		Thread thread = new Thread() {

			@Override
			public void run() {
				try {
					QuestionDataService.updateQuestionData(newQuestionsDataJson, activity);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
		thread.start();
	}

	/**
	 * Any exception is logged and swallowed, which leaves the later steps undone. Data that does
	 * not parse is not taken, so the next start downloads again.
	 */
	public static void updateQuestionData(String newQuestionsDataJson, Activity activity) {
		try {
			if (isQuestionDataValid(newQuestionsDataJson) == false) {
				return;
			}
			// This runs while the old data is still current. The comparison reads the cached
			// questionData or, if that is still null, parses questionsDataJson, which is replaced
			// only on the next line.
			ChangesBetweenQuestionData changesBetweenQuestionData = ChangesBetweenQuestionDataService
					.getChangesBetweenCurrentQuestionData(newQuestionsDataJson, activity);
			questionsDataJson = newQuestionsDataJson;
			MessageManagerService.showAndSaveNewQuestionsInfoNotificationIfNeeded(changesBetweenQuestionData, activity);
			MessageManagerService.showAndSaveReportedQuestionUpdateInfoNotificationIfNeeded(changesBetweenQuestionData,
					activity);
			// Storing also writes the timestamp, which resets the 24-hour check in
			// isQuestionDataActualEnough.
			QuestionDataService.storeQuestionData(newQuestionsDataJson, activity);
			// The rebuilds must run in this order: initQuestionData parses the new
			// questionsDataJson, the topic map reads that parsed data, and the question map reads
			// the topic map. The non-IfNeeded versions are used because the caches are already set
			// and would otherwise be kept.
			initQuestionData(activity);
			initTopicIdToTopicMap(activity);
			initQuestionIdToQuestionMap(activity);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The timestamp is epoch milliseconds written as a decimal string, which LongHelper reads back
	 * in isQuestionDataActualEnough.
	 */
	public static void storeQuestionData(String questionsDataJson, Activity activity) {
		DataManager.storeData(QUESTION_DATA_STORING_KEY, questionsDataJson, activity);
		DataManager.storeData(QUESTION_DATA_LAST_UPDATE_STORING_KEY, "" + System.currentTimeMillis(), activity);
	}

	/**
	 * For an unknown topic id the map lookup returns null and the call throws. The exception is
	 * logged and the empty list is returned instead.
	 */
	public static List<Question> getListOfQuestionsForTopicId(String topicId, Activity activity) {
		List<Question> questions = new ArrayList<Question>();
		try {
			initTopicIdToTopicMapIfNeeded(activity);
			questions = mapOfTopicIdToTopic.get(topicId).getQuestionsAndAnswers();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return questions;
	}

	/**
	 * Skips topics without an id and never matches a null topicId. Returns null when nothing
	 * matches.
	 */
	private static Topic getTopic(String topicId, List<Topic> topicList) {
		for (Topic topic : topicList) {
			String id = topic.getId();
			if (id == null) {
				continue;
			}
			if (topicId == null) {
				continue;
			}
			if (id.equals(topicId) == true) {
				return topic;
			}
		}
		return null;
	}

	/**
	 * Volatile for the same reason as the question map. initTopicIdToTopicMap replaces it as a
	 * whole, after it is fully built.
	 */
	private static volatile Map<String, Topic> mapOfTopicIdToTopic;

	/**
	 * Returns null for a topic id that is not in the map.
	 */
	public static String getTopicName(String topicId, Activity activity) {
		initTopicIdToTopicMapIfNeeded(activity);
		Topic topic = mapOfTopicIdToTopic.get(topicId);
		if (topic == null) {
			return null;
		}
		String topicName = topic.getName();
		return topicName;
	}

	private static void initTopicIdToTopicMapIfNeeded(Activity activity) {
		if (mapOfTopicIdToTopic == null) {
			initTopicIdToTopicMap(activity);
		}
	}

	private static void initTopicIdToTopicMap(Activity activity) {
		Map<String, Topic> newMapOfTopicIdToTopic = new HashMap<String, Topic>();
		QuestionData questionData = getCurrentQuestionData(activity);
		// Relies on the parsed data and its topic list not being null, while
		// getCurrentQuestionDataJson validates only the memory and stored copies.
		List<Topic> topics = questionData.getTopicList();
		for (Topic topic : topics) {
			String topicId = topic.getId();
			newMapOfTopicIdToTopic.put(topicId, topic);
		}
		mapOfTopicIdToTopic = newMapOfTopicIdToTopic;
	}

	public static QuestionData getCurrentQuestionData(Activity activity) {
		initQuestionDataIfNeeded(activity);
		return questionData;
	}

	private static void initQuestionDataIfNeeded(Activity activity) {
		if (questionData == null) {
			initQuestionData(activity);
		}
	}

	private static void initQuestionData(Activity activity) {
		String questionDataJson = getCurrentQuestionDataJson(activity);
		questionData = getQuestionDataFromJson(questionDataJson);
	}

	/**
	 * Parse errors are logged and give null, as null input does, so callers check for it and
	 * malformed data is never taken for valid.
	 */
	public static QuestionData getQuestionDataFromJson(String questionDataJson) {
		try {
			QuestionData questionData = new Gson().fromJson(questionDataJson, QuestionData.class);
			return questionData;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Shuffles the caller's own list in place, then takes its first numberOfRandomQuestions
	 * entries. Example: with 30 questions and 10 requested, 10 random questions are returned; with
	 * 5 questions, all 5 are returned. A null count or null list throws before anything is added,
	 * which is caught and yields an empty list.
	 */
	public static List<Question> getRandomQuestions(List<Question> questions, Integer numberOfRandomQuestions) {
		List<Question> randomQuestions = new ArrayList<Question>();
		try {
			Collections.shuffle(questions);
			int numberOfAddedQuestions = 0;
			for (Question question : questions) {
				if (numberOfAddedQuestions >= numberOfRandomQuestions) {
					break;
				}
				numberOfAddedQuestions++;
				randomQuestions.add(question);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return randomQuestions;
	}

	/**
	 * Returns the same question objects in a new list, and each question's answer list is replaced
	 * with a shuffled copy.
	 */
	public static List<Question> updateAndGetQuestionsWithRandomOrderOfAnswers(List<Question> questions) {
		List<Question> result = new ArrayList<Question>();
		for (Question question : questions) {
			List<Answer> answers = new ArrayList<Answer>();
			// The answers are copied before shuffling, so the question's old list object is not
			// reordered but swapped for the new one.
			answers.addAll(question.getData().getAnswerList());
			Collections.shuffle(answers);
			question.getData().setAnswerList(answers);
			result.add(question);
		}
		return result;
	}

	/**
	 * Null questions are skipped, but each remaining question's data and answer list must not be
	 * null.
	 */
	public static void addAnswerOrderToQuestions(List<Question> questions) {
		if (questions == null) {
			return;
		}

		for (Question question : questions) {
			if (question == null) {
				continue;
			}
			List<Answer> answers = new ArrayList<Answer>();
			answers.addAll(question.getData().getAnswerList());
			Collections.shuffle(answers);
			question.getData().setAnswerList(answers);
		}
	}

	public static void removeSelectionOfAnswers(List<Question> questions) {
		if (questions == null) {
			return;
		}

		for (Question question : questions) {
			if (question == null) {
				continue;
			}
			removeSelectionOfAnswers(question);
		}
	}

	/**
	 * Null answers are skipped, but the question, its data and its answer list must not be null.
	 */
	public static void removeSelectionOfAnswers(Question question) {
		for (Answer answer : question.getData().getAnswerList()) {
			if (answer == null) {
				continue;
			}
			answer.setSelected(false);
		}
	}

	public static void removeEvaluationOfQuestions(List<Question> questions) {
		if (questions == null) {
			return;
		}

		for (Question question : questions) {
			if (question == null) {
				continue;
			}
			question.setEvaluated(false);
		}
	}

	/**
	 * The number of hours after the last store for which the data still counts as current.
	 */
	private static final Integer QUESTION_DATA_UPDATE_INTERVAL_IN_HOURS = 24;

	public static boolean isQuestionDataActualEnough(Activity activity) {
		// The null default separates a timestamp that was never stored from a stored one.
		String questionDataLastUpdate = DataManager.getData(QUESTION_DATA_LAST_UPDATE_STORING_KEY, null, activity);
		if (questionDataLastUpdate == null) {
			Log.v("updateQuestionData", "Question data was never updated.");
			return false;
		}
		Long questionDataLastUpdateTime = LongHelper.getLong(questionDataLastUpdate);
		Long hourDifferenceFromNow = TimeHelper.getHourDifferenceFromNow(questionDataLastUpdateTime);
		Log.v("updateQuestionData", "Question data was last updated " + hourDifferenceFromNow + " hours ago.");
		// This is a strict comparison: a difference of 23 hours passes and 24 fails, which then
		// leads callers to fetch the data again.
		Boolean isQuestionDataActualEnough = hourDifferenceFromNow < QUESTION_DATA_UPDATE_INTERVAL_IN_HOURS;
		if (isQuestionDataActualEnough == false) {
			Log.v("updateQuestionData", "Question data is not actual enough.");
			return false;
		}
		Log.v("updateQuestionData", "Question data is actual enough.");
		return true;
	}

}
