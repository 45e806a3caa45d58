/*
 * Converts strings and doubles to integers, turning parse or rounding failures into null or a
 * caller-given default instead of exceptions.
 */
package lanmetix.apps.blueinc.pruefungsapp.helper;

public class IntegerHelper {

    /**
     * Returns null when the string is null, has spaces, is not a decimal integer or leaves the int
     * range, e.g. "2147483648".
     */
    public static Integer getIntegerFromString(String string) {
        Integer returnInt = null;

        try {
            returnInt = Integer.valueOf(string);
        } catch (Exception ex) {
        }
        return returnInt;
    }

    public static Integer getIntegerFromString(String string, Integer defaultInt) {
        Integer returnInt = null;

        try {
            returnInt = Integer.valueOf(string);
        } catch (Exception ex) {
            returnInt = defaultInt;
        }
        return returnInt;
    }

    public static int getIntFromString(String string, int defaultInt) {
        try {
            Integer returnInt = Integer.valueOf(string);
            if (returnInt == null) {
                return defaultInt;
            }
            return returnInt;
        } catch (Exception ex) {
            return defaultInt;
        }
    }

    public static Integer getRoundedInt(Double inputDouble) {
        return getRoundedInt(inputDouble, null);
    }

    /**
     * Math.round rounds halves up, so 2.5 gives 3 and -2.5 gives -2; a null input fails on
     * unboxing inside the try and returns defaultValue.
     */
    public static Integer getRoundedInt(Double inputDouble, Integer defaultValue) {
        Integer returnInt = defaultValue;
        try {
            returnInt = (int) Math.round(inputDouble);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return returnInt;
    }

    public static int roundUpToInt(double inputDouble) {
        // 2.0 gives 2, 2.3 and 2.005 give 3, -2.5 gives -2.
        inputDouble = Math.ceil(inputDouble);
        return (int) inputDouble;
    }
}
