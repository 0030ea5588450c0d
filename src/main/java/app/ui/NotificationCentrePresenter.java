package app.ui;

/**
 * What the notification centre screen ({@link NotificationCentreView}) asks of its presenter: the
 * stored banners, a banner shown or dismissed, and the follow-up of a banner's action.
 */
public interface NotificationCentrePresenter {

    void start();

    void stop();

    void onBackPressed();

    void handleBack();

    void onPermissionGranted();

    void addItem(RequestBuilder4 item);

    void removeItem(RequestBuilder4 item);

    void refresh();

    void update();

    void login();

    void submit(String operation, String accountId);

    void logout();

    void next();

    void save(String url, String method, String request);

    void toggle(boolean enabled);

    void proceed();
}
