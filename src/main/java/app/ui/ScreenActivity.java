/*
 * Presenter that drives one screen view. start shows loading, reads profile settings from the
 * router and switches the view into primary or secondary mode. Result callbacks hide loading and
 * update the content, and field and keyed results go to the parent's handleResult2 first. A back
 * press either asks the view to close, on the root screen, or dismisses the view and has the
 * navigator load home.
 */
package app.ui;

public class ScreenActivity extends ActionHandler3 implements ScreenCallbacks, ResponseCallback4, ValidationCallback {

    private DialogAssets mode;
    private boolean isRootScreen;
    private SessionApi router;

    private ScreenView12 view;

    private ProfileSettings3 config;
    private SessionManager4 navigator;

    public ScreenActivity(SessionApi router, SessionManager4 navigator, ScreenView12 view, boolean isRootScreen, DialogAssets mode) {
        super(router, view);
        this.view = view;
        this.router = router;
        this.navigator = navigator;
        this.isRootScreen = isRootScreen;
        this.mode = mode;
        // The view is linked to this presenter inside the constructor, before any callback can
        // arrive.
        view.setPresenter(this);
    }

    private void initConfig() {
        this.config = (ProfileSettings3) router
                .getValue(StringDecryptor.decryptOffset("", (short) (RandomSource.nextInt() ^ 0xffffe4d4), (short) (RandomSource.nextInt() ^ 0xffffed85)));
    }

    private void applyMode() {
        if (mode == DialogAssets.PRIMARY) {
            view.showPrimaryMode();
        } else if (mode == DialogAssets.SECONDARY) {
            view.showSecondaryMode();
        }
    }

    @Override
    public void onFieldError(String key, ResultWrapper latestResult) {
        super.handleResult2(key, latestResult);
        view.hideLoading();
    }

    @Override
    public void onRetry() {
        view.handleRetry();
    }

    @Override
    public void onRefresh() {
        // Toggles the refresh indicator, then resubmits the form in either case.
        if (view.isRefreshing()) {
            view.updateRefreshState(false, "");
        } else {
            view.updateRefreshState(true, "");
        }

        router.submitForm(this, false);
    }

    @Override
    public void onResultReady(ResultWrapper result, SettingsHolder3 response) {
        view.showResponse();
    }

    @Override
    public void onResult(ResultWrapper latestResult) {
        view.hideLoading();
        view.showContent();
        // Relies on start having run initConfig; substring(4) drops the first four characters and
        // throws if the account name is shorter than four.
        view.setAccountText(config.getAccountName().substring(4));
    }

    @Override
    public void onResultFor(String key, ResultWrapper latestResult) {
        super.handleResult2(key, latestResult);
        view.hideLoading();
    }

    @Override
    public void onBackPressed() {
        if (isRootScreen) {
            view.handleCloseRequest();
        } else {
            view.dismissScreen();
            navigator.loadHome(true, false, this);
        }
    }

    @Override
    public void start() {
        view.showLoading();
        initConfig();
        applyMode();
    }
}
