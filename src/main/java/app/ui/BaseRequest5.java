package app.ui;

/**
 * Callback of the two-step key registration: it names the paths of both steps and
 * receives the outcome from {@link RegisterTask2}.
 */
public abstract class BaseRequest5 {
    // Path of the first step, which fetches the key material
    private String primary = "";
    // Path of the second step, which sends the signed key back
    private String secondary = "";

    public abstract void dispatch(boolean compatible, ConfigSource session);

    public abstract void dispatchWithHeaders(String label, String code, String message, ConfigSource session);

    public String getPrimary() {
        return this.primary;
    }

    public void setPrimary(String primary) {
        this.primary = primary;
    }

    public String getSecondary() {
        return this.secondary;
    }

    public void setSecondary(String secondary) {
        this.secondary = secondary;
    }
}
