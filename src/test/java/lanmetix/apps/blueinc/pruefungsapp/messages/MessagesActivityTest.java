/*
 * Drives the messages screen under Robolectric, starting from the main screen. Two stored messages
 * must show newest first with title, text and date. The reset dialog must delete them only on
 * confirmation. AppTestSupport.resetAppState runs before the test, so messages stored by other
 * tests are not counted.
 */
package lanmetix.apps.blueinc.pruefungsapp.messages;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import lanmetix.apps.blueinc.pruefungsapp.AppTestSupport;
import lanmetix.apps.blueinc.pruefungsapp.MainActivity;
import lanmetix.apps.blueinc.pruefungsapp.R;
import lanmetix.apps.blueinc.pruefungsapp.messages.data.MessageData;
import lanmetix.apps.blueinc.pruefungsapp.messages.service.MessageStorageService;

@RunWith(RobolectricTestRunner.class)
public class MessagesActivityTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.resetAppState();
    }

    @Test
    public void listsStoredMessagesNewestFirstAndDeletesThemAfterConfirmation() {
        MainActivity mainActivity = AppTestSupport.startMainActivity();
        // 2 Jan 2026 and 3 Jan 2026, noon UTC.
        MessageStorageService.saveMessage(new MessageData("", "Alt", "Erste Nachricht", 1767355200000L), mainActivity);
        MessageStorageService.saveMessage(new MessageData("", "Neu", "Zweite Nachricht", 1767441600000L), mainActivity);

        mainActivity.findViewById(R.id.messages).performClick();
        // The click only records an intent, so the messages screen is started here from the intent
        // the main activity recorded.
        MessagesActivity activity = AppTestSupport.start(MessagesActivity.class, shadowOf(mainActivity).getNextStartedActivity());
        LinearLayout list = activity.findViewById(R.id.mainList);
        assertEquals(2, list.getChildCount());
        assertEquals("Neu", text(list, 0, R.id.mainListTitle));
        assertEquals("Zweite Nachricht", text(list, 0, R.id.mainListText));
        // The newest row shows its date as day.month.year in the view with id
        // fullVersionNeededText.
        assertEquals("03.01.2026", text(list, 0, R.id.fullVersionNeededText));
        assertEquals("Alt", text(list, 1, R.id.mainListTitle));

        // The negative button must leave both rows in place; AppTestSupport.settle runs before
        // each check so the dialog's result is in effect.
        activity.findViewById(R.id.reset_data_button).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppTestSupport.settle();
        assertEquals(2, list.getChildCount());
        activity.findViewById(R.id.reset_data_button).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.settle();
        assertEquals(0, list.getChildCount());
        // A newly started screen with no intent also lists nothing, which shows the deletion
        // reached storage and not just the shown list.
        assertEquals(0, ((LinearLayout) AppTestSupport.start(MessagesActivity.class, null).findViewById(R.id.mainList)).getChildCount());
    }

    /**
     * Reads the text of one view inside the row at the given index; a missing row or view makes
     * the call throw.
     */
    private static String text(LinearLayout list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }
}
