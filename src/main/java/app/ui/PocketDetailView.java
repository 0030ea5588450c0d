/*
 * View contract for a screen fed BlockedListStore values that shows progress, titles, messages and
 * errors.
 */
package app.ui;

public interface PocketDetailView extends ValueSink<BlockedListStore> {
    void showProgress();

    void showMessage(String str);

    void showTitle(String str);

    void hideProgress();

    void showError(String str);

    void onRefresh();
}
