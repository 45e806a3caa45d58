/*
 * Reads the exam time settings from the activity's default shared preferences. One setting says
 * whether answering is time-limited and is false when it was never stored. The other holds the
 * seconds per question as a string, which IntegerHelper turns into an int.
 */
package lanmetix.apps.blueinc.pruefungsapp.userSettings.manager;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import lanmetix.apps.blueinc.pruefungsapp.helper.IntegerHelper;

/**
 * Reads what GeneralPreferenceFragment (res/xml/pref_general.xml) stores.
 */
public class UserSettingsManager {

    /**
     * ExamActivityTest writes these same literal keys, so renaming a key means changing that test
     * too.
     */
    public static final String EXAM_TIME_RESTRICTION_KEY = "exam_time_restriction";
    public static final String EXAM_TIME_RESTRICTION_IN_SECONDS_KEY = "exam_time_restriction_in_seconds";
    private static final int DEFAULT_EXAM_TIME_RESTRICTION_IN_SECONDS = 60;

    public static boolean isExamTimeRestricted(Activity activity) {
        return getPreferences(activity).getBoolean(EXAM_TIME_RESTRICTION_KEY, false);
    }

    /**
     * The seconds per question; text that is no number gives the default of 60.
     */
    public static int getExamTimeRestrictionInSeconds(Activity activity) {
        // A missing key gives null here, and that null goes to IntegerHelper together with the
        // default.
        String seconds = getPreferences(activity).getString(EXAM_TIME_RESTRICTION_IN_SECONDS_KEY, null);
        return IntegerHelper.getIntFromString(seconds, DEFAULT_EXAM_TIME_RESTRICTION_IN_SECONDS);
    }

    private static SharedPreferences getPreferences(Activity activity) {
        return PreferenceManager.getDefaultSharedPreferences(activity);
    }
}
