/*
 * Wraps a ResultObserver so that only the first of onSuccess or onError reaches it. Both callbacks
 * race on the supplied AtomicBoolean, and the winner disposes the supplied DisposableGroup before
 * forwarding. onSubscribe hands each disposable to that group.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicBoolean;

public class OnceCallback implements ResultObserver {

	public final AtomicBoolean done;
	public final DisposableGroup subscription;
	public final ResultObserver delegate;
	public final TimeoutObservable11 context;

	public OnceCallback(TimeoutObservable11 source,
			AtomicBoolean once,
			DisposableGroup disposables,
			ResultObserver observer) {
		context = source;
		done = once;
		subscription = disposables;
		delegate = observer;
	}

	@Override
	public void onError(Throwable throwable) {
		// compareAndSet lets exactly one caller through, across threads and across both callbacks
		// sharing this flag.
		if (!done.compareAndSet(false, true)) {
			return;
		}
		subscription.dispose();
		delegate.onError(throwable);

	}

	@Override
	public void onSubscribe(StateListener2 disposable) {
		subscription.isPaused(disposable);
	}

	@Override
	public void onSuccess(Object value) {
		if (!done.compareAndSet(false, true)) {
			return;
		}
		subscription.dispose();
		delegate.onSuccess(value);

	}
}
