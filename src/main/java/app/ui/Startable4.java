/*
 * Declares two no-argument callbacks for implementers: start and onTimeout.
 */
package app.ui;

public interface Startable4 {

	public void start();

	public void onTimeout();
}
