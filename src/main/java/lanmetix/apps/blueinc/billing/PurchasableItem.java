package lanmetix.apps.blueinc.billing;

/**
 * An item offered in the store, with its price as the store formats it.
 */
public class PurchasableItem {

    String sku;
    String price;

    public PurchasableItem(String sku, String price) {
        this.sku = sku;
        this.price = price;
    }
}
