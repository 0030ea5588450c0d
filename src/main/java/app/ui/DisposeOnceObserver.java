/*
 * Passes events from an upstream source to a downstream Observer and releases a resource through
 * the disposer at most once, using the inherited AtomicBoolean as the released flag. delayError
 * decides whether the resource is released before the terminal event reaches downstream or after
 * it.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicBoolean;

public final class DisposeOnceObserver<T, D> extends AtomicBoolean implements Observer<T>, StateListener2 {
	/**
	 * When true, the resource is released before onError or onComplete, so a disposer failure can
	 * change the event downstream receives.
	 */
	public final boolean delayError;
	private static final long serialVersionUID = 5904473792286235046L;

	public final Observer<? super T> downstream;

	public final D resource;

	public final ThrowingConsumer<? super D> disposer;

	public StateListener2 upstream;

	/**
	 * Construct a DisposeOnce from an observer and disposer consumer
	 */
	public DisposeOnceObserver(Observer<? super T> actual, D resource, ThrowingConsumer<? super D> disposer, boolean eager) {
		this.downstream = actual;
		this.resource = resource;
		this.disposer = disposer;
		this.delayError = eager;
	}

	public void disposeOnce() {
		// Only the first call that flips the flag runs the disposer, so repeated or concurrent
		// calls release the resource once.
		if (compareAndSet(false, true)) {
			try {
				disposer.accept(resource);
			} catch (Throwable e) {
				// Fatal errors are rethrown; others go to ErrorReporter2, since no stream event is
				// left to carry them.
				ExceptionUtils.rethrowFatal(e);
				ErrorReporter2.onError(e);
			}
		}
	}

	@Override
	public void dispose() {
		disposeOnce();
		// upstream is set only in onSubscribe, so calling dispose before a subscription throws a
		// NullPointerException.
		upstream.dispose();
	}

	@Override
	public boolean isDisposed2() {
		return get();
	}

	@Override
	public void onError(Throwable t) {
		if (delayError) {
			if (compareAndSet(false, true)) {
				try {
					disposer.accept(resource);
				} catch (Throwable ex) {
					ExceptionUtils.rethrowFatal(ex);
					// A disposer failure is joined with the original error, and downstream gets
					// both in one CompositeException.
					t = new CompositeException(t, ex);
				}
			}
			upstream.dispose();
			downstream.onError(t);
		} else {
			// Downstream is told first and the resource is released afterwards; a disposer failure
			// then goes only to the error reporter.
			downstream.onError(t);
			upstream.dispose();
			disposeOnce();
		}
	}

	@Override
	public void onSubscribe(StateListener2 d) {
		if (DisposableHelper.validate(upstream, d)) {
			upstream = d;
			downstream.onSubscribe(this);
		}
	}

	@Override
	public void onNext(T t) {
		downstream.onNext(t);
	}

	@Override
	public void onComplete() {
		if (delayError) {
			if (compareAndSet(false, true)) {
				try {
					disposer.accept(resource);
				} catch (Throwable e) {
					ExceptionUtils.rethrowFatal(e);
					// A disposer failure turns completion into an error, and the method returns
					// before upstream is disposed.
					downstream.onError(e);
					return;
				}
			}
			upstream.dispose();
			downstream.onComplete();
		} else {
			downstream.onComplete();
			upstream.dispose();
			disposeOnce();
		}
	}
}
