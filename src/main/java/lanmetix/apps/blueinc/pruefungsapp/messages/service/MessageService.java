/*
 * Gives read access to the stored messages by delegating to MessageStorageService, which returns
 * defaultReturnValue when nothing readable is stored.
 */
package lanmetix.apps.blueinc.pruefungsapp.messages.service;

import android.app.Activity;

import lanmetix.apps.blueinc.pruefungsapp.messages.data.MessageData;

import java.util.List;

public class MessageService {

    public static List<MessageData> getMessages(Activity activity, List<MessageData> defaultReturnValue) {
        return MessageStorageService.getStoredMessages(activity,defaultReturnValue);
    }
    
}
