package app.ui;

/** The wallet's state for a purchase: its balance, the most it may hold, and whether it can pay. */
public class WalletSummary {
    private final double balance;
    private final double limit;
    private final boolean active;

    public WalletSummary(double balance, double limit, boolean active) {
        this.balance = balance;
        this.limit = limit;
        this.active = active;
    }

    public double getBalance() {
        return balance;
    }

    public double getLimit() {
        return limit;
    }

    public boolean isActive() {
        return active;
    }
}
