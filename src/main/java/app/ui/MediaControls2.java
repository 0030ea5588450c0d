package app.ui;

/**
 * The full-screen promotional banner's presenter as its screen ({@link FullScreenBannerActivity}) drives it.
 */
public interface MediaControls2 {
    void start();

    // The banner's action button.
    void onUserRequest();

    // "Not right now" and back: the banner is dismissed.
    void reload();

    // The actions the banner's caption leads to (see ActionRouter2).
    void onUpdateStatus();

    void markSeen();

    void onUpdateClick();

    void onInstallClick();

    // The permission the pending action asked for was granted.
    void onRefresh();
}
