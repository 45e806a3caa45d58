/*
 * Decides whether a topic may be opened: it is open when the full version is bought or when its id
 * is among the first three topics of the current question data. The free list is rebuilt from
 * QuestionDataService on every call, and the purchase state is read even when the topic is free.
 */
package lanmetix.apps.blueinc.pruefungsapp.helper;

import android.app.Activity;

import lanmetix.apps.blueinc.pruefungsapp.billing.BillingHelper;
import lanmetix.apps.blueinc.pruefungsapp.objects.Topic;
import lanmetix.apps.blueinc.pruefungsapp.services.QuestionDataService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class IsTopicUnlockedHelper {

    public static boolean isTopicUnlocked(String topicId, Activity activity) {
        boolean isPurchased = BillingHelper.isFullVersionPurchased(activity);
        Boolean topicIsFree = topicIsFree(topicId, activity);

        // topicIsFree gives null for a null id, which counts as not free.
        if (topicIsFree != null && topicIsFree) {
            return true;
        }

        if (isPurchased) {
            return true;
        }

        return false;
    }

    public static Boolean topicIsFree(String topicId, Activity activity) {
        if (topicId == null) {
            return null;
        }
        List<String> topicIdList = getListOfFreeTopics(activity);

        if (topicIdList.contains(topicId)) {
            return true;
        }
        return false;
    }

    public static List<String> getListOfFreeTopics(Activity activity) {
        List<Topic> topicList = QuestionDataService.getCurrentQuestionData(activity).getTopicList();
        // The list starts with one empty-string entry, so it ends with at most four entries.
        List<String> topicIdList = new ArrayList<String>(Arrays.asList(""));
        int topicsAddedCount = 0;
        for (Topic topic : topicList) {
            topicIdList.add(topic.getId());
            topicsAddedCount++;

            if (topicsAddedCount >= 3) {
                break;
            }
        }
        return topicIdList;
    }
}
