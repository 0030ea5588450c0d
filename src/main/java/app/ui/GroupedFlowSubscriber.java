/*
 * Buffers the items of one keyed group in a bounded queue and hands them to a single downstream
 * observer, which may subscribe before or after items arrive. onNext, onComplete and onError only
 * record state and call drain. The AtomicInteger this class extends counts pending work, so only
 * the thread that raises it from zero runs the emit loop, and other callers just add to the count.
 * delayError decides whether an error waits until the buffered items are sent.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public final class GroupedFlowSubscriber<T, K> extends AtomicInteger implements StateListener2, Source2<T> {
   private static final long serialVersionUID = -3852313036005250360L;
   public Throwable error;
   public volatile boolean done;
   public final AtomicBoolean cancelled = new AtomicBoolean();
   public final AtomicBoolean subscribed = new AtomicBoolean();
   public final AtomicReference<Observer<? super T>> downstream = new AtomicReference<>();
   public final BoundedQueue2<T> queue;
   public final GroupByObserver<?, K, T> parent;
   public final K key;
   public final boolean delayError;

   public GroupedFlowSubscriber(int capacity, GroupByObserver<?, K, T> parent, K key, boolean delayError) {
      this.queue = new BoundedQueue2<>(capacity);
      this.parent = parent;
      this.key = key;
      this.delayError = delayError;
   }

   /**
    * Returns true when the emit loop must stop. Cancellation comes first: the queue is cleared,
    * the key is removed from the parent and the observer is released. With delayError, a finished
    * group ends only once the queue is empty, then signals the stored error or completion. Without
    * it, a stored error is sent at once and queued items are dropped.
    */
   public boolean checkTerminated(boolean done, boolean empty, Observer<? super T> observer, boolean delayError) {
      if (this.cancelled.get()) {
         this.queue.clear();
         this.parent.removeGroup(this.key);
         this.downstream.lazySet(null);
         return true;
      }
      if (done) {
         if (delayError) {
            if (empty) {
               Throwable failure = this.error;
               this.downstream.lazySet(null);
               if (failure != null) {
                  observer.onError(failure);
               } else {
                  observer.onComplete();
               }
               return true;
            }
         } else {
            Throwable failure = this.error;
            if (failure != null) {
               this.queue.clear();
               this.downstream.lazySet(null);
               observer.onError(failure);
               return true;
            }
            if (empty) {
               this.downstream.lazySet(null);
               observer.onComplete();
               return true;
            }
         }
      }
      return false;
   }

   public void drain() {
      if (this.getAndIncrement() != 0) {
         return;
      }
      BoundedQueue2<T> pendingItems = this.queue;
      boolean delayErrors = this.delayError;
      Observer<? super T> observer = this.downstream.get();
      // Example: a second call raises the count from 1 to 2 and returns. The running pass then
      // subtracts 1, sees 1 and loops once more.
      int missed = 1;
      while (true) {
         if (observer != null) {
            while (true) {
               // done is read before polling, so a null poll while done is true means no more
               // items will be queued.
               boolean finished = this.done;
               T item = pendingItems.poll();
               boolean empty;
               if (item == null) {
                  empty = true;
               } else {
                  empty = false;
               }
               if (this.checkTerminated(finished, empty, observer, delayErrors)) {
                  return;
               }
               if (empty) {
                  break;
               }
               observer.onNext(item);
            }
         }
         missed = this.addAndGet(-missed);
         if (missed == 0) {
            return;
         }
         // When no observer was present, it is read again, so a subscribe that arrived meanwhile
         // gets the buffered items.
         if (observer == null) {
            observer = this.downstream.get();
         }
      }
   }

   @Override
   public boolean isDisposed2() {
      return this.cancelled.get();
   }

   public void onComplete() {
      this.done = true;
      this.drain();
   }

   @Override
   public void dispose() {
      // Only the first dispose acts. If no drain is running, it cleans up here; otherwise the
      // running drain sees cancelled in checkTerminated.
      if (this.cancelled.compareAndSet(false, true) && this.getAndIncrement() == 0) {
         this.downstream.lazySet(null);
         this.parent.removeGroup(this.key);
      }
   }

   public void onError(Throwable failure) {
      this.error = failure;
      this.done = true;
      this.drain();
   }

   public void onNext(T item) {
      this.queue.offer(item);
      this.drain();
   }

   @Override
   public void subscribe(Observer<? super T> observer) {
      // Only one observer may subscribe. Any later one is sent an IllegalStateException through
      // ErrorDispatcher2.
      if (this.subscribed.compareAndSet(false, true)) {
         observer.onSubscribe(this);
         this.downstream.lazySet(observer);
         // If the observer disposed during onSubscribe, the stored reference is cleared again;
         // otherwise drain delivers anything already buffered.
         if (this.cancelled.get()) {
            this.downstream.lazySet(null);
         } else {
            this.drain();
         }
      } else {
         short key = (short) (SaltSource.value() ^ 0x4d17);
         short offset = (short) (SaltSource.value() ^ 0x6a32);
         int[] codePoints = new int["".length()];
         CodePointReader reader = new CodePointReader("");
         int length = 0;
         while (reader.hasNext()) {
            int codePoint = reader.next();
            GlyphCodec codec = GlyphCodec.of(codePoint);
            codePoints[length] = codec.encode(key + length + codec.decode(codePoint) - offset);
            length++;
         }
         String message = new String(codePoints, 0, length);
         ErrorDispatcher2.emitError(new IllegalStateException(message), observer);
      }
   }
}
