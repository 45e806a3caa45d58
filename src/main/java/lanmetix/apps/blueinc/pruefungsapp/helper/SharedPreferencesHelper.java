/*
 * Reads and writes strings in one private preferences file named "SharedPreferencesHelper". The
 * first call with any Activity or Context opens the file and caches it in a static field, which
 * every later call of either overload reuses. Saves either commit on the calling thread and block
 * until the value is written, or commit on a fresh thread and return at once, so a read just after
 * such a save may still see the old value.
 */
package lanmetix.apps.blueinc.pruefungsapp.helper;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesHelper {
    /**
     * Shared by the Activity and Context overloads; passing an Activity selects the Activity
     * overloads, but both reach the same file.
     */
    private static SharedPreferences prefs;

    private static SharedPreferences getSharedPreferences(Activity activity) {
        if (prefs == null) {
            prefs = activity.getSharedPreferences("SharedPreferencesHelper", Context.MODE_PRIVATE);
        }
        return prefs;
    }

    public static String getString(String key, String defaultValue, final Activity activity) {
        prefs = SharedPreferencesHelper.getSharedPreferences(activity);
        return prefs.getString(key, defaultValue);
    }

    public static void saveStringInNewThread(final String key, final String content, final Activity activity) {
        // Each save starts its own thread, so two background saves of the same key have no fixed
        // order and either value may remain.
        new Thread(new Runnable() {
            public void run() {
                SharedPreferences.Editor editor = SharedPreferencesHelper.getSharedPreferences(activity).edit();

                editor.putString(key, content);
                editor.commit();
            }
        }).start();
    }

    public static void saveStringInNewThread(final String key, final String content, final Context context) {
        new Thread(new Runnable() {
            public void run() {
                SharedPreferences.Editor editor = SharedPreferencesHelper.getSharedPreferences(context).edit();

                editor.putString(key, content);
                editor.commit();
            }
        }).start();
    }

    public static void saveString(String key, String content, Activity activity) {
        SharedPreferences.Editor editor = SharedPreferencesHelper.getSharedPreferences(activity).edit();

        editor.putString(key, content);
        editor.commit();
    }

    private static SharedPreferences getSharedPreferences(Context context) {
        if (prefs == null) {
            prefs = context.getSharedPreferences("SharedPreferencesHelper", Context.MODE_PRIVATE);
        }
        return prefs;
    }

    public static String getString(String key, String defaultValue, final Context context) {
        prefs = SharedPreferencesHelper.getSharedPreferences(context);
        return prefs.getString(key, defaultValue);
    }

    public static void saveString(String key, String content, Context context) {
        SharedPreferences.Editor editor = SharedPreferencesHelper.getSharedPreferences(context).edit();
        editor.putString(key, content);
        editor.commit();
    }


}
