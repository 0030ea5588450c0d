package app.ui;

public interface DrainableSink<T, U> {
	boolean isEmpty();

	boolean tryEmit(Subscriber2<? super U> actual, T item);

	/** The name the drain helpers call tryEmit by. */
	default boolean offer2(Subscriber2<? super U> actual, T item) {
		return tryEmit(actual, item);
	}

	boolean isDisposed();

	boolean isDone();

	Throwable getError();

	long requested();

	long reserve(long n);

	int requestFusion(int mode);
}
