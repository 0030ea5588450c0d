/*
 * Callback that receives two int values, from and to, when a drop happens.
 */
package app.ui;

public interface DropListener {
	public void onDrop(int from, int to);
}
