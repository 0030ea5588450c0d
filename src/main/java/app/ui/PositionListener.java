/*
 * Callback that receives the integer position of a selected entry.
 */
package app.ui;

public interface PositionListener
{
	void onPositionSelected(int position);
}
