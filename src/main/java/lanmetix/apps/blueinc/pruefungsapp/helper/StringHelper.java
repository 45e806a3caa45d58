/*
 * Reduces text to bare lowercase letters and formats doubles with German decimal commas.
 */
package lanmetix.apps.blueinc.pruefungsapp.helper;

import android.util.Log;

import java.util.Locale;

public class StringHelper {

    public static String getLowerCaseStringWithoutSpecialCharactersAndNumbers(String string) {

        try {
            // Only a to z survive, so "Straße 1" becomes "strae"; a null string fails inside the
            // try and is returned as null.
            string = string.toLowerCase(Locale.GERMANY).replaceAll("[^a-z]", "");
        } catch (Exception ex) {
        }

        return string;
    }

    public static String getRoundedDoubleString(Double inputDouble, Integer numberAfterComma) {

        if (inputDouble == null) {
            return null;
        }

        Integer numberOfDecimalPlaces = numberAfterComma;

        if (numberAfterComma == null) {
            numberOfDecimalPlaces = 0;
        }

        Log.v("getRoundedDoubleString", "inputDouble:" + inputDouble);
        // Example: 3.14159 with 2 gives "3,14"; a null count uses 0, giving "3".
        return String.format(Locale.GERMANY, "%." + numberOfDecimalPlaces + "f", inputDouble);
    }

}
