/*
 * Turns a category's computed statistic values into an ordered list of labelled elements. The
 * category overload first gathers the values through StatisticValuesService and then delegates to
 * the second overload. That overload builds five elements, each with a German title, a
 * description, its value and a type tag from StatisticDataListElementTypes.
 */
package lanmetix.apps.blueinc.pruefungsapp.statistics.statisticDataListElements.services;

import android.app.Activity;

import lanmetix.apps.blueinc.pruefungsapp.statistics.data.StatisticValues;
import lanmetix.apps.blueinc.pruefungsapp.statistics.statisticDataListElements.data.StatisticDataListElementTypes;
import lanmetix.apps.blueinc.pruefungsapp.statistics.statisticDataListElements.data.StatisticListElement;

import java.util.ArrayList;
import java.util.List;

/**
 * Diese Klasse erstellt für ein bestehendes StatisticValues-Element eine Liste von StatisticListElement
 */

public class StatisticListElementService {
    public static List<StatisticListElement> getStatisticListElements(String categoryId, Activity callingActivity){

        // Values are computed anew on each call rather than kept between calls.
        StatisticValues statisticValues = StatisticValuesService.getStatisticData(categoryId, callingActivity);

        return getStatisticListElements(statisticValues);
    }

    /**
     * Each value added below is unboxed with doubleValue or intValue, so a null value among them
     * throws a NullPointerException.
     */
    public static List<StatisticListElement> getStatisticListElements(StatisticValues statisticValues){

        Double allgemeinerLernFortschritt = statisticValues.getLearnProgress();

        Double durchschnittlicheProzentualeTrefferQuotePruefungen = statisticValues.getAverageRightAnswers();
        Double durchschnittlicheProzentualeFehl_QuotePruefungen = statisticValues.getAverageFalseAnswers();

        Double durchschnittlicheZeitFuerRichtigeAntworten = statisticValues.getAverageSecondsForRightAnswer();
        Double durchschnittlicheZeitFuerFalscheAntworten = statisticValues.getAverageSecondsForFalseAnswer();

        Integer bestandenePruefungen_gesamt = statisticValues.getPassedExams();
        Integer nichtBestandenePruefungen_gesamt = statisticValues.getNotPassedExams();

        // Elements are appended in a fixed order: learn progress, right answers, wrong answers,
        // passed exams, then failed exams. The learn progress element gets an empty description.
        List<StatisticListElement> statisticData = new ArrayList<StatisticListElement>();

        //Lernfortschritt
        statisticData.add(new StatisticListElement("Lernfortschritt", "", allgemeinerLernFortschritt.doubleValue(), StatisticDataListElementTypes.LEARN_PROGRESS));

        //Richtige Antworten
        statisticData.add(new StatisticListElement("Richtige Prüfungsantworten", "Anzahl der richtigen Antworten in Prozent", durchschnittlicheProzentualeTrefferQuotePruefungen.doubleValue(), StatisticDataListElementTypes.AVERAGE_RIGHT_ANSWERS));

        //Falsche Antworten
        statisticData.add(new StatisticListElement("Falsche Prüfungsantworten", "Anzahl der falschen Antworten in Prozent", durchschnittlicheProzentualeFehl_QuotePruefungen.doubleValue(), StatisticDataListElementTypes.AVERAGE_FALSE_ANSWERS));

        //bestandenePruefungen_gesamt
        statisticData.add(new StatisticListElement("Bestandene Prüfungen", "Anzahl der bestandenen Prüfungen in Prozent", bestandenePruefungen_gesamt.intValue(), StatisticDataListElementTypes.PASSED_EXAMS));

        // The exam counts are passed as int values, while the other elements receive doubles.
        statisticData.add(new StatisticListElement("Nicht bestandene Prüfungen", "Anzahl der nicht bestandenen Prüfungen in Prozent", nichtBestandenePruefungen_gesamt.intValue(), StatisticDataListElementTypes.NOT_PASSED_EXAMS));

        return statisticData;
    }
}
