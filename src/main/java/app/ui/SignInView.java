/*
 * Operations a sign-in screen offers for enabled and busy states, messages and navigation.
 */
package app.ui;

public interface SignInView extends Marker19 {
    void setEnabled(boolean enabled);

    void showLoading();

    void setBusy(boolean busy);

    void showMessage(String message);

    void onBackPressed();

    void start();
}
