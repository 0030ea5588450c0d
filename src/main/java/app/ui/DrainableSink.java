package app.ui;

public interface DrainableSink<T, U> {
	boolean isEmpty();

	boolean offer2(Subscriber2<? super U> actual, T item);

	boolean isDisposed();

	boolean isDone();

	Throwable getError();

	long requested();

	long reserve(long n);

	int requestFusion(int mode);
}
