package app.ui;

/**
 * The full-screen promotional banner ({@link FullScreenBannerActivity}) as its presenter
 * ({@link UpdatePresenter}) and the presenter's callbacks drive it.
 */
public interface ViewContract7 extends ResultCallback25<MediaControls2> {

    void initViews();

    void showBannerText(RequestBuilder4 bannerData);

    void showBannerImage(RequestBuilder4 bannerData);

    void showBannerIcon(RequestBuilder4 bannerData);

    // Hands the banner to the action router, which calls back the matching action.
    void loadBanner(RequestBuilder4 bannerData);

    void showLoading();

    void showWaiting();

    void showError(String message);

    void closeScreen();

    boolean isPermissionGranted();

    void requestPermission();

    // Opens the hub when enabled; tells whether it did.
    boolean openIfEnabled(boolean enabled);

    // Invites: the invite list when none are left, the friends picker otherwise.
    void openHelpScreen();

    void openFlaggedScreen(boolean flag);

    void openNextScreen();

    void openDetailScreen();

    void openResultScreen();

    void openPickerForResult();

    void openWalletScreen();

    void showCreateWalletDialog();
}
