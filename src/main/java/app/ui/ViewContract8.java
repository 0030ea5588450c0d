package app.ui;

import java.util.ArrayList;

public interface ViewContract8 {

	void showError();
	void showProgress();
	void showContent();
	void showJarDetails(AccountDetail thePot);
	void showTitle(String title);

	void setProgress(int percent);

	void setRefreshing(boolean b);

	boolean isEnabledState();

	void updateProgressColors(int color1, int color2, int color3);

	void showJarEditor(AccountDetail thePot);

	void showLoader();

	void showAccounts(int offset,
			FeedItem account, ArrayList<FeedItem> accounts);

	void setButtonsEnabled(boolean available,
			boolean available_extended, boolean grayed);

	void refreshAll();

	void showSuccess();

	void showEmpty();

	void hideProgress();

	void hideError();

	void hideContent();

	void hideSuccess();

	void hideLoader();

	void setFooterVisible(boolean b);

	boolean isVisibleToUser();

	void showMessage(int i, final String yearstr);

	void start();

	void showRetry();
}
