/*
 * Splits a fixed budget of 2000 across the questions by integer division, so 30 questions give 66.
 */
package lanmetix.apps.blueinc.pruefungsapp.exam.helper;

public class RepeatIntervalHelper
{
    public static Integer getRepeatIntervallForNumberOfQuestions(Integer numberOfQuestions, Integer fallbackValue)
    {
        if(numberOfQuestions == null)
        {
            return fallbackValue;
        }
        // Zero questions throw ArithmeticException, which the catch turns into fallbackValue.
        try
        {
            return 2000 / numberOfQuestions;
        } catch (Exception e)
        {
            e.printStackTrace();
        }

        return fallbackValue;
    }
}
