/*
 * Bounded queue on an array whose length is a power of two, so indexes wrap by masking. offer
 * writes to the slot at the producer index and poll reads the slot at the consumer index. A null
 * slot means empty to the consumer and free to the producer. Indexes advance with get and lazySet
 * rather than compare-and-set, so each index must be written by only one thread. Before writing,
 * the producer checks a slot lookAheadStep ahead; if it is free, every slot up to it counts as
 * free by raising producerLimit.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReferenceArray;

public final class RingBufferQueue<E> extends AtomicReferenceArray<E>
        implements PollableQueue<E> {
    private static final long serialVersion = -1296597691183856449L;
    /**
     * Upper bound for lookAheadStep, read from a system property with a default of 4096.
     */
    private static final Integer MAX_CAPACITY = Integer.getInteger(
            StringDecryptor.decryptAndOr("", (short) (SeedGenerator2.nextInt() ^ 0x2714)), 4096);
    public final int mask;
    public final AtomicLong producerIndex = new AtomicLong();
    public final int lookAheadStep;
    public long producerLimit;
    public final AtomicLong consumerIndex = new AtomicLong();

    public RingBufferQueue(int capacity) {
        super(PowerOfTwoUtil.nextPowerOfTwo(capacity));
        // With an array length of 16, mask is 15 and index 17 maps to slot 1.
        mask = length() - 1;
        // Based on the requested capacity, not the rounded length: capacity 100 gives a step of
        // 25, and a capacity below 4 gives 0.
        lookAheadStep = Math.min(capacity / 4, MAX_CAPACITY);
    }

    public int maskIndex(long acc, int mask) {
        return (int) acc & mask;
    }

    @Override
    public boolean matches(E element1, E element2) {
        // Offers the two elements in order. If the first fails the second is not tried; if only
        // the second fails, the first stays queued.
        return offer(element1) && offer(element2);
    }

    public void lazySetConsumerIndex(long nvalue) {
        consumerIndex.lazySet(nvalue);
    }

    public void lazySetProducerIndex(long nvalue) {
        producerIndex.lazySet(nvalue);
    }

    public E elementAt(int index) {
        return get(index);
    }

    /**
     * Polls until a poll returns null and both indexes match, which also drains items the producer
     * adds in the meantime.
     */
    @Override
    public void clear() {
        while (poll() != null || !isEmpty()) continue;
    }

    @Override
    public boolean isEmpty() {
        return producerIndex.get() == consumerIndex.get();
    }

    public void setElementLazy(int index, E eVal) {
        lazySet(index, eVal);
    }

    @Override
    public boolean offer(E e) {
        // Null is rejected because a null slot marks an empty position.
        if (e == null) {
            throw new NullPointerException(StringDecryptor.decryptSubtract("", (short) (SeedGenerator2.nextInt() ^ 0x6eca), (short) (SeedGenerator2.nextInt() ^ 0x3a6)));
        }
        int mask = this.mask;
        long currentProducerIndex = producerIndex.get();
        int offSet = maskIndex(currentProducerIndex, mask);
        // The slow path runs only once the index reaches the cached limit. For example, with mask
        // 15, step 4 and index 16, slot 4 is checked; if it is null the limit becomes 20. If it is
        // occupied, only the current slot is checked, and an occupied current slot means the queue
        // is full.
        if (currentProducerIndex >= producerLimit) {
            long delta = lookAheadStep;
            long lookAheadValue = currentProducerIndex + delta;
            if (elementAt(maskIndex(lookAheadValue, mask)) == null) {
                producerLimit = lookAheadValue;
            } else {
                if (elementAt(offSet) != null) {
                    return false;
                }
            }
        }
        // The element is stored before the producer index is published, so isEmpty reports a new
        // item only after it is in place.
        setElementLazy(offSet, e);
        lazySetProducerIndex(currentProducerIndex + 1);
        return true;
    }

    @Override
    public E poll() {
        long currentConsumerIndex = consumerIndex.get();
        int index = calcIndex(currentConsumerIndex);
        E e = elementAt(index);
        if (e == null) return null;
        // The consumer index is advanced first; nulling the slot afterwards is what frees it for
        // the producer.
        lazySetConsumerIndex(currentConsumerIndex + 1);
        setElementLazy(index, null);
        return e;
    }

    public int calcIndex(long index) {
        return mask & (int) index;
    }
}
