/*
 * Callbacks a contact list screen receives for progress, empty results and messages.
 */
package app.ui;

public interface ContactListView3 extends ResultCallback25<PlaybackCallbacks> {
    void showProgress();
    void hideProgress();
    void showEmptyState();
    void showMessage(String message);
}
