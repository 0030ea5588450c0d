package app.ui;

import java.util.ArrayList;

/**
 * A payment as the detail screen shows it: who sent it, who received it and who was paid, its details
 * (name, counter-party, amount, reference, time), the group it was split in, its notes and the earlier
 * payments of the same history.
 */
public class Transaction implements java.io.Serializable {
    private final Details details;
    private final Party sender;
    private final Party receiver;
    private final Party payee;
    private final String groupId;
    private final String notes;
    private final ArrayList<Transaction> history = new ArrayList<>();

    // The keys are hidden like every other one and decode to the empty string.
    public Transaction(ConfigSource source) {
        details = new Details(source.getObject(""));
        sender = new Party(source.getObject(""));
        receiver = new Party(source.getObject(""));
        payee = new Party(source.getObject(""));
        groupId = source.optString("");
        notes = source.optString("");
        ConfigArray entries = source.optArray("");
        if (entries != null) {
            for (int i = 0; i < entries.length(); i++) {
                history.add(new Transaction(entries.getObject(i)));
            }
        }
    }

    public Details getDetails() {
        return details;
    }

    public Party getSender() {
        return sender;
    }

    public Party getReceiver() {
        return receiver;
    }

    public Party getPayee() {
        return payee;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getNotes() {
        return notes;
    }

    public ArrayList<Transaction> getHistory() {
        return history;
    }

    /** One side of a payment: the name to show and the number or address it is known by. */
    public static class Party implements java.io.Serializable {
        private final String displayName;
        private final String identifier;

        public Party(ConfigSource source) {
            displayName = source != null ? source.optString("") : "";
            identifier = source != null ? source.optString("") : "";
        }

        public String getDisplayName() {
            return displayName;
        }

        public String getIdentifier() {
            return identifier;
        }
    }

    /** An amount and its currency code. */
    public static class Amount implements java.io.Serializable {
        private final String value;
        private final String currency;

        public Amount(ConfigSource source) {
            value = source != null ? source.optString("") : "";
            currency = source != null ? source.optString("") : "";
        }

        public String getValue() {
            return value;
        }

        public String getCurrency() {
            return currency;
        }
    }

    /** What the payment was for and with whom. */
    public static class Details implements java.io.Serializable {
        private final String name;
        private final Party party;
        private final Amount amountInfo;
        private final String reference;
        private final String time;

        public Details(ConfigSource source) {
            name = source != null ? source.optString("") : "";
            party = new Party(source != null ? source.getObject("") : null);
            amountInfo = new Amount(source != null ? source.getObject("") : null);
            reference = source != null ? source.optString("") : "";
            time = source != null ? source.optString("") : "";
        }

        public String getName() {
            return name;
        }

        public Party getParty() {
            return party;
        }

        public Amount getAmountInfo() {
            return amountInfo;
        }

        public String getReference() {
            return reference;
        }

        public String getTime() {
            return time;
        }
    }
}
