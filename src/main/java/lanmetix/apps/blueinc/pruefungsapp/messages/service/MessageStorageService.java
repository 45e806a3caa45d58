/*
 * Keeps the message history as one JSON array under a single DataManager key, serialised and
 * parsed with Gson. Saving reads the whole list, inserts the new message at the front and writes
 * the whole list back, so the stored order is newest first.
 */
package lanmetix.apps.blueinc.pruefungsapp.messages.service;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import lanmetix.apps.blueinc.pruefungsapp.data.DataManager;
import lanmetix.apps.blueinc.pruefungsapp.messages.data.MessageData;

import java.util.ArrayList;
import java.util.List;

public class MessageStorageService {

    private static final String MESSAGES_STORING_KEY = "MESSAGES";

    public static void saveMessage(MessageData messageData, Activity activity) {
        // A fresh list is the fallback, so there is always a mutable list to insert into.
        List<MessageData> messages = getStoredMessages(activity, new ArrayList<MessageData>());
        messages.add(0,messageData);
        storeMessages(messages,activity);
    }

    private static void storeMessages(List<MessageData> messages, Activity activity) {
        String messagesJson = getListOfMessagesJson(messages);
        storeMessages(messagesJson, activity);
    }

    private static String getListOfMessagesJson(List<MessageData> messages) {
        String json = null;
        try {
            Gson gson = new Gson();
            // If serialisation throws, null is returned and then stored in place of the list.
            json = gson.toJson(messages);
        }catch(Exception e){
            e.printStackTrace();
        }
        return json;
    }

    private static void storeMessages(String messageListJson, Activity activity) {
        DataManager.storeData(MESSAGES_STORING_KEY,messageListJson,activity);
    }

    public static List<MessageData> getStoredMessages(Activity activity, List<MessageData> defaultReturnValue) {
        return getListOfMessages(getStoredMessagesJson(activity),defaultReturnValue);
    }

    private static String getStoredMessagesJson(Activity activity) {
        // When the key has never been written, the null default reaches Gson, which returns null
        // for null input, so the caller's default is used.
        return DataManager.getData(MESSAGES_STORING_KEY,null,activity);
    }

    public static List<MessageData> getListOfMessages(String messageListJson, List<MessageData> defaultReturnValue) {
        List<MessageData> messageDataList = null;
        try{
            Gson gson = new Gson();
            // The TypeToken keeps the generic element type, so Gson builds MessageData objects
            // rather than generic maps.
            messageDataList = gson.fromJson(messageListJson, new TypeToken<List<MessageData>>(){}.getType());
            if(messageDataList==null){
                messageDataList = defaultReturnValue;
            }
        }catch (Exception e){
            e.printStackTrace();
            messageDataList = defaultReturnValue;
        }
        return messageDataList;
    }

    public static void deleteStoredMessages(Activity activity) {
        // Writing an empty string replaces the list; Gson parses it to null, so later reads fall
        // back to the caller's default and the screen shows no messages.
        storeMessages("",activity);
    }
}
