package app.ui;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Tracks one downstream subscriber's requests and cancellation against its source.
 */
public final class SubscriberEntry<T> extends AtomicInteger implements TimerListener {

	private static final long serialVersionUID = 466549804534799122L;

	public final Subscriber2<? super T> downstream;

	public final PublishSubject2<T> source;

	public Object item;
	public final AtomicLong requested;

	public volatile boolean done;

	public SubscriberEntry(Subscriber2<? super T> downstream, PublishSubject2<T> source) {
		this.downstream = downstream;
		this.source = source;
		this.requested = new AtomicLong();
	}

	@Override
	public void request(long n) {
		if (RequestChecks.isValid(n)) {
			SaturatingMath.add(requested, n);
			source.buffer.addObserver(this);
		}
	}

	@Override
	public void cancel() {
		if (!done) {
			done = true;

			source.remove(this);
		}
	}
}
