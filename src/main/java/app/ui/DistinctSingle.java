/*
 * Gives each subscriber its own key collection from the supplier, then subscribes a
 * MapDistinctSubscriber holding the observer, the key selector and that collection to the source.
 * A supplier failure or a null collection goes to the observer as an error, and the source is not
 * subscribed.
 */
package app.ui;

import java.util.Collection;
import java.util.concurrent.Callable;

public final class DistinctSingle<T, K> extends AbstractSource<T, T> {

	public final ThrowingFunction<? super T, K> keySelector;
	public final Callable<? extends Collection<? super K>> collectionSupplier;

	public DistinctSingle(Source2<T> source,
			ThrowingFunction<? super T, K> keySelector, Callable<? extends Collection<? super K>> supplier) {
		super(source);
		this.keySelector = keySelector;
		this.collectionSupplier = supplier;
	}

	@Override
	protected void subscribeActual(Observer<? super T> s) {
		Collection<? super K> coll;

		try {
			coll = collectionSupplier.call();
		} catch (Throwable e) {
			ExceptionUtils.rethrowFatal(e);
			ErrorDispatcher2.errorToObserver(e, s);
			return;
		}

		// The message is built before the check so that a null collection's error carries it.
		String message = DecryptHelper.unscramble("", (short) (SeedGenerator2.nextInt() ^ 0x7c0f));

		Collection<? super K> destination;

		try {
			destination = Functions.requireNonNull(coll, message);
		} catch (Throwable ex) {
			ExceptionUtils.rethrowFatal(ex);
			ErrorDispatcher2.errorToObserver(ex, s);
			return;
		}

		source.subscribe(new MapDistinctSubscriber<T, K>(s, keySelector, destination));
	}
}
