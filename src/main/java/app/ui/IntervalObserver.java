/*
 * Sends an increasing count to downstream each time run is called, until it is disposed. The
 * inherited reference holds the current resource: setResource replaces it, and dispose swaps in
 * the DISPOSED marker that run checks.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicReference;

public final class IntervalObserver extends AtomicReference<StateListener2> implements StateListener2, Runnable {

	private static final long serialVersionUID = 346773832286157679L;

	public final Observer<? super Long> downstream;

	public long count;

	public IntervalObserver(Observer<? super Long> downstream) {
		this.downstream = downstream;
	}

	public void setResource(StateListener2 d) {
		DisposableHelper.replace(this, d);
	}

	@Override
	public void dispose() {
		DisposableHelper.dispose(this);
	}

	@Override
	public boolean isDisposed2() {
		return get() == DisposableHelper.DISPOSED;
	}

	@Override
	public void run() {
		if (get() != DisposableHelper.DISPOSED) {
			// Post-increment, so the first run emits 0, the next 1, and so on.
			downstream.onNext(count++);
		}
	}
}
