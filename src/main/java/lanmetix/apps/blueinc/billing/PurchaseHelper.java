/*
 * Turns billing Purchase objects into sets of item ids. Only purchases in the PURCHASED state
 * contribute, so pending or null purchases yield nothing. The list overload unions the sets from
 * each purchase, merging duplicate ids, and treats a null list as empty.
 */
package lanmetix.apps.blueinc.billing;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PurchaseHelper {

    public static Set<String> getPurchasedItemIds(Purchase purchase) {
        if (purchase == null || purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
            return new HashSet<>();
        }
        ArrayList<String> purchasedItems = purchase.getSkus();
        return new HashSet<>(purchasedItems);
    }

    public static Set<String> getPurchasedItemIds(List<Purchase> purchases) {
        if (purchases == null) {
            return new HashSet<>();
        }
        Set<String> purchasedItemIds = new HashSet<>();

        for (Purchase purchase : purchases) {
            purchasedItemIds.addAll(getPurchasedItemIds(purchase));
        }

        return purchasedItemIds;
    }

}
