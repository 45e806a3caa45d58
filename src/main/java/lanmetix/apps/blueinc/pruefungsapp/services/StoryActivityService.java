package lanmetix.apps.blueinc.pruefungsapp.services;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import lanmetix.apps.blueinc.pruefungsapp.data.DataManager;
import lanmetix.apps.blueinc.pruefungsapp.exam.ExamActivity;
import lanmetix.apps.blueinc.pruefungsapp.helper.IntegerHelper;
import lanmetix.apps.blueinc.pruefungsapp.helper.IsTopicUnlockedHelper;

/**
 * Service class to start the story activity.
 */
public class StoryActivityService {

    /**
     * This method starts the {@link ExamActivity} at the saved position of the topic.
     * @param context context of the current activity
     * @param topicId topic id of the topic that should be played
     */
    public static void startStoryModeIfPossible(Context context, String topicId, Activity activity) {

        // For a locked topic nothing happens and the user gets no feedback.
        boolean isTopicUnlocked = IsTopicUnlockedHelper.isTopicUnlocked(topicId, activity);

        if (isTopicUnlocked) {

            Intent intent = new Intent(context, ExamActivity.class);
            intent.putExtra("topicId", topicId);

            // The position is stored as a string under "currentPosition_" plus the topic id, with
            // an empty string when nothing is saved; 1 is passed to the helper as the value to use
            // instead.
            String currentTopicPosition = DataManager.getData("currentPosition_" + topicId, "", activity);
            Integer currentTopicPositionAsInteger = IntegerHelper.getIntegerFromString(currentTopicPosition, 1);
            Log.v("TopicPosition", "we got topic position " + currentTopicPositionAsInteger + " for topic id " + topicId);

            intent.putExtra("topicPosition", currentTopicPositionAsInteger);

            context.startActivity(intent);
        }
    }
}
