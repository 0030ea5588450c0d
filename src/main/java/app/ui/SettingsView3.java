/*
 * Callbacks a settings screen implements: keyboard status, error dialogs, loading a page by URL
 * and refreshing.
 */
package app.ui;

public interface SettingsView3 extends ResultCallback25<StatusListener2> {
	void showKeyboardStatus(final boolean res, final String cmd);	

	void showErrorDialog(final int res, final String cmd, final String message);

	void loadPage(final String pageUrl, final boolean ecommerce);

	void refresh();
}
