/*
 * Declares three callbacks, pause, stop and start, each taking no arguments and returning nothing.
 */
package app.ui;

public interface Lifecycle6 {
	void pause();

	void stop();

	void start();
}
