/*
 * Callbacks of a split flow: start, reset, dismiss and finish steps, enabling, share and
 * description changes with the total, submitting a split, and showing errors or titles.
 */
package app.ui;

public interface StateListener {
    void finishFlow();

    void dismiss();

    void reset();

    void setEnabled(boolean enabled);

    void setShareEnabled(boolean includeMyShare, String totalAmount);

    void submitSplit(String totalAmount, String description);

    void showError(String message);

    void onDescriptionChanged(String totalAmount, boolean includeMyShare);

    void showTitle(String title);

    void start();
}
