/*
 * Checks that the settings screen, opened from the main screen, writes the exam time settings that
 * UserSettingsManager reads back. Before any change the restriction is off with 60 seconds. After
 * the switch is turned on and 45 is entered, both readings follow.
 */
package lanmetix.apps.blueinc.pruefungsapp.userSettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.EditTextPreference;
import android.preference.PreferenceFragment;
import android.preference.SwitchPreference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import lanmetix.apps.blueinc.pruefungsapp.AppTestSupport;
import lanmetix.apps.blueinc.pruefungsapp.MainActivity;
import lanmetix.apps.blueinc.pruefungsapp.R;
import lanmetix.apps.blueinc.pruefungsapp.userSettings.fragments.GeneralPreferenceFragment;
import lanmetix.apps.blueinc.pruefungsapp.userSettings.manager.UserSettingsManager;

@RunWith(RobolectricTestRunner.class)
public class UserSettingsActivityTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.resetAppState();
    }

    @Test
    public void theSettingsScreenStoresWhatTheExamCountdownReads() {
        MainActivity mainActivity = AppTestSupport.startMainActivity();
        mainActivity.findViewById(R.id.userSettings).performClick();
        Intent intent = shadowOf(mainActivity).getNextStartedActivity();
        UserSettingsActivity activity = AppTestSupport.start(UserSettingsActivity.class, intent);

        // The screen's first fragment must be the general preferences, where the two keys below
        // are looked up.
        PreferenceFragment fragment = (PreferenceFragment) activity.getFragmentManager().getFragments().get(0);
        assertTrue(fragment instanceof GeneralPreferenceFragment);
        assertFalse(UserSettingsManager.isExamTimeRestricted(mainActivity));
        // 60 is what is read while nothing has been stored for the seconds key.
        assertEquals(60, UserSettingsManager.getExamTimeRestrictionInSeconds(mainActivity));

        ((SwitchPreference) fragment.findPreference("exam_time_restriction")).setChecked(true);
        ((EditTextPreference) fragment.findPreference("exam_time_restriction_in_seconds")).setText("45");
        // The values are read through the main activity's Context, not the fragment, so they must
        // already be stored after setChecked and setText.
        assertTrue(UserSettingsManager.isExamTimeRestricted(mainActivity));
        assertEquals(45, UserSettingsManager.getExamTimeRestrictionInSeconds(mainActivity));
    }
}
