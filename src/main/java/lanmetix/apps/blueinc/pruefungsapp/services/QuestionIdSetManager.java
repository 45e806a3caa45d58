package lanmetix.apps.blueinc.pruefungsapp.services;

import android.app.Activity;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class QuestionIdSetManager {

	/**
	 * Serves ids from a queue stored per topic between exams. When the queue is too short, it is
	 * topped up with a learn-progress-weighted set and then, if still short, with every id of the
	 * topic. Topping up appends only ids not queued yet, so one exam holds each question once and a
	 * topic smaller than the count gives a shorter exam. Example: 3 queued, 10 requested, 8 new
	 * added gives 11; 10 are handed out and 1 is stored. A null count returns an empty list and
	 * stores nothing.
	 */
	public static List<String> getQuestionIdSetForExam(String topicId, Integer numberOfQuestions, Activity activity) {
		List<String> newQuestionIdSet = new ArrayList<String>();
		if (numberOfQuestions == null) {
			return newQuestionIdSet;
		}
		List<String> defaultValue = new ArrayList<String>();
		List<String> currentQuestionIdSet = QuestionIdSetService.getStoredCurrentQuestionIdSet(topicId, defaultValue,
				activity);
		Log.v("questionIdSet","currentQuestionIdSet.size()"+currentQuestionIdSet.size());

		if (questionIdSetIsBigEnough(currentQuestionIdSet, numberOfQuestions, false) == false) {
			List<String> newCurrentQuestionIdSetWithLearnProgressInfluence = QuestionIdSetService
					.getNewQuestionIdSetWithLearnProgressInfluence(topicId, activity);
			newCurrentQuestionIdSetWithLearnProgressInfluence.removeAll(currentQuestionIdSet);
			currentQuestionIdSet.addAll(newCurrentQuestionIdSetWithLearnProgressInfluence);
			Log.v("questionIdSet","newCurrentQuestionIdSetWithLearnProgressInfluence.size()"+newCurrentQuestionIdSetWithLearnProgressInfluence.size());
		}
		if (questionIdSetIsBigEnough(currentQuestionIdSet, numberOfQuestions, false) == false) {
			List<String> newCurrentQuestionIdSet = QuestionIdSetService.getNewQuestionIdSet(topicId, activity);
			newCurrentQuestionIdSet.removeAll(currentQuestionIdSet);
			currentQuestionIdSet.addAll(newCurrentQuestionIdSet);
			Log.v("questionIdSet","newCurrentQuestionIdSet.size()"+newCurrentQuestionIdSet.size());
		}
		
		int numberOfAddedQuestions = addQuestionIdsUntilMaxAmount(numberOfQuestions, newQuestionIdSet, currentQuestionIdSet);
		Log.v("questionIdSet","numberOfAddedQuestions"+numberOfAddedQuestions);
		// Removes exactly the ids just handed out, so the next exam continues with the remaining
		// ones.
		removeQuestionsFromQuestionIdSet(currentQuestionIdSet, numberOfAddedQuestions);
		Log.v("questionIdSet","stored currentQuestionIdSet.size()"+currentQuestionIdSet.size());
		QuestionIdSetService.storeCurrentQuestionIdSet(currentQuestionIdSet, topicId, activity);

		return newQuestionIdSet;
	}
	
	/**
	 * Removes from the front, never more than the list holds.
	 */
	private static void removeQuestionsFromQuestionIdSet(List<String> questionIdSet, Integer amount) {
		if (questionIdSet == null) {
			return;
		}
		if (amount == null) {
			return;
		}
		Integer currentAmount = questionIdSet.size();
		int index = 0;
		while (index < amount && index < currentAmount) {
			questionIdSet.remove(0);
			index++;
		}
		
	}
	
	/**
	 * Copies from the front until the target size is reached and returns the count for later
	 * removal. A null count never counts as big enough, so every id is copied.
	 */
	private static int addQuestionIdsUntilMaxAmount(Integer numberOfQuestions,
			List<String> addedQuestionIdSet, List<String> oldQuestionIdSet) {
		int numberOfAddedQuestions = 0;
		if (addedQuestionIdSet == null) {
			return numberOfAddedQuestions;
		}
		if (oldQuestionIdSet == null) {
			return numberOfAddedQuestions;
		}
		for (String questionIdOfNewQuestionIdSet : oldQuestionIdSet) {
			
			if (questionIdSetIsBigEnough(addedQuestionIdSet, numberOfQuestions, false) == true) {
				break;
			}
			
			addedQuestionIdSet.add(questionIdOfNewQuestionIdSet);
			numberOfAddedQuestions++;
		}
		return numberOfAddedQuestions;
	}
	
	private static Boolean questionIdSetIsBigEnough(List<String> questionIdSet,
			Integer maxNumberOfQuestions, Boolean defaultValue) {
		if (maxNumberOfQuestions == null) {
			return defaultValue;
		}
		if (questionIdSet == null) {
			return defaultValue;
		}
		Integer currentQuestionIdSetSize = questionIdSet.size();
		if (currentQuestionIdSetSize >= maxNumberOfQuestions) {
			return true;
		} else {
			return false;
		}
	}

}
