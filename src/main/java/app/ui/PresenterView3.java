/*
 * View contract a presenter drives: it covers error, message and dialog display, showing and
 * hiding an AccountDetailsView sheet, progress, title and start, and it also receives Startable12
 * results through ResultCallback25.
 */
package app.ui;

public interface PresenterView3 extends ResultCallback25<Startable12> {

	void showError(String title, String text);

	void showMessage(String text, int displayDurationSeconds);

	void showDialog(String title, String text, String callStartDialog);

	AccountDetailsView getSheet();

	void showSheet(AccountDetailsView sheetData);

	void hideSheet();

	void showProgress(String submitting, int progressStep);

	void start();

	void showTitle(String paymentDate);

}
