package app.ui;

/** The mode a payment flow's config names; each mode shows its amounts with its own currency symbol. */
public enum Environment2 {
    DEFAULT("\u00a3"),
    ALTERNATE("\u20ac"),
    TEST("\u00a3");

    private final String symbol;

    Environment2(String symbol) {
        this.symbol = symbol;
    }

    public String getSymbol() {
        return symbol;
    }

    // Unknown or missing names fall back to the default mode.
    public static Environment2 fromName(String name) {
        for (Environment2 value : values()) {
            if (value.name().equalsIgnoreCase(name)) {
                return value;
            }
        }
        return DEFAULT;
    }
}
