/*
 * Converts statistic data to and from JSON with Gson, creating a new Gson for each call and
 * passing the StatisticData type explicitly in both directions.
 */
package lanmetix.apps.blueinc.pruefungsapp.statistics.helper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import lanmetix.apps.blueinc.pruefungsapp.statistics.data.StatisticData;

public class StatisticDataJsonHelper {

    /**
     * Gson returns null for null input, so callers must handle a null result.
     */
    public static StatisticData getStatisticDataFromStatisticDataJson(String statisticDataJson) {
        return new Gson().fromJson(statisticDataJson, new TypeToken<StatisticData>() {
        }.getType());
    }

    public static String getStatisticDataJsonFromStatisticData(StatisticData statisticData) {
        return new Gson().toJson(statisticData, new TypeToken<StatisticData>() {
        }.getType());
    }
}
