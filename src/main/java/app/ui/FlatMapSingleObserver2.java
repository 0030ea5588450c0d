/*
 * Chains a single result into a second source. The upstream value goes through mapper, and the
 * returned Publisher3 is subscribed with an ObserverWrapper that reports to downstream. Upstream
 * errors pass straight to downstream. The inherited AtomicReference holds the upstream handle,
 * which dispose and isDisposed2 act on.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Observes a success value and flattens it
 * with a Publisher3 provided by a mapper function.
 *
 * @param <T> the type of the observed success value
 * @param <R> the result type of the inner Publisher3
 */

public final class FlatMapSingleObserver2<T, R> extends AtomicReference<StateListener2> implements ResultObserver<T>, StateListener2 {

	private static final long serialVersionUID = 3258103020495908596L;

	public final ResultObserver<? super R> downstream;

	public final ThrowingFunction<? super T, ? extends Publisher3<? extends R>> mapper;

	public FlatMapSingleObserver2(ResultObserver<? super R> actual, ThrowingFunction<? super T, ? extends Publisher3<? extends R>> mapper) {
		this.downstream = actual;
		this.mapper = mapper;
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
    public void onSubscribe(StateListener2 d) {
		// Downstream is told about the subscription only when this is the first handle stored.
		if (DisposableHelper.setOnce(this, d)) {

			downstream.onSubscribe(this);
		}
	}

	@Override
    public void onError(Throwable e) {
		downstream.onError(e);
	}

	@Override
    public void onSuccess(T value) {
		Publisher3<? extends R> next;

		try {
			next = mapper.apply(value);
		} catch (Throwable ex) {
			// A mapper failure ends the chain with an error for downstream instead of propagating
			// out of onSuccess.
			ExceptionUtils.rethrowFatal(ex);
			downstream.onError(ex);
			return;
		}

		String message = StringDecryptor.decodeWithSeeds("", (short) (RuntimeShift.value() ^ 0x1ad2), (short) (RuntimeShift.value() ^ 0x246));

		Publisher3<? extends R> p;
		try {
			// A null Publisher3 from mapper also becomes an error for downstream rather than a
			// failure at subscribe time.
			p = Functions.requireNonNull(next, message);
		} catch (Throwable ex) {
			ExceptionUtils.rethrowFatal(ex);
			downstream.onError(ex);
			return;
		}
		p.subscribe(new ObserverWrapper<>(this, downstream));
	}

}
