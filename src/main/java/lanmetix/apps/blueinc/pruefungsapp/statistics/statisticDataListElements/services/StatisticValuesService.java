/*
 * Gathers every statistic of one category from StatisticDataManager into a single StatisticValues
 * object. It collects learn progress, the average share of right and wrong exam answers, the
 * average answer times for right and wrong answers, and the counts of passed and failed exams.
 */
package lanmetix.apps.blueinc.pruefungsapp.statistics.statisticDataListElements.services;

import android.app.Activity;
import android.util.Log;

import lanmetix.apps.blueinc.pruefungsapp.statistics.data.StatisticValues;
import lanmetix.apps.blueinc.pruefungsapp.statistics.manager.StatisticDataManager;

public class StatisticValuesService {

    public static StatisticValues getStatisticData(String categoryId, Activity callingActivity){
        Double allgemeinerLernFortschritt = StatisticDataManager.getLearnProgressForTopic(categoryId, callingActivity);

        Log.v("learnProgress", "learnProgress:" + allgemeinerLernFortschritt);

        Double durchschnittlicheProzentualeTrefferQuotePruefungen = StatisticDataManager.getAverageRightAnswers(categoryId, callingActivity);
        Double durchschnittlicheProzentualeFehl_QuotePruefungen = StatisticDataManager.getAverageFalseAnswers(categoryId, callingActivity);

        Long durchschnittlicheZeitInMillisecondsFuerRichtigeAntworten = StatisticDataManager.getAverageMilliSecondsForRightAnswer(categoryId, callingActivity);
        Long durchschnittlicheZeitInMillisecondsFuerFalscheAntworten = StatisticDataManager.getAverageMilliSecondsForFalseAnswer(categoryId, callingActivity);
        // Converts the average times from milliseconds to seconds as doubles, so 2500 ms becomes
        // 2.5. A null average from the manager throws here when it is unboxed.
        Double durchschnittlicheZeitFuerRichtigeAntworten = (durchschnittlicheZeitInMillisecondsFuerRichtigeAntworten.doubleValue())/1000d;
        Double durchschnittlicheZeitFuerFalscheAntworten = (durchschnittlicheZeitInMillisecondsFuerFalscheAntworten.doubleValue())/1000d;

        Integer bestandenePruefungen_gesamt = StatisticDataManager.getPassedExams(categoryId, callingActivity);
        Integer nichtBestandenePruefungen_gesamt = StatisticDataManager.getNotPassedExams(categoryId, callingActivity);

        // Arguments follow the constructor's positional order, so swapping two values of the same
        // type would still compile without complaint.
        return new StatisticValues(allgemeinerLernFortschritt, durchschnittlicheProzentualeTrefferQuotePruefungen,
                durchschnittlicheProzentualeFehl_QuotePruefungen, durchschnittlicheZeitFuerRichtigeAntworten,
                durchschnittlicheZeitFuerFalscheAntworten, bestandenePruefungen_gesamt, nichtBestandenePruefungen_gesamt);
    }
}
