/*
 * Subscribes to the wrapped source with each subscriber wrapped in a PassthroughSubscriber.
 */
package app.ui;

public final class WrappedObservable3<T> extends SourceWrapper2<T, T> {

	public WrappedObservable3(Publisher2<T> source) {
		super(source);
	}

	@Override
	protected void subscribeActual(Subscriber2<? super T> observer) {
		source.subscribe(new PassthroughSubscriber<>(observer));
	}

}
