package app.ui;

/** The unlock screen as its presenter (ScreenActivity) drives it. */
public interface ScreenView12 extends ResultCallback25<ScreenCallbacks> {

    /** Binds the screen's views; the presenter fills them in next. */
    void showLoading();

    /** Texts for unlocking the feature. */
    void showPrimaryMode();

    /** Texts for lifting the limit. */
    void showSecondaryMode();

    void hideLoading();

    void handleRetry();

    boolean isRefreshing();

    void updateRefreshState(boolean loading, String label);

    /** The home data is loaded: the screen hands over to the home screen. */
    void showResponse();

    void showContent();

    void setAccountText(String accountText);

    /** Back on the first screen of the flow. */
    void handleCloseRequest();

    /** Back further in: a wait message while the home data loads. */
    void dismissScreen();
}
