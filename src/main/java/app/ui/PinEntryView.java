/*
 * Contract for a PIN entry screen: show messages, errors and the PIN as StringBuffer values,
 * validate a PIN, toggle biometrics and handle back.
 */
package app.ui;

public interface PinEntryView {

    public void showMessage(StringBuffer message);

    public void start();

    public boolean validatePin(StringBuffer pin);

    public void hideProgress();

    public void showError(StringBuffer message);

    public void showPin(StringBuffer pin);

    public void setBiometricEnabled(Boolean canUseBiometric);

    void onBackPressed();
}
