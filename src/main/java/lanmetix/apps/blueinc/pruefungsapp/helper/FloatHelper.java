/*
 * Parses text to Float and rounds values up to an int.
 */
package lanmetix.apps.blueinc.pruefungsapp.helper;

public class FloatHelper
{
    public static Float getFloatFromString(String value)
    {
        try
        {
            return Float.valueOf(value);
        }
        catch (Exception e)
        {
            // Text that cannot be parsed, or null text, gives 0, unlike DoubleHelper, which gives
            // null.
            return 0f;
        }
    }
    public static int roundUpToInt(Float value)
    {
        // 2.3 gives 3; a null value throws on unboxing.
        return (int) (value+0.99f);
    }
}
