/*
 * A Flowable that adapts a Publisher2 by passing each subscriber straight to the source, with no
 * operator in between.
 */
package app.ui;

public final class WrappedObservable<T> extends Flowable<T> {

	public final Publisher2<? extends T> source;

	public WrappedObservable(Publisher2<? extends T> source) {
		this.source = source;
	}

	@Override
	protected void subscribeActual(Subscriber2<? super T> subscriber) {
		source.subscribe(subscriber);
	}
}
