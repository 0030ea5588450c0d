package app.ui;

import java.util.ArrayList;

public interface ViewCallbacks6 extends ResultCallback25<Controller4> {
    void showItems(ArrayList<UserProfile> list);

    void showError(String message);

    void showContent();

    void showEmpty();

    void clearItems();

    void refresh();

    void showTitle(String title);

    void setCookie(String key, String json);

    // Not setProgress: Activity.setProgress(int) is final.
    void logMessage(int messageId);

    void showLoading();

    void hideProgress();

    // The statement screen shows its list in showContent() and its empty view in refresh().
    default void showList() {
        showContent();
    }

    default void showEmptyState() {
        refresh();
    }
}
