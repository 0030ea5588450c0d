/*
 * Timeout stage between an upstream source and a downstream subscriber. Every item from upstream
 * bumps index, and itemTimeoutIndicator maps it to a publisher that is subscribed through a
 * SingleUseSubscriber tagged with that index. An optional firstTimeoutIndicator guards the wait
 * before the first item, with tag 0. When onRequest receives a tag equal to the current index, no
 * newer item has arrived. The stage then disposes itself and subscribes `other` into the same
 * arbiter, which carries on serving downstream. timeoutRef holds the one live timeout subscriber.
 * Calls to onNext, onError and onComplete are expected in order, and done blocks anything after a
 * terminal signal.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicReference;

public final class TimeoutObserver3<T, U, V> implements Subscriber2<T>, StateListener2, ErrorSink {
   public TimerListener upstream;
   public volatile boolean cancelled;
   public boolean done;
   /**
    * This is 0 before any item and 1 after the first onNext. A timeout tagged 0 therefore only
    * counts while no item has arrived.
    */
   public volatile long index;
   public final AtomicReference<StateListener2> timeoutRef = new AtomicReference<>();
   public final Subscriber2<? super T> downstream;
   public final Publisher2<U> firstTimeoutIndicator;
   public final ThrowingFunction<? super T, ? extends Publisher2<V>> itemTimeoutIndicator;
   public final Publisher2<? extends T> other;
   public final SerializedSubscriber2<T> arbiter;

   public TimeoutObserver3(Subscriber2<? super T> downstream, Publisher2<U> firstTimeoutIndicator,
         ThrowingFunction<? super T, ? extends Publisher2<V>> itemTimeoutIndicator, Publisher2<? extends T> other) {
      this.downstream = downstream;
      this.firstTimeoutIndicator = firstTimeoutIndicator;
      this.itemTimeoutIndicator = itemTimeoutIndicator;
      this.other = other;
      // Downstream receives the arbiter, not this object, as its subscription. The arbiter
      // forwards items and terminal signals, and is given this object as its disposable.
      this.arbiter = new SerializedSubscriber2<>(downstream, this, 8);
   }

   @Override
   public void onSubscribe(TimerListener subscription) {
      // The subscription is accepted only once. A second onSubscribe is rejected by
      // SubscriptionChecks.setOnce.
      if (SubscriptionChecks.setOnce(this.upstream, subscription)) {
         this.upstream = subscription;
         if (this.arbiter.tryStart(subscription)) {
            Subscriber2<? super T> actual = this.downstream;
            Publisher2<U> first = this.firstTimeoutIndicator;
            if (first != null) {
               SingleUseSubscriber inner = new SingleUseSubscriber<>(this, 0L);
               // Downstream is subscribed and the first timeout started only if timeoutRef was
               // still empty. Without a first indicator, downstream is subscribed with no initial
               // timeout.
               if (this.timeoutRef.compareAndSet(null, inner)) {
                  actual.onSubscribe(this.arbiter);
                  first.subscribe(inner);
               }
            } else {
               actual.onSubscribe(this.arbiter);
            }
         }
      }
   }

   @Override
   public void dispose() {
      this.cancelled = true;
      // Cancels upstream as well as the live timeout, so onError and onComplete, which call
      // dispose, also stop upstream.
      this.upstream.cancel();
      DisposableRefs.dispose(this.timeoutRef);
   }

   @Override
   public boolean isDisposed2() {
      return this.cancelled;
   }

   @Override
   public void onError(Throwable error) {
      if (this.done) {
         // Errors arriving after a terminal signal go to ErrorReporter2, because downstream must
         // not see a second terminal event.
         ErrorReporter2.reportError(error);
      } else {
         this.done = true;
         this.dispose();
         this.arbiter.errorSerialized(error, this.upstream);
      }
   }

   @Override
   public void onNext(T item) {
      if (this.done) {
         return;
      }
      // The index is bumped before emitting, so any timeout still tagged with the old index can no
      // longer match in onRequest.
      long idx = this.index + 1L;
      this.index = idx;
      // If the arbiter does not emit the item, no new timeout is started for it.
      if (!this.arbiter.emitNext(item, this.upstream)) {
         return;
      }
      StateListener2 current = this.timeoutRef.get();
      if (current != null) {
         // The previous item's timeout is disposed before the next one is built, so only one can
         // be live.
         current.dispose();
      }

      Object indicator;
      try {
         indicator = this.itemTimeoutIndicator.apply(item);
      } catch (Throwable error) {
         ExceptionUtils.rethrowFatal(error);
         // A failure of the mapping function goes to downstream.onError directly. Errors that
         // rethrowFatal treats as fatal are thrown instead.
         this.downstream.onError(error);
         return;
      }

      // Message passed to the null check of the next timeout source
      short base = (short) (RandomSource2.nextRandomInt() ^ 0x2d8a);
      short offset = (short) (RandomSource2.nextRandomInt() ^ 0x693);
      int[] codes = new int["".length()];
      CharReader reader = new CharReader("");
      int pos = 0;
      while (reader.hasNext()) {
         int ch = reader.nextChar();
         CodeUnitType unit = CodeUnitType.forCodePoint(ch);
         codes[pos] = unit.decodeChar(unit.cipherKey(ch) - (base + pos) + offset);
         pos++;
      }
      String message = new String(codes, 0, pos);

      Publisher2 source;
      try {
         // A null result from itemTimeoutIndicator fails here with the runtime-built message and
         // goes downstream like a mapping failure.
         source = (Publisher2) ObjectChecks.requireNonNull(indicator, message);
      } catch (Throwable error) {
         ExceptionUtils.rethrowFatal(error);
         this.downstream.onError(error);
         return;
      }

      SingleUseSubscriber inner = new SingleUseSubscriber<>(this, idx);
      // The new timeout is subscribed only if timeoutRef still holds the one just disposed. If
      // another thread swapped or disposed it meanwhile, the new one is never started.
      if (this.timeoutRef.compareAndSet(current, inner)) {
         source.subscribe(inner);
      }
   }

   @Override
   public void onRequest(long idx) {
      // A stale tag is ignored. For example, a timeout tagged 2 firing after item 3 arrived (index
      // 3) does nothing.
      if (idx == this.index) {
         this.dispose();
         // The fallback `other` feeds the same arbiter, wrapped in SafeObserver5, so downstream
         // keeps one continuous subscription.
         this.other.subscribe(new SafeObserver5<>(this.arbiter));
      }
   }

   @Override
   public void onComplete() {
      // Completion is passed on once, and only if no terminal signal came first. Timeouts and
      // upstream are disposed before it is passed to the arbiter.
      if (!this.done) {
         this.done = true;
         this.dispose();
         this.arbiter.completeSerialized(this.upstream);
      }
   }
}
