/*
 * Decides pass or fail for a finished exam by comparing a score with the pass threshold in
 * ExamSettings.
 */
package lanmetix.apps.blueinc.pruefungsapp.exam.helper;

import android.util.Log;

import lanmetix.apps.blueinc.pruefungsapp.exam.settings.ExamSettings;

public class ExamHelper
{
    public static Boolean isExamPassed(Double percentageOfRightQuestions)
    {
        Log.v("isExamPassed", "percentageOfRightQuestions:"+percentageOfRightQuestions);
        // A null score gives null rather than false, so callers must handle three outcomes.
        if(percentageOfRightQuestions == null)
        {
            return null;
        }

        // The comparison is inclusive: with the threshold at 80, a score of 80.0 passes and 79.9
        // fails.
        return percentageOfRightQuestions >= ExamSettings.percentageOfRightAnswersToPassTest;
    }
}
