/*
 * Single-method callback that receives a boolean state.
 */
package app.ui;

public interface ToggleListener{
	public void onToggle(boolean state);
}
