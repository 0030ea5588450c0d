/*
 * Subscribes a FallbackSubscriber, which holds the fallback source, to the upstream source.
 */
package app.ui;

public final class FallbackPublisher<T> extends AbstractSource<T, T> {
  public final Source2<? extends T> fallback;

  public FallbackPublisher(Source2<T> source, Source2<? extends T> fallback) {
    super(source);
    this.fallback = fallback;
  }

  @Override
  public void subscribeActual(Observer<? super T> observer) {
    FallbackSubscriber subscriber = new FallbackSubscriber<T>(observer, fallback);
    // The arbiter reaches the observer before the upstream subscription starts, so it can be
    // disposed from the first event on.
    observer.onSubscribe(subscriber.arbiter);
    source.subscribe(subscriber);
  }
}
