/*
 * Inspects a question's answer list to tell whether the user picked anything and whether the picks
 * match the right answers exactly. Null questions, null lists and null entries are tolerated.
 */
package lanmetix.apps.blueinc.pruefungsapp.exam.helper;

import lanmetix.apps.blueinc.pruefungsapp.objects.Answer;
import lanmetix.apps.blueinc.pruefungsapp.objects.Question;

import java.util.List;

public class QuestionHelper
{
    public static boolean isQuestionAnswered(Question question)
    {
        if(question == null)
        {
            return false;
        }

        List<Answer> answerList = question.getData().getAnswerList();
        if(answerList == null)
        {
            return false;
        }

        // One selected answer is enough here, whether it is right or wrong.
        for(Answer answer : answerList)
        {
            if(answer != null)
            {
                if(answer.isSelected())
                {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isQuestionCorrectlyAnswered(Question question)
    {
        if(question == null)
        {
            return false;
        }

        List<Answer> answerList = question.getData().getAnswerList();
        if(answerList == null)
        {
            return false;
        }

        // Correct means the selected set equals the right set: with answers A (right), B (right)
        // and C, picking only A fails on B, and picking A, B and C fails on C.
        for(Answer answer : answerList)
        {
            if(answer != null)
            {
                if(answer.isSelected() && !answer.isRightAnswer())
                {
                    return false;
                }
                if(!answer.isSelected() && answer.isRightAnswer())
                {
                    return false;
                }
            }
        }
        // Reached when no answer contradicts, so an empty list, or one holding only nulls, counts
        // as correctly answered.
        return true;
    }
}
