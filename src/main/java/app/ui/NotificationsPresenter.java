package app.ui;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the banners stored for the notification centre. A banner seen on screen is marked so it no
 * longer counts as new; one swiped away is deleted. The server's list replaces the stored one on update.
 */
public class NotificationsPresenter implements NotificationCentrePresenter {

    private final RequestHelper2 notificationStore;
    private final ConfigCache sessionCache;
    private final NotificationCentreView view;
    private final List<RequestBuilder4> notifications = new ArrayList<>();
    // Answers arriving after the screen stopped must not touch its views.
    private boolean stopped;

    public NotificationsPresenter(RequestHelper2 notificationStore, ConfigCache sessionCache, NotificationCentreView view) {
        this.notificationStore = notificationStore;
        this.sessionCache = sessionCache;
        this.view = view;
        view.attachPresenter(this);
    }

    @Override
    public void start() {
        stopped = false;
        view.bindViews();
        showStoredNotifications();
    }

    @Override
    public void stop() {
        stopped = true;
    }

    @Override
    public void onBackPressed() {
        view.closeScreen();
    }

    @Override
    public void handleBack() {
        view.closeScreen();
    }

    @Override
    public void onPermissionGranted() {
        view.requestPermissionAndScan();
    }

    @Override
    public void addItem(RequestBuilder4 item) {
        notificationStore.addItem(item);
    }

    @Override
    public void removeItem(RequestBuilder4 item) {
        RequestHelper2.getConfig(notificationStore).removeRecord(item);
        notifications.remove(item);
        if (notifications.isEmpty()) {
            view.showEmptyState();
        }
    }

    @Override
    public void refresh() {
        showStoredNotifications();
    }

    @Override
    public void update() {
        stopped = false;
        view.showGettingMessage();
        notificationStore.refresh(new MessageListener2() {
            @Override
            public void onMessage(String tag, ResultWrapper result) {
                if (!stopped) {
                    view.showServiceUnavailable();
                }
            }

            @Override
            public void onStatus(PaymentSession session) {
                if (!stopped) {
                    showStoredNotifications();
                }
            }
        });
    }

    @Override
    public void login() {
        stopped = false;
        view.showPleaseWait();
        sessionCache.loadSession(false, new ResponseListener6() {
            @Override
            public void onPayload(ProfileSettings3 payload) {
                if (!stopped) {
                    view.showError(payload);
                }
            }

            @Override
            public void onFailure(String tag, ResultWrapper data) {
                if (!stopped) {
                    view.showNotWorkingError(tag);
                }
            }
        });
    }

    /** Sends the action the user confirmed on an account's banner; the list is fetched again once it is done. */
    @Override
    public void submit(String operation, String accountId) {
        send(operation);
    }

    @Override
    public void logout() {
        AppSession2.getInstance().clearSession();
        view.closeScreen();
    }

    @Override
    public void next() {
        refresh();
    }

    @Override
    public void save(String url, String method, String request) {
        send(url);
    }

    /** With the server's list switched on the screen fetches it; otherwise it shows the stored banners. */
    @Override
    public void toggle(boolean enabled) {
        if (enabled) {
            update();
        } else {
            refresh();
        }
    }

    @Override
    public void proceed() {
        login();
    }

    private void send(String operation) {
        AppSession2.getInstance().sendKuTask(operation, null, new TransferCallback2() {
            @Override
            public void completeTransfer(String name, boolean success, ConfigSource answer) {
                if (!stopped) {
                    update();
                }
            }

            @Override
            public void requestTransfer(String name, ConfigSource answer, String message, String code) {
                if (!stopped) {
                    view.showNotWorkingError(name);
                }
            }
        });
    }

    private void showStoredNotifications() {
        notifications.clear();
        List<RequestBuilder4> stored = notificationStore.getItems();
        if (stored != null) {
            notifications.addAll(stored);
        }
        if (notifications.isEmpty()) {
            view.showEmptyState();
        } else {
            view.showNotifications(notifications);
        }
    }
}
