/*
 * Formats the current time, or a millisecond timestamp, as day.month.year text using the device's
 * default time zone and locale.
 */
package lanmetix.apps.blueinc.pruefungsapp.helper;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateHelper
{

    public static String getCurrentDateAsString()
    {
        SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy");
        return sdf.format(new Date());
    }

    public static String getDateAsString(Long millisTimeStamp, String fallbackValue)
    {
        SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy");
        String currentDate = fallbackValue;
        Log.v("DATE","messageTimestamp:"+millisTimeStamp);
        // A null timestamp fails on unboxing inside the try and returns fallbackValue, as does any
        // other formatting failure.
        try
        {
            currentDate = sdf.format(new Date(millisTimeStamp));
        }
        catch (Exception e){}

        return currentDate;
    }
}
