/*
 * Lists events a screen reports: start, card number entry, selection change, confirm, removal,
 * hiding, lost-card report.
 */
package app.ui;

public interface ViewActions {
    void start();
    void onCardNumberEntered(String accountID);
    void onCardSelectionChanged();
    void onConfirm();
    void onRemoveCard();
    void onHidden();
    void onReportLostClicked();
}
