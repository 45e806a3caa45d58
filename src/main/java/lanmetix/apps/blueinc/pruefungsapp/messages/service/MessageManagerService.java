/*
 * Turns a question-data comparison into user-facing messages. Each method decides whether to
 * report, builds the MessageData via MessageDataService, shows it as a notification and saves it
 * to storage, in that order. One summary message covers all question changes, while each updated
 * question the user had reported gets its own message.
 */
package lanmetix.apps.blueinc.pruefungsapp.messages.service;

import android.app.Activity;

import lanmetix.apps.blueinc.pruefungsapp.messages.data.MessageData;
import lanmetix.apps.blueinc.pruefungsapp.objects.ChangesBetweenQuestionData;
import lanmetix.apps.blueinc.pruefungsapp.objects.Question;
import lanmetix.apps.blueinc.pruefungsapp.reportQuestion.ReportQuestionManager;

import java.util.ArrayList;
import java.util.List;

public class MessageManagerService {

    public static void showAndSaveNewQuestionsInfoNotificationIfNeeded(ChangesBetweenQuestionData changesBetweenQuestionData, Activity activity){
        // Null or empty comparison data yields false with the default passed here, so nothing is
        // shown or saved.
        if(QuestionChangeService.questionsChanged(changesBetweenQuestionData,false)){
            MessageData messageData = MessageDataService.getMessageData(changesBetweenQuestionData);
            DisplayMessageService.showNewQuestionsInfoNotification(messageData, activity);
            MessageStorageService.saveMessage(messageData, activity);
        }
    }

    public static void showAndSaveReportedQuestionUpdateInfoNotificationIfNeeded(ChangesBetweenQuestionData changesBetweenQuestionData, Activity activity){
        List<Question> updatedQuestions = QuestionChangeService.getUpdatedQuestions(changesBetweenQuestionData);
        if(updatedQuestions==null){
            return;
        }
        List<String> storedReportedQuestionIds = ReportQuestionManager.getStoredReportedQuestionIds(activity);
        if(storedReportedQuestionIds==null){
            return;
        }
        List<Question> updatedReportedQuestions = new ArrayList<>();
        for(Question question:updatedQuestions){
            String id = question.getId();
            // A question is kept when its non-null id is among the reported ids; for example,
            // updated ids q1, q2 and q3 checked against reported q2 and q9 keep only q2.
            if(id!=null && storedReportedQuestionIds.contains(id)){
                updatedReportedQuestions.add(question);
            }
        }
        // Each save inserts at the front of the stored list, so with two matches the later one is
        // listed first.
        for(Question updatedReportedQuestion:updatedReportedQuestions){
            MessageData messageData = MessageDataService.getReportedQuestionUpdateMessageData(updatedReportedQuestion);
            DisplayMessageService.showReportedQuestionUpdatedInfoNotification(messageData, activity);
            MessageStorageService.saveMessage(messageData, activity);
        }
    }

    /**
     * Delegates to MessageStorageService, which overwrites the whole stored list.
     */
    public static void deleteStoredMessages(Activity activity) {
        MessageStorageService.deleteStoredMessages(activity);
    }
}
