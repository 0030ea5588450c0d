/*
 * Callback contract a screen implements so a presenter can drive its input, keyboard, loading and
 * progress indicators, dialogs and contact list, and receive ItemsView results through
 * ResultCallback25.
 */
package app.ui;

import java.util.List;

public interface ProgressListener3 extends ResultCallback25<ItemsView> {
    void clearInput();

    void finishScreen();

    void hideKeyboard();

    void hideProgress();

    void refresh();

    void setLoading(boolean z);

    void setProgress(int i);

    void setTabPosition(int i);

    void showDialog();

    void showEmptyState();

    void showItems(List<Contact> list);

    void showMessage(String str);

    void showRetry();

    void showAmount(Double value, int first, int second);

    void clearPending();
}
