/*
 * Callbacks for a letter position being selected and then released.
 */
package app.ui;

public interface LetterSelectionListener {
	void onLetterSelected(int position);

	void onLetterReleased(int position);
}
