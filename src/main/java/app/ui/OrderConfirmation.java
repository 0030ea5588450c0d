package app.ui;

/** The server's answer to a placed order: the references to show, the receipt link and any message or warning. */
public class OrderConfirmation {
    // The names the answer's fields are read under.
    static final String KEY_BUYER_MESSAGE = "buyerMessage";
    static final String KEY_ITEM_REFERENCE = "itemReference";
    static final String KEY_RECEIPT_REFERENCE = "receiptReference";
    static final String KEY_RECEIPT_LABEL = "receiptLabel";
    static final String KEY_WARNING = "warning";

    private final String buyerMessage;
    private final String itemReference;
    private final String receiptReference;
    private final String receiptLabel;
    private final String warning;

    public OrderConfirmation(ConfigSource source) {
        buyerMessage = source.getStringOrNull(KEY_BUYER_MESSAGE);
        itemReference = source.getString(KEY_ITEM_REFERENCE);
        receiptReference = source.getStringOrNull(KEY_RECEIPT_REFERENCE);
        receiptLabel = source.getStringOrNull(KEY_RECEIPT_LABEL);
        warning = source.getStringOrNull(KEY_WARNING);
    }

    public String getBuyerMessage() {
        return buyerMessage;
    }

    public String getItemReference() {
        return itemReference;
    }

    public String getReceiptReference() {
        return receiptReference;
    }

    public String getReceiptLabel() {
        return receiptLabel;
    }

    public String getWarning() {
        return warning;
    }
}
