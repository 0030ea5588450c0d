/*
 * Boolean observable that subscribes each observer to the source through a FilteringObserver2
 * holding the predicate. getSource returns a new ObservablePredicateMatch over the same source and
 * predicate, passed through AssemblyHooks.onAssembly.
 */
package app.ui;

public final class ExistsObservable<T> extends Observable3<Boolean> implements Sourced<Boolean> {
	public final Source2<T> source;

	public final ThrowingPredicate<? super T> predicate;

	public ExistsObservable(Source2<T> source,  ThrowingPredicate<? super T> predicate) {
		this.source = source;
		this.predicate = predicate;
	}

	@Override
	protected void subscribeActual(ResultObserver<? super Boolean> observer) {
		source.subscribe(new FilteringObserver2<T>(observer, predicate));
	}

	@Override
	public Observable<Boolean> getSource() {
		return AssemblyHooks.onAssembly(new ObservablePredicateMatch<T>(source, predicate));
	}
}
