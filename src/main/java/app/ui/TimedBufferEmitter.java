package app.ui;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class TimedBufferEmitter<T> extends AtomicInteger
   implements Observer<T>, StateListener2 {

   private static final long serialVersionUID = -5677354903406201275L;

   public final Observer<? super T> actual;

   public final long timeout;

   public final TimeUnit unit;

   public final TimedExecutor scheduler;

   public final BoundedQueue2<Object> queue;

   public final boolean delayError;

   public StateListener2 upstream;

   public volatile boolean cancelled;

   public volatile boolean done;

   public Throwable error;

   public TimedBufferEmitter(
      Observer<? super T> actual, long timeout, TimeUnit unit, TimedExecutor scheduler, int bufferSize, boolean delayError) {
      this.actual = actual;
      this.timeout = timeout;
      this.unit = unit;
      this.scheduler = scheduler;
      this.queue = new BoundedQueue2<>(bufferSize);
      this.delayError = delayError;
   }

   @Override
   public void onSubscribe(StateListener2 d) {
      if (DisposableHelper.validate(this.upstream, d)) {
         this.upstream = d;

         this.actual.onSubscribe(this);
      }
   }

   @Override
   public void onNext(T t) {
      long now = this.scheduler.currentTime(this.unit);

      this.queue.matches(now, t);

      this.drainLoop();
   }

   @Override
   public void onError(Throwable t) {
      this.error = t;
      this.done = true;
      this.drainLoop();
   }

   @Override
   public void onComplete() {
      this.done = true;
      this.drainLoop();
   }

   @Override
   public void dispose() {
      if (!this.cancelled) {
         this.cancelled = true;
         this.upstream.dispose();

         if (this.getAndIncrement() == 0) {
            this.queue.clear();
         }
      }
   }

   @Override
   public boolean isDisposed2() {
      return this.cancelled;
   }

   public void drainLoop() {
      if (this.getAndIncrement() != 0) {
         return;
      }

      final Observer<? super T> a = this.actual;
      final BoundedQueue2<Object> q = this.queue;
      final boolean delayError = this.delayError;
      final TimeUnit unit = this.unit;
      final TimedExecutor scheduler = this.scheduler;
      final long timeout = this.timeout;

      int missed = 1;

      for (;;) {
         if (this.cancelled) {
            q.clear();
            return;
         }

         boolean d = this.done;

         Long ts = (Long) q.peek();

         boolean empty = ts == null;
         long now = scheduler.currentTime(unit);
         if (!empty) {
            if (ts > now - timeout) {
               empty = true;
            }
         }

         if (d) {
            if (delayError) {
               if (empty) {
                  Throwable ex = error;
                  if (ex != null) {
                     a.onError(ex);
                  } else {
                     a.onComplete();
                  }
                  return;
               }
            } else {
               Throwable ex = error;
               if (ex != null) {
                  q.clear();
                  a.onError(ex);
                  return;
               }
               if (empty) {
                  a.onComplete();
                  return;
               }
            }
         }


         if (empty) {
            missed = addAndGet(-missed);
            if (missed == 0) {
               break;
            }
        } else {
            q.poll();
            a.onNext((T) q.poll());
         }
      }
   }
}
