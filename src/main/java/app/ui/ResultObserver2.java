/*
 * Forwards subscription, success and error signals to a downstream observer and runs onFinally at
 * most once, after success, error or disposal. The inherited AtomicInteger value is the run-once
 * flag, moving from 0 to 1.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicInteger;

public final class ResultObserver2<T> extends AtomicInteger implements ResultObserver<T>, StateListener2 {
   private static final long serialVersionUID = 4109457741734051389L;
   public final ResultObserver<? super T> downstream;
   public final ThrowingRunnable onFinally;
   public StateListener2 upstreamSubscription;

   public ResultObserver2(ResultObserver<? super T> downstream, ThrowingRunnable onFinally) {
      this.downstream = downstream;
      this.onFinally = onFinally;
   }

   public void runFinallyOnce() {
      // compareAndSet lets only the first of dispose, onSuccess or onError run onFinally, even
      // across threads.
      if (this.compareAndSet(0, 1)) {
         try {
            this.onFinally.run();
         } catch (Throwable e) {
            // A throwable from onFinally goes to rethrowFatal and then to the error reporter,
            // never to downstream.
            ExceptionUtils.rethrowFatal(e);
            ErrorReporter2.reportError(e);
         }

      }
   }

   @Override
   public void dispose() {
      this.upstreamSubscription.dispose();
      this.runFinallyOnce();
   }

   @Override
   public boolean isDisposed2() {
      return this.upstreamSubscription.isDisposed2();
   }

   @Override
   public void onError(Throwable e) {
      // Downstream hears the terminal event before onFinally runs.
      this.downstream.onError(e);
      this.runFinallyOnce();
   }

   @Override
   public void onSubscribe(StateListener2 subscription) {
      // Keeps the subscription only when DisposableHelper accepts it, then gives downstream this
      // wrapper so its dispose also triggers onFinally.
      if (DisposableHelper.validate(this.upstreamSubscription, subscription)) {
         this.upstreamSubscription = subscription;
         this.downstream.onSubscribe(this);
      }

   }

   @Override
   public void onSuccess(T value) {
      this.downstream.onSuccess(value);
      this.runFinallyOnce();
   }
}
