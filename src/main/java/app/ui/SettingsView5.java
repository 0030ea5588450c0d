/*
 * View contract for a screen that shows and hides album items, toggles busy, enabled and loading
 * states, sets its toolbar title, and shows messages and confirmation dialogs.
 */
package app.ui;

import android.content.DialogInterface;

public interface SettingsView5 {

    void setBusy(boolean z);

    void setEnabledState(boolean z);

    void showConfirmDialog(String str, String str2, boolean z, DialogInterface.OnClickListener onClickListener);

    void showEmptyState();

    void hideItem(Album album);

    void setToolbarTitle(String str);

    void showMessage(String str);

    void showItem(Album album);

    void showLoading(Boolean bool);

    void showItemWithTitle(Album album, String str);

}
