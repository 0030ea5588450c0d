package app.ui;

/**
 * A merchant's settings for the basket summary: its name, the kind of payment it takes, the label put before
 * each line's quantity and whether the item total is shown.
 */
public class ShopSettings {
    private final String merchantName;
    private final String paymentType;
    private final String quantityLabel;
    private final boolean showItemTotal;

    public ShopSettings(String merchantName, String paymentType, String quantityLabel, boolean showItemTotal) {
        this.merchantName = merchantName;
        this.paymentType = paymentType;
        this.quantityLabel = quantityLabel;
        this.showItemTotal = showItemTotal;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public String getQuantityLabel() {
        return quantityLabel;
    }

    public boolean showsItemTotal() {
        return showItemTotal;
    }
}
