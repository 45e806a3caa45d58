package lanmetix.apps.blueinc.pruefungsapp.helper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class RemainingTimeHelper {
    /**
     * Milliseconds shown as mm:ss with whole hours dropped: 125000 and 3725000 both give "02:05".
     */
    public static String getRemaningTimeInMinutesAndSeconds(Long remainingTime) {
        if (remainingTime == null) {
            return null;
        }
        SimpleDateFormat dateFormat = new SimpleDateFormat("mm:ss", Locale.GERMAN);
        // A duration, not a time of day, so no zone offset may be added.
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        return dateFormat.format(new Date(remainingTime));
    }
}
