package app.ui;

import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/**
 * Wait until a Future returns or times out.
 *
 * @param <T> the value type of the Future
 */
public final class FutureObservable<T> extends Flowable<T> {

	public final Future<? extends T> future;
	public final long timeout;
	public final TimeUnit unit;

	public FutureObservable(Future<? extends T> future, long timeout, TimeUnit unit) {
		this.future = future;
		this.timeout = timeout;
		this.unit = unit;
	}

	@Override
	public void subscribeActual(Subscriber2<? super T> s) {
		QueueSubscription4<T> deferred = new QueueSubscription4<T>(s);
		s.onSubscribe(deferred);
		T v;
		try {
			if (unit != null) {
				v = future.get(timeout, unit);
			} else {
				v = future.get();
			}
		} catch (Throwable ex) {
			Exceptions.throwIfFatal(ex);
			if (!deferred.isDisposed()) {
				s.onError(ex);
			}
			return;
		}

		if (v == null) {
			s.onError(new NullPointerException(StringDecryptor.decryptMask(
					"", (short) (SeedGenerator.seedInt()
							^ 0xFFFFED30), (short) (SeedGenerator.seedInt()
							^ 0xFFFFAFBD))));
			return;
		}
		deferred.onNextValue(v);
	}
}
