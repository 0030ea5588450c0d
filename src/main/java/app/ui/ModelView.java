/*
 * View contract a presenter drives: beyond LifecycleObserver it adds calls to show messages, fill
 * or clear fields, switch tabs, open links, submit data and toggle loading.
 */
package app.ui;

public interface ModelView<T> extends LifecycleObserver<T> {
	void showInfo(String message);

	void showWarning(String message);

	void showHint(String message);

	void setSubtitle(String subtitle);

	void setAvatar(String identifier);

	void saveCredentials(String username, String password);

	void setSearchQuery(String query);

	void handleRedirect(String token);

	void setTab(int index);

	void openUrl(String username);

	void selectItem(String filter);

	void clearInput();

	void setModel(StringPair2 model);

	void focusField(String field);
	void submitForm(String amount, String note, String category);

	void sendRequest(String host, String intent, String userAgent, RateChangeType locale);

	void openLink(String link);

	void displayAmount(String amount);

	void setLoading(boolean loading);
}
