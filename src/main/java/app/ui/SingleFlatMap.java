package app.ui;

/**
 * @param <T> the source element type
 * @param <R> the result element type of the inner Iterables
 */
public final class SingleFlatMap<T, R> extends Flowable<R> {

	public final Publisher3<T> source;

	public final Function2<? super T, ? extends Iterable<? extends R>> mapper;

	public SingleFlatMap(Publisher3<T> source,
			Function2<? super T, ? extends Iterable<? extends R>> mapper) {
		this.source = source;
		this.mapper = mapper;
	}

	@Override
	protected void subscribeActual(Subscriber2<? super R> s) {
		source.subscribe(new IterableFlatMapSubscriber2<T, R>(s, mapper));
	}
}
