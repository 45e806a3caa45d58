/*
 * Shows a message as a system notification through ShowNotificationManager, either as a question
 * update or as an update to a question the user reported. A null message produces no notification.
 */
package lanmetix.apps.blueinc.pruefungsapp.messages.service;

import android.app.Activity;

import lanmetix.apps.blueinc.pruefungsapp.messages.data.MessageData;
import lanmetix.apps.blueinc.pruefungsapp.services.ShowNotificationManager;

public class DisplayMessageService {

    public static void showNewQuestionsInfoNotification(MessageData messageData, Activity activity){
        if(messageData==null){
            return;
        }
        ShowNotificationManager.showQuestionUpdateNotification(messageData.getTitle(),messageData.getText(),activity);
    }

    public static void showReportedQuestionUpdatedInfoNotification(MessageData messageData, Activity activity){
        if(messageData==null){
            return;
        }
        ShowNotificationManager.showReportedQuestionUpdatedNotification(messageData.getTitle(),messageData.getText(),activity);
    }

}
