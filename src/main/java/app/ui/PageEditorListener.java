/*
 * Callback pair that reports either a received page, with its reference and result, or an error.
 */
package app.ui;

public interface PageEditorListener {
	void onPageReceived(String referenceNum, ResultWrapper success);
	void onPageError();
}
