/*
 * Forwards items and completion downstream, and on each error asks a predicate, given the running
 * attempt count, whether to resubscribe to the same source. The inherited AtomicInteger counts
 * pending resubscribe requests, so requests that arrive during a running loop are served by that
 * loop.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicInteger;

public final class RetryOnErrorSubscriber<T> extends AtomicInteger implements Observer<T> {
   private static final long serialVersionUID = -7098360935104053232L;
   public final Observer<? super T> downstream;
   public final DisposableHolder2 arbiter;
   public final Source2<? extends T> source;
   public final ThrowingBiPredicate<? super Integer, ? super Throwable> predicate;
   public int retryCount;

   public RetryOnErrorSubscriber(Observer<? super T> downstream, ThrowingBiPredicate<? super Integer, ? super Throwable> predicate, DisposableHolder2 sa, Source2<? extends T> source) {
      this.downstream = downstream;
      this.arbiter = sa;
      this.source = source;
      this.predicate = predicate;
   }

   @Override
   public void onNext(T value) {
      this.downstream.onNext(value);
   }

   @Override
   public void onError(Throwable e) {
      boolean retry;
      try {
         // Counted before the test, so the first error is tested with 1.
         ++this.retryCount;
         retry = this.predicate.test(this.retryCount, e);
      } catch (Throwable ex) {
         // Fatal throwables are rethrown; any other predicate failure ends the stream with both
         // errors combined.
         Exceptions.throwIfFatal(ex);
         this.downstream.onError(new CompositeException(e, ex));
         return;
      }

      if (retry) {
         this.resubscribe();
      } else {
         this.downstream.onError(e);
      }

   }

   @Override
   public void onComplete() {
      this.downstream.onComplete();
   }

   @Override
   public void onSubscribe(StateListener2 s) {
      this.arbiter.update(s);
   }

   public void resubscribe() {
      // Only the caller that raises the counter from 0 loops, and each pass subscribes once; for
      // example, two calls made during a pass make it loop again.
      if (this.getAndIncrement() == 0) {
         int missed = 1;

         do {
            if (this.arbiter.isDisposed2()) {
               return;
            }
            this.source.subscribe(this);
            missed = this.addAndGet(-missed);
         } while(missed != 0);
      }

   }
}
