package app.ui;

/**
 * Wraps a Rx source into an Observable and exposes the base {@code subscribeObserver()} method.
 * <p>
 * 
 * @param <T> the value type emitted
 */
public final class SourceObservable<T>
		extends Observable<T> {

	/** The wrapped Rx thing. */
	public final Subscribable<T> source;

	/**
	 * Constructor wrapping the callback for {@link #subscribeObserver(Observer)}.
	 * @param source the callback to invoke for each {@code Observer}.
	 */
	public SourceObservable(Subscribable<T> source) {
		
		this.source = source;
	}

	@Override
	protected void subscribeActual(Observer<? super T> response) {
		
		SafeObserver6<T> safe = 
				new SafeObserver6<T>(response);
		
		response.onSubscribe(safe);
		
		try {
			
			source.subscribe(safe);
		} catch (Throwable e) {
			
			ExceptionUtils.rethrowFatal(e);
			safe.onError(e);
		}
	}
	
}
