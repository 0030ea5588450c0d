/*
 * Contract a view implements so that a caller can push item lists, paging, progress, loading
 * state, errors, dialogs and permission outcomes to it; only the two query handlers have default
 * bodies.
 */
package app.ui;

import java.util.List;

public interface PermissionView {

    void showItems(List<ReadyCheck> items);
    void appendItems(List<ReadyCheck> items, boolean hasMore);
    void showSettingsPrompt();
    void showError(String message);
    void hideProgress();
    void dismissDialog();
    void onItemSelected(ReadyCheck entry, String message, boolean selected);
    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
    void setProgress(int percentage);
    void onPermissionDenied();
    void setLoading(boolean loading, String message);
    void updateState(int viewState, boolean actionsVisible, boolean progressVisible);
    void showMessage(String message);
    void showEmpty();
    void onRetry();
    void start();
    void onPermissionsGranted(List<Beneficiary> children);

    // The search box filters the contact list as the user types and on submit.
    default void onQueryChanged(String query) {
        // By default each change goes straight to showMessage, so a view that does not override
        // this displays the raw query text.
        showMessage(query);
    }

    /**
     * By default the submitted text goes to showError rather than showMessage.
     */
    default void onQuerySubmitted(String query) {
        showError(query);
    }

}
