/*
 * Builds storage keys by appending a fixed suffix to the topic id, so "math" becomes
 * "math_statistic_data".
 */
package lanmetix.apps.blueinc.pruefungsapp.statistics.helper;

public class StatisticDataStorageKeyHelper {

    private static final String STATISTIC_DATA_STORAGE_KEY_SUFFIX = "_statistic_data";

    public static String getStatisticDataStorageKey(String topicId) {
        return topicId + STATISTIC_DATA_STORAGE_KEY_SUFFIX;
    }
}
