/*
 * Wraps a Play Billing client for one-time in-app products. The constructor builds the client with
 * the caller's purchase-update listener and opens the connection. Once setup succeeds, it requests
 * details for all given item ids and the existing purchases, and hands both results to the
 * caller's listeners. purchaseItem and purchaseItems later look up details for the requested ids
 * and launch one billing flow per returned product. The outcome of each flow arrives at the
 * purchase-update listener passed in here, not in this class.
 */
package lanmetix.apps.blueinc.billing;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.Collections;
import java.util.List;

public class BillingManager {

    private final BillingClient billingClient;

    public BillingManager(PurchasesUpdatedListener purchasesUpdatedListener,
                          SkuDetailsResponseListener skuDetailsResponseListener,
                          PurchasesResponseListener purchasesResponseListener,
                          List<String> allPurchasableItemIds,
                          final Activity context) {
        // enablePendingPurchases lets purchases that are not yet paid be reported. They arrive in
        // a non-PURCHASED state, which PurchaseHelper skips.
        billingClient = BillingClient.newBuilder(context)
                .enablePendingPurchases()
                .setListener(purchasesUpdatedListener)
                .build();

        // The connection opens asynchronously. Both queries below are sent only from the success
        // callback, because the client cannot serve requests before setup has finished.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    Log.d("BillingManager", "Billing service setup finished!");

                    // Query all available products and the existing purchases.
                    SkuDetailsParams skuDetailsParams = SkuDetailsParams.newBuilder().setSkusList(allPurchasableItemIds)
                            .setType(BillingClient.SkuType.INAPP)
                            .build();
                    billingClient.querySkuDetailsAsync(skuDetailsParams,
                            skuDetailsResponseListener);

                    billingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP, purchasesResponseListener);
                } else {
                    // On failure, neither product details nor existing purchases are queried, so
                    // the stored purchase set keeps its previous contents.
                    Log.d("BillingManager", "Failed to setup billing service!");
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // Only logged; nothing here reconnects.
                Log.d("BillingManager", "Billing service disconnected!");
            }
        });
    }

    public void purchaseItem(String itemId, final Activity activity) {
        List<String> itemIds = Collections.singletonList(itemId);
        purchaseItems(itemIds, activity);
    }

    /**
     * Product details are fetched again on every call because launchBillingFlow takes a SkuDetails
     * object, not just an id.
     */
    public void purchaseItems(List<String> itemIds, final Activity activity) {
        SkuDetailsParams skuDetailsParams = SkuDetailsParams.newBuilder().setSkusList(itemIds)
                .setType(BillingClient.SkuType.INAPP)
                .build();
        billingClient.querySkuDetailsAsync(skuDetailsParams, new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {
                // A null list means the lookup failed, so the user gets a short toast and no flow
                // starts. An empty list starts nothing and shows nothing.
                if (list == null) {
                    Toast.makeText(activity, "Kauf nicht möglich.", Toast.LENGTH_SHORT).show();
                    return;
                }

                // One billing flow is launched per returned product. For purchaseItem the list
                // holds at most one entry.
                for (SkuDetails skuDetails : list) {
                    BillingFlowParams purchaseParameters = BillingFlowParams.newBuilder()
                            .setSkuDetails(skuDetails)
                            .build();
                    billingClient.launchBillingFlow(activity, purchaseParameters);
                }
            }
        });
    }

}
