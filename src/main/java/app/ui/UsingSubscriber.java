/*
 * Splits an upstream Flowable into consecutive windows, each a UnicastProcessor emitted
 * downstream. Each window's boundary comes from a fresh Publisher2 obtained from resourceSupplier.
 * onSubscribe opens the first window and subscribes a FirstItemSubscriber to its boundary.
 * signalRefresh queues the BOUNDARY marker, and drainLoop moves queued items into the current
 * window, closing it at a marker and opening the next. All these paths share wip, the disposable
 * slot, the queue and the window field.
 */
package app.ui;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

public final class UsingSubscriber<T, B> extends BaseFlowSubscriber<T, Object, Flowable<T>> implements TimerListener {
   public final int bufferSize;
   public final Callable<? extends Publisher2<B>> resourceSupplier;
   public UnicastProcessor<T> window;
   /**
    * Sentinel queued by signalRefresh; drainLoop recognises it by reference as the point where the
    * current window ends.
    */
   public static final Object BOUNDARY = new Object();
   /**
    * Holds the current boundary subscriber. It is set once in onSubscribe, swapped for each new
    * window in drainLoop, and disposed when wip reaches zero or the drain sees termination.
    */
   public final AtomicReference<StateListener2> disposable = new AtomicReference<>();
   public final AtomicLong wip = new AtomicLong();
   public TimerListener upstream;

   public UsingSubscriber(Subscriber2<? super Flowable<T>> downstream, Callable<? extends Publisher2<B>> resourceSupplier, int bufferSize) {
      super(downstream, new LockFreeQueue<>());
      this.resourceSupplier = resourceSupplier;
      this.bufferSize = bufferSize;
      // wip starts at 1 for upstream, and each open window adds one. For example, onSubscribe
      // raises it to 2, and a boundary drops it to 1 and opening the next window brings it back to
      // 2. A terminal event disposes the boundary only if its decrement reaches 0.
      this.wip.lazySet(1L);
   }

   @Override
   public void onSubscribe(TimerListener s) {
      if (SubscriptionHelper.validate(this.upstream, s)) {
         this.upstream = s;
         Subscriber2<? super Flowable<T>> a = super.downstream;
         a.onSubscribe(this);
         // Downstream may cancel inside its own onSubscribe; in that case no boundary or window is
         // created.
         if (super.finished) {
            return;
         }

         Object boundary;
         try {
            boundary = this.resourceSupplier.call();
         } catch (Throwable ex) {
            // Fatal errors are rethrown. Other supplier failures cancel upstream and end
            // downstream with the error before any window exists.
            ExceptionUtils.rethrowFatal(ex);
            s.cancel();
            a.onError(ex);
            return;
         }

         // decode the obfuscated message for the null check
         short key1 = (short)(SeedGenerator2.nextInt() ^ 0xe3a);
         short key2 = (short)(SeedGenerator2.nextInt() ^ 0x6cd3);
         int[] codePoints = new int["".length()];
         CharReader reader = new CharReader("");
         int count = 0;
         while (reader.hasNext()) {
            int c = reader.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(c);
            codePoints[count] = type.decodeChar(type.cipherKey(c) - (key1 + count) - key2);
            count++;
         }
         String message = new String(codePoints, 0, count);

         Publisher2 publisher;
         try {
            publisher = (Publisher2)nullChecked(boundary, message);
         } catch (Throwable ex) {
            ExceptionUtils.rethrowFatal(ex);
            s.cancel();
            a.onError(ex);
            return;
         }

         UnicastProcessor<T> w = UnicastProcessor.createWithCapacity(this.bufferSize);
         // Opening a window needs one unit of downstream demand. With none, upstream is cancelled
         // and downstream gets an ApplicationException instead of a window.
         long r = this.requested();
         if (r != 0L) {
            a.onNext(w);
            // Unbounded demand (Long.MAX_VALUE) is left alone; otherwise one unit is reserved for
            // the emitted window.
            if (r != Long.MAX_VALUE) {
               this.reserve(1L);
            }

            this.window = w;
            FirstItemSubscriber bs = new FirstItemSubscriber<>(this);
            // Only when the slot is still empty does this count the window in wip, ask upstream
            // for unbounded items and subscribe the boundary publisher.
            if (this.disposable.compareAndSet(null, bs)) {
               this.wip.getAndIncrement();
               s.request(Long.MAX_VALUE);
               publisher.subscribe(bs);
            }
            return;
         }

         s.cancel();
         a.onError(new ApplicationException(StringDecryptor.decryptOffset("",
                 (short)(RandomSource2.nextRandomInt() ^ 0x1f31), (short)(RandomSource2.nextRandomInt() ^ 0x1fd))));
      }
   }

   /**
    * Returns value unchanged, or fails with message when it is null; callers handle that failure
    * like a supplier error.
    */
   private static Object nullChecked(Object value, String message) {
      return ObjectHelper.requireNonNull(value, message);
   }

   /**
    * Drains the queue until it is empty, then passes missed to requestFusion. It stops when that
    * returns 0; otherwise it polls again using the returned count.
    */
   public void drainLoop() {
      PollableQueue<Object> q = super.queue;
      Subscriber2<? super Flowable<T>> a = super.downstream;
      UnicastProcessor w = this.window;
      int missed = 1;

      while (true) {
         boolean d = super.done;
         Object v = q.poll();
         int empty;
         if (v == null) {
            empty = 1;
         } else {
            empty = 0;
         }

         // Termination is acted on only once the queue is empty, so queued items reach the window
         // before it completes or errors.
         if (d && empty != 0) {
            DisposableHelper.dispose(this.disposable);
            Throwable err = super.error;
            if (err != null) {
               w.onError(err);
            } else {
               w.onComplete();
            }

            return;
         }

         if (empty != 0) {
            missed = this.requestFusion(-missed);
            if (missed == 0) {
               return;
            }
            continue;
         }

         if (v == BOUNDARY) {
            w.onComplete();
            // Closing a window lowers wip. If upstream has already terminated and this was the
            // last window, the boundary is disposed and the drain ends.
            if (this.wip.decrementAndGet() == 0L) {
               DisposableHelper.dispose(this.disposable);
               return;
            }

            // After cancel, no new window is opened at a boundary, but draining continues.
            if (super.finished) {
               continue;
            }

            Object boundary;
            try {
               boundary = this.resourceSupplier.call();
            } catch (Throwable ex) {
               ExceptionUtils.rethrowFatal(ex);
               DisposableHelper.dispose(this.disposable);
               a.onError(ex);
               return;
            }

            // decode the obfuscated message for the null check
            short key = (short)(RandomSource.nextInt() ^ 0xffffdfd4);
            int[] codePoints = new int["".length()];
            CharReader reader = new CharReader("");
            int count = 0;
            while (reader.hasNext()) {
               int c = reader.nextChar();
               CodeUnitType type = CodeUnitType.forCodePoint(c);
               codePoints[count] = type.decodeChar(type.cipherKey(c) - (key + count));
               count++;
            }
            String message = new String(codePoints, 0, count);

            Publisher2 publisher;
            try {
               publisher = (Publisher2)nullChecked(boundary, message);
            } catch (Throwable ex) {
               ExceptionUtils.rethrowFatal(ex);
               DisposableHelper.dispose(this.disposable);
               a.onError(ex);
               return;
            }

            w = UnicastProcessor.createWithCapacity(this.bufferSize);
            long r = this.requested();
            if (r != 0L) {
               this.wip.getAndIncrement();
               ((Subscriber2) a).onNext(w);
               if (r != Long.MAX_VALUE) {
                  this.reserve(1L);
               }

               this.window = w;
               FirstItemSubscriber bs = new FirstItemSubscriber<>(this);
               AtomicReference reference = this.disposable;
               if (reference.compareAndSet(reference.get(), bs)) {
                  publisher.subscribe(bs);
               }
               continue;
            }

            // With no demand for the next window, finished is set so later boundaries open no
            // window, and downstream receives an ApplicationException.
            super.finished = true;
            a.onError(new ApplicationException(StringDecryptor.decryptIndexed("",
                    (short)(SeedGenerator.seedInt() ^ 0xffffbdae))));
            continue;
         }

         w.onNext(NotificationLite.getValue(v));
      }
   }

   @Override
   public void onNext(T t) {
      if (!super.done) {
         // When this call wins entry, it emits straight into the window and drains only if other
         // work arrived meanwhile. Otherwise the item is queued and drained only if this call gets
         // entry.
         if (this.tryAcquire()) {
            this.window.onNext(t);
            if (this.requestFusion(-1) == 0) {
               return;
            }
         } else {
            super.queue.offer(NotificationLite.next(t));
            if (!this.isEmpty()) {
               return;
            }
         }

         this.drainLoop();
      }

   }

   @Override
   public void onError(Throwable t) {
      // An error after termination cannot reach downstream a second time, so it goes to
      // ErrorReporter2.
      if (super.done) {
         ErrorReporter2.report(t);
      } else {
         // error and done are set before draining, so the drain ends the current window with this
         // same error.
         super.error = t;
         super.done = true;
         if (this.isEmpty()) {
            this.drainLoop();
         }

         if (this.wip.decrementAndGet() == 0L) {
            DisposableHelper.dispose(this.disposable);
         }

         super.downstream.onError(t);
      }

   }

   @Override
   public void onComplete() {
      if (!super.done) {
         super.done = true;
         if (this.isEmpty()) {
            this.drainLoop();
         }

         if (this.wip.decrementAndGet() == 0L) {
            DisposableHelper.dispose(this.disposable);
         }

         super.downstream.onComplete();
      }

   }

   @Override
   public void cancel() {
      // Cancelling only sets finished; it stops new windows from opening and leaves upstream and
      // the current boundary running.
      super.finished = true;
   }

   /**
    * Ends the current window at this point in the item order: the marker is queued behind pending
    * items and drained at once if no other drain is running.
    */
   public void signalRefresh() {
      super.queue.offer(BOUNDARY);
      if (this.isEmpty()) {
         this.drainLoop();
      }

   }
}
