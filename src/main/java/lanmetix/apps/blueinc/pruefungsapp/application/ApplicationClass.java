/*
 * Registers the Android Bootstrap library's default icon sets in onCreate, when the application
 * process starts.
 */
package lanmetix.apps.blueinc.pruefungsapp.application;

import android.app.Application;

import com.beardedhen.androidbootstrap.TypefaceProvider;

public class ApplicationClass extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        TypefaceProvider.registerDefaultIconSets();
    }
}
