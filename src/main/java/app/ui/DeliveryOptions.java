package app.ui;

import java.util.Vector;

/** How an order can reach the buyer: the delivery method with its charge, and the stores it can be collected from. */
public class DeliveryOptions {
    private final String deliveryMethod;
    private final String deliveryCharge;
    private final Vector<StoreDetails> stores;

    public DeliveryOptions(String deliveryMethod, String deliveryCharge, Vector<StoreDetails> stores) {
        this.deliveryMethod = deliveryMethod;
        this.deliveryCharge = deliveryCharge;
        this.stores = stores != null ? stores : new Vector<>();
    }

    public String getDeliveryMethod() {
        return deliveryMethod;
    }

    public String getDeliveryCharge() {
        return deliveryCharge;
    }

    public Vector<StoreDetails> getStores() {
        return stores;
    }
}
