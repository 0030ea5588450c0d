package app.ui;

public final class PredicateOperator<T> extends SourceWrapper2<T, Boolean> {

	public final ThrowingPredicate<? super T> predicate;
	
	public PredicateOperator(Publisher2<T> parent, ThrowingPredicate<? super T> predicate) {
		super(parent);
		this.predicate = predicate;
	}
	@Override
	protected void subscribeActual(Subscriber2<? super Boolean> observer) {
		source.subscribe(new BooleanSubscriber<T>(observer, predicate));
	}
}
