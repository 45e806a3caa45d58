package lanmetix.apps.blueinc.pruefungsapp.userSettings;

import android.preference.PreferenceActivity;

import lanmetix.apps.blueinc.pruefungsapp.userSettings.fragments.GeneralPreferenceFragment;

/**
 * Shows the fragment named by PreferenceActivity.EXTRA_SHOW_FRAGMENT; only the app's own
 * preference fragment is accepted.
 */
public class UserSettingsActivity extends PreferenceActivity {

    @Override
    protected boolean isValidFragment(String fragmentName) {
        return GeneralPreferenceFragment.class.getName().equals(fragmentName);
    }
}
