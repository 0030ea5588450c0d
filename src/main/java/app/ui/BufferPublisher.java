/*
 * Collects a source's items into a collection and delivers it to the subscribing observer. Each
 * subscription first calls the supplier and checks that the result is not null. A failure in
 * either step is sent to the observer as an error, and the source is not subscribed. Otherwise a
 * ToCollectionSubscriber2 holding the observer and the collection subscribes to the source.
 */
package app.ui;

import java.util.Collection;
import java.util.concurrent.Callable;

public final class BufferPublisher<T, U extends Collection<? super T>>
extends AbstractObservable<U> implements Sourced<U> {

	public final Source2<T>		source;
	public final Callable<U>	bufferSupplier;

	public BufferPublisher(Source2<T> source, int count) {
		this.source = source;
		this.bufferSupplier = Functions2.listCallable(count);
	}

    public BufferPublisher(Source2<T> source, Callable<U> bufferSupplier) {
        this.source = source;
        this.bufferSupplier = bufferSupplier;
    }

    @Override
    public void subscribeActual(ResultObserver<? super U> t) {
        U coll;

		try {
			coll = bufferSupplier.call();
		} catch (Throwable e) {
			// Fatal throwables are rethrown; any other goes to the observer, and the return skips
			// subscribing.
			ExceptionUtils.rethrowFatal(e);
			ErrorDispatcher2.errorToSingle(e, t);
			return;
		}

		// decode the null-check message
		short firstKey = (short) (RandomSource.nextInt() ^ 0xffffda39);
		short secondKey = (short) (RandomSource.nextInt() ^ 0xffffee9b);
		int[] codes = new int["".length()];
		CharCursor cursor = new CharCursor("");
		int count = 0;
		while (cursor.hasNext()) {
			int ch = cursor.nextChar();
			CharMapper mapper = CharMapper.forChar(ch);
			codes[count] = mapper.fromIndex(mapper.toIndex(ch) - (firstKey + count) - secondKey);
			count++;
		}
		String message = new String(codes, 0, count);

		U destination;
		try {
			// A null collection throws here with the built message, so it reaches the observer the
			// same way a supplier failure does.
			destination = Functions.requireNonNull(coll, message);
		} catch (Throwable ex) {
			ExceptionUtils.rethrowFatal(ex);
			ErrorDispatcher2.errorToSingle(ex, t);
			return;
		}

		source.subscribe(new ToCollectionSubscriber2<T, U>(t, destination));
    }

	@Override
	public Observable<U> getSource() {
		// Built from the supplier, not from a collection made here.
		return ErrorReporter2.onObservableAssembly(new ToCollectionOperator<T, U>(source, bufferSupplier));
	}

}
