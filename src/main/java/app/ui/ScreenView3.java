/*
 * Callback contract over PlaybackControl that toggles dialogs, progress, loading and enabled
 * state, reads the entered code and navigates away.
 */
package app.ui;

// The verification code screen as VerificationPresenter drives it.
public interface ScreenView3 extends ResultCallback25<PlaybackControl> {
	void showEmpty();

	void finishView();

	/**
	 * The only member that returns data; the others are one-way commands.
	 */
	String getVerificationCode();

	void showMessage(String code);

	void showError();

	void dismissDialog();

	void showRetry();

	void closeDrawer();

	void hideDialog();

	void refreshPage();

	void scrollToTop();

	void restoreSubmitButton();

	void setLoading(boolean loading);

	void setEnabled(boolean enabled);

	void updateCount(int count, int notifyType);

	void showProgress();

	void hideProgress();

	void showToast();

	void startScan();

	void reloadData();

	void onBackPressed2();

	void showDialog();

	void clearList();

	void openDetail();

	void openSettings();
}
