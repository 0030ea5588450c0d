/*
 * View contract for a checkout screen: show success, show error, hide error.
 */
package app.ui;

public interface CheckoutView extends ResultCallback25<Lifecycle> {
    void showSuccess();
    void showError();
    void hideError();
}
