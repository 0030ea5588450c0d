/*
 * Sends TimedExecutor work to the wrapped delegate. Where it dispatches a task itself, it first
 * passes the task through RxPlugins.onSchedule. A RejectedExecutionException is reported to
 * RxPlugins.onError and answered with ErrorDispatcher2.EMPTY instead of being thrown. Periodic
 * work on a delegate without scheduling support goes to the TimedExecutor base logic, and delayed
 * work in that case is timed by the shared directExecutor.
 */
package app.ui;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Adapts a plain Executor to TimedExecutor. Each operation checks at run time whether delegate is an
 * ExecutorService or a ScheduledExecutorService and uses the richer API when it is.
 */
public final class ExecutorServiceAdapter extends TimedExecutor {
	
	public final Executor delegate;
	
	/**
	 * Shared by every instance and created once, when the class loads.
	 */
	public static final TimedExecutor directExecutor = Schedulers2.getNewThread();
	
	public ExecutorServiceAdapter(Executor executor) {
		delegate = executor;
	}
	
	@Override
	public AbstractScheduler newWorker() {
		return new ExecutorWorker(delegate);
	}
	
	@Override
	public StateListener2 execute(Runnable fn) {
		fn = RxPlugins.onSchedule(fn);
		
		try {
			if (delegate instanceof ExecutorService) {
				return Completables.fromFutureCancelable(((ExecutorService)delegate).submit(fn));
			}
			
			// A plain Executor gives no handle back, so the task is wrapped in a
			// CancellableRunnable, and that wrapper is what the caller receives.
			final CancellableRunnable r = new CancellableRunnable(fn);
			delegate.execute(r);
			return r;
		} catch (RejectedExecutionException ex) {
			RxPlugins.onError(ex);
			return ErrorDispatcher2.EMPTY;
		}
	}
	
	@Override
	public StateListener2 schedulePeriodic(Runnable fn, long initialDelay, long period, TimeUnit unit) {
		if (delegate instanceof ScheduledExecutorService) {
			fn = RxPlugins.onSchedule(fn);
			try {
				return Completables.fromFutureCancelable(((ScheduledExecutorService)delegate).scheduleAtFixedRate(fn, initialDelay, period, unit));
			} catch (RejectedExecutionException ex) {
				RxPlugins.onError(ex);
				return ErrorDispatcher2.EMPTY;
			}
		}
		// On this path fn has not been passed through onSchedule inside this method.
		return super.schedulePeriodic(fn, initialDelay, period, unit);
	}
	
	@Override
	public StateListener2 schedule2(Runnable run, long delay, TimeUnit unit) {
		
		run = RxPlugins.onSchedule(run);
		
		if (delegate instanceof ScheduledExecutorService) {
			try {
				return Completables.fromFutureCancelable(((ScheduledExecutorService)delegate).schedule(run, delay, unit));
			} catch (RejectedExecutionException ex) {
				RxPlugins.onError(ex);
				return ErrorDispatcher2.EMPTY;
			}
		}
		
		final DisposableHolder2 first = new DisposableHolder2();
		
		// mar is returned to the caller straight away, while first is filled with the
		// directExecutor handle only after that schedule2 call returns; ThreadedRunnable receives
		// mar, not first.
		final DisposableHolder2 mar = new DisposableHolder2(first);
		
		first.replace(directExecutor.schedule2(new ThreadedRunnable(this, mar, run), delay, unit));
		
		return mar;
	}
}
