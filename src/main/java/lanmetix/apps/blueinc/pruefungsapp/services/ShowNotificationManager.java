/*
 * Gives each of two notification kinds a fixed icon pair and a fixed id, then passes it to
 * ShowNotificationService.
 */
package lanmetix.apps.blueinc.pruefungsapp.services;

import android.app.Activity;

import lanmetix.apps.blueinc.pruefungsapp.R;

public class ShowNotificationManager{

    /**
     * Uses id 0, so each new question-update notification replaces the previous one.
     */
    public static void showQuestionUpdateNotification(String title, String text, Activity activity){

        ShowNotificationService.showDefaultNotification(title, text, R.drawable.ic_file_download_white_48dp, R.drawable.ic_launcher, 0, activity);
    }

    /**
     * Uses id 1, so this kind replaces its own predecessor without touching the id-0 notification.
     */
    public static void showReportedQuestionUpdatedNotification(String title, String text, Activity activity){

        ShowNotificationService.showDefaultNotification(title, text, R.drawable.ic_edit_white_48dp, R.drawable.ic_launcher, 1, activity);
    }
}
