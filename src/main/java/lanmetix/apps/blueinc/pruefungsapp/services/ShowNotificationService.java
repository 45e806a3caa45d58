/*
 * Posts a high-priority, auto-cancelling notification whose tap opens MessagesActivity. It builds
 * a PendingIntent, optionally decodes a large icon bitmap, configures a NotificationCompat builder
 * and passes the result to the system NotificationManager. A repeated notificationId replaces the
 * earlier notification with that id.
 */
package lanmetix.apps.blueinc.pruefungsapp.services;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;

import androidx.core.app.NotificationCompat;

import lanmetix.apps.blueinc.pruefungsapp.R;
import lanmetix.apps.blueinc.pruefungsapp.messages.MessagesActivity;

/**
 * This class helps to display an notification.
 */

public class ShowNotificationService {

    /**
     * This method shows an notification with defined parameters including the title.
     * @param notificationTitle the title of the notification
     */
    public static void showDefaultNotification(String notificationTitle, String notificationText, int smallIconResId, Integer largeIcon ,int notificationId, Activity activity) {

        Intent intent = new Intent(activity, MessagesActivity.class);

        // The current time in milliseconds, truncated to an int, serves as the request code, so
        // successive calls usually get distinct pending intents instead of sharing one.
        PendingIntent pIntent = PendingIntent.getActivity(activity, (int) System.currentTimeMillis(), intent, 0);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(activity);

        // A null large icon skips decoding, and the notification then shows no large icon.
        if(largeIcon != null){

            builder.setLargeIcon(BitmapFactory.decodeResource(activity.getResources(), largeIcon));
        }

        // The second setSmallIcon call overrides the first, so the icon actually shown is
        // smallIconResId.
        builder.setSmallIcon(R.drawable.ic_launcher)
                .setSmallIcon(smallIconResId)
                .setColor(activity.getResources().getColor(R.color.primary))
                .setContentTitle(notificationTitle)
                .setContentIntent(pIntent)
                .setContentText(notificationText)
                .setDefaults(Notification.DEFAULT_ALL)
                .setPriority(Notification.PRIORITY_HIGH)
                .setAutoCancel(true);


        NotificationManager notificationManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);

        // The id decides replacement: posting again with the same id updates the existing
        // notification instead of adding a new one.
        notificationManager.notify(notificationId, builder.build());
    }
}
