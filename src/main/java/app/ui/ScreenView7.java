/*
 * Screen contract for the title, three background colours, clearing and progress, typed by
 * PlaybackControl3.
 */
package app.ui;

public interface ScreenView7 extends ResultCallback25<PlaybackControl3> {

	void showTitle(String title);

	void setBackgroundColor(int bgcolor, int bgcolor1, int bgcolor2);

	void clearScreen();

	void showProgress();

}
