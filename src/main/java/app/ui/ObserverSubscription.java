/*
 * Links one subscriber to a PublishSubject5. The AtomicLong holds the outstanding request count,
 * with Long.MIN_VALUE marking cancellation and Long.MAX_VALUE meaning unbounded. A value that
 * arrives with nothing requested cancels the subscription and signals an ApplicationException.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicLong;

public final class ObserverSubscription<T> extends AtomicLong implements TimerListener {
  private static final long serialVersionUID = 3562861878281475070L;
  public final Subscriber2<? super T> downstream;
  public final PublishSubject5<T> source;

  public ObserverSubscription(Subscriber2<? super T> actual, PublishSubject5<T> source) {
    this.downstream = actual;
    this.source = source;
  }

  public void emitValue(T value) {
    long r = get();
    // Once cancelled, values are dropped silently.
    if (r == Long.MIN_VALUE) {
      return;
    }
    if (r != 0L) {
      downstream.onNext(value);
      // An unbounded request is never counted down. Otherwise request(3) followed by three values
      // goes 3, 2, 1, 0, and a fourth value takes the else branch.
      if (r != Long.MAX_VALUE) {
        decrementAndGet();
      }
    } else {
      // Cancelling first removes this subscription from the source. The message maps each code
      // point through CharCodec with key plus index minus mask.
      cancel();
      short key = (short) (KeySourceA.nextInt() ^ 0xffffa164);
      short mask = (short) (KeySourceA.nextInt() ^ 0xffffc3ed);
      int[] codes = new int["".length()];
      CodePointCursor cursor = new CodePointCursor("");
      int count = 0;
      while (cursor.hasNext()) {
        int codePoint = cursor.nextCodePoint();
        CharCodec codec = CharCodec.of(codePoint);
        codes[count] = codec.encode(key + count + codec.decode(codePoint) - mask);
        count++;
      }
      downstream.onError(new ApplicationException(new String(codes, 0, count)));
    }
  }

  public void emitError(Throwable t) {
    // After cancellation the error goes to RxPlugins.onError instead of the subscriber.
    if (get() != Long.MIN_VALUE) {
      downstream.onError(t);
    } else {
      RxPlugins.onError(t);
    }
  }

  @Override
  public void cancel() {
    // getAndSet makes repeated cancels remove this from the source only once.
    if (getAndSet(Long.MIN_VALUE) != Long.MIN_VALUE) {
      source.remove(this);
    }
  }

  @Override
  public void request(long n) {
    if (SubscriptionHelper.validate(n)) {
      BackpressureHelper.add(this, n);
    }
  }

  public boolean isCancelled() {
    return get() == Long.MIN_VALUE;
  }

  public void emitComplete() {
    if (get() != Long.MIN_VALUE) {
      downstream.onComplete();
    }
  }
}
