/*
 * Declares the operations one side of a screen's contract must provide. These include lifecycle
 * entry points such as start and onResume, query callbacks, contact loading and selection updates,
 * permission results, share-link handling, status and summary display, and getters for request
 * details and a timeout. It has no behavior of its own, so every effect comes from its
 * implementers.
 */
package app.ui;

import java.util.List;

public interface PaymentView7 {
    void onQuerySubmitted(String title);

    void showLoading();

    void onContactsLoaded(boolean enabled, List<Beneficiary> items);

    void showItem(ReadyCheck item, String displayText, boolean selected);

    void onAddContactClicked();

    void proceed();

    void start();

    void onQueryChanged(String msg);

    void onReturnFromShare();

    void showSummary(PromotionData stock);

    void onPermissionDenied();

    void onViewClicked(int pos);

    void onSearchClicked();

    void onResume();

    void setShadowVisible(boolean enabled);

    void handleActivityResult(int current, int total);

    void onSelectionCountChanged(int isChecked, boolean swipeInvalid, boolean isInvalid);

    void onShareLinkSelected(boolean success, PromotionData stock);

    void showRetry();

    void onTimestampReceived(long millis);

    AccountDetail getRequestDetails();

    long getTimeout();

    void setContacts(List<ReadyCheck> items);

    void onPermissionGranted();

    void onResetShare();

    void updateSelection(List<ReadyCheck> filteredItems, boolean empty);

    void showStatus(boolean success, String msg);
}
