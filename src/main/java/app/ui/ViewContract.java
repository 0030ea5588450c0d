/*
 * Operations a presenter can call on its screen: progress, dialogs and keyboard, navigation, form
 * and list updates, errors and label lookup by integer.
 */
package app.ui;

public interface ViewContract extends ResultCallback25<MediaControls>{
    void showProgress();
    void showDialog();
    void hideSpinner();
    void dismissDialog();
    void navigateNext();
    void setTitleRes(int i);
    void goBack();
    void showDetails(AccountList accountList);
    void finishFlow();
    void refreshList();
    void navigateBack();
    void clearInput();
    void enableButton();
    String getLabel(int i);
    void showMessage();
    void showSpinner();
    void hideKeyboard();
    void showError(String str);
    void resetForm();
}
