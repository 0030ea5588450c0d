/*
 * View contract that adds loading, hide-loading and error callbacks to ResultCallback25 of
 * Startable18.
 */
package app.ui;

public interface LoadingStateView extends ResultCallback25<Startable18> {

	void showLoading();

	void hideLoading();

	void showError();

}
