package app.ui;

/**
 * Correlates the items of two sources within windows closed by the sources
 * that {@code leftEnd} and {@code rightEnd} return for each item.
 *
 * @param <TLeft> element type of the left source
 * @param <TRight> element type of the right source
 * @param <TLeftEnd> element type of the sources that close the left windows
 * @param <TRightEnd> element type of the sources that close the right windows
 * @param <R> the type of the items emitted by the resulting source
 */
public final class ObservableJoin<TLeft, TRight, TLeftEnd, TRightEnd, R> extends AbstractSource<TLeft, R> {

	public final Source2<? extends TRight> right;

	public final ThrowingFunction<? super TLeft, ? extends Source2<TLeftEnd>> leftEnd;

	public final ThrowingFunction<? super TRight, ? extends Source2<TRightEnd>> rightEnd;

	public final ThrowingBiFunction<? super TLeft, ? super Observable<TRight>, ? extends R> resultSelector;

	public ObservableJoin(Source2<TLeft> left,
						  Source2<? extends TRight> right,
						  ThrowingFunction<? super TLeft, ? extends Source2<TLeftEnd>> leftEnd,
						  ThrowingFunction<? super TRight, ? extends Source2<TRightEnd>> rightEnd,
						  ThrowingBiFunction<? super TLeft, ? super Observable<TRight>, ? extends R> resultSelector) {
		super(left);
		this.right = right;
		this.leftEnd = leftEnd;
		this.rightEnd = rightEnd;
		this.resultSelector = resultSelector;
	}

	@Override
	protected void subscribeActual(Observer<? super R> observer) {

		JoinCoordinator parent = new JoinCoordinator<>(observer, leftEnd, rightEnd, resultSelector);

		observer.onSubscribe(parent);

		AtomicObserver left = new AtomicObserver(parent, true);
		parent.group.add(left);
		AtomicObserver right = new AtomicObserver(parent, false);
		parent.group.add(right);

		this.source.subscribe(left);
		this.right.subscribe(right);
	}
}
