/*
 * Reads a ChangesBetweenQuestionData, which holds changes per topic, and flattens it into single
 * lists of new, updated and deleted questions, their counts, and whether anything changed. The
 * three list getters treat null data, a null topic list and null per-topic lists as empty, and
 * they never return null. The count methods therefore always size a real list, and the default
 * applies only when getSizeOfQuestionList is called directly with null.
 */
package lanmetix.apps.blueinc.pruefungsapp.messages.service;

import android.util.Log;

import lanmetix.apps.blueinc.pruefungsapp.objects.ChangesBetweenQuestionData;
import lanmetix.apps.blueinc.pruefungsapp.objects.ChangesBetweenTopics;
import lanmetix.apps.blueinc.pruefungsapp.objects.Question;

import java.util.ArrayList;
import java.util.List;

public class QuestionChangeService {

    /**
     * Returns true once one of the three counts is above 0, checked in the order new, updated,
     * deleted. Otherwise the caller's default comes back unchanged: with no changes, a default of
     * false gives false and a default of true still gives true.
     */
    public static Boolean questionsChanged(ChangesBetweenQuestionData changesBetweenQuestionData, Boolean defaultReturnWalue){
        Boolean resultValue = defaultReturnWalue;
        // 0 is the count fallback, though the list getters never hand back null here.
        Integer defaultCountValue = 0;
        Integer numberOfNewQuestions = getNumberOfNewQuestions(changesBetweenQuestionData,defaultCountValue);
        Integer numberOfUpdatedQuestions = getNumberOfUpdatedQuestions(changesBetweenQuestionData,defaultCountValue);
        Integer numberOfDeletedQuestions = getNumberOfDeletedQuestions(changesBetweenQuestionData,defaultCountValue);
        Log.v("NEWQUESTIONS","numberOfNewQuestions:"+numberOfNewQuestions+" numberOfUpdatedQuestions:"+numberOfUpdatedQuestions+" numberOfDeletedQuestions:"+numberOfDeletedQuestions);
        if(numberOfNewQuestions!=null && numberOfNewQuestions>0){
            resultValue = true;
        }
        else if(numberOfUpdatedQuestions!=null && numberOfUpdatedQuestions>0){
            resultValue = true;
        }
        else if(numberOfDeletedQuestions!=null && numberOfDeletedQuestions>0){
            resultValue = true;
        }
        return resultValue;
    }

    /**
     * Yields the list size, or defaultReturnValue when the list is null; an empty list gives 0,
     * not the default.
     */
    public static Integer getSizeOfQuestionList(List<Question> listOfQuestions,Integer defaultReturnValue){
        Integer retrunValue = defaultReturnValue;
        if(listOfQuestions!=null){
            retrunValue = listOfQuestions.size();
        }
        return retrunValue;
    }

    public static Integer getNumberOfNewQuestions(ChangesBetweenQuestionData changesBetweenQuestionData, Integer defaultCountValue){
        List<Question> listOfNewQuestions = getNewQuestions(changesBetweenQuestionData);
        return getSizeOfQuestionList(listOfNewQuestions,defaultCountValue);
    }

    public static Integer getNumberOfUpdatedQuestions(ChangesBetweenQuestionData changesBetweenQuestionData, Integer defaultCountValue){
        List<Question> listOfUpdatedQuestions = getUpdatedQuestions(changesBetweenQuestionData);
        return getSizeOfQuestionList(listOfUpdatedQuestions,defaultCountValue);
    }

    public static Integer getNumberOfDeletedQuestions(ChangesBetweenQuestionData changesBetweenQuestionData, Integer defaultCountValue){
        List<Question> listOfDeletedQuestions = getDeletedQuestions(changesBetweenQuestionData);
        return getSizeOfQuestionList(listOfDeletedQuestions,defaultCountValue);
    }

    /**
     * Concatenates every topic's new questions in topic order without removing duplicates; for
     * example, topics with 2, null and 1 new questions give a list of 3.
     */
    public static List<Question> getNewQuestions(ChangesBetweenQuestionData changesBetweenQuestionData) {
        if(changesBetweenQuestionData==null){
            // A substitute with an empty topic list lets the loop below run zero times instead of
            // failing on null input.
            changesBetweenQuestionData = new ChangesBetweenQuestionData(new ArrayList<ChangesBetweenTopics>());
        }
        List<Question> newQuestions = new ArrayList<>();
        List<ChangesBetweenTopics> listOfChangesBetweenTopics = changesBetweenQuestionData.getListOfChangesBetweenTopics();
        if(listOfChangesBetweenTopics==null){
            listOfChangesBetweenTopics = new ArrayList<>();
        }
        for (ChangesBetweenTopics changesBetweenTopics:listOfChangesBetweenTopics){
            List<Question> newQuestionsCurrentTopic = changesBetweenTopics.getNewQuestions();
            if(newQuestionsCurrentTopic!=null){
                newQuestions.addAll(newQuestionsCurrentTopic);
            }
        }
        return newQuestions;
    }

    /**
     * Works like getNewQuestions but over each topic's updated questions; MessageManagerService
     * relies on getting a list back here, never null.
     */
    public static List<Question> getUpdatedQuestions(ChangesBetweenQuestionData changesBetweenQuestionData) {
        if(changesBetweenQuestionData==null){
            changesBetweenQuestionData = new ChangesBetweenQuestionData(new ArrayList<ChangesBetweenTopics>());
        }
        List<Question> updatedQuestions = new ArrayList<>();
        List<ChangesBetweenTopics> listOfChangesBetweenTopics = changesBetweenQuestionData.getListOfChangesBetweenTopics();
        if(listOfChangesBetweenTopics==null){
            listOfChangesBetweenTopics = new ArrayList<>();
        }
        for (ChangesBetweenTopics changesBetweenTopics:listOfChangesBetweenTopics){
            List<Question> updatedQuestionsCurrentTopic = changesBetweenTopics.getUpdatedQuestions();
            if(updatedQuestionsCurrentTopic!=null){
                updatedQuestions.addAll(updatedQuestionsCurrentTopic);
            }
        }
        return updatedQuestions;
    }

    /**
     * Works like getNewQuestions for deleted questions; a question listed under two topics appears
     * twice and is counted twice.
     */
    public static List<Question> getDeletedQuestions(ChangesBetweenQuestionData changesBetweenQuestionData) {
        if(changesBetweenQuestionData==null){
            changesBetweenQuestionData = new ChangesBetweenQuestionData(new ArrayList<ChangesBetweenTopics>());
        }
        List<Question> deletedQuestions = new ArrayList<>();
        List<ChangesBetweenTopics> listOfChangesBetweenTopics = changesBetweenQuestionData.getListOfChangesBetweenTopics();
        if(listOfChangesBetweenTopics==null){
            listOfChangesBetweenTopics = new ArrayList<>();
        }
        for (ChangesBetweenTopics changesBetweenTopics:listOfChangesBetweenTopics){
            List<Question> deletedQuestionsCurrentTopic = changesBetweenTopics.getDeletedQuestions();
            if(deletedQuestionsCurrentTopic!=null){
                deletedQuestions.addAll(deletedQuestionsCurrentTopic);
            }
        }
        return deletedQuestions;
    }

}
