/*
 * Maps each SkuDetails to a PurchasableItem that holds its product id and display price, keeping
 * the input order. A null list gives an empty list.
 */
package lanmetix.apps.blueinc.billing;

import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.List;

public class SkuDetailsHelper {

    public static List<PurchasableItem> getPurchasableItems(List<SkuDetails> skuDetails) {
        if (skuDetails == null) {
            return new ArrayList<>();
        }
        List<PurchasableItem> purchasableItems = new ArrayList<>();

        for (SkuDetails skuDetail : skuDetails) {
            String sku = skuDetail.getSku();
            // getPrice returns the formatted price string, with the currency included, ready to
            // display.
            String price = skuDetail.getPrice();
            purchasableItems.add(new PurchasableItem(sku, price));
        }

        return purchasableItems;
    }
}
