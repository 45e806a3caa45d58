/*
 * Declares an empty class with no fields or methods of its own.
 */
package lanmetix.apps.blueinc.pruefungsapp.statistics.helper;

public class StatisticHelper {
}
