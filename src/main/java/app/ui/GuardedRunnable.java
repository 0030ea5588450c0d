/*
 * Runs a CallbackCompletable's action and passes any throwable to ErrorReporter2 once rethrowFatal
 * has let it through. It then disposes the completion listener, unless rethrowFatal rethrows
 * first.
 */
package app.ui;

public class GuardedRunnable implements Runnable {
	public final CallbackCompletable    task;
	public final StateListener2 completion;
	
	public GuardedRunnable(final CallbackCompletable task, final StateListener2 completion) {
		this.task = task;
		this.completion = completion;
	}
	
	@Override
	public void run() {
		try {
			this.task.callbacks.action.run();
		} catch (final Throwable e) {
			ExceptionUtils.rethrowFatal(e);
			ErrorReporter2.onError(e);
		}
		
		this.completion.dispose();
	}
}
