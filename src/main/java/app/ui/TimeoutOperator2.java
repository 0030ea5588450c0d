/*
 * Timeout operator over a Source2. Each subscription gets a fresh worker from the scheduler and a
 * timeout subscriber set up with the stored timeout and unit.
 */
package app.ui;

import java.util.concurrent.TimeUnit;

public final class TimeoutOperator2<T> extends AbstractSource<T, T> {
   public final Source2<? extends T> fallback;
   public static final StateListener2 DISPOSED = new DefaultPolicy();
   /**
    * TIMER_MARKER is the same DefaultPolicy instance as DISPOSED, so the two compare equal by
    * reference.
    */
   public static final StateListener2 TIMER_MARKER = DISPOSED;
   public final long timeout;
   public final TimeUnit unit;
   public final TimedExecutor scheduler;

   public TimeoutOperator2(Source2<T> source, long timeout, TimeUnit unit, TimedExecutor scheduler, Source2<? extends T> fallback) {
      super(source);
      this.timeout = timeout;
      this.unit = unit;
      this.scheduler = scheduler;
      this.fallback = fallback;
   }

   @Override
   public void subscribeActual(Observer<? super T> observer) {
      // Without a fallback, the observer is wrapped in a SerializedObserver. With one,
      // TimeoutSubscriber4 gets the raw observer together with the fallback source.
      if (this.fallback == null) {
         super.source.subscribe(new TimeoutSubscriber<>(new SerializedObserver<>(observer), this.timeout, this.unit, this.scheduler.newWorker()));
      } else {
         super.source.subscribe(new TimeoutSubscriber4<>(observer, this.timeout, this.unit, this.scheduler.newWorker(), this.fallback));
      }

   }
}
