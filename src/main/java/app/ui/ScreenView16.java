package app.ui;

import android.content.DialogInterface;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import java.util.List;

public interface ScreenView16 {
	void showLoading();
	void showAlbum(Album album);
	void hideLoading();
	void openAlbum(Album album);
	void updateAlbum(Album album);
	void showTitle(String string);
	void removeAlbum(Album album);
	void showEmptyState();
	void hideEmptyState();
	void refreshList();
	ActionBar setupActionBar(Toolbar toolbar);
	void finishScreen();
	void showNetworkError();
	void openSettings();
	void showServices(Album album, List<ServiceInfo> services);
	void setRefreshing(Boolean enabled);
	void clearSelection();
	void showHeader();
	void hideHeader();
	void setMenuEnabled(boolean enabled);
	void showDialog(String title, String message, String free, String subt, boolean paid, Disposable listener, DialogInterface.OnClickListener dialogListener);
	void showFinishDialog(String title, String message, String free, String subtitle, boolean listener, FinishListener dialogListener, DialogInterface.OnClickListener standard);
	void showTicket(Ticket ticket);
	void showMenu();
	void showMessage(String result);
	void showMenuEntry(MenuEntry entry);
	void hideMenu();
	void showErrorMessage(String token);
	void resetView();
}
