package app.ui;

public interface ScreenView3 extends ResultCallback25<PlaybackControl> {
	void clearList();

	void setLoading(boolean b);

	void showError();

	void showEmpty();

	void showProgress();

	void hideProgress();

	void dismissDialog();

	void closeDrawer();

	void startScan();

	void finishView();

	void showDialog();

	void hideDialog();

	void onBackPressed2();

	void updateCount(int processed, int total);

	void showRetry();

	void reloadData();

	void hideKeyboard();

	void openDetail();

	void showToast();

	void setEnabled(boolean b);

	void refreshPage();

	void openSettings();

	void scrollToTop();

	void showMessage(String msg);

	String getTitle();
}
