package app.ui;

/** The amount limits for international payments, kept in the screen cache for the payment screens. */
public class CountryConfig {
    private String minAmount;
    private String maxAmount;

    public String getMinAmount() {
        return minAmount;
    }

    public void setMinAmount(String minAmount) {
        this.minAmount = minAmount;
    }

    public String getMaxAmount() {
        return maxAmount;
    }

    public void setMaxAmount(String maxAmount) {
        this.maxAmount = maxAmount;
    }
}
