package app.ui;

/**
 * Filters values based on a predicate.
 * @param <T> The value type
 */
public final class OperatorObservable2<T> extends SourceWrapper2<T, T> {
	
	/** The predicate. */
	public final ThrowingPredicate<? super T> operator;
	
	public OperatorObservable2(Publisher2<T> source,
			final ThrowingPredicate<? super T> operator) {
		super(source);
		this.operator = operator;
	}

	@Override
	protected void subscribeActual(Subscriber2<? super T> subscriber) {
		super.source.subscribe(
				new FilterSubscriber6<T>(subscriber, operator));
	}

}
