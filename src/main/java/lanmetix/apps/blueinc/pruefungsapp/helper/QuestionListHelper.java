/*
 * Keeps a per-topic quiz session in shared preferences: the ordered list of question numbers and
 * the current position in it. Each value is stored under a key built from a prefix, the topic id
 * and the beginner mode. Reads fall back to caller-given defaults when nothing usable is stored,
 * while writes go through background threads and return before the value is saved. A static map is
 * consulted before storage for question-number lists, and further methods convert question and
 * question-id lists to and from JSON with Gson.
 */
package lanmetix.apps.blueinc.pruefungsapp.helper;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import lanmetix.apps.blueinc.pruefungsapp.objects.Question;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class QuestionListHelper {

    /**
     * Keyed by topic id alone, without the beginner mode that the storage keys include; it is
     * created lazily on the first lookup.
     */
    public static LinkedHashMap<String, List<Integer>> mapOfTopicToListOfQuestionNumbers;

    public static String CURRENT_LIST_PREFIX = "CURRENT_LIST_FOR_";
    public static String CURRENT_POSITION_IN_LIST_PREFIX = "CURRENT_POSITION_FOR_";


    public static Integer getCurrentPositionInList(String topicId, String beginnerMode, Integer defaultValue, Context context) {
        // Example: topic "abc" and mode "x" read key "CURRENT_POSITION_FOR_abc_x"; a missing or
        // unparsable value returns defaultValue.
        String storedValueInLocalStorage = SharedPreferencesHelper.getString(
                CURRENT_POSITION_IN_LIST_PREFIX + topicId + "_" + beginnerMode,
                null,
                context);
        return IntegerHelper.getIntegerFromString(storedValueInLocalStorage, defaultValue);
    }

    public static List<Integer> getListOfQuestionNumbersFromStorageOrMemory(String topicId, String beginnerMode, List<Integer> defaultValue, Context context) {
        if (topicId == null) {
            return null;
        }

        // The map lookup comes first, and storage is read only when the map has no entry for the
        // topic, with defaultValue handed on to the JSON conversion.
        QuestionListHelper.initMapOfTopicToListOfQuestionNumbersIfNeeded();

        List<Integer> listOfQuestionNumbers = QuestionListHelper.mapOfTopicToListOfQuestionNumbers.get(topicId);
        if (listOfQuestionNumbers == null) {
            listOfQuestionNumbers = QuestionListHelper.getListOfQuestionNumbersFromStorage(topicId, beginnerMode, defaultValue, context);
        }

        return listOfQuestionNumbers;
    }

    private static void initMapOfTopicToListOfQuestionNumbersIfNeeded() {
        if (mapOfTopicToListOfQuestionNumbers == null) {
            mapOfTopicToListOfQuestionNumbers = new LinkedHashMap<>();
        }
    }

    private static List<Integer> getListOfQuestionNumbersFromStorage(String topicId, String beginnerMode, List<Integer> defaultValue, Context context) {
        String storedQuestionNumbers = SharedPreferencesHelper.getString(CURRENT_LIST_PREFIX + topicId + "_" + beginnerMode, null, context);
        return GsonHelper.getListOfIntegerFromJson(storedQuestionNumbers, defaultValue);
    }


    public static void saveListOfQuestionNumbersInNewThread(String topicId, String beginnerMode, List<Integer> listOfQuestionNumbers, Context context) {
        String listOfIntegerAsJson = GsonHelper.getListOfIntegerAsJson(listOfQuestionNumbers, null);
        SharedPreferencesHelper.saveStringInNewThread(CURRENT_LIST_PREFIX + topicId + "_" + beginnerMode, listOfIntegerAsJson, context);
    }



    public static List<Question> getListOfQuestionsFromPosition(List<Question> completeListOfQuestions, Integer position, Integer numberOfQuestions) {
        List<Question> returnList = new ArrayList<>();
        try {
            // Stops at the first failing get: with 10 questions, position 8 and 5 requested, items
            // 8 and 9 are returned and index 10 ends the loop; a null list, position or count
            // returns an empty list.
            for (int i = 0; i < numberOfQuestions; i++) {
                Question question = completeListOfQuestions.get(position + i);
                returnList.add(question);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return returnList;
    }

    public static void setCurrentPosition(String topicId, String beginnerMode, Integer position, Context context) {
        // A null position is stored as the text "null", which later fails parsing and makes
        // getCurrentPositionInList return its default.
        SharedPreferencesHelper.saveStringInNewThread(CURRENT_POSITION_IN_LIST_PREFIX + topicId + "_" + beginnerMode, "" + position, context);
    }






    public static String getListOfQuestionsAsJson(List<Question> listOfQuestions) {
        if (listOfQuestions == null) {
            return null;
        }
        return new Gson().toJson(listOfQuestions);
    }

    public static List<Question> getListOfQuestionsFromJson(String jsonString, List<Question> defaultValue) {
        if (jsonString == null) {
            return defaultValue;
        }
        // The anonymous TypeToken subclass keeps the List<Question> element type that erasure
        // would drop, so Gson builds Question objects; malformed JSON throws to the caller.
        Type questionsListType = new TypeToken<List<Question>>(){}.getType();
        List<Question> returnList = new Gson().fromJson(jsonString, questionsListType);
        if (returnList == null) {
            returnList = defaultValue;
        }
        return returnList;
    }

    public static String getListOfQuestionIdsAsJson(List<String> listOfQuestionIds) {
        if (listOfQuestionIds == null) {
            return null;
        }
        return new Gson().toJson(listOfQuestionIds);
    }

    public static List<String> getListOfQuestionIdsFromJson(String jsonString, List<String> defaultValue) {
        if (jsonString == null) {
            return defaultValue;
        }
        Type questionsIdListType = new TypeToken<List<String>>(){}.getType();
        List<String> returnList = new Gson().fromJson(jsonString, questionsIdListType);
        if (returnList == null) {
            returnList = defaultValue;
        }
        return returnList;
    }
}
