package app.ui;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Forwards the signals to the downstream subscriber and keeps the
 * upstream disposable in a shared reference.
 * @param <T> the value type received
*/
public final class ReferenceObserver2<T> implements ResultCallback11<T> {
	
	public final ResultCallback11<? super T> downstream;
	public final AtomicReference<StateListener2> reference;
	/**
	 * Construct a consumer wrapper with a downstream subscriber and
	 * the reference holding the upstream disposable.
	 * @param s the downstream subscriber
	 * @param c the reference holding the upstream disposable
	 */
	public ReferenceObserver2(
			AtomicReference<StateListener2> c, ResultCallback11<? super T> s) {
		this.reference = c;
		this.downstream = s;
	}
	@Override
	public void onError(Throwable e) {
		downstream.onError(e);
	}
	@Override
	public void onSubscribe(StateListener2 d) {
		DisposableHelper.set(reference, d);
	}
	@Override
	public void onSuccess(T t) {
		downstream.onSuccess(t);
	}
	@Override
	public void onComplete() {
		downstream.onComplete();
	}
}
