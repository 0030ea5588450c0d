/*
 * Declares what a list screen exposes to its controller: adding, replacing, clearing and reading
 * MenuEntry items, and toggling the header, empty state, swipe, refresh and keyboard. It also
 * covers spinners, dialogs, messages and errors, and navigating back, to details or to a URL. It
 * inherits the ResultCallback25 contract typed on PlayerEvents.
 */
package app.ui;

import java.util.ArrayList;
import java.util.List;

public interface GivingListView extends ResultCallback25<PlayerEvents> {
    void addItem(MenuEntry menuEntry);

    void addItems(List<MenuEntry> list);

    void clearItems();

    void dismiss();

    List<MenuEntry> getItems();

    void hideKeyboard();

    void navigateBack();

    void openDetails();

    void openUrl(String str);

    void refreshList();

    void replaceItems(List<MenuEntry> list);

    void scrollToTop();

    void setClickable(boolean z);

    void setEditable(boolean z);

    void setHeaderVisible(boolean z);

    void setPageIndex(int i);

    void showDialog();

    void showSpinner();

    MenuEntry getItem(int index);

    void setEmptyVisible(boolean z);

    void setSelectedPosition(int i);

    void setRefreshing(boolean refreshing);

    void setTabTitle(int i, String str);

    void setTimeoutMillis(long j);

    void showItems(ArrayList<MenuEntry> arrayList);

    void showMessage(String message);

    void setKeyboardHidden(boolean hidden);

    void showEmptyState();

    void setSwipeEnabled(boolean swipe);

    void showError();
}
