/*
 * Observer that keeps consuming while the predicate holds. The first false result, or a predicate
 * exception, disposes the upstream and ends the stream with onComplete or onError. The done flag
 * makes at most one of onErrorAction and onCompleteAction run. After that, values are dropped and
 * errors go to ErrorReporter2. The upstream disposable lives in the inherited AtomicReference.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicReference;

public final class PredicateObserver<T> extends AtomicReference<StateListener2>
		implements Observer<T>, StateListener2 {

	private static final long serialVersionUID = -4403180040475402120L;
	public final ThrowingPredicate<? super T> predicate;
	public final ThrowingConsumer<? super Throwable> onErrorAction;
	public final ThrowingRunnable onCompleteAction;

	/**
	 * Set by the first terminal event and checked by every callback.
	 */
	public boolean done;

	public PredicateObserver(final ThrowingPredicate<? super T> predicate,
			final ThrowingConsumer<? super Throwable> onErrorAction,
			final ThrowingRunnable onCompleteAction) {
		this.predicate = predicate;
		this.onErrorAction = onErrorAction;
		this.onCompleteAction = onCompleteAction;
	}

	@Override
	public void dispose() {
		DisposableHelper.dispose(this);
	}

	@Override
	public boolean isDisposed2() {
		return DisposableHelper.isDisposed(get());
	}

	@Override
	public void onError(final Throwable e) {
		if (done) {
			ErrorReporter2.report(e);
			return;
		}
		done = true;
		try {
			onErrorAction.accept(e);
		} catch (final Throwable ex) {
			ExceptionUtils.rethrowFatal(ex);
			// The original error and the action's own failure are reported together.
			ErrorReporter2.report(new CompositeException(e, ex));
		}
	}

	@Override
	public void onSubscribe(final StateListener2 d) {
		DisposableHelper.set(this, d);
	}

	@Override
	public void onNext(final T t) {
		if (done) {
			return;
		}
		boolean b;
		try {
			b = predicate.test(t);
		} catch (final Throwable e) {
			ExceptionUtils.rethrowFatal(e);
			// Disposing before onError stops the upstream before the error action runs.
			dispose();
			onError(e);
			return;
		}
		// Example: with the predicate x < 3 over 1, 2, 3, the values 1 and 2 pass; 3 disposes the
		// upstream and completes.
		if (!b) {
			dispose();
			onComplete();
		}
	}

	@Override
	public void onComplete() {
		if (done) {
			return;
		}
		done = true;
		try {
			onCompleteAction.run();
		} catch (final Throwable e) {
			ExceptionUtils.rethrowFatal(e);
			ErrorReporter2.report(e);
		}
	}
}
