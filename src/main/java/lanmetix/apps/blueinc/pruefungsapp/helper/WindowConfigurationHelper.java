/*
 * Hides the activity's support action bar and, on API 21 and above, clears the window's enter and
 * exit transitions; any exception along the way is printed and the remaining steps are skipped.
 */
package lanmetix.apps.blueinc.pruefungsapp.helper;

import android.os.Build;

import androidx.appcompat.app.AppCompatActivity;

public class WindowConfigurationHelper {

    public static void setUpDefaultWindowConfiguration(AppCompatActivity appCompatActivity) {
        try{
            appCompatActivity.getSupportActionBar().hide();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                appCompatActivity.getWindow().setExitTransition(null);
                appCompatActivity.getWindow().setEnterTransition(null);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
