/*
 * Contract a confirmation screen fulfils for its presenter: errors, progress, back navigation,
 * dialogs and messages.
 */
package app.ui;

public interface ConfirmView extends ValueSink<ViewCallbacks4> {

	void showError();

	void hideProgress();

	void navigateBack();

	void dismissDialog();

	void showMessage(String message);

	void showDialog(String message, String type);

}
