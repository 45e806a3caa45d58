/*
 * Returns true with probability chance, as Math.random lies in [0, 1): 0.25 succeeds about a
 * quarter of the time, and 1 or more always does.
 */
package lanmetix.apps.blueinc.pruefungsapp.helper;

public class RandomHelper {
    public static Boolean doesItHappen(Double chance, Boolean defaultValue) {
        if (chance == null) {
            return defaultValue;
        }

        double randomValue = Math.random();

        if (randomValue <= chance) {
            return true;
        }
        return false;
    }
}
