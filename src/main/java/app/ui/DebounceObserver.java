/*
 * Forwards the first item to the downstream observer, then drops items until a delayed task on the
 * scheduler runs and clears the emitted flag, so at most one item passes per timeout window. The
 * inherited atomic reference holds the pending timer, and each forwarded item disposes the
 * previous timer and stores a new one. Completion or an error sets done, disposes the timer and
 * stops further items; a later error goes to ErrorReporter2.
 */
package app.ui;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public final class DebounceObserver<T> extends AtomicReference<StateListener2> implements Observer<T>, StateListener2, Runnable {

	private static final long serialVersionUID = 786994795061867455L;

	public final Observer<? super T> downstream;

	public final long timeoutValue;

	public final TimeUnit timeoutUnit;

	public final AbstractScheduler scheduler;

	public StateListener2 upstream;
	
	public volatile boolean emitted;
	
	public boolean done;

	public DebounceObserver(Observer<? super T> actual, long timeoutValue, TimeUnit unit, AbstractScheduler scheduler) {
		this.downstream = actual;
		this.timeoutValue = timeoutValue;
		this.timeoutUnit = unit;
		this.scheduler = scheduler;
	}

	@Override
	public void dispose() {
		DisposableHelper.dispose(this);
		this.scheduler.dispose();
		this.upstream.dispose();
	}

	
	@Override
	public boolean isDisposed2() {
		return DisposableHelper.isDisposed(get());
	}

	@Override
	public void onError(Throwable t) {
		if (done) {
			ErrorReporter2.reportError(t);
		} else {
			done = true;
			DisposableHelper.dispose(this);
			downstream.onError(t);
		}
	}

	@Override
	public void onSubscribe(StateListener2 s) {
		if (DisposableHelper.setOnce(this.upstream, s)) {
			this.upstream = s;
			downstream.onSubscribe(this);
		}
	}

	@Override
	public void onNext(T t) {
		// Example: with a 300 ms timeout, items at 0, 100 and 350 ms forward the first and third,
		// because the second arrives while emitted is still true.
		if (!emitted && !done) {
			emitted = true;
			downstream.onNext(t);

			StateListener2 d = get();
			if (d != null) {
				d.dispose();
			}

			DisposableHelper.replace(this, scheduler.scheduleDelayed(this, timeoutValue, timeoutUnit));
		}
	}

	@Override
	public void run() {
		emitted = false;
	}

	@Override
	public void onComplete() {
		if (!done) {
			done = true;
			DisposableHelper.dispose(this);
			scheduler.dispose();
			downstream.onComplete();
		}
	}
}
