/*
 * Collects the sku of each PurchasableItem into a set, which drops duplicates. A null list gives
 * an empty set, but any null element makes the whole result null rather than a partial set.
 */
package lanmetix.apps.blueinc.billing;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PurchasableItemHelper {

    public static Set<String> getPurchasableItemIds(List<PurchasableItem> purchasableItems) {
        if (purchasableItems == null) {
            return new HashSet<>();
        }
        Set<String> purchasableItemIds = new HashSet<>();

        for (PurchasableItem purchasableItem : purchasableItems) {
            if (purchasableItem == null) {
                return null;
            }
            purchasableItemIds.add(purchasableItem.sku);
        }

        return purchasableItemIds;
    }

}
