/*
 * View contract for a contact-list screen: a presenter toggles the loading, empty, error and
 * permission states, refreshes or scrolls the list, and navigates away, and the view also receives
 * Playable results.
 */
package app.ui;

public interface ContactListView2
extends ResultCallback25<Playable> {

    void showLoading();

    void hideLoading();

    void showEmptyState();

    void hideEmptyState();

    void refreshList();

    void updateSyncState(Boolean value, boolean notify);

    void showErrorState();

    void closeScreen();

    void showPermissionPrompt();

    void hidePermissionPrompt();

    void scrollToTop();

    void openSettings();

    void clearSelection();
}
