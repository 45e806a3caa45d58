/*
 * Reads and extends the list of exam results kept in a category's stored statistic data. Both
 * readers load the data through StatisticDataService and fall back to a caller-supplied list when
 * none is stored. The first reader can also trim the result to its newest entries. The writer
 * appends one result and hands the whole data set to a background save.
 */
package lanmetix.apps.blueinc.pruefungsapp.statistics.services;

import android.app.Activity;
import android.util.Log;

import lanmetix.apps.blueinc.pruefungsapp.statistics.data.ExamResult;
import lanmetix.apps.blueinc.pruefungsapp.statistics.data.StatisticData;
import lanmetix.apps.blueinc.pruefungsapp.statistics.helper.ExamResultListHelper;

import java.util.ArrayList;
import java.util.List;

public class ChartService {
    /**
     * A null count returns the full list. Otherwise the list's contents are replaced in place by
     * the entries getLastEntries picks, so the returned object is the stored list or the caller's
     * default list, not a new one.
     */
    public static List<ExamResult> getListOfExamResults(String categoryId, Integer numberOfWantedEntries, Activity act, List<ExamResult> defaultExamResults){

        List<ExamResult> examResults = getListOfExamResults(categoryId, act, defaultExamResults);

        if(numberOfWantedEntries != null){
            List<ExamResult> lastEntriesPruefung = ExamResultListHelper.getLastEntries(examResults, numberOfWantedEntries);
            Log.v("ShowChartForCategory","lastEntriesPruefung.size()" + lastEntriesPruefung.size() + " for numberOfWantedEntries:" + numberOfWantedEntries);

            examResults.clear();
            examResults.addAll(lastEntriesPruefung);
        }

        return examResults;
    }

    public static List<ExamResult> getListOfExamResults(String categoryId, Activity act, List<ExamResult> defaultExamResults){
        StatisticData statisticData = StatisticDataService.getStoredStatisticData(categoryId, act);
        List<ExamResult> examResults = statisticData.getListOfExamResults();

        // getStoredStatisticData never returns null, so only the list inside it needs checking
        // here.
        if(examResults == null){
            return defaultExamResults;
        }else{
            return examResults;
        }
    }

    public static void addExamResultToStatisticDataInNewThread(String categoryId, ExamResult examResult, Activity act){

        StatisticData statisticData = StatisticDataService.getStoredStatisticData(categoryId, act);

        List<ExamResult> examResults = statisticData.getListOfExamResults();
        if(examResults == null){
            examResults = new ArrayList<>();
            statisticData.setListOfExamResults(examResults);
        }

        examResults.add(examResult);

        // The list was changed in place, so the data object already holds the new result when it
        // is serialized.
        StatisticDataService.storeStatisticDataInNewThread(statisticData, categoryId, act);
    }
}
