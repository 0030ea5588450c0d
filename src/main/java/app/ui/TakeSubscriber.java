/*
 * Passes at most limit items from upstream to downstream, then cancels upstream and completes
 * downstream. The inherited AtomicBoolean records whether a request has been seen. The first
 * request alone may become an unbounded upstream request, and only when it already covers limit.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicBoolean;

public final class TakeSubscriber<T> extends AtomicBoolean implements Subscriber2<T>, TimerListener {
	
	private static final long serialVersionUID = -5636543848937116287L;
	public final Subscriber2<? super T> downstream;
	public final long limit;
	public TimerListener upstream;
	public long remaining;
	public boolean done;
	
	public TakeSubscriber(Subscriber2<? super T> actual, long limit) {
		this.downstream = actual;
		this.limit = limit;
		this.remaining = limit;
	}
	
	@Override
	public void onSubscribe(TimerListener s) {
		if (SubscriptionHelper.validate(upstream, s)) {
			this.upstream = s;
			// A limit of zero cancels upstream at once and completes downstream through
			// EmptySubscription, instead of handing this subscriber on.
			if (limit == 0) {
				s.cancel();
				done = true;
				EmptySubscription.complete(downstream);
			} else {
				downstream.onSubscribe(this);
			}
		}
	}
	
	@Override
	public void onError(Throwable t) {
		if (!done) {
			done = true;
			upstream.cancel();
			downstream.onError(t);
		}
	}
	
	@Override
	public void cancel() {
		upstream.cancel();
	}
	
	@Override
	public void request(long n) {
		if (!SubscriptionHelper.validate(n)) {
			return;
		}
		// For example, with limit 3, a first request of 5 becomes Long.MAX_VALUE upstream. A first
		// request of 2, and every later request, passes through unchanged.
		if (!get() && this.compareAndSet(false, true) && n >= limit) {
			upstream.request(Long.MAX_VALUE);
		} else {
			upstream.request(n);
		}
	}
	
	@Override
	public void onNext(T t) {
		if (!done) {
			long r = remaining;
			long left = remaining = r - 1;
			if (r > 0) {
				// stop is decided before delivery, so the item that brings remaining to 0 reaches
				// downstream before cancel and completion. Items after that are dropped because
				// done is set.
				boolean stop = left == 0;
				downstream.onNext(t);
				if (stop) {
					upstream.cancel();
					onComplete();
				}
			}
		}
	}
	
	@Override
	public void onComplete() {
		if (!done) {
			done = true;
			downstream.onComplete();
		}
	}
}
