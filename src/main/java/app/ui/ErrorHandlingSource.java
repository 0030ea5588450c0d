/*
 * Observable operator that wraps each subscriber in an ErrorPredicateObserver carrying the given
 * predicate, then subscribes that wrapper to the upstream source.
 */
package app.ui;

public final class ErrorHandlingSource<T>
extends BaseObservable2<T, T> {
	public final ThrowingPredicate<? super Throwable> errorHandler;

	public ErrorHandlingSource(
			Source<T> source,
			ThrowingPredicate<? super Throwable> errorHandler
	) {
		super(source);
		this.errorHandler = errorHandler;
	}

	@Override
	protected void subscribeActual(ResultCallback11<? super T> observer) {
		// Each subscription gets its own wrapper.
		super.source.subscribe(new ErrorPredicateObserver<>(observer, errorHandler));
	}
}
