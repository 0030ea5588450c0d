/*
 * Contract for setting a task's progress and enabled state, starting it and cancelling it.
 */
package app.ui;

public interface Scheduler {
	void setProgress(int progress);

	void setEnabled(Boolean enabled);

	void start();

	void cancel();
}
