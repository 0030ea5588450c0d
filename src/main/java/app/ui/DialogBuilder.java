package app.ui;

import android.content.Context;

/** Builds the exchange-rate-changed dialog from the amounts the payment summary shows. */
public class DialogBuilder {
    private final Context context;
    private String amount;
    private String previousTotal;
    private String newTotal;
    private RateChangeType changeType;
    private Refreshable2 cancelListener;

    public DialogBuilder(Context context) {
        this.context = context;
    }

    public DialogBuilder setName(String amount) {
        this.amount = amount;
        return this;
    }

    public DialogBuilder setTag(String previousTotal) {
        this.previousTotal = previousTotal;
        return this;
    }

    public DialogBuilder setKey(String newTotal) {
        this.newTotal = newTotal;
        return this;
    }

    public DialogBuilder setAdapter(RateChangeType changeType) {
        this.changeType = changeType;
        return this;
    }

    /** Called when the payer cancels rather than accept the new rate. */
    public DialogBuilder setListener(Refreshable2 cancelListener) {
        this.cancelListener = cancelListener;
        return this;
    }

    public ExchangeRateDialog build() {
        return new ExchangeRateDialog(context, amount, previousTotal, newTotal, changeType, cancelListener);
    }
}
