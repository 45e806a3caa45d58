/*
 * Saves and reads string values in the app's default SharedPreferences. storeData and getData both
 * call the initializer first with the caller's activity, so the static context, preferences and
 * editor are replaced on every call.
 */
package lanmetix.apps.blueinc.pruefungsapp.data;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class DataManager {

    public static Context context;
    public static SharedPreferences.Editor editor;
    public static SharedPreferences sharedPreference;

    public static void initializeDataManagerIfNeeded(Context ctx) {
        context = ctx;
        sharedPreference = PreferenceManager.getDefaultSharedPreferences(context);
        editor = sharedPreference.edit();
    }

    public static boolean storeData(String key, String value, Activity ctx) {
        initializeDataManagerIfNeeded(ctx);

        try {
            editor.putString(key, value);
            // commit writes synchronously, but its boolean result is ignored, so returning true
            // only means no exception was thrown.
            editor.commit();
            return  true;
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static String getData(String key, String preset, Activity ctx) {
        initializeDataManagerIfNeeded(ctx);

        // preset is returned when the key has no stored value.
        return sharedPreference.getString(key, preset);
    }

}
