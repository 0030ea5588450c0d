/*
 * Publisher wrapper that defers all work to subscription time. Each subscribe wraps the downstream
 * subscriber in a fresh BackpressureBufferSubscriber, which receives the stored limit, flags and
 * completion callback.
 */
package app.ui;

public final class ObservableRepeat<T> extends SourceWrapper2<T, T> {
	
	public final int limit;
	
	public final boolean errors;
	
	public final boolean backpressureOnly;

	public final ThrowingRunnable isComplete;
	
	public ObservableRepeat(Publisher2<T> source,
			int times, boolean errors, boolean backpressureOnly,
			ThrowingRunnable isComplete) {
		super(source);
		this.limit = times;
		this.errors = errors;
		this.backpressureOnly = backpressureOnly;
		this.isComplete = isComplete;
	}

	@Override
	protected void subscribeActual(Subscriber2<? super T> s) {
		// A new subscriber per call, so separate subscriptions share no buffer state.
		source.subscribe(new BackpressureBufferSubscriber<T>(s, limit, errors, backpressureOnly, isComplete));
	}

}
