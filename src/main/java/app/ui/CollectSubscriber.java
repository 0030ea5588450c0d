/*
 * Gathers every upstream item into one container through the collector and emits that container
 * downstream once, on completion. At subscribe it asks upstream for Long.MAX_VALUE items. The done
 * flag drops items after an error or completion, and a second error goes to ErrorReporter2 instead
 * of downstream.
 */
package app.ui;

public final class CollectSubscriber<T, U> extends QueueSubscription4<U> implements Subscriber2<T> {

	private static final long serialVersionUID = -3589550218733891694L;

	public final ThrowingBiConsumer<? super U, ? super T> collector;

	public final U container;

	public TimerListener upstream;

	public boolean done;

	public CollectSubscriber(Subscriber2<? super U> downstream, U container, ThrowingBiConsumer<? super U, ? super T> collector) {
		super(downstream);
		this.collector = collector;
		this.container = container;
	}

	@Override
	public void onSubscribe(TimerListener s) {
		if (SubscriptionHelper.validate(upstream, s)) {
			upstream = s;

			super.downstream.onSubscribe(this);

			s.request(Long.MAX_VALUE);
		}
	}

	@Override
	public void onError(Throwable t) {
		if (done) {
			ErrorReporter2.report(t);
			return;
		}
		done = true;
		super.downstream.onError(t);
	}

	@Override
	public void cancel() {
		super.cancel();
		upstream.cancel();
	}

	@Override
	public void onNext(T t) {
		if (done) {
			return;
		}
		try {
			collector.accept(container, t);
		} catch (Throwable ex) {
			// Fatal throwables are rethrown. Any other failure cancels upstream first and then
			// goes through onError, which sets done.
			ExceptionUtils.rethrowFatal(ex);
			upstream.cancel();
			onError(ex);
		}
	}

	@Override
	public void onComplete() {
		if (done) {
			return;
		}
		done = true;
		onNextValue(container);
	}
}
