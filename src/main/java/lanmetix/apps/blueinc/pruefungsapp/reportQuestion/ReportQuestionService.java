/*
 * Sends a question report to the backend and records reported ids locally. The report is an HTTP
 * PATCH whose body is the user's message. It is sent with API user credentials from
 * AppConfigManager, to a URL built from the base URL, the app id, the encoded question id and the
 * API key.
 */
package lanmetix.apps.blueinc.pruefungsapp.reportQuestion;

import android.app.Activity;

import lanmetix.apps.blueinc.pruefungsapp.helper.HttpPatchRequestHelper;
import lanmetix.apps.blueinc.pruefungsapp.helper.UrlEncodingHelper;
import lanmetix.apps.blueinc.pruefungsapp.manager.AppConfigManager;

import java.io.IOException;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

public class ReportQuestionService {

    public static void storeReportedQuestionIds(String questionGuid, Activity activity) {
        // Reads the stored list, appends the id and writes the whole list back. This method does
        // not check whether the id is already present.
        List<String> storedReportedQuestionIds = ReportQuestionStorageService.getStoredReportedQuestionIds(new ArrayList<>(), activity);
        storedReportedQuestionIds.add(questionGuid);
        ReportQuestionStorageService.storeListOfReportedQuestions(storedReportedQuestionIds, activity);
    }

    /**
     * Returns the HTTP status code of the PATCH request. It blocks on network I/O, so it must be
     * called off the UI thread.
     */
    public static int reportQuestionOnlyUseInNewThread(String questionGuid, String message, Activity activity) throws IOException, URISyntaxException {
        return HttpPatchRequestHelper.doPatchRequest(
                getReportQuestionUrl(questionGuid, activity),
                message,
                AppConfigManager.getApiUser(activity),
                AppConfigManager.getApiPassword(activity));
    }

    private static String getReportQuestionUrl(String questionGuid, Activity activity) {
        String questionsBaseUrl = AppConfigManager.getQuestionsBaseUrl(activity);
        String appId = AppConfigManager.getAppId(activity);
        String apiKey = AppConfigManager.getApiKey(activity);
        return questionsBaseUrl + "/api/apps/" + appId + "/questionAndAnswers/" + UrlEncodingHelper.urlEncodeUtf8(questionGuid) + "/report?apiKey=" + apiKey;
    }
}
