package app.ui;

/**
 * The home tab as its presenter ({@link VerificationPresenter2}) and the presenter's callbacks drive it:
 * the home tab's view ({@link ScreenView14}) plus the account, verification and document states they report.
 */
public interface HomeTabView extends ScreenView14 {
    // The first load is done.
    void hideHeader();

    void hideSilentProgress();

    void updateProgress();

    // The four outcomes of a reference check, in the order the server codes them.
    void showPrimaryStatus();

    void showSecondaryStatus();

    void showTertiaryStatus();

    void showQuaternaryStatus();

    void showActiveAccount(boolean animate);

    void showInactiveAccount(boolean animate);

    void hideVerification();

    void showNotReady();

    void showSubmitted();

    // The user may not use the feature.
    void showUnavailable();

    // The two hub entries: opened directly once seen, introduced the first time.
    void openFirst();

    void openSecond();

    void selectSecond();

    void showOffline();

    void showError();

    void showError(String message);

    void showStatus(boolean secure);

    void handleKnownFailure();

    // A card verification's answer (RequestHandler2).
    void showPrimary();

    void showRetryPrompt();

    void showLockedNotice();

    void showCancelNotice();

    void hideAll();

    void showStatusUpdate();

    void showConfig(ConfigSource config);

    void openNextScreen();

    // The identity documents step (DocumentResultHandler).
    void onStatusMatched();

    String createItem(int labelId);

    void onDocumentsUpdated();

    void onAlternateDocument();

    void onRequestFailed();

    // The user's profile (ProfileUpdater).
    void dismissPrompt();

    void bindTicket(Ticket ticket);

    void showTicket(Ticket ticket);
}
