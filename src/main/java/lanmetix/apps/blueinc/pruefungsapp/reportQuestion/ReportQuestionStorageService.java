/*
 * Persists the list of reported question ids as JSON under one fixed key through DataManager.
 * Reading asks DataManager for the stored string with a null default, then passes that string and
 * the caller's defaultValue to QuestionListHelper for parsing.
 */
package lanmetix.apps.blueinc.pruefungsapp.reportQuestion;

import android.app.Activity;

import lanmetix.apps.blueinc.pruefungsapp.data.DataManager;
import lanmetix.apps.blueinc.pruefungsapp.helper.QuestionListHelper;

import java.util.List;

public class ReportQuestionStorageService {

    private static final String REPORTED_QUESTION_LIST_STORAGE_KEY = "REPORTED_QUESTION_LIST";

    public static void storeListOfReportedQuestions(List<String> reportedQuestionIds, Activity activity) {
        DataManager.storeData(REPORTED_QUESTION_LIST_STORAGE_KEY,
                QuestionListHelper.getListOfQuestionIdsAsJson(reportedQuestionIds), activity);
    }

    public static List<String> getStoredReportedQuestionIds(List<String> defaultValue, Activity activity) {
        String reportedQuestionIdsJson = DataManager.getData(REPORTED_QUESTION_LIST_STORAGE_KEY, null, activity);
        return QuestionListHelper.getListOfQuestionIdsFromJson(reportedQuestionIdsJson, defaultValue);
    }
}
