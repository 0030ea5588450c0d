/*
 * Compares two publishers item by item and emits one Boolean. It emits true when both finish with
 * equal lengths and every pair passes the comparer, and false at the first mismatch or length
 * difference. Each side has a PrefetchSubscriber with its own queue, given this coordinator as its
 * callback. The onReady drain is serialized by wip, and leftValue and rightValue hold an item
 * polled from one side while the other side has none yet. Errors from either side are collected in
 * errors and end the drain with onError.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicInteger;

public final class SequenceEqualCoordinator<T> extends QueueSubscription4<Boolean> implements LoadCallback {
   private static final long serialVersionUID = -6178010334400373240L;
   public final PrefetchSubscriber<T> leftSubscriber;
   public final PrefetchSubscriber<T> rightSubscriber;
   public final ErrorCollector errors;
   public final ThrowingBiPredicate<? super T, ? super T> comparer;
   /**
    * Holds the item polled from the left queue but not yet compared. Null means nothing is held,
    * so the next pass polls again.
    */
   public T leftValue;
   public T rightValue;
   /**
    * Only the caller that raises this from zero drains; other callers just add to it, and the
    * drainer loops again.
    */
   public final AtomicInteger wip;

   public SequenceEqualCoordinator(Subscriber2<? super Boolean> downstream, int prefetch, ThrowingBiPredicate<? super T, ? super T> comparer) {
      super(downstream);
      this.comparer = comparer;
      this.wip = new AtomicInteger();
      this.leftSubscriber = new PrefetchSubscriber<>(this, prefetch);
      this.rightSubscriber = new PrefetchSubscriber<>(this, prefetch);
      this.errors = new ErrorCollector();
   }

   @Override
   public void onReady() {
      if (this.wip.getAndIncrement() != 0) {
         return;
      }

      int missed = 1;
      do {
         SimpleQueue<T> leftQueue = this.leftSubscriber.queue;
         SimpleQueue<T> rightQueue = this.rightSubscriber.queue;
         // The queues may still be null. Until both exist, no items are compared and only disposal
         // and errors are checked.
         if (leftQueue != null && rightQueue != null) {
            while (true) {
               if (this.isDisposed()) {
                  this.leftSubscriber.clearQueue();
                  this.rightSubscriber.clearQueue();
                  return;
               }

               if (this.errors.get() != null) {
                  this.clearQueues();
                  super.downstream.onError(this.errors.terminate());
                  return;
               }

               // done is read before polling, so an empty poll after done was seen means that side
               // has really ended.
               boolean leftDone = this.leftSubscriber.done;
               T left = this.leftValue;
               if (left == null) {
                  try {
                     left = leftQueue.poll();
                  } catch (Throwable e) {
                     ExceptionUtils.rethrowFatal(e);
                     this.clearQueues();
                     this.errors.addError(e);
                     super.downstream.onError(this.errors.terminate());
                     return;
                  }

                  this.leftValue = left;
               }

               boolean leftEmpty = left == null;

               boolean rightDone = this.rightSubscriber.done;
               T right = this.rightValue;
               if (right == null) {
                  try {
                     right = rightQueue.poll();
                  } catch (Throwable e) {
                     ExceptionUtils.rethrowFatal(e);
                     this.clearQueues();
                     this.errors.addError(e);
                     super.downstream.onError(this.errors.terminate());
                     return;
                  }

                  this.rightValue = right;
               }

               boolean rightEmpty = right == null;

               // Both sides ended with nothing left over, so the sequences matched in full.
               if (leftDone && rightDone && leftEmpty && rightEmpty) {
                  this.onNextValue(true);
                  return;
               }

               // One side ended while the other still has an item, so the lengths differ. For
               // example, if left emits 1, 2 and completes while right emits 1, 2, 3, then after
               // two equal pairs left is done and empty but right holds 3, and the result is
               // false.
               if (leftDone && rightDone && leftEmpty != rightEmpty) {
                  this.clearQueues();
                  this.onNextValue(false);
                  return;
               }

               // Neither side has finished but one is empty. The loop is left to wait for more
               // items, and the value held on the other side is kept.
               if (leftEmpty || rightEmpty) {
                  break;
               }

               boolean equal;
               try {
                  equal = this.comparer.test(left, right);
               } catch (Throwable e) {
                  ExceptionUtils.rethrowFatal(e);
                  this.clearQueues();
                  this.errors.addError(e);
                  super.downstream.onError(this.errors.terminate());
                  return;
               }

               if (!equal) {
                  this.clearQueues();
                  this.onNextValue(false);
                  return;
               }

               // Both slots are cleared and each subscriber is asked for more before the next pair
               // is polled.
               this.leftValue = null;
               this.rightValue = null;
               this.leftSubscriber.requestMore();
               this.rightSubscriber.requestMore();
            }
         } else {
            if (this.isDisposed()) {
               this.leftSubscriber.clearQueue();
               this.rightSubscriber.clearQueue();
               return;
            }

            if (this.errors.get() != null) {
               this.clearQueues();
               super.downstream.onError(this.errors.terminate());
               return;
            }
         }

         // Subtracting missed keeps any onReady calls that arrived during this pass, so the loop
         // runs again instead of losing them.
         missed = this.wip.addAndGet(-missed);
      } while (missed != 0);
   }

   /**
    * Cancels both upstreams and empties their queues. It is used whenever a result or an error has
    * been decided.
    */
   public void clearQueues() {
      this.leftSubscriber.cancel();
      this.leftSubscriber.clearQueue();
      this.rightSubscriber.cancel();
      this.rightSubscriber.clearQueue();
   }

   @Override
   public void cancel() {
      super.cancel();
      this.leftSubscriber.cancel();
      this.rightSubscriber.cancel();
      // The queues are cleared here only if no drain is running. Otherwise the running onReady
      // loop clears them when isDisposed reports true.
      if (this.wip.getAndIncrement() == 0) {
         this.leftSubscriber.clearQueue();
         this.rightSubscriber.clearQueue();
      }
   }

   /**
    * first feeds the left slot and second feeds the right, and left is subscribed first.
    */
   public void subscribe(Publisher2<? extends T> first, Publisher2<? extends T> second) {
      first.subscribe(this.leftSubscriber);
      second.subscribe(this.rightSubscriber);
   }

   @Override
   public void onFailure(Throwable error) {
      // Only an error that addError accepts starts a drain to emit it; a rejected error goes to
      // ErrorReporter2.
      if (this.errors.addError(error))
         onReady();
      else
         ErrorReporter2.report(error);
   }
}
