/*
 * Filters a Publisher3 by a predicate: each subscriber is wrapped in its own FilterObserver2
 * holding the predicate, which subscribes to the source.
 */
package app.ui;

public final class FilteredObservable3<T> extends Observable2<T> {

	public final Publisher3<T> source;

	public final ThrowingPredicate<? super T> predicate;

	public FilteredObservable3(Publisher3<T> source,
			ThrowingPredicate<? super T> predicate) {
		this.source = source;
		this.predicate = predicate;
	}

	@Override
	protected void subscribeActual(ResultCallback11<? super T> observer) {
		this.source.subscribe(new FilterObserver2<T>(observer, this.predicate));
	}
}
