/*
 * Declares the contract a screen implements so a presenter can drive it: menu open state, loading
 * and progress indicators, a list of ReadyCheck items with selection, range updates and removal,
 * error and message display, keyboard and dialog control, and click handling. It extends
 * ResultCallback25 parameterized with PermissionView.
 */
package app.ui;

import android.view.View;

import java.util.List;

public interface MainView extends ResultCallback25<PermissionView> {

    boolean isMenuOpen();

    void setMenuOpen(boolean isMenuOpen);

    boolean isLoading();

    void finishView();

    void setPosition(int position);

    void addItems(List<ReadyCheck> authenticatorItemsList);

    void startLoading();

    void stopLoading();

    void hideProgress();

    void clearSelection();

    void setEnabled(boolean enabled);

    void showEmpty();

    void showProgress();

    int getSelectedIndex();

    void scrollToTop();

    void dismissDialog();

    void setRefreshing(boolean refreshing);

    // Activity.setVisible is the window's own; the search menu item has this name.
    void setSearchVisible(boolean visible);

    boolean isEmpty();

    void selectItem(int position);

    void updateRange(int startIndex, int count, int step);

    boolean removeItems(int[] is);

    void showError(Beneficiary beneficiary, String m);

    void refreshList();

    void hideKeyboard();

    void showMessage(Beneficiary beneficiary, String m);

    boolean isChecked();

    void closeMenu();

    void setItems(List<ReadyCheck> authenticatorItems, boolean isFirstLoad);

    int getItemCount();

    void setLoading(boolean isLoading);

    void resetState();

    void notifyChanged();

    void setClickable(boolean clickable);

    void clearItems();

    void openMenu();

    void showDialog();

    /**
     * Receives the View that was clicked, so the implementation can act on which view was pressed.
     */
    void onClick(View view);
}
