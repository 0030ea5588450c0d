/*
 * Holds a replay buffer limited by count and by age, stored as a singly linked list of TimedNode2.
 * head is a sentinel whose successor is the oldest kept item. add appends a timestamped node and
 * trims the front. setTag appends a terminal notification and sets done. addObserver replays from
 * each subscriber's saved node while respecting its requested count. The subscriber's own atomic
 * counter lets only one caller drain it at a time. size, toArray and getValue read the list from
 * head and leave out the terminal node.
 */
package app.ui;

import java.lang.reflect.Array;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

 public final class ReplaySubject2<T> extends AtomicReference<Object> implements ValueList<T> {
     private static final long serialVersionUID = 1242561386470847675L;

     public volatile TimedNode2<Object> head;
     public TimedNode2<Object> tail;
     public final int maxSize;
     public volatile boolean done;
     public int count;

     /**
      * Every argument is checked through ArgumentChecks with a message built here. head and tail
      * start as the same sentinel node, with a null value and timestamp 0.
      */
     public ReplaySubject2(int maxSize, long maxAge, TimeUnit unit, TimedExecutor scheduler) {
         this.maxSize = ArgumentChecks.requirePositive(maxSize, StringDecryptor.decryptMix("", (short) (RandomSource.nextInt() ^ 0xffffb1e9)));
         short ageSeed = (short) (RandomSource.nextInt() ^ 0xffffe393);
         int[] ageChars = new int["".length()];
         CharCursor ageCursor = new CharCursor("");
         int ageIndex = 0;
         while (ageCursor.hasNext()) {
             int c = ageCursor.next();
             CharCodec codec = CharCodec.of(c);
             ageChars[ageIndex] = codec.fromCode(ageSeed + ageSeed + ageSeed + ageIndex + codec.toCode(c));
             ageIndex++;
         }
         this.maxAge = ArgumentChecks.requirePositiveLong(maxAge, new String(ageChars, 0, ageIndex));
         short unitSeed = (short) (RandomSource.nextInt() ^ 0xffffc916);
         int[] unitChars = new int["".length()];
         CharCursor unitCursor = new CharCursor("");
         int unitIndex = 0;
         while (unitCursor.hasNext()) {
             int c = unitCursor.next();
             CharCodec codec = CharCodec.of(c);
             unitChars[unitIndex] = codec.fromCode(codec.toCode(c) - (unitSeed + unitSeed + unitIndex));
             unitIndex++;
         }
         this.unit = ArgumentChecks.requireNonNull(unit, new String(unitChars, 0, unitIndex));
         this.scheduler = ArgumentChecks.requireNonNull(scheduler, StringDecryptor.decryptXor("", (short) (RandomSource2.nextRandomInt() ^ 0x7d87)));
         this.head = this.tail = new TimedNode2<>(null, 0L);
     }

     @Override
     public void setTag(Object msg) {
         lazySet(msg);
         // The terminal node gets timestamp Long.MAX_VALUE, so age trimming never passes it.
         TimedNode2<Object> next = new TimedNode2<>(msg, Long.MAX_VALUE);
         TimedNode2<Object> tailNode = tail;
         tail = next;
         count++;
         // The node is linked only after tail and count are updated. done is written last, so a
         // reader that sees done also sees the terminal node.
         tailNode.set(next);

         evictStale();
         done = true;
     }

     public final long maxAge;
     public final TimeUnit unit;
     public final TimedExecutor scheduler;

     @Override
     public void add(T item) {
         TimedNode2<Object> node = new TimedNode2<>(item, scheduler.currentTime(unit));
         TimedNode2<Object> tailNode = tail;
         tail = node;
         count++;
         tailNode.set(node);
         evictExpired();
     }

     /**
      * Drops at most one node for size, so with maxSize 3 and count 4, head advances once and
      * count becomes 3. It then moves head past every node whose timestamp is no later than now
      * minus maxAge. With now 100, maxAge 10 and timestamps 85, 92 and 95, the cutoff is 90, the
      * 85 node becomes the sentinel, and 92 is the first visible item.
      */
     public void evictExpired() {
         int currentCount = count;
         if (currentCount > maxSize) {
             count = currentCount - 1;
             head = head.get();
         }

         final long minTimestamp = scheduler.currentTime(unit) - maxAge;

         TimedNode2<Object> nodeHead = head;
         for (;;) {
             TimedNode2<Object> nodeNext = nodeHead.get();

             if (nodeNext == null) {
                 break;
             }
             if (nodeNext.timestamp > minTimestamp) {
                 break;
             }
             nodeHead = nodeNext;
         }
         head = nodeHead;
     }

     /**
      * Walks to the last node. It returns null if that node holds no value. If the last node is a
      * completion or error, it returns the item before it; otherwise it returns the last value.
      */
     @Override
     public T getValue() {
         TimedNode2<Object> prev = null;
         TimedNode2<Object> node = head;
         for (;;) {
             TimedNode2<Object> next = node.get();
             if (next == null) {
                 Object value = node.value;
                 if (value == null) {
                     return null;
                 }

                 if (NotificationLite.isComplete(value) || NotificationLite.isError(value)) {
                     @SuppressWarnings("unchecked")
                     T v = (T)prev.value;
                     return v;
                 }

                 @SuppressWarnings("unchecked")
                 T v = (T)value;
                 return v;
             }
             prev = node;
             node = next;
         }
     }

     /**
      * Uses the same age cutoff but stops while the next node is still the last one, so the final
      * node (the terminal one) stays reachable after head. Head must have a successor here, which
      * setTag guarantees by linking first.
      */
     public void evictStale() {
         final long minTimestamp = scheduler.currentTime(unit) - maxAge;

         TimedNode2<Object> nodeHead = head;
         for (;;) {
             TimedNode2<Object> nodeNext = nodeHead.get();

             if (nodeNext.get() == null) {
                 break;
             }
             if (nodeNext.timestamp > minTimestamp) {
                 break;
             }
             nodeHead = nodeNext;
         }
         head = nodeHead;
     }

     /**
      * Follows the Collection.toArray convention. A too-short array is replaced by a new one of
      * the same component type, and a longer one gets null just after the last item. Only size()
      * items are copied, so the terminal node is left out.
      */
     @Override
     public T[] toArray(T[] output) {
         TimedNode2<Object> node = head;
         int size = size();
         if (size == 0) {
             if (output.length != 0) {
                 output[0] = null;
             }
         } else {

             if (output.length < size) {
                 @SuppressWarnings("unchecked")
                 T[] newArray = (T[]) Array.newInstance(output.getClass().getComponentType(), size);
                 output = newArray;
             }

             for (int i = 0; i != size; i++) {
                 TimedNode2<Object> next = node.get();
                 output[i] = (T)next.value;
                 node = next;
             }
             if (output.length > size) {
                 output[size] = null;
             }
         }
         return output;
     }

     @Override
     public void addObserver(SubscriberEntry<T> subscriber) {
         // A non-zero previous count means another call is already draining this subscriber. The
         // increment makes that drain loop once more instead.
         if (subscriber.getAndIncrement() != 0) {
             return;
         }

         int missed = 1;
         final Subscriber2<? super T> target = subscriber.downstream;

         TimedNode2<Object> tailNode = (TimedNode2<Object>)subscriber.item;
         // A new subscriber starts at head. While the buffer is open, it skips nodes older than
         // the age cutoff, because trimming only happens on add and head may still hold expired
         // items.
         if (tailNode == null) {
             tailNode = head;

             if (!done) {
                 // start emitting the first item we can accept

                 final long timeout = scheduler.currentTime(unit) - maxAge;

                 for (;;) {
                     TimedNode2<Object> next = tailNode.get();
                     if (next == null || next.timestamp > timeout) {
                         break;
                     }
                     tailNode = next;
                 }
             }
         }

         for (;;) {
             long requested = subscriber.requested.get();
             long emitted = 0L;
             for (;;) {
                 if (subscriber.done) {
                     subscriber.item = null;
                     return;
                 }
                 TimedNode2<Object> next = tailNode.get();
                 if (next == null) {
                     break;
                 }

                 Object value = next.value;

                 // Once done, the last node is taken to be the terminal notification. It ends the
                 // subscriber with onComplete or onError and clears its saved position.
                 if (done && next.get() == null) {
                     if (NotificationLite.isComplete(value)) {
                         target.onComplete();
                     } else {
                         target.onError(NotificationLite.getError(value));
                     }
                     subscriber.item = null;
                     subscriber.done = true;
                     return;
                 }

                 // When demand runs out, the request count is read again and reduced by the items
                 // already sent. emitted is negative, so a fresh request of 5 after 2 sends gives
                 // 3.
                 if (requested == 0L) {
                     requested = subscriber.requested.get() + emitted;
                     if (requested == 0L) {
                         break;
                     }
                 }

                 target.onNext((T) value);
                 requested--;
                 emitted--;
                 tailNode = next;
             }
             // Items sent are taken from the request count, except when the request is unbounded
             // at Long.MAX_VALUE.
             if (emitted != 0L && subscriber.requested.get() != Long.MAX_VALUE) {
                 subscriber.requested.addAndGet(emitted);
             }
             subscriber.item = tailNode;
             // Subtracting the handled count exits only when no other call asked for a drain in
             // the meantime.
             missed = subscriber.addAndGet(-missed);
             if (missed == 0) {
                 break;
             }
         }
     }

     /**
      * Counts the nodes after head and subtracts one if the last is a completion or error. The
      * count stops at Integer.MAX_VALUE.
      */
     @Override
     public int size() {
         TimedNode2<Object> node = head;
         int result = 0;

         while (result != Integer.MAX_VALUE) {
             TimedNode2<Object> next = node.get();
             if (next == null) {
                 Object value = node.value;

                 if (NotificationLite.isComplete(value) || NotificationLite.isError(value)) {
                     result--;
                 }
                 break;
             }
             result++;
             node = next;
         }

         return result;
     }
    }
