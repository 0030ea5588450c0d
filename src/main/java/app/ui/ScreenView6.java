/*
 * View contract for a screen that extends ResultCallback25 for SessionListener12. It covers the
 * spinner, dialogs and messages, list binding and range updates, form and keyboard handling, and
 * reading the input text and hint.
 */
package app.ui;

public interface ScreenView6 extends ResultCallback25<SessionListener12> {
    void showSpinner();
    void finishScreen();
    boolean isActive();
    void showInfoMessage(int progress);
    void showDialog();
    void hideDialog();
    void scrollToTop();
    void clearSelection();
    void bindItem(SelectableItem2 item,int position);
    void hideEmptyState();
    void  showTitle(String errorTitle);
    void notifyChanged();
    void showMessage(String data);
    void resetForm();
    void enableInput();
    void setEnabled(boolean isChecked);
    void dismiss();
    String getInputText();
    void updateRange(int itemCount, int start);
    void closeKeyboard();
    void openDetails();
    String getHint();
    void showRetry();
}
