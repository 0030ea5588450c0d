/*
 * Wraps a downstream Subscriber2 and also serves as its subscription. Callbacks run when the
 * subscription arrives, when demand is requested and when it is cancelled, and each call then goes
 * on to the upstream. Items, errors and completion go straight to the downstream.
 */
package app.ui;

public final class ConsumerSubscriber<T> implements Subscriber2<T>,
		TimerListener {

	public final ThrowingRunnable onCancelAction;

	public final Subscriber2<? super T> downstream;

	public final ThrowingConsumer<? super TimerListener> onSubscribe;

	public final ThrowingLongConsumer onRequestAction;

	public TimerListener upstream;

	public ConsumerSubscriber(Subscriber2<? super T> downstream,
			ThrowingConsumer<? super TimerListener> onSubscribe,
			ThrowingLongConsumer onRequestAction, ThrowingRunnable onCancelAction) {
		this.downstream = downstream;
		this.onSubscribe = onSubscribe;
		this.onCancelAction = onCancelAction;
		this.onRequestAction = onRequestAction;
	}

	@Override
	public void cancel() {
		// A throwing cancel callback stops this call only if FatalErrors rethrows it. Otherwise it
		// is reported and upstream is still cancelled.
		try {
			this.onCancelAction.run();
		} catch (Throwable ex) {
			FatalErrors.rethrowFatal(ex);
			ErrorReporter2.report(ex);
		}
		this.upstream.cancel();
	}

	@Override
	public void request(long n) {
		try {
			this.onRequestAction.accept(n);
		} catch (Throwable ex) {
			FatalErrors.rethrowFatal(ex);
			ErrorReporter2.report(ex);
		}
		this.upstream.request(n);
	}

	@Override
	public void onNext(T t) {
		this.downstream.onNext(t);
	}

	@Override
	public void onError(Throwable t) {
		this.downstream.onError(t);
	}

	@Override
	public void onComplete() {
		this.downstream.onComplete();
	}

	@Override
	public void onSubscribe(TimerListener subscription) {
		// If the callback throws, the incoming subscription is cancelled and the downstream
		// receives the error through FailedSubscription instead of this wrapper.
		try {
			this.onSubscribe.accept(subscription);
		} catch (Throwable ex) {
			FatalErrors.rethrowFatal(ex);
			subscription.cancel();
			ErrorReporter2.report(ex);
			FailedSubscription.error(ex, this.downstream);
			return;
		}

		// upstream is set only when setOnce accepts it. request and cancel dereference upstream,
		// so they need this step to have succeeded first.
		if (SubscriptionChecks.setOnce(this.upstream, subscription)) {
			this.upstream = subscription;
			this.downstream.onSubscribe(this);
		}
	}
}
