/*
 * Checks the topic list that MainActivity builds at start: the bundled topics in a fixed order,
 * each with a title, 0% progress and an image, the first three free, and the pro button shown. A
 * second test plants cut-off JSON under the QUESTION_DATA preference and still expects the four
 * bundled topics, so stored data that cannot be read must not empty the list.
 */
package lanmetix.apps.blueinc.pruefungsapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.resetAppState();
    }

    @Test
    public void listsTheBundledTopicsWithTheFirstThreeFreeAndOffersTheProVersion() {
        MainActivity activity = AppTestSupport.startMainActivity();

        LinearLayout mainList = activity.findViewById(R.id.mainList);
        assertEquals(4, mainList.getChildCount());
        String[] titles = {"Brandschutz", "Erste Hilfe", "Arbeitssicherheit", "Gefahrstoffe"};
        for (int i = 0; i < titles.length; i++) {
            View row = mainList.getChildAt(i);
            assertEquals(titles[i], ((TextView) row.findViewById(R.id.mainListTitle)).getText().toString());
            assertEquals("Lernfortschritt 0%", ((TextView) row.findViewById(R.id.mainListText)).getText().toString());
            assertNotEquals(null, ((ImageView) row.findViewById(R.id.mainListImage)).getDrawable());
            // Free rows use INVISIBLE rather than GONE, so the hidden notice keeps its space; row
            // index 3 is the only paid one.
            int expected = i < 3 ? View.INVISIBLE : View.VISIBLE;
            assertEquals(expected, row.findViewById(R.id.fullVersionNeededText).getVisibility());
        }
        assertEquals(View.VISIBLE, activity.findViewById(R.id.pro_version_button).getVisibility());
    }

    @Test
    public void storedQuestionDataThatIsCutOffFallsBackToTheBundledTopics() {
        // commit writes synchronously, so the value is in place before the activity reads it at
        // start.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("QUESTION_DATA", "{\"topicList\":[").commit();
        LinearLayout mainList = AppTestSupport.startMainActivity().findViewById(R.id.mainList);
        assertEquals(4, mainList.getChildCount());
    }
}
