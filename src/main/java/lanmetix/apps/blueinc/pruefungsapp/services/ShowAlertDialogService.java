/*
 * Builds and shows a certificate-style result dialog for a finished exam. It first picks the
 * passed or not-passed sentence from the unrounded percentage, then inflates the certificate
 * layout. It fills that layout with the topic name, the answer counts, the rounded percentage, the
 * pass threshold, the result sentence and the current date. It then attaches a scaled launcher
 * icon and shows the dialog. Nothing is returned, and the only button has an empty listener, so
 * closing the dialog triggers no further action.
 */
package lanmetix.apps.blueinc.pruefungsapp.services;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import lanmetix.apps.blueinc.pruefungsapp.R;
import lanmetix.apps.blueinc.pruefungsapp.exam.helper.ExamHelper;
import lanmetix.apps.blueinc.pruefungsapp.exam.settings.ExamSettings;
import lanmetix.apps.blueinc.pruefungsapp.helper.DateHelper;
import lanmetix.apps.blueinc.pruefungsapp.helper.DrawableHelper;

/**
 * This class helps to display an alert dialog.
 */

public class ShowAlertDialogService {

    /**
     * This method shows an alert dialog with defined parameters including the title.
     * @param title the title of the alert dialog
     */
    public static void showResultAlertDialog(Activity activity, String topicId, int numberOfRightAnswers, int numberOfQuestions, double percentageOfRightGivenAnswers, int roundedPercentageOfRightGivenAnswers, String title) {

        String result;
        SpannableStringBuilder resultSpanabble;
        // The pass decision uses the unrounded percentage, not the rounded value shown on the
        // certificate, so the two can sit on different sides of the threshold near the boundary.
        if (ExamHelper.isExamPassed(percentageOfRightGivenAnswers)) {

            result = "Die Prüfung gilt als bestanden.";
            resultSpanabble = new SpannableStringBuilder(result);
        }
        else {

            result = "Die Prüfung gilt als nicht bestanden.";
            resultSpanabble = new SpannableStringBuilder(result);

            // Index 21 is where "nicht" begins in the not-passed sentence, counting from 0 at "D".
            // The span covers indices 21 to 25 (end 26 is exclusive), which bolds exactly that
            // five-letter word. Any change to the sentence text must move this index.
            int startIndex = 21;
            Log.v("SPAN", "startIndex:" + startIndex);
            resultSpanabble.setSpan(new StyleSpan(Typeface.BOLD), startIndex, startIndex + 5 , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }


        String shareData = "Mein Ergebnis bei der '" + activity.getResources().getString(R.string.app_name) + "' App: " + result;

        // The listener body is empty, so pressing the button only closes the dialog through the
        // default AlertDialog behaviour.
        AlertDialog.Builder alert = new AlertDialog.Builder(activity).setTitle(title).setPositiveButton("Zur Prüfungseinsicht", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface arg0, int arg1) {

            }
        });
        // The view is inflated with no parent because the dialog supplies its own container once
        // setView attaches it.
        LayoutInflater inflater = activity.getLayoutInflater();
        /* Inflate and set the layout for the dialog */
        /* Pass null as the parent view because its going in the dialog layout */
        View dialogView = inflater.inflate(R.layout.fragment_certificate, null);

        // typeface
        TextView signatureTextView = (TextView) dialogView.findViewById(R.id.signature);
        // The font is loaded from the app assets on every call. A missing asset file makes
        // createFromAsset fail here, before the dialog is shown.
        signatureTextView.setTypeface(Typeface.createFromAsset(activity.getAssets(), "fonts/ShellaheraScriptDemo.ttf"));

        TextView topicNameTextView = (TextView) dialogView.findViewById(R.id.topicName);
        // The topic name is resolved through QuestionDataService from the id, so the id must be
        // known to that service.
        String topicName = QuestionDataService.getTopicName(topicId, activity);
        topicNameTextView.setText(topicName);

        TextView correctAnsweredTextView = (TextView) dialogView.findViewById(R.id.correctAnswered);
        String correctAnswered = "Es wurden " + numberOfRightAnswers + " von " + numberOfQuestions + " richtig beantwortet.";
        correctAnsweredTextView.setText(correctAnswered);

        TextView percentageTextView = (TextView) dialogView.findViewById(R.id.resultInPercent);

        String percentageAsString = "Das prozentuale Ergebnis ist: " + roundedPercentageOfRightGivenAnswers + "%";
        percentageTextView.setText(percentageAsString);

        TextView guidelinesTextView = (TextView) dialogView.findViewById(R.id.guidelines);
        // The threshold text reads the same setting from ExamSettings that the pass check relies
        // on, so the guideline stays in step with it.
        String guidelines = "Eine Prüfung gilt erst dann als bestanden, wenn mindestens " + ExamSettings.percentageOfRightAnswersToPassTest + "% der Prüfungsfragen richtig beantwortet worden sind.";

        guidelinesTextView.setText(guidelines);

        TextView resultTextView = (TextView) dialogView.findViewById(R.id.result);

        resultTextView.setText(resultSpanabble);

        TextView dateTextView = (TextView) dialogView.findViewById(R.id.date);
        // The date is taken when the dialog is built, not when the exam ended.
        String date = DateHelper.getCurrentDateAsString();

        dateTextView.setText(date);

        alert.setView(dialogView);

        // set title icon
        Drawable drawable = DrawableHelper.getScaledDrawableFromResourceId(R.drawable.ic_launcher, 60, 60, activity);
        // The launcher icon is scaled to 60 by 60 by DrawableHelper before it is used as the title
        // icon.
        alert.setIcon(drawable);

        alert.show();

    }
}
