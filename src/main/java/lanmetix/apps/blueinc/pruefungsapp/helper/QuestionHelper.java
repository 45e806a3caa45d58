/*
 * Tests whether two questions match by content. Each question is rebuilt as a reduced copy that
 * holds only its id, question text, explanation and multiple-choice flag, plus the text and
 * alternative texts of each answer. The two copies are serialized with Gson and their JSON strings
 * compared, so any other answer fields do not affect the result.
 */
package lanmetix.apps.blueinc.pruefungsapp.helper;

import com.google.gson.Gson;

import lanmetix.apps.blueinc.pruefungsapp.objects.Answer;
import lanmetix.apps.blueinc.pruefungsapp.objects.Question;
import lanmetix.apps.blueinc.pruefungsapp.objects.QuestionText;
import lanmetix.apps.blueinc.pruefungsapp.objects.QuestionTextData;

import java.util.ArrayList;
import java.util.List;

public class QuestionHelper {

    public static Boolean questionsAreEqual(Question question1, Question question2, Boolean defaultReturnedBoolean) {
        question1 = getQuestionForComparision(question1);
        question2 = getQuestionForComparision(question2);

        return QuestionHelper.questionObjectsAreEqual(question1, question2, defaultReturnedBoolean);
    }

    private static Question getQuestionForComparision(Question question) {
        if (question == null) {
            return null;
        }

        String id = question.getId();
        // Precondition: getData() must not return null, or this line throws.
        QuestionText text = question.getData().getQuestion();
        List<Answer> answerList = question.getData().getAnswerList();
        String explanation = question.getData().getExplanation();

        // Answers keep their order, so the same answers in a different order compare as unequal.
        answerList = getAnswersForComparision(answerList);

        Boolean isMultipleChoice = question.getData().isMultipleChoice();

        QuestionTextData questionTextData = new QuestionTextData(
                text, answerList, explanation, isMultipleChoice
        );
        Question returnQuestion = new Question();
        returnQuestion.setId(id);
        returnQuestion.setData(questionTextData);

        return returnQuestion;
    }


    private static List<Answer> getAnswersForComparision(List<Answer> answerList) {
        if (answerList == null) {
            return null;
        }
        List<Answer> returnList = new ArrayList<>();

        for (Answer answer : answerList) {
            Answer returnAnswer = getAnswerForComparision(answer);
            returnList.add(returnAnswer);
        }

        return returnList;
    }


    /**
     * Null answers stay null in the list, so they serialize at the same position and still line up
     * in the comparison.
     */
    private static Answer getAnswerForComparision(Answer answer) {
        if (answer == null) {
            return null;
        }
        Answer returnAnswer = new Answer();
        returnAnswer.setText(answer.getText());
        returnAnswer.setAlternativeTextList(answer.getAlternativeTextList());
        return returnAnswer;
    }

    /**
     * Compares the whole Gson output, so every field Gson writes must be equal; called directly,
     * without the reduction in questionsAreEqual, answer fields beyond text and alternative texts
     * count as well.
     */
    public static Boolean questionObjectsAreEqual(Question question1, Question question2, Boolean defaultReturnedBoolean) {
        String jsonQuestion1 = getQuestionAsJson(question1);
        String jsonQuestion2 = getQuestionAsJson(question2);

        if (jsonQuestion1 == null || jsonQuestion2 == null) {
            return defaultReturnedBoolean;
        }

        if (jsonQuestion1.equals(jsonQuestion2)) {
            return true;
        } else {
            return false;
        }
    }

    private static String getQuestionAsJson(Question question) {
        return new Gson().toJson(question);
    }
}
