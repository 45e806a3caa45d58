/*
 * Parses a decimal string into a Long, logging at verbose level and returning null when the string
 * is null or not a valid long.
 */
package lanmetix.apps.blueinc.pruefungsapp.helper;

import android.util.Log;

public class LongHelper {

    public static Long getLong(String string) {
        Long returnLong = null;

        try {
            returnLong = Long.parseLong(string);
        } catch (Exception ex) {
            Log.v("LongHelper", "failed to get long value from string:" + string);
            return returnLong;
        }

        return returnLong;
    }
}
