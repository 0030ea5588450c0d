/*
 * Combines a TimerListener subscription and a StateListener2 resource so that one object can be
 * cancelled or disposed as a unit. dispose and cancel both cancel the subscription slot through
 * SubscriptionRefs and dispose the resource slot through DisposableRefs. The inherited AtomicLong
 * value is passed as the shared counter to both deferredSetOnce and deferredRequest, so
 * setSubscription and request work on the same state.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

public final class AtomicSubscription extends AtomicLong implements TimerListener, StateListener2 {

	private static final long SERIAL_VERSION = 7028635084060361255L;

	public final AtomicReference<StateListener2> resource;

	public final AtomicReference<TimerListener> subscription;

	public AtomicSubscription() {
		this.resource = new AtomicReference<>();
		this.subscription = new AtomicReference<>();
	}

	public AtomicSubscription(StateListener2 resource) {
		this();
		// lazySet writes the initial resource without the full memory barrier of set.
		this.resource.lazySet(resource);
	}

	@Override
	public void dispose() {
		SubscriptionRefs.cancel(subscription);
		DisposableRefs.dispose(resource);
	}

	@Override
	public boolean isDisposed2() {
		// Disposal is judged only by whether the subscription slot holds the CANCELLED marker; the
		// resource slot is not checked.
		return subscription.get() == SubscriptionRefs.CANCELLED;
	}

	public void setSubscription(TimerListener s) {
		SubscriptionRefs.deferredSetOnce(subscription, this, s);
	}

	@Override
	public void cancel() {
		dispose();
	}

	public boolean setResource(StateListener2 s) {
		return DisposableRefs.set(this.resource, s);
	}

	public boolean replaceResource(StateListener2 s) {
		return DisposableRefs.replace(resource, s);
	}

	@Override
	public void request(long n) {
		SubscriptionRefs.deferredRequest(subscription, this, n);
	}

}
