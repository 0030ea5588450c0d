package app.ui;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * An {@link AbstractSubscriber} that returns {@link Result2}s on calls to {@link #takeNext()}.
 */
public final class ResultQueue<T> extends AbstractSubscriber<Result2<T>> {
  /**
   * Capacity 1, so at most one result waits for takeNext().
   */
  private final BlockingQueue<Result2<T>> queue = new ArrayBlockingQueue<>(1);
  public final AtomicInteger pending = new AtomicInteger();

  /**
   * Arms the queue to accept a new {@link Result2}.
   */
  public void arm() {
    pending.set(1);
  }

  @Override
  public void onNext(Result2<T> obj) {
    // Ensure only 1 Result2 is queued
    // If arm() has not been called, a Result2 with a value is discarded
    if (pending.getAndSet(0) == (short) 1 || !obj.hasValue()) {
      // While full, the waiting entry is removed; a valueless one is kept and offered in place of
      // obj.
      while (!queue.offer(obj)) {
        final Result2<T> value = queue.poll();
        // A queued Result2 without a value is kept in place of the offered one.
        if (value != null && !value.hasValue()) {
          obj = value;
        }
      }
    }
  }

  @Override
  public void onError(final Throwable t) {
    ErrorReporter2.reportError(t);
  }

  @Override
  public void onComplete() {
  }

  /**
   * Calls {@link #arm()} and retrieves the {@link Result2} from the queue when available.
   *
   * @return the next {@link Result2 Result}
   */
  public Result2<T> takeNext() throws InterruptedException {
    arm();
    // Blocks until onNext queues something; arming first lets the next valued result in.
    return queue.take();
  }
}
