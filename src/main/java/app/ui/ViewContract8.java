/*
 * View-side contract for driving a screen. It shows and hides error, loader, content and success
 * states, displays accounts and jar details or the jar editor, and controls refresh, progress
 * colours and footer visibility. It also reports whether the view is enabled and visible to the
 * user.
 */
package app.ui;

import java.util.ArrayList;

public interface ViewContract8 {

	void showError();
	void hideKeyboard();
	void showContent();
	void showJarDetails(AccountDetail thePot);
	void showTitle(String title);

	void onScrollOffsetChanged(int offset);

	void setRefreshing(boolean b);

	boolean isEnabledState();

	void updateProgressColors(int color1, int color2, int color3);

	void showJarEditor(AccountDetail thePot);

	void showLoader();

	void showAccounts(int offset,
			FeedItem account, ArrayList<FeedItem> accounts);

	void onVisibilityChanged(boolean available,
			boolean available_extended, boolean grayed);

	void refreshAll();

	void showSuccess();

	void refresh();

	void hideProgress();

	void hideError();

	void hideContent();

	void hideSuccess();

	void hideLoader();

	void setFooterVisible(boolean b);

	boolean isVisibleToUser();

	void showMessage(int i, final String yearstr);

	void start();

	void handleLongSelection();
}
