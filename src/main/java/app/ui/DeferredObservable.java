package app.ui;

public final class DeferredObservable<T> extends Flowable<T> {
  private final Source2<T> source;

  public DeferredObservable(Source2<T> source) {
    this.source = source;
  }

  @Override
  protected void subscribeActual(Subscriber2<? super T> observer) {
    source.subscribe(new SubscriberWrapper<T>(observer));
  }
}
