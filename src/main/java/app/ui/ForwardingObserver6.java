/*
 * Re-publishes its source, wrapping each downstream subscriber in a ConsumerSubscriber2 paired
 * with the given consumer.
 */
package app.ui;

public final class ForwardingObserver6<T> extends SourceWrapper2<T, T> implements ThrowingConsumer<T> {

	public final ThrowingConsumer<? super T> observer;

	/**
	 * With no consumer given, the instance itself acts as one, and its accept does nothing.
	 */
	public ForwardingObserver6(Publisher2<T> source) {
		super(source);
		this.observer = this;
	}

	public ForwardingObserver6(Publisher2<T> source, ThrowingConsumer<? super T> onNext) {
		super(source);
		this.observer = onNext;
	}

	@Override
	public void accept(T t) {
		// deliberately ignored by default
	}

	@Override
	protected void subscribeActual(Subscriber2<? super T> s) {
		ConsumerSubscriber2<T> os = new ConsumerSubscriber2<T>(s, observer);
		super.source.subscribe(os);
	}
}
