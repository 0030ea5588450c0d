/*
 * Emits the held array's elements to each observer through a fresh ArrayQueueSubscription.
 */
package app.ui;

public final class ArrayObservable<T> extends Observable<T> {
  public final T[] items;

  public ArrayObservable(T[] items) {
    this.items = items;
  }

  @Override
  public void subscribeActual(Observer<? super T> observer) {
    ArrayQueueSubscription<T> qs = new ArrayQueueSubscription<T>(observer, items);
    observer.onSubscribe(qs);
    // A fused subscriber pulls the items itself, so only an unfused one is drained here.
    if (qs.fused) {
      return;
    }
    qs.drainArray();
  }
}
