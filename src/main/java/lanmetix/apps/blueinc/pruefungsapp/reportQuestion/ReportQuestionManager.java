/*
 * Coordinates question reporting: openReportQuestionDialog shows the dialog, and its submit button
 * calls reportQuestionInNewThread. That method runs the blocking HTTP request on a new thread,
 * then switches back to the UI thread to show a toast. Only on HTTP 200 does it record the
 * question id locally, where getStoredReportedQuestionIds can later read it.
 */
package lanmetix.apps.blueinc.pruefungsapp.reportQuestion;

import android.app.Activity;
import android.widget.Toast;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

public class ReportQuestionManager {

    public static void openReportQuestionDialog(String questionGuid, Activity activity) {
        ReportQuestionDialogService.getReportQuestionDialog(questionGuid, activity).show();
    }

    public static void reportQuestionInNewThread(final String questionGuid, final String message, final Activity activity) {

        new Thread() {
            public void run() {

                try {
                    final int responseCode = ReportQuestionService.reportQuestionOnlyUseInNewThread(questionGuid, message, activity);
                    // Toasts and storage need the activity, so the result is handled on the UI
                    // thread. Any status other than 200, such as 204, counts as a failure.
                    activity.runOnUiThread(new Runnable() {
                        public void run() {
                            if(responseCode == HttpURLConnection.HTTP_OK) {
                                ReportQuestionService.storeReportedQuestionIds(questionGuid, activity);
                                Toast.makeText(activity, "Frage erfolgreich gemeldet.", Toast.LENGTH_SHORT).show();
                            }
                            else {
                                Toast.makeText(activity, "Frage konnte nicht gemeldet werden.", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                } catch (Exception e) {
                    // Network or URL errors end here: the error is logged, no id is stored, and
                    // the failure toast is shown.
                    e.printStackTrace();
                    activity.runOnUiThread(new Runnable() {
                        public void run() {
                            Toast.makeText(activity, "Frage konnte nicht gemeldet werden.", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        }.start();
    }

    public static List<String> getStoredReportedQuestionIds(Activity activity) {
        return ReportQuestionStorageService.getStoredReportedQuestionIds(new ArrayList<>(), activity);
    }
}
