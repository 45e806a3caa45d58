/*
 * Ties the app's one purchasable item, the pro-version id from MySettings, to the billing library:
 * one method asks whether it was bought, the others return its id.
 */
package lanmetix.apps.blueinc.pruefungsapp.billing;

import android.content.Context;

import lanmetix.apps.blueinc.billing.BillingDataManager;
import lanmetix.apps.blueinc.pruefungsapp.settings.MySettings;

import java.util.Collections;
import java.util.List;

public class BillingHelper {

    public static Boolean isFullVersionPurchased(Context ctx) {
        return BillingDataManager.isItemPurchased(MySettings.proVersionName, ctx);
    }

    public static String getFullVersionPurchasableItemId() {
            return MySettings.proVersionName;
    }

    public static List<String> getPurchasableItemIds() {
        // The list holds exactly one element and is immutable, so callers cannot add items to it.
        return Collections.singletonList(MySettings.proVersionName);
    }

}
