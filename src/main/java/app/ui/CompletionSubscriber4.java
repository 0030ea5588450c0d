/*
 * Reports a timeout to the parent observer when the watched source emits its first item or
 * completes, and passes errors on to it.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicReference;

public final class CompletionSubscriber4<T, U> extends AtomicReference<TimerListener>
		implements Subscriber2<Object> {

	private static final long serialVersionUID = 8663801314800248617L;

	public final TimeoutSingleObserver<T, U> parent;

	public CompletionSubscriber4(TimeoutSingleObserver<T, U> parent) {
		this.parent = parent;
	}

	@Override
	public void onSubscribe(TimerListener s) {
		// The subscription can be set only once, and demand is requested only after it is stored.
		if (SubscriptionUtil.setOnce(this, s)) {
			s.request(Long.MAX_VALUE);
		}
	}

	@Override
	public void onNext(Object t) {
		get().cancel();
		parent.onTimeout();
	}

	@Override
	public void onError(Throwable t) {
		parent.fail(t);
	}

	@Override
	public void onComplete() {
		parent.onTimeout();
	}
}
