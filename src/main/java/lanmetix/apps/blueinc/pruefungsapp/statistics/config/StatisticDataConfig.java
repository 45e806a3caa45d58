/*
 * Constants for knowledge-level step sizes and bounds, and for how many question results are kept.
 */
package lanmetix.apps.blueinc.pruefungsapp.statistics.config;

public class StatisticDataConfig {


    /**
     * The decrease step (2) is twice the increase step (1), and levels range from 0 to 3.
     */
    public static final int knowledgeLevelDecreasingValue = 2;

    public static final int knowledgeLevelIncreasingValue = 1;

    public static final int minKnowlegdeLevel = 0;

    public static final int maxKnowlegdeLevel = 3;

    public static final int numberOfSavedQuestionResults = 10;

}
