/*
 * Debounces an upstream sequence: each new item cancels the one still waiting and is scheduled to
 * reach the downstream observer after the timeout. onNext numbers items in index and parks a
 * DelayedEmitter3 in current, scheduled on the scheduler. emitIfCurrent passes an item on only
 * while its number is still the latest. onComplete runs the waiting item at once before
 * completing, and dispose tears down current, the scheduler and upstream.
 */
package app.ui;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public final class DebounceSubscriber<T> implements Observer<T>, StateListener2 {
   public final Observer<? super T> downstream;
   public final long timeout;
   public final TimeUnit unit;
   public final AbstractScheduler scheduler;
   public StateListener2 upstream;
   public final AtomicReference<StateListener2> current = new AtomicReference<>();
   /**
    * Counts items seen; each emitter carries the count from its own onNext, so a superseded
    * emitter can be told apart from the latest one.
    */
   public volatile long index;
   /**
    * Set by the first terminal event; later items are ignored and a later error goes to
    * ErrorReporter2 instead of downstream.
    */
   public boolean done;

   public DebounceSubscriber(Observer<? super T> actual, long timeout, TimeUnit unit, AbstractScheduler scheduler) {
      this.downstream = actual;
      this.timeout = timeout;
      this.unit = unit;
      this.scheduler = scheduler;
   }

   @Override
   public void onSubscribe(StateListener2 s) {
      if (DisposableHelper.validate(this.upstream, s)) {
         this.upstream = s;
         this.downstream.onSubscribe(this);
      }
   }

   @Override
   public void onComplete() {
      if (!this.done) {
         this.done = true;
         StateListener2 d = this.current.get();
         if (d != DisposableHelper.DISPOSED) {
            DelayedEmitter3<T> emitter = (DelayedEmitter3<T>)d;
            // The waiting item is run directly so it is not lost on completion, and only then are
            // current disposed and the scheduler shut down.
            if (emitter != null) {
               emitter.run();
            }

            DisposableHelper.dispose(this.current);
            this.scheduler.shutdown();
            this.downstream.onComplete();
         }
      }
   }

   @Override
   public void onError(Throwable t) {
      if (this.done) {
         ErrorReporter2.report(t);
      } else {
         this.done = true;
         DisposableHelper.dispose(this.current);
         this.downstream.onError(t);
      }
   }

   @Override
   public void onNext(T t) {
      if (!this.done) {
         // Example: A then B arrive inside the timeout; A gets 1, B gets 2 and A's emitter is
         // disposed, so only B (2 == index) can pass emitIfCurrent.
         long idx = this.index + 1L;
         this.index = idx;
         StateListener2 d = this.current.get();
         if (d != null) {
            d.dispose();
         }

         DelayedEmitter3<T> de = new DelayedEmitter3<>(t, idx, this);
         // If current changed since it was read, for example to disposed by dispose(), the new
         // emitter is never scheduled.
         if (this.current.compareAndSet(d, de)) {
            de.setResource(this.scheduler.scheduleDelayed(de, this.timeout, this.unit));
         }
      }
   }

   @Override
   public void dispose() {
      DisposableHelper.dispose(this.current);
      this.scheduler.shutdown();
      this.upstream.dispose();
   }

   @Override
   public boolean isDisposed2() {
      return this.current.get() == DisposableHelper.DISPOSED;
   }

   public void emitIfCurrent(long idx, T t, DelayedEmitter3<T> emitter) {
      // An emitter whose number is behind index was superseded, so its item is dropped.
      if (idx == this.index) {
         this.downstream.onNext(t);
         emitter.dispose();
      }
   }
}
