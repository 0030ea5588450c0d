package app.ui;

/**
 * Source that forwards each observer to the wrapped source.
 * 
 */
public final class ObservableLift2<T>
		extends AbstractSource<T, T> {

	public ObservableLift2(Source2<T> parent) {
		super(parent);
	}

	@Override
	public void subscribeActual(Observer<? super T> response) {
		
		source.subscribe(
				new ForwardingSubscriber6<T>(response));
	}

}
