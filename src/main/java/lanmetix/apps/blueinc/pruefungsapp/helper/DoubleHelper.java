/*
 * Parses text to Double and rounds values up to whole numbers.
 */
package lanmetix.apps.blueinc.pruefungsapp.helper;

public class DoubleHelper
{
    public static Double getDoubleFromString(String value)
    {
        try
        {
            // Text that cannot be parsed, or null text, gives null.
            return Double.valueOf(value);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return null;
    }

    public static double roundUpToInt(double value)
    {
        // Adds 0.99 and truncates: 2.01 gives 3.0 and 2.0 stays 2.0, but 2.005 gives 2.0; negative
        // values move toward zero.
        return (int)(value+0.99);
    }
}
