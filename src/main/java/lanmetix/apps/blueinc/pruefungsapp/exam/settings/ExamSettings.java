/*
 * Holds exam constants. The non-final fields are shared mutable statics, and ExamHelper reads the
 * pass threshold from here on each call.
 */
package lanmetix.apps.blueinc.pruefungsapp.exam.settings;

public class ExamSettings
{
    public final static Integer TIME_PER_QUESTION = 10000;

    public static int numberOfQuestions = 20;
    public static int percentageOfRightAnswersToPassTest = 80;
    public static String useAllTopicsString = "Ergebnisse";

}
