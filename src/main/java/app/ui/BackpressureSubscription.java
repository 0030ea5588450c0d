package app.ui;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Tracks the request and cancellation state of a Subscriber attached to a SubscriptionRelay.
 * 
 * @param <T> the input value type
 */
public final class BackpressureSubscription<T>
		extends AtomicLong
		implements TimerListener {

	private static final long serialVersionUID = -4453897557930727610L;
	
	public final Subscriber2<? super T> subscriber;
	public volatile SubscriptionRelay<T> producer;
	
	/**
	 * Constructor that sets the actual subscriber.
	 * @param subscriber the actual subscriber
	 */
	public BackpressureSubscription(Subscriber2<? super T> subscriber) {
		this.subscriber = subscriber;
	}
	
	/**
	 * @param n the amount
	 * @return the new request amount
	 */
	public long addRequest(long n) {
		return SaturatingMath.subtractAtomicSaturated(this, n);
	}
	
	@Override
	public void cancel() {
		if (get() != Long.MIN_VALUE 
				&& getAndSet(Long.MIN_VALUE) != Long.MIN_VALUE) {
			SubscriptionRelay<T> sp = producer;
			if (sp != null) {
				sp.remove(this);
				sp.drain();
			}
		}
	}

	@Override
	public void request(long n) {
		if (SubscriptionHelper.isValidRequest(n)) {
			SaturatingMath.addAtomicBounded(this, n);
			SubscriptionRelay<T> parent = producer;
			if (parent != null) {
				parent.drain();
			}
		}
	}
}
