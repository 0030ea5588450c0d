package app.ui;

/** Limits on moving money into the wallet; the largest single top-up comes as text, as the server sends it. */
public class WalletLimits {
    private final String maxTopUp;

    public WalletLimits(String maxTopUp) {
        this.maxTopUp = maxTopUp;
    }

    public String getMaxTopUp() {
        return maxTopUp;
    }
}
