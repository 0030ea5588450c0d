/*
 * Splits the upstream into a stream of Observable windows, using a boundary source and a mapper
 * that gives a source per boundary value. The work is done by a FlatMapSubscriber16, which is
 * given boundary, mapper and bufferSize and subscribed to the upstream.
 */
package app.ui;

/**
 * @param <T> the type of the source elements
 */
public final class BoundedWindowFlowable<T, B, V> extends
		AbstractSource<T, Observable<T>> {

	public final Source2<B> boundary;

	public final Function2<? super B, ? extends Source2<V>> mapper;

	public final int bufferSize;

	public BoundedWindowFlowable(final Source2<T> source,
			final Source2<B> boundary,
			final Function2<? super B, ? extends Source2<V>> mapper,
			final int bufferSize) {
		super(source);
		this.boundary = boundary;
		this.mapper = mapper;
		this.bufferSize = bufferSize;
	}

	@Override
	public void subscribeActual(final Observer<? super Observable<T>> t) {
		// The downstream is wrapped in a SerializedObserver because windows can be emitted from
		// both the source and the boundary side.
		source.subscribe(new FlatMapSubscriber16<T, B, V>(
				new SerializedObserver<Observable<T>>(t), boundary, mapper,
				bufferSize));
	}

}
