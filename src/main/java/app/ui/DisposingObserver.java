/*
 * Passes success, error and completion signals straight to downstream while acting as the
 * disposable handle itself. onSubscribe stores the upstream handle in this AtomicReference through
 * DisposableRefs. dispose clears that reference and also disposes the separate disposables holder.
 * isDisposed2 looks only at the referenced handle.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicReference;

public final class DisposingObserver<T> extends AtomicReference<StateListener2> implements ResultCallback11<T>, StateListener2 {

	private static final long SERIAL_ID = 8571289934935992137L;

	public final ResultCallback11<? super T> downstream;

	public final DisposableHolder2 disposables;

	public DisposingObserver(ResultCallback11<? super T> actual) {
		this.downstream = actual;
		this.disposables = new DisposableHolder2();
	}

	@Override
	public void onSubscribe(StateListener2 d) {
		DisposableRefs.attach(this, d);
	}

	@Override
	public void onSuccess(T t) {
		downstream.onSuccess(t);
	}

	@Override
	public void onError(Throwable t) {
		downstream.onError(t);
	}

	@Override
	public void onComplete() {
		downstream.onComplete();
	}

	@Override
	public void dispose() {
		DisposableRefs.dispose(this);
		disposables.dispose();
	}

	@Override
	public boolean isDisposed2() {
		return DisposableRefs.isDisposed(get());
	}
}
