/*
 * Checks the pro-version flow of MainActivity under Robolectric, where no Play Store is present.
 * Each test resets the app's static caches, starts the launcher activity and counts locked topic
 * rows. Without a store, both the pro button and a tap on the locked fourth topic only show a
 * refusal toast. Purchases fed straight into onPurchasesUpdated decide the lock, and an accepted
 * purchase must outlast a cache reset and a fresh start.
 */
package lanmetix.apps.blueinc.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.LinearLayout;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import lanmetix.apps.blueinc.pruefungsapp.AppTestSupport;
import lanmetix.apps.blueinc.pruefungsapp.MainActivity;
import lanmetix.apps.blueinc.pruefungsapp.R;
import lanmetix.apps.blueinc.pruefungsapp.helper.IsTopicUnlockedHelper;

@RunWith(RobolectricTestRunner.class)
public class ProVersionTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.resetAppState();
    }

    /**
     * Builds a purchase from a hand-written receipt JSON in which only purchaseState varies; the
     * signature is a fixed string.
     */
    private static Purchase purchase(int purchaseState) throws Exception {
        return new Purchase("{\"orderId\":\"GPA.1\",\"packageName\":\"lanmetix.apps.blueinc.pruefungsapp\","
                + "\"productId\":\"pro_version\",\"purchaseTime\":1,\"purchaseState\":" + purchaseState
                + ",\"purchaseToken\":\"token\"}", "signature");
    }

    /**
     * Free rows hide the notice as INVISIBLE, so only VISIBLE counts as locked.
     */
    private static int lockedRows(MainActivity activity) {
        LinearLayout mainList = activity.findViewById(R.id.mainList);
        int locked = 0;
        for (int i = 0; i < mainList.getChildCount(); i++) {
            if (mainList.getChildAt(i).findViewById(R.id.fullVersionNeededText).getVisibility() == View.VISIBLE) {
                locked++;
            }
        }
        return locked;
    }

    @Test
    public void withoutAPlayStoreThePurchaseIsRefusedAndTheTopicsStayLocked() {
        MainActivity activity = AppTestSupport.startMainActivity();
        activity.findViewById(R.id.pro_version_button).performClick();
        AppTestSupport.settle();
        assertEquals("Kauf nicht möglich.", ShadowToast.getTextOfLatestToast());

        // Cleared so that the next assertion sees the toast from the row tap, not the earlier one
        // from the button.
        ShadowToast.reset();
        ((LinearLayout) activity.findViewById(R.id.mainList)).getChildAt(3).performClick();
        AppTestSupport.settle();
        assertEquals("Kauf nicht möglich.", ShadowToast.getTextOfLatestToast());
        assertEquals(1, lockedRows(activity));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.pro_version_button).getVisibility());
    }

    @Test
    public void aReportedPurchaseUnlocksEveryTopicAlsoAfterARestart() throws Exception {
        MainActivity activity = AppTestSupport.startMainActivity();
        BillingResult ok = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build();

        // A receipt with purchaseState 4 leaves the fourth topic locked; the receipt with 0 below
        // unlocks every row.
        activity.onPurchasesUpdated(ok, Collections.singletonList(purchase(4)));
        AppTestSupport.settle();
        assertEquals(1, lockedRows(activity));

        activity.onPurchasesUpdated(ok, Collections.singletonList(purchase(0)));
        AppTestSupport.settle();
        assertEquals(0, lockedRows(activity));
        assertEquals(View.GONE, activity.findViewById(R.id.pro_version_button).getVisibility());

        // This clears only static fields, so the restarted activity must find the purchase in
        // storage.
        AppTestSupport.resetAppState();
        MainActivity restarted = AppTestSupport.startMainActivity();
        assertEquals(0, lockedRows(restarted));
        assertEquals(View.GONE, restarted.findViewById(R.id.pro_version_button).getVisibility());
        assertTrue(IsTopicUnlockedHelper.isTopicUnlocked("4", restarted));
    }
}
