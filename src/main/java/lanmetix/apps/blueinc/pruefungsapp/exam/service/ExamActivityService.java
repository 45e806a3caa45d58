/*
 * Launches ExamActivity for a topic in exam mode or learn mode, but only when
 * IsTopicUnlockedHelper reports the topic as unlocked. It also stores, per topic, the last
 * learning page the user saw, using DataManager. The two start methods build the same intent
 * except for the learnMode extra. Page numbers are stored as text under a key derived from the
 * topic id and parsed back with IntegerHelper.
 */
package lanmetix.apps.blueinc.pruefungsapp.exam.service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import lanmetix.apps.blueinc.pruefungsapp.data.DataManager;
import lanmetix.apps.blueinc.pruefungsapp.exam.ExamActivity;
import lanmetix.apps.blueinc.pruefungsapp.helper.IntegerHelper;
import lanmetix.apps.blueinc.pruefungsapp.helper.IsTopicUnlockedHelper;

public class ExamActivityService
{
    private final static String LAST_VISITED_LEARNING_PAGE_STORING_KEY = "LAST_VISITED_LEARNING_PAGE";

    public static void startExamIfPossible(Context applicationContext, String topicId, Activity context)
    {
        // A locked topic is ignored silently: no activity starts and nothing is reported back.
        if(IsTopicUnlockedHelper.isTopicUnlocked(topicId, context))
        {
            // The unlock check uses the Activity, while the intent is built and started from
            // applicationContext, so both must be supplied.
            Intent examIntent = new Intent(applicationContext, ExamActivity.class);
            examIntent.putExtra("topicId", topicId);
            applicationContext.startActivity(examIntent);
        }
    }

    public static void startLearnModeIfPossible(Context applicationContext, String topicId, Activity context)
    {
        if(IsTopicUnlockedHelper.isTopicUnlocked(topicId, context))
        {
            Intent examIntent = new Intent(applicationContext, ExamActivity.class);
            examIntent.putExtra("learnMode", true);
            examIntent.putExtra("topicId", topicId);
            applicationContext.startActivity(examIntent);
        }
    }

    public static void storeLastVisitedLearningPageNumberForTopic(Activity context, String topicId, Integer pageNumber)
    {
        // The number is stored as text by string concatenation, so page 5 becomes "5" and a null
        // pageNumber is stored as the text "null".
        DataManager.storeData(getLastVisitedLearningPageNumberForTopicStoringKey(topicId), ""+pageNumber , context);
    }

    /**
     * Reads the value written by storeLastVisitedLearningPageNumberForTopic; nothing stored yet, or
     * text that is no number, gives fallbackValue.
     */
    public static Integer getLastVisitedLearningPageNumberForTopic(Activity context, String topicId, Integer fallbackValue)
    {
        return IntegerHelper.getIntegerFromString(DataManager.getData(getLastVisitedLearningPageNumberForTopicStoringKey(topicId), null, context), fallbackValue);
    }

    private static String getLastVisitedLearningPageNumberForTopicStoringKey(String topicId)
    {
        // Each topic gets its own entry: topic id "7" gives the key LAST_VISITED_LEARNING_PAGE_7,
        // so distinct topics do not overwrite each other's page.
        return LAST_VISITED_LEARNING_PAGE_STORING_KEY+"_"+topicId;
    }
}
