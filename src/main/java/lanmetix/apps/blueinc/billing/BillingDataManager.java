/*
 * Keeps the ids of purchased items in one static in-memory set and mirrors that set to the default
 * SharedPreferences under a single key, so purchases survive restarts and can be checked without
 * waiting. Most entry points first call initBillingDataManagerIfNeeded, which on first use binds
 * the preferences and the editor and loads the stored set. Each change then edits the in-memory
 * set and writes the whole set back. updatePurchasedItems replaces the set, while storePurchase,
 * storePurchases and the add methods merge into it, so ids are removed only by a replace or a
 * clear.
 */
package lanmetix.apps.blueinc.billing;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.android.billingclient.api.Purchase;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class BillingDataManager {

    /**
     * Null until the first initialization; together with editor it serves as the flag that
     * initialization has happened.
     */
    private static SharedPreferences mSharedPrefs;
    private static SharedPreferences.Editor editor;
    /**
     * Shared by every caller and replaced by a new object on load and on updatePurchasedItems, so
     * a set returned earlier by getPurchasedItems no longer tracks later replacements.
     */
    private static Set<String> purchasedItems = new HashSet<>();

    public static boolean isItemPurchased(String id, Context context) {
        initBillingDataManagerIfNeeded(context);
        return purchasedItems.contains(id);
    }

    public static void storePurchase(Purchase purchase, Context context) {
        Set<String> purchasedItemIds = PurchaseHelper.getPurchasedItemIds(purchase);
        addItemsToPurchasedItems(purchasedItemIds, context);
    }

    public static void storePurchases(List<Purchase> purchases, Context context) {
        Set<String> purchasedItemIds = PurchaseHelper.getPurchasedItemIds(purchases);
        addItemsToPurchasedItems(purchasedItemIds, context);
    }

    /**
     * Replaces rather than merges. For example, stored {a, b} and argument {b, c} leaves {b, c}. A
     * null argument is treated as empty and clears everything. The copy keeps later changes to the
     * caller's set out of the stored one.
     */
    public static void updatePurchasedItems(Set<String> purchasedItemIds, Context context) {
        initBillingDataManagerIfNeeded(context);
        if (purchasedItemIds == null) {
            purchasedItemIds = new HashSet<>();
        }
        purchasedItems = new HashSet<>(purchasedItemIds);
        storePurchasedItemSet(context);
    }

    public static void updatePurchasedItems(List<Purchase> purchases, Context context) {
        Set<String> purchasedItemIds = PurchaseHelper.getPurchasedItemIds(purchases);
        updatePurchasedItems(purchasedItemIds, context);
    }

    public static void addItemsToPurchasedItems(Set<String> purchasedItemIds, Context context) {
        initBillingDataManagerIfNeeded(context);
        purchasedItems.addAll(purchasedItemIds);
        storePurchasedItemSet(context);
    }

    public static void addItemToPurchasedItems(String purchasedItemId, Context context) {
        initBillingDataManagerIfNeeded(context);
        purchasedItems.add(purchasedItemId);
        storePurchasedItemSet(context);
    }

    public static void clearPurchasedItems(Context context) {
        initBillingDataManagerIfNeeded(context);
        purchasedItems.clear();
        storePurchasedItemSet(context);
    }

    public static Set<String> getPurchasedItems(Context context) {
        if (purchasedItems == null) {
            loadPurchasedItemSetFromStorage(context);
        }
        return purchasedItems;
    }

    private static void initBillingDataManagerIfNeeded(Context context) {
        // Both fields are assigned before loadPurchasedItemSetFromStorage runs, so that method's
        // own call back into here sees them set and returns at once instead of recursing.
        if (mSharedPrefs == null || editor == null) {
            mSharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
            editor = mSharedPrefs.edit();
            loadPurchasedItemSetFromStorage(context);
        }
    }

    private static void loadPurchasedItemSetFromStorage(Context context) {
        initBillingDataManagerIfNeeded(context);
        // The empty default covers the case where the key has never been written. The copy makes
        // later add and clear calls change a private set rather than the one the preferences
        // returned.
        Set<String> purchasedItemSet = mSharedPrefs.getStringSet("purchasedItems", new HashSet<>());
        purchasedItems = new HashSet<>(purchasedItemSet);
        Log.v("Load_purchases", "Loaded " + purchasedItems.size() + " purchased items");
    }

    private static void storePurchasedItemSet(Context context) {
        initBillingDataManagerIfNeeded(context);
        editor.putStringSet("purchasedItems", purchasedItems);
        // commit writes synchronously and blocks until the data is stored, so the set is persisted
        // by the time the caller continues.
        editor.commit();
    }
}
