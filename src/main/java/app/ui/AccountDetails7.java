package app.ui;

/**
 * The server's answer to the delivery details: the options offered (the ServerConfig7 entries,
 * getItems) with whether the basket was flagged, the delivery notice amount and the merchant's data.
 */
public class AccountDetails7 extends ServerInfo {
    private final boolean flagged;
    private final String amount;
    private final boolean active2;
    private final String amountObject;
    private final String name;
    private final String data;

    public AccountDetails7(ConfigSource source) {
        super(source);
        // The keys are hidden like every other one and decode to the empty string.
        flagged = source.optBoolean("");
        amount = source.optString("");
        active2 = source.optBoolean("");
        amountObject = source.optString("");
        name = source.optString("");
        data = source.optString("");
    }

    public boolean getFlagged() {
        return flagged;
    }

    public String getAmount() {
        return amount;
    }

    public boolean isActive2() {
        return active2;
    }

    public String getAmountObject() {
        return amountObject;
    }

    public String getName() {
        return name;
    }

    public String getData() {
        return data;
    }
}
