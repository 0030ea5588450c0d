/*
 * Declares the calls a presenter can make on a list screen of Ticket items: adding, removing and
 * replacing items, showing loading, progress, empty, error and retry states, scrolling, enabling
 * the button, and opening or closing settings. As an interface it defines only the contract;
 * behaviour lives in implementers.
 */
package app.ui;

import java.util.ArrayList;

public interface ScreenView8 extends ResultCallback25<ScoreView> {
    void setTitle(String str);

    void refreshList();

    void clearItems();

    void resetForm();

    void scrollToTop();

    void showLoading();

    void setEntries(ArrayList<ConfigSettings> arrayList);

    void closeSettings();

    void showDialog();

    void setProgress(int percent);

    /**
     * Takes two separate Ticket lists; how they are combined is left to the implementer.
     */
    void replaceItems(ArrayList<Ticket> arrayList, ArrayList<Ticket> arrayList2);

    void enableButton();

    void finishFlow();

    void showEmpty();

    void hideKeyboard();

    void exitView();

    void showRetry();

    void showPair(String str, String str2);

    void scrollToEnd();

    void removeItem(Ticket ticket);

    void showError();

    void openSettings();

    void hideEmpty();

    void showToast();

    void disableButton();

    void restoreState();

    void hideSpinner();

    void showFooter();

    void addItem(Ticket ticket);

    void showCheckout();

    void showMessage(String str);

    void refreshView();

    void showProgress();
}
