/*
 * Writes statistics to the verbose log as JSON, either a whole StatisticData object through the
 * JSON helper or a list of per-question results under a tag the caller chooses.
 */
package lanmetix.apps.blueinc.pruefungsapp.statistics.helper;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import lanmetix.apps.blueinc.pruefungsapp.statistics.data.StatisticData;

import java.util.List;

public class StatisticPrintOutHelper {

    public static void printOutStatisticData(StatisticData statisticData) {
        String statisticDataJson = StatisticDataJsonHelper.getStatisticDataJsonFromStatisticData(statisticData);
        Log.v("StatisticData", statisticDataJson);
    }

    public static void printOutStatisticData(String intro, List<Boolean> questionResults) {
        // A null intro falls back to the tag "QuestionResults"; a null list is written by Gson as
        // the text null.
        String printOutIntro = intro != null ? intro : "QuestionResults";
        String questionResultsJson = new Gson().toJson(questionResults, new TypeToken<List<Boolean>>() {
        }.getType());
        Log.v(printOutIntro, questionResultsJson);
    }
}
