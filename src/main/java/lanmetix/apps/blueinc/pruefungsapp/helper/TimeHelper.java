/*
 * Tells whether an epoch-millisecond timestamp string lies at least a given number of whole hours
 * in the past, using Joda-Time to measure from the timestamp to the current system time. Any null,
 * unparsable or failing step yields null rather than a Boolean, so callers must handle three
 * outcomes.
 */
package lanmetix.apps.blueinc.pruefungsapp.helper;

import android.util.Log;

import org.joda.time.DateTime;
import org.joda.time.Duration;

public class TimeHelper {
    public static Boolean isTimestampCertainHoursAgo(String timestampFromEpoch, Integer numberOfHoursAgo) {
        if (timestampFromEpoch == null || numberOfHoursAgo == null) {
            return null;
        }

        Boolean isTimestampCertainHoursAgo = null;

        try {
            Long timestamp = LongHelper.getLong(timestampFromEpoch);
            Long hoursDifferenceFromNow = getHourDifferenceFromNow(timestamp);

            if (hoursDifferenceFromNow != null && numberOfHoursAgo != null) {
                // Hours are truncated, so a timestamp 5.5 hours old counts as 5: true for 5, false
                // for 6.
                isTimestampCertainHoursAgo = hoursDifferenceFromNow >= numberOfHoursAgo;
            }
        } catch (Exception ex) {
            Log.v("TimeHelper", "failed to check if timestamp:" + timestampFromEpoch + " is :" + numberOfHoursAgo + " ago");
            return null;
        }

        return isTimestampCertainHoursAgo;
    }

    public static Long getHourDifferenceFromNow(Long timestamp) {
        return getHoursDifferenceBetweenTwoTimestamps(timestamp, getCurrentTimestamp());
    }

    private static Long getHoursDifferenceBetweenTwoTimestamps(Long timestamp1, Long timestamp2) {
        Long hourDifferenceBetweenTwoTimestamps = null;

        try {
            if (timestamp1 != null && timestamp2 != null) {
                DateTime d1 = new DateTime(timestamp1);
                DateTime d2 = new DateTime(timestamp2);
                // Measured from timestamp1 to timestamp2, so an earlier first argument gives a
                // positive span.
                Duration duration = new Duration(d1, d2);

                // getStandardHours divides the milliseconds by 3,600,000 and drops the remainder,
                // e.g. 19,800,000 ms gives 5.
                hourDifferenceBetweenTwoTimestamps = duration.getStandardHours();
            } else {
                Log.v("TimeHelper", "not trying to get hour difference between timestamp:" + timestamp1 + " and timestamp:" + timestamp2 + " because one of them seems to be null");
                return null;
            }
        } catch (Exception ex) {
            Log.v("TimeHelper", "failed to get hour difference between timestamp:" + timestamp1 + " and timestamp:" + timestamp2);
            return null;
        }

        return hourDifferenceBetweenTwoTimestamps;
    }

    private static Long getCurrentTimestamp() {
        return System.currentTimeMillis();
    }
}
