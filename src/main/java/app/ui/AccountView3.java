package app.ui;

/**
 * Account screen view that shows progress or an error message and receives Startable6 results.
 */
public interface AccountView3
		extends ResultCallback25<Startable6> {

	void showProgress();

	void showError(String errMsg);
}
