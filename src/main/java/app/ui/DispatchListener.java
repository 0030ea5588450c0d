package app.ui;

/**
 * The screens a notification centre banner can lead to. {@link CommandDispatcher} reads the banner's
 * action and calls the matching method; the activity showing the banners carries it out.
 */
public interface DispatchListener {

    void openOffer();

    void openItem();

    void openCards();

    void openSettingsWithFlag(boolean isPopUpFromMore);

    void openTransfers();

    void openSearch();

    void openTerms();

    void openContactUs();

    void openLegal();

    void openAccountsScreen();

    void openPrivacy();

    void openAbout();

    void openPickerForResult();

    void requestPermissionAndScan();

    void openPreferences(boolean popUpFromDashboardLogo);

    // True when the screen was opened here, so the caller must not open anything else.
    boolean openSettingsIfNeeded(boolean popUpFromDashboardLogo);

    void openWebPage(String url);

    void openWithChooser(String url);

    void openStartScreen();

    void confirmAction(String title, String message, String accountID);

    void requestPermission();

    boolean hasRequiredPermission();

    void handleStatusError(String status);

    void showNotWorkingError(String errorCode);

    void showServiceUnavailable();
}
