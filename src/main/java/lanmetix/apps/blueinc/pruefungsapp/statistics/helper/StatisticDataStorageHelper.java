/*
 * Reads and writes a topic's statistics JSON through DataManager under a key built from the topic
 * id, so reading and writing reach the same stored entry.
 */
package lanmetix.apps.blueinc.pruefungsapp.statistics.helper;

import android.app.Activity;

import lanmetix.apps.blueinc.pruefungsapp.data.DataManager;

public class StatisticDataStorageHelper {

    public static String getStatisticDataJson(String topicId, Activity context) {
        // The second argument is null; whatever DataManager returns for a missing key reaches the
        // caller unchanged.
        String statisticDataJson = DataManager.getData(StatisticDataStorageKeyHelper.getStatisticDataStorageKey(topicId), null, context);
        return statisticDataJson;
    }

    /**
     * Returns DataManager's result. The key is built from topicId exactly as reading builds it.
     */
    public static boolean storeStatisticDataJson(String statisticDataJson, String topicId, Activity context) {
        return DataManager.storeData(StatisticDataStorageKeyHelper.getStatisticDataStorageKey(topicId), statisticDataJson, context);
    }

}
