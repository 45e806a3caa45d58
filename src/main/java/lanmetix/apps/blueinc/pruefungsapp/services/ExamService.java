/*
 * Builds a Pruefung for one topic from questions supplied by QuestionManager. A normal exam gets a
 * limited set of questions, and a learning exam gets the topic's full list. Both paths shuffle
 * each question's answers and clear answer selections and evaluation flags before wrapping the
 * list. This reset matters because the Question objects come from QuestionDataService's cached
 * maps and keep their state from earlier runs.
 */
package lanmetix.apps.blueinc.pruefungsapp.services;

import android.app.Activity;

import lanmetix.apps.blueinc.pruefungsapp.objects.Pruefung;
import lanmetix.apps.blueinc.pruefungsapp.objects.Question;

import java.util.List;

public class ExamService {

	public static Pruefung getExam(String topicId, Activity activity) {

		List<Question> questions = QuestionManager.getQuestionsForExam(topicId, activity);
		QuestionDataService.addAnswerOrderToQuestions(questions);
		QuestionDataService.removeSelectionOfAnswers(questions);
		QuestionDataService.removeEvaluationOfQuestions(questions);
		Pruefung pruefung = new Pruefung(questions);
		return pruefung;
	}

	public static Pruefung getLearningExam(String topicId, Activity activity) {
		List<Question> questions = QuestionManager.getQuestionsForLearningExam(topicId, activity);
		QuestionDataService.addAnswerOrderToQuestions(questions);
		QuestionDataService.removeSelectionOfAnswers(questions);
		QuestionDataService.removeEvaluationOfQuestions(questions);
		Pruefung pruefung = new Pruefung(questions);
		return pruefung;
	}


}
