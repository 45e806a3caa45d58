/*
 * Turns a topic into the questions for an exam. For a normal exam, QuestionIdSetManager hands out
 * up to ExamSettings.numberOfQuestions ids from the topic's stored queue, and each id is looked up
 * in QuestionDataService's id map. A learning exam takes every question of the topic instead.
 */
package lanmetix.apps.blueinc.pruefungsapp.services;

import android.app.Activity;

import lanmetix.apps.blueinc.pruefungsapp.exam.settings.ExamSettings;
import lanmetix.apps.blueinc.pruefungsapp.objects.Question;

import java.util.ArrayList;
import java.util.List;

public class QuestionManager {

	public static List<Question> getQuestionsForExam(String topicId, Activity activity) {
		List<String> questionIdSet = QuestionIdSetManager.getQuestionIdSetForExam(topicId, ExamSettings.numberOfQuestions, activity);
		List<Question> questions = getListOfQuestionsForQuestionIds(questionIdSet, activity);
		return questions;
	}
	
	private static List<Question> getListOfQuestionsForQuestionIds(List<String> questionIds, Activity activity) {
		List<Question> questions = new ArrayList<Question>();
		if (questionIds == null) {
			return questions;
		}
		// Keeps the queue's order. An id that no longer resolves, for example after a data update,
		// is skipped, so the exam can come out shorter than the requested count.
		for (String questionId : questionIds) {
			Question question = QuestionDataService.getQuestionForQuestionId(questionId, activity);
			if (question == null) {
				continue;
			}
			questions.add(question);
		}
		return questions;
	}

	public static List<Question> getQuestionsForLearningExam(String topicId, Activity activity) {
		return QuestionDataService.getListOfQuestionsForTopicId(topicId, activity);
	}
		
}
