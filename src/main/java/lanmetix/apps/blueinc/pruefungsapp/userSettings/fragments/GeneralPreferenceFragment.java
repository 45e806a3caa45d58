package lanmetix.apps.blueinc.pruefungsapp.userSettings.fragments;

import android.os.Bundle;
import android.preference.PreferenceFragment;

import lanmetix.apps.blueinc.pruefungsapp.R;

/**
 * The exam settings; the values land in the default shared preferences, where
 * UserSettingsManager reads them.
 */
public class GeneralPreferenceFragment extends PreferenceFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.pref_general);
    }
}
