/*
 * Builds the MessageData entries that the message screen shows. One kind sums up the counts of
 * new, updated and deleted questions, and the other says that one reported question was updated.
 * Both are stamped with the current time in milliseconds.
 */
package lanmetix.apps.blueinc.pruefungsapp.messages.service;

import lanmetix.apps.blueinc.pruefungsapp.messages.data.MessageData;
import lanmetix.apps.blueinc.pruefungsapp.objects.ChangesBetweenQuestionData;
import lanmetix.apps.blueinc.pruefungsapp.objects.Question;

public class MessageDataService {

    public static MessageData getMessageData(ChangesBetweenQuestionData changesBetweenQuestionData){
        MessageData messageData = null;
        Integer defaultCountValue = 0;
        Integer numberOfNewQuestions = QuestionChangeService.getNumberOfNewQuestions(changesBetweenQuestionData,defaultCountValue);
        Integer numberOfUpdatedQuestions = QuestionChangeService.getNumberOfUpdatedQuestions(changesBetweenQuestionData,defaultCountValue);
        Integer numberOfDeletedQuestions = QuestionChangeService.getNumberOfDeletedQuestions(changesBetweenQuestionData,defaultCountValue);
        // The counting helpers always receive a list from QuestionChangeService, so no count is
        // null and a message is built even when all three are 0; callers decide beforehand whether
        // to report.
        if(numberOfNewQuestions!=null && numberOfUpdatedQuestions!=null && numberOfDeletedQuestions!=null){
            // For example, 3 new, 1 updated and 0 deleted questions give three sentences carrying
            // those numbers on separate lines.
            String text = "Es wurden "+numberOfNewQuestions+" neue Fragen hinzugefügt. \nGeupdated wurden "+numberOfUpdatedQuestions+ " Fragen. \n"+numberOfDeletedQuestions + " Fragen wurden gelöscht.";
            Long timestamp = System.currentTimeMillis();
            messageData = new MessageData("","Fragen-Update",text,timestamp);
        }
        return messageData;
    }

    public static MessageData getReportedQuestionUpdateMessageData(Question question){
        MessageData messageData = null;
        if(question==null){
            return messageData;
        }
        // Reads the text through getData().getQuestion().getText(), so the question must carry
        // data and an inner question.
        String text = "Die Frage '"+question.getData().getQuestion().getText()+"' wurde geupdated.";
        Long timestamp = System.currentTimeMillis();
        messageData = new MessageData("","Eine von dir gemeldete Frage wurde geprüft",text,timestamp);
        return messageData;
    }

    public static void deleteStoredMessages(){

    }

}
