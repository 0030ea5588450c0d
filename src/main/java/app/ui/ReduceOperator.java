/*
 * Each subscription subscribes a new ReduceSubscriber, built from the downstream and the reducer,
 * to the wrapped source.
 */
package app.ui;

public final class ReduceOperator<T> extends SourceWrapper2<T, T> {

	public final ThrowingBiFunction<T, T, T> reducer;

	public ReduceOperator(Publisher2<T> source, ThrowingBiFunction<T, T, T> reducer) {
		super(source);
		this.reducer = reducer;
	}

	@Override
	protected void subscribeActual(Subscriber2<? super T> downstream) {
		super.source.subscribe(new ReduceSubscriber<T>(downstream, reducer));
	}

}
