/*
 * Copies the tail of an exam result list into a new list, holding at most the requested number of
 * entries from the end, and logs the resulting size.
 */
package lanmetix.apps.blueinc.pruefungsapp.statistics.helper;

import android.util.Log;

import lanmetix.apps.blueinc.pruefungsapp.statistics.data.ExamResult;

import java.util.ArrayList;
import java.util.List;

public class ExamResultListHelper {

    public static List<ExamResult> getLastEntries(List<ExamResult> listOfExamResults, Integer numberOfEntries) {
        List<ExamResult> listOfLastExamResults = new ArrayList<>();
        int firstIndex = listOfExamResults.size() - numberOfEntries;
        // The start index is the size minus the count, floored at 0. With 7 results and a count of
        // 5 it is 2, so indices 2 to 6 are copied; a count of 10 copies all 7, and a negative
        // count yields an empty list.
        firstIndex = firstIndex >= 0 ? firstIndex : 0;
        for (int i = firstIndex; i < listOfExamResults.size(); i++) {
            ExamResult nextResult = listOfExamResults.get(i);
            listOfLastExamResults.add(nextResult);
        }
        Log.v("ShowChartForCategory", "lastEntries.size()" + listOfLastExamResults.size() + "numberOfEntries:" + numberOfEntries);
        return listOfLastExamResults;
    }
}
