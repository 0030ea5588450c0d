/*
 * Companion subscriber for a WrappedSubscriber: it accepts its TimerListener subscription once and
 * requests without limit, and it cancels that subscription after the first item. On error it
 * cancels the parent's upstream and hands the error, with the parent's errors holder, to
 * QueueDrainHelper for the parent's downstream.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Marks the parent as done once this source emits an item or completes.
 */
public final class SubscriptionSubscriber extends AtomicReference<TimerListener> implements Subscriber2<Object> {

	private static final long serialVersionUID = -5592042965931999169L;
	public final WrappedSubscriber parent;

	public SubscriptionSubscriber(WrappedSubscriber parent) {
		this.parent = parent;
	}

	@Override
	public void onSubscribe(TimerListener s) {
		if (SubscriptionHelper.setOnce(this, s)) {
			s.request(Long.MAX_VALUE);
		}
	}

	@Override
	public void onNext(Object t) {
		parent.done = true;
		get().cancel();
	}

	@Override
	public void onError(Throwable t) {
		SubscriptionHelper.cancel(parent.upstream);
		QueueDrainHelper.drainErrorObserver(parent.downstream, t, parent, parent.errors);
	}

	@Override
	public void onComplete() {
		parent.done  = true;
	}

}
