package app.ui;

/** The server's answer about the user's payment profile: whether paying is set up and enabled. */
public class PaymentProfileResponse {
    private boolean enabled;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
