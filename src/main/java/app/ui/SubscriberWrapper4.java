package app.ui;

public final class SubscriberWrapper4<T> extends AbstractSource<T, T> {
  /**
   * Holds the predicate, not the upstream; the upstream is super.source.
   */
  public final ThrowingPredicate<? super T> source;

  public SubscriberWrapper4(Source2<T> source, ThrowingPredicate<? super T> partialWrapper) {
    super(source);
    this.source = partialWrapper;
  }

  @Override
  public void subscribeActual(Observer<? super T> s) {
    // Each subscriber gets its own FilterSubscriber.
    super.source.subscribe(new FilterSubscriber<T>(s, source));
  }
}
