/*
 * Subscribes each downstream subscriber to the source through its own ReduceSubscriber2, built
 * with the stored reducer.
 */
package app.ui;

public final class MappedObservable<T> extends AbstractFlowableOperator<T, T> {
  public final BiFunction<T, T, T> reducer;

  public MappedObservable(Publisher2<T> source, BiFunction<T, T, T> reducer) {
    super(source);
    this.reducer = reducer;
  }

  @Override
  protected void subscribeActual(Subscriber2<? super T> observer) {
    source.subscribe(new ReduceSubscriber2<T>(observer, reducer));
  }
}
