/*
 * A queue built from linked arrays. Producers write elements into a power-of-two ring of
 * AtomicReferenceArray slots, consumers take them in index order, and producerIndex and
 * consumerIndex are the counters both sides share. Each array has one extra last slot that masking
 * never reaches. When the producer finds no room, it allocates a fresh array of the same length,
 * stores it in that last slot and leaves RESIZE_MARKER at the current offset of the old array.
 * poll and peek follow the marker through the link, so the consumer moves to the new array at the
 * same index. Slots and indices are written with lazySet and read with get, and each writer fills
 * its slot before it advances its index.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReferenceArray;

public final class BoundedQueue2<T> implements PollableQueue<T> {

    /**
     * Upper bound on lookAheadStep, read from a system property whose name is built at class load;
     * Integer.getInteger returns 4096 when that property is unset or not a valid integer.
     */
    public static final int maxLookAhead;
    /**
     * Sentinel left in a slot of an old array, telling the consumer that this element and all
     * later ones are in the array linked from the last slot.
     */
    private static final Object RESIZE_MARKER;

    static {
        short secret = (short)(RandomSource.nextInt() ^ 0XFFFF8FE1);
        short secret2 = (short)(RandomSource.nextInt() ^ 0XFFFF9474);
        // decode the obfuscated system property name
        int[] buffer = new int["".length()];
        CharReader reader = new CharReader("");
        int pos = 0;
        while (reader.hasNext()) {
            int cUnit = reader.nextChar();
            CodeUnitType unitType = CodeUnitType.forCodePoint(cUnit);
            int cipherKey = unitType.cipherKey(cUnit);
            buffer[pos] = unitType.decodeChar(secret + pos + cipherKey + secret2);
            pos++;
        }
        maxLookAhead = Integer.getInteger(new String(buffer, 0, pos), 4096);
        RESIZE_MARKER = new Object();
    }

    public final AtomicLong producerIndex = new AtomicLong();
    public final AtomicLong consumerIndex = new AtomicLong();
    
    /**
     * Mask applied to indices. With capacity 16 it is 15, so index 17 maps to offset 1 and offset
     * 16, the link slot, is never produced.
     */
    public final int producerMask;
    public final int consumerMask;
    
    /**
     * Highest index the producer may write without probing ahead; a plain field written only by
     * the constructor, offer and resize.
     */
    public long producerLimit;
    
    /**
     * How far ahead offer probes before raising producerLimit: a quarter of the capacity, capped
     * at maxLookAhead.
     */
    public int lookAheadStep;
    
    public AtomicReferenceArray<Object> producerBuffer;
    public AtomicReferenceArray<Object> consumerBuffer;
    
    public BoundedQueue2(int capacity) {
        // Capacity is raised to at least 8 before nextPowerOfTwo is applied, and masking depends
        // on the result being a power of two.
        capacity = PowerOfTwoUtil.nextPowerOfTwo(Math.max(8, capacity));
        // One slot more than the capacity, because the last index holds the link to the next
        // array.
        AtomicReferenceArray buffer = new AtomicReferenceArray(capacity + 1);
        producerBuffer = buffer;
        producerMask = capacity - 1;
        setLookAheadStep(capacity);
        consumerBuffer = buffer;
        consumerMask = producerMask;
        // Example: capacity 16 gives mask 15, lookAheadStep 4 and producerLimit 14, so the offers
        // at indices 0 to 13 skip the probe.
        producerLimit = consumerMask - 1;
        soProducerIndex(0L);
    }

    /**
     * Puts key and value into two adjacent slots, advances producerIndex by 2 and always returns
     * true; whether there is room is judged only by the slot two ahead being empty.
     */
    @Override
    public boolean matches(T key, T value) {
        AtomicReferenceArray<Object> buffer = this.producerBuffer;
        long index = this.lvProducerIndex();
        int mask = this.producerMask;
        long nextIndex = 2L + index;
        if(lvElement(buffer, this.calcIndex(nextIndex, mask)) == null) {
            int offset = this.calcIndex(index, mask);
            // Value is stored before key, so a consumer that sees the key at offset already finds
            // the value at offset + 1.
            soElement(buffer, offset + 1, value);
            soElement(buffer, offset, key);
            this.soProducerIndex(nextIndex);
        } else {
            // The slot two ahead is taken, so the pair goes into a new array of the same length,
            // at the same offsets.
            int length = buffer.length();
            AtomicReferenceArray<Object> newBuffer = new AtomicReferenceArray<>(length);
            this.producerBuffer = newBuffer;
            int offset = this.calcIndex(index, mask);
            soElement(newBuffer, offset + 1, value);
            soElement(newBuffer, offset, key);
            // Link and marker are written after the pair, so a consumer that meets RESIZE_MARKER
            // can follow the link and find the key already there.
            this.linkOldToNew(buffer, newBuffer);
            soElement(buffer, offset, RESIZE_MARKER);
            this.soProducerIndex(nextIndex);
        }
 
        return true;
     }
    
    /**
     * Reads the consumer index before and after the producer index and retries until both reads
     * agree, so the count rests on one steady consumer value; the difference is cast to int.
     */
    public int size() {
        long consumer = this.lvConsumerIndex();

        // retry until the consumer index is stable around the producer read
        while(true) {
           long producer = lvProducerIndex();
           long consumerNow = this.lvConsumerIndex();
           if(consumer == consumerNow) {
              long count = producer - consumerNow;
              return (int)count;
           }

           consumer = consumerNow;
        }
     }
    
    @Override
    public void clear() {
        // A null from poll alone does not end the loop; isEmpty must also report equal indices.
        while(this.poll() != null || !this.isEmpty()) {
        }
     }
    
    @Override
    public boolean isEmpty() {
        return lvProducerIndex() == lvConsumerIndex();
    }
    
    /**
     * Null is rejected with NullPointerException. While the index is below producerLimit the
     * element is written directly; otherwise offer probes ahead first.
     */
    @Override
    public boolean offer(T e) {
        if(e == null) {
            throw new NullPointerException(StringDecryptor.decryptMask("", (short)(RandomSource.nextInt() ^ 0XFFFFC594), (short)(RandomSource.nextInt() ^ 0XFFFFF184)));
        } else {
            AtomicReferenceArray<Object> buffer = this.producerBuffer;
            long index = this.currentProducerIndex();
            int mask = this.producerMask;
            int offset = this.calcIndex(index, mask);
            if(index < this.producerLimit) {
                return this.writeAndIncrement(buffer, e, index, offset);
            } else {
                // Example with capacity 16: at index 14 with step 4, the probe reads offset 18 &
                // 15 = 2. If that slot is empty, producerLimit becomes 17, and indices 15 and 16
                // then take the direct path.
                long lookAheadIndex = this.lookAheadStep + index;
                if(lvElement(buffer, this.calcIndex(lookAheadIndex, mask)) == null) {
                    this.producerLimit = lookAheadIndex - 1L;
                    return this.writeAndIncrement(buffer, e, index, offset);
                } else if(lvElement(buffer, this.calcIndex(index + 1L, mask)) == null) {
                    return this.writeAndIncrement(buffer, e, index, offset);
                } else {
                    // Both the probe slot and the next slot are full, so the element goes into a
                    // new linked array.
                    this.resize(buffer, index, offset, e, (long)mask);
                    return true;
                }
            }
        }
    }
    
    /**
     * Clears the slot before advancing consumerIndex, which frees it for the producer. Returns
     * null when the slot is empty, which covers both an empty queue and a slot not yet written.
     */
    @Override
    public T poll() {
        AtomicReferenceArray<Object> buffer = this.consumerBuffer;
        long index = this.currentConsumerIndex();
        int mask = this.consumerMask;
        int offset = this.calcIndex(index, mask);
        Object element = lvElement(buffer, offset);
        boolean isResizeMarker = element == RESIZE_MARKER;
        if(element != null && !isResizeMarker) {
           soElement(buffer, offset, (Object)null);
           soConsumerIndex(index + 1L);
           return (T)element;
        }

        // A marker means the element sits at the same index in the linked array; pollFromNext
        // switches consumerBuffer to that array.
        return isResizeMarker ?this.pollFromNext(this.nextArray(buffer), index, mask):null;
     }
    
    /**
     * Same lookup as poll without clearing or advancing, but a marker still moves consumerBuffer
     * to the linked array.
     */
    public T peek() {
        AtomicReferenceArray<Object> buffer = this.consumerBuffer;
        long index = this.currentConsumerIndex();
        int mask = this.consumerMask;
        T obj = (T)lvElement(buffer, this.calcIndex(index, mask));
        return obj == RESIZE_MARKER?this.loadNewBuffer(this.nextArray(buffer), index, mask):obj;
     }
    
    private static <E> Object lvElement(AtomicReferenceArray<Object> buffer, int offset) {
        return buffer.get(offset);
    }

    private long lvConsumerIndex() {
        return consumerIndex.get();
    }

    private void soProducerIndex(long v) {
        producerIndex.lazySet(v);
    }

    private long currentProducerIndex() {
        return producerIndex.get();
    }

    private long currentConsumerIndex() {
        return consumerIndex.get();
    }

    private void setLookAheadStep(int capacity) {
        lookAheadStep = Math.min(capacity / 4, maxLookAhead);
    }

    private long lvProducerIndex() {
        return producerIndex.get();
    }

    private static int identity(int calcIndex) {
        return calcIndex;
    }

    /**
     * Reads the link that linkOldToNew stored in the last slot; this holds an array only after a
     * marker has been seen.
     */
    private AtomicReferenceArray<Object> nextArray(AtomicReferenceArray<Object> currentBuffer) {
        return (AtomicReferenceArray) lvElement(currentBuffer, identity(currentBuffer.length() - 1));
    }
    
    private static int calcIndex(long index, int mask) {
        return identity((int) index & mask);
    }

    /**
     * Moves the consumer to nextBuffer for good. If the slot there is empty, it returns null and
     * leaves consumerIndex unchanged, so the next poll retries in nextBuffer.
     */
    private T pollFromNext(AtomicReferenceArray<Object> nextBuffer, long currentConsumerIndex, int consumerMask) {
        consumerBuffer = nextBuffer;
        int offset = calcIndex(currentConsumerIndex, consumerMask);
        T e = (T) lvElement(nextBuffer, offset);
        if (e != null) {
            soElement(nextBuffer, offset, null);
            soConsumerIndex(currentConsumerIndex + 1L);
        }
        return e;
    }

    private T loadNewBuffer(AtomicReferenceArray<Object> nextBuffer, long currentConsumerIndex, int consumerMask) {
        consumerBuffer = nextBuffer;
        return (T) lvElement(nextBuffer, calcIndex(currentConsumerIndex, consumerMask));
    }

    private void soConsumerIndex(long l) {
        consumerIndex.lazySet(l);
    }

    private void linkOldToNew(AtomicReferenceArray<Object> currentProducerBuffer, AtomicReferenceArray<Object> nextBuffer) {
        soElement(currentProducerBuffer, identity(currentProducerBuffer.length() - 1), nextBuffer);
    }
    
    /**
     * Ordered store through lazySet: earlier writes become visible first, though other threads may
     * see the value later than after a volatile set.
     */
    private static void soElement(AtomicReferenceArray<Object> buffer, int offset, Object e) {
        buffer.lazySet(offset, e);
    }
    
    /**
     * The element is stored before the index moves, so a count taken from producerIndex never
     * includes a slot that is still unwritten.
     */
    private boolean writeAndIncrement(AtomicReferenceArray<Object> buffer, T value, long pIndex, int offset) {
        soElement(buffer, offset, value);
        soProducerIndex(pIndex + 1L);
        return true;
    }

    /**
     * Same-length replacement array. producerLimit becomes mask + index - 1, for example 15 + 14 -
     * 1 = 28 at index 14. The value goes into the new array, then the link, then the marker into
     * the old array, then the index.
     */
    private void resize(AtomicReferenceArray<Object> oldBuffer, long currentProdIndex, int offset, T value, long mask) {
        int newBufferLen = oldBuffer.length();
        AtomicReferenceArray newBuffer = new AtomicReferenceArray(newBufferLen);
        producerBuffer = newBuffer;
        producerLimit = (mask + currentProdIndex) - 1L;
        soElement(newBuffer, offset, value);
        linkOldToNew(oldBuffer, newBuffer);
        soElement(oldBuffer, offset, RESIZE_MARKER);
        soProducerIndex(currentProdIndex + 1L);
    }
    
}
