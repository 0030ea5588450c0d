/*
 * Display callbacks for a screen showing a heading, text and messages, and its visibility.
 */
package app.ui;

public interface TitledView<T> extends Tracker<T> {

	void showMessage(final String msg);

	void dismiss();

	void setShowing(boolean showing);

	void showHeading(String heading);

	void showText(String text);
}
