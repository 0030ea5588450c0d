/*
 * Flowable that, on each subscription, wraps the downstream subscriber with the mapper in a
 * FlatMapIterableSubscriber and subscribes that wrapper to the source; nothing runs before
 * subscription.
 */
package app.ui;

public final class ObservableFlatMap3<T, R> extends Flowable<R> {

	public final Source<T> source;

	public final Function2<? super T, ? extends Iterable<? extends R>> mapper;

	public ObservableFlatMap3(
			Source<T> source,
			Function2<? super T, ? extends Iterable<? extends R>> function) {
		this.source = source;
		this.mapper = function;
	}

	@Override
	protected void subscribeActual(Subscriber2<? super R> s) {
		source.subscribe(new FlatMapIterableSubscriber<T, R>(s, mapper));
	}
}
