package app.ui;

import java.util.ArrayList;

/**
 * The invoice settings the server keeps for a merchant: the colour code, which recipient details
 * and which transaction details an invoice shows, and the session the settings belong to.
 */
public class ApiResponse implements java.io.Serializable {
    private static final String KEY_SESSION_ID = "sessionId";
    private static final String KEY_MERCHANT_CODE = "merchantCode";
    private static final String KEY_RECIPIENTS = "recipients";
    private static final String KEY_TRANSACTIONS = "transactions";

    private final ConfigSource values;

    public ApiResponse(ConfigSource values) {
        this.values = values != null ? values : new ConfigSource();
    }

    public String getSessionId() {
        return values.getStringOrNull(KEY_SESSION_ID);
    }

    public String getMerchantCode() {
        return values.getStringOrNull(KEY_MERCHANT_CODE);
    }

    public void setMerchantCode(String merchantCode) {
        values.put(KEY_MERCHANT_CODE, merchantCode);
    }

    public ArrayList<String> getRecipients() {
        return toStrings(values.getArray(KEY_RECIPIENTS));
    }

    public ArrayList<String> getTransactions() {
        return toStrings(values.getArray(KEY_TRANSACTIONS));
    }

    public void setTransactions(ArrayList<String> transactions) {
        values.put(KEY_TRANSACTIONS, new ConfigArray(transactions));
    }

    private static ArrayList<String> toStrings(ConfigArray array) {
        if (array == null) {
            return null;
        }
        ArrayList<String> strings = new ArrayList<>(array.size());
        for (int i = 0; i < array.size(); i++) {
            strings.add(array.getString(i));
        }
        return strings;
    }
}
