/*
 * Transfer screen contract on ResultCallback25 with ScreenLifecycle2, covering review,
 * confirmation, failure, limit and busy states.
 */
package app.ui;

public interface TransferScreen extends ResultCallback25<ScreenLifecycle2> {

    void showFailure();

    void showLimitWarning();

    void showReview();

    void enableInput();

    void disableInput();

    void showConfirmation();

    void showProgress();

    void setBusy(boolean enabled);
}
