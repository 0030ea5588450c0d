package app.ui;

import java.util.Vector;

/** The shopper's basket as the summary screen shows it: its reference, the lines and the delivery charge. */
public class Basket {
    private final String reference;
    private final String deliveryCharge;
    private final Vector<BasketProduct> items;

    public Basket(String reference, String deliveryCharge, Vector<BasketProduct> items) {
        this.reference = reference;
        this.deliveryCharge = deliveryCharge;
        this.items = items != null ? items : new Vector<>();
    }

    public String getReference() {
        return reference;
    }

    // Kept as text: the screen adds it to the total through BigDecimal.
    public String getDeliveryCharge() {
        return deliveryCharge;
    }

    public Vector<BasketProduct> getItems() {
        return items;
    }
}
