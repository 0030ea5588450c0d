/*
 * Runnable that calls LineItemsDetailsActivity.checkFirstRunOf on the activity it was built with,
 * so that static helper can be posted as a task.
 */
package app.ui;

public class DelegatingRunnable2 implements Runnable {
	
	public final LineItemsDetailsActivity task;
	
	public DelegatingRunnable2(LineItemsDetailsActivity task) {
		this.task = task;
	}
	
	@Override
	public void run() {
		LineItemsDetailsActivity.checkFirstRunOf(task);
	}
}
