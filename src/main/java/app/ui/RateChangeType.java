package app.ui;

/** Which way the exchange rate moved between quoting and paying. */
public enum RateChangeType {
    UP,
    DOWN;

    // A lower rate buys the recipient less, which is the change the payer is warned about.
    public static final RateChangeType UNFAVOURABLE = DOWN;
}
