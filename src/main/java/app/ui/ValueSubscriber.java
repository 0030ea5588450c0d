/*
 * Connects a single-result source to a Subscriber2. It accepts one upstream disposable and passes
 * itself downstream as the subscription. A success value is emitted through onNextValue, and
 * errors and completion are forwarded unchanged. cancel also disposes the upstream.
 */
package app.ui;

public final class ValueSubscriber<T> extends QueueSubscription4<T> implements ResultCallback11<T> {

	private static final long serialVersionUID = 7603343402964826922L;

	public StateListener2 upstream;

	public ValueSubscriber(Subscriber2<? super T> downstream) {
		super(downstream);
	}

	@Override
	public void onError(Throwable e) {
		downstream.onError(e);
	}

	@Override
	public void cancel() {
		super.cancel();
		upstream.dispose();
	}

	@Override
	public void onSubscribe(StateListener2 d) {
		// A second or invalid upstream is not stored, and downstream is not subscribed again.
		if (DisposableHelper.validate(upstream, d)) {
			upstream = d;

			downstream.onSubscribe(this);
		}
	}

	@Override
	public void onSuccess(T value) {
		onNextValue(value);
	}


	@Override
	public void onComplete() {
		downstream.onComplete();
	}
}
