/*
 * Holds the string tags that mark which statistic a list element shows;
 * StatisticListElementService passes them as each element's type. Each tag's value equals its
 * constant's name.
 */
package lanmetix.apps.blueinc.pruefungsapp.statistics.statisticDataListElements.data;

/**
 * Diese Klasse speichert die verscheidenen Typen, welche ein StatisticListElement haben kann
 */

public class StatisticDataListElementTypes {
    public final static String LEARN_PROGRESS = "LEARN_PROGRESS";
    public final static String AVERAGE_RIGHT_ANSWERS = "AVERAGE_RIGHT_ANSWERS";
    public final static String AVERAGE_FALSE_ANSWERS = "AVERAGE_FALSE_ANSWERS";
    public final static String AVERAGE_TIME_FOR_RIGHT_ANSWER = "AVERAGE_TIME_FOR_RIGHT_ANSWER";
    public final static String AVERAGE_TIME_FOR_FALSE_ANSWER = "AVERAGE_TIME_FOR_FALSE_ANSWER";
    public final static String PASSED_EXAMS = "PASSED_EXAMS";
    public final static String NOT_PASSED_EXAMS = "NOT_PASSED_EXAMS";
}
