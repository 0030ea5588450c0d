package app.ui;

import java.util.List;

/**
 * What the notification centre presenter ({@link NotificationCentrePresenter}) asks of its screen:
 * the stored banners or the empty state, progress while a banner's action runs, and the screens
 * the action's answer leads to.
 */
public interface NotificationCentreView extends DispatchListener {

    void attachPresenter(NotificationCentrePresenter presenter);

    void bindViews();

    void showNotifications(List<RequestBuilder4> storedObjects);

    void showEmptyState();

    void showGettingMessage();

    void showPleaseWait();

    void showProgress(String message);

    void showError(ProfileSettings3 sessionState);

    void closeScreen();

    void onClear();

    void onOpen(String onClickUrl);

    void onCancel3();

    void onPair(String accessToken, String refreshToken);

    void onUpdate();

    void onLogout();

    void onSync();

    void onNext();

    void onSave(String url, String method, String request);

    void onRefresh();

    void onToggle(boolean enabled);

    void onContinue();

    void onDismiss();

    void onBack();

    void onLogin();

    void onReset();

    void onSelect(Contact selectedContact);

    void onDeselect(Contact selectedContact);
}
