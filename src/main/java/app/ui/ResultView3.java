package app.ui;

import java.util.List;

/**
 * Screen contract for showing an amount, a count and lists of Contact items.
 */
public interface ResultView3 extends ResultCallback25<ListenerCallbacks> {
    void showAmount(double amount);

    void dismissDialog();

    void hideProgress();

    void showLoading();

    void showRetry();

    void showMessage(String data);

    void showCount(int count);

    void hideLoading();

    // The invite answer reports "invite(s) sent" with the string id, as start() does through showCount.
    default void showMessage(int messageId) {
        showCount(messageId);
    }

    void showItems(List<Contact> transactions, boolean isRefresh);

    void clearItems();

    void showError();
}
