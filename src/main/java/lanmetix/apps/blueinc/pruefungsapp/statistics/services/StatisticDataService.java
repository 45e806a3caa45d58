/*
 * Loads, saves and clears the JSON-serialized statistic data of one category. Loading goes through
 * the storage helper and the JSON helper and falls back to an empty StatisticData. Saving
 * serializes first and then writes either on the calling thread or on a new one. Resetting writes
 * an empty string under the category's storage key.
 */
package lanmetix.apps.blueinc.pruefungsapp.statistics.services;

import android.app.Activity;

import lanmetix.apps.blueinc.pruefungsapp.data.DataManager;
import lanmetix.apps.blueinc.pruefungsapp.statistics.data.StatisticData;
import lanmetix.apps.blueinc.pruefungsapp.statistics.helper.StatisticDataJsonHelper;
import lanmetix.apps.blueinc.pruefungsapp.statistics.helper.StatisticDataStorageHelper;
import lanmetix.apps.blueinc.pruefungsapp.statistics.helper.StatisticDataStorageKeyHelper;

import java.util.ArrayList;
import java.util.HashMap;

public class StatisticDataService {

    /**
     * Overwrites the category's stored value with an empty string. Returns false when storing
     * fails; an exception is printed, not passed on.
     */
    public static Boolean resetListOfPruefungResults(String categoryId, Activity act){
        Boolean saveSuccessfull = true;

        try {
            saveSuccessfull = DataManager.storeData(StatisticDataStorageKeyHelper.getStatisticDataStorageKey(categoryId), "", act);
        } catch (Exception e) {
            e.printStackTrace();
            saveSuccessfull = false;
        }

        return saveSuccessfull;
    }

    public static StatisticData getStoredStatisticData(String categoryId, Activity act){
        String statisticDataAsString = StatisticDataStorageHelper.getStatisticDataJson(categoryId, act);

        StatisticData statisticData = StatisticDataJsonHelper.getStatisticDataFromStatisticDataJson(statisticDataAsString);

        // Whenever the JSON helper returns null, callers still get an object with an empty list
        // and an empty map, so they can read from it without a null check.
        if(statisticData == null)
            statisticData = new StatisticData(new ArrayList<>(), new HashMap<>());

        return statisticData;
    }

    public static Boolean storeStatisticData(StatisticData statisticData, String categoryId, Activity act){
        String statisticDataAsString = StatisticDataJsonHelper.getStatisticDataJsonFromStatisticData(statisticData);

        return StatisticDataStorageHelper.storeStatisticDataJson(statisticDataAsString, categoryId, act);
    }

    public static void storeStatisticDataInNewThread(StatisticData statisticData, String categoryId, Activity act){
        // Serialization happens here, on the calling thread, so changes made to statisticData
        // after this call returns are not part of what gets written.
        String statisticDataAsString = StatisticDataJsonHelper.getStatisticDataJsonFromStatisticData(statisticData);

        Thread thread = new Thread(){
            @Override
            public void run(){
                // The storage result is discarded and the thread is not joined, so callers learn
                // neither when nor whether the write finished.
                StatisticDataStorageHelper.storeStatisticDataJson(statisticDataAsString, categoryId, act);
            }

        };

        thread.start();
    }
}
