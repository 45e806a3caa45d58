/*
 * Converts between Boolean values and their stored text form, and tests such text for true or
 * false with a default chosen by the caller.
 */
package lanmetix.apps.blueinc.pruefungsapp.helper;

import android.util.Log;

public class BooleanHelper
{
    public static Boolean getBooleanFromString(String input, Boolean fallBackValue)
    {
        if(input == null)
        {
            return fallBackValue;
        }

        // Matching is exact and case-sensitive, so "TRUE" or " 1" fall through to fallBackValue.
        if(input.equals("1") || input.equals("true"))
        {
            return true;
        }

        if(input.equals("0") || input.equals("false"))
        {
            return false;
        }

        return fallBackValue;
    }

    /**
     * Returns true only for text that parses as true; anything else, including "false", gives
     * fallbackValue, so isTrue("false", true) returns true.
     */
    public static Boolean isTrue(String input, Boolean fallbackValue)
    {
        Boolean value = getBooleanFromString(input, null);
        if(value != null && value)
        {
            Log.v("tutorialIsDone", "true:"+value);
            return true;
        }
        Log.v("tutorialIsDone", "fallbackValue:"+fallbackValue);
        return fallbackValue;
    }

    /**
     * Mirrors isTrue: only text that parses as false gives false, so isFalse("true", null) returns
     * null.
     */
    public static Boolean isFalse(String input, Boolean fallbackValue)
    {
        Boolean value = getBooleanFromString(input, null);
        if(value != null && !value)
        {
            return false;
        }
        return fallbackValue;
    }

    /**
     * Writes the exact spellings that getBooleanFromString accepts, so the text round-trips; null
     * stays null.
     */
    public static String getBooleanAsString(Boolean value)
    {
        if(value == null)
        {
            return null;
        }

        if(value)
        {
            return "true";
        }
        else
        {
            return "false";
        }
    }
}
