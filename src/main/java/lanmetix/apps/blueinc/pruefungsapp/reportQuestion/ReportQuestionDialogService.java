/*
 * Builds the dialog that lets a user report a question with a free-text message. The dialog
 * inflates a layout that holds an EditText. Its positive button reads that text and hands it, with
 * the question id, to ReportQuestionManager, which sends the report on a background thread.
 */
package lanmetix.apps.blueinc.pruefungsapp.reportQuestion;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import lanmetix.apps.blueinc.pruefungsapp.R;

public class ReportQuestionDialogService {

    public static AlertDialog getReportQuestionDialog(String questionGuid, Activity activity) {

        // Inflated with a null parent because AlertDialog attaches it through setView. The click
        // listener below captures this same view to read the message.
        View reportQuestionDialogView = activity.getLayoutInflater().inflate(R.layout.report_question_dialog_layout, null);

        return new AlertDialog.Builder(activity)
                .setTitle("Frage melden")
                .setMessage("Was stimmt an dieser Frage nicht?")
                .setView(reportQuestionDialogView)

                .setPositiveButton("Melden", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // The text is read only at click time, so an empty field is sent as an
                        // empty message.
                        String message = ((EditText)reportQuestionDialogView.findViewById(R.id.messageText)).getText().toString();
                        ReportQuestionManager.reportQuestionInNewThread(questionGuid, message, activity);
                        dialog.dismiss();
                    }
                })

                .setNegativeButton("Abbrechen", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }
                })
                .create();
    }
}
