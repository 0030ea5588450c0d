package app.ui;

/**
 * The upgrade-nudge screen as RequestPaymentPresenter drives it: it unlocks, verifies or opens the
 * request set-up, or hands a stream name back to the screen that opened it.
 */
public interface ProgressCallbacks extends ResultCallback25<LoadingCallbacks> {
    void showLoading();

    void hideLoading();

    void showMessage(String message);

    void finishWithResult(String streamName);

    void setScreenTitle(int title);

    void openScreenWithFlags(boolean setSPoint, boolean goBack);

    void openNextScreen(boolean setSPoint);

    void openScreen(boolean setSPoint);

    void openInfo();

    void goBack();

    // The presenter reports the account's request state under these names.

    default void showTitle(int title) {
        setScreenTitle(title);
    }

    /** Verified and confirmed: the unlock screen. */
    default void showConfirmed(boolean setSPoint, boolean goBack) {
        openScreenWithFlags(setSPoint, goBack);
    }

    /** Verified but not confirmed: the request id set-up. */
    default void showUnconfirmed(boolean setSPoint) {
        openNextScreen(setSPoint);
    }

    default void showUnverified(boolean setSPoint) {
        openScreen(setSPoint);
    }

    default void showPending() {
        openInfo();
    }
}
