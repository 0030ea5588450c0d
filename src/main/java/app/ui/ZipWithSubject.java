package app.ui;

/**
 * Subscribes to the source after subscribing a {@link RequestCallback7} to the other source, both sharing a
 * serialized downstream observer.
 *
 */
public final class ZipWithSubject<T, U> extends AbstractSource<T, T> {
	
	public final Source2<U> other;

	/**
	 * This is a constructor for the ZipWithSubject class, which takes the source and the other source.
	 * @param source The source to listen to.
	 * @param other The other source to listen to.
	 */
	public ZipWithSubject(Source2<T> source, Source2<U> other) {
		super(source);
		this.other = other;
	}
	
	/**
	 * This method subscribes an {@link Observer} to this class's source. It wraps the {@link Observer} in a
	 * {@link SerializedObserver}, hands it a {@link DisposableArray} with two slots, subscribes a
	 * {@link RequestCallback7} to the other source and an {@link UpstreamSubscriber} to the source.
	 * @param t The {@link Observer} to subscribe.
	 */
	@Override
	public void subscribeActual(Observer<? super T> t) {
		final SerializedObserver s = new SerializedObserver(t);
		final DisposableArray mad = new DisposableArray(2);
		s.onSubscribe(mad);
		final UpstreamSubscriber parent  = new UpstreamSubscriber<T>(s,mad);
		other.subscribe(new RequestCallback7(this,mad,parent,s));
		super.source.subscribe(parent);
	}
}
