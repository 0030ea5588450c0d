/*
 * Recycles buffer segments through a static singly linked free list guarded by the class lock.
 * obtain pops the head or allocates a new segment. recycle pushes a detached, unshared segment
 * back unless that would pass MAX_POOL_SIZE.
 */
package app.ui;

public final class BufferPool {
    public static final long MAX_POOL_SIZE = 65536;
    public static BufferSegment head;
    /**
     * Counts 8192 for each pooled segment, so at most 65536 / 8192 = 8 segments are kept.
     */
    public static long poolSize;

    private BufferPool() {
    }

    public static BufferSegment obtain() {
        synchronized (BufferPool.class) {
            if (head != null) {
                BufferSegment bufferSegment = head;
                head = bufferSegment.next;
                bufferSegment.next = null;
                poolSize -= 8192;
                return bufferSegment;
            }
        }
        // Allocation happens outside the lock when the list is empty.
        return new BufferSegment();
    }

    public static void recycle(BufferSegment bufferSegment) {
        // A segment still linked to neighbours cannot be pooled, because its next field is reused
        // as the free-list link.
        if (bufferSegment.next != null || bufferSegment.prev != null) {
            throw new IllegalArgumentException();
        } else if (!bufferSegment.shared) {
            synchronized (BufferPool.class) {
                if ((poolSize + 8192)> MAX_POOL_SIZE) {
                    // A full pool drops the segment, which is then left to the garbage collector.
                    return;
                }
                poolSize += 8192;
                bufferSegment.next = head;
                bufferSegment.limit = 0;
                bufferSegment.pos = 0;
                head = bufferSegment;
            }
        }
    }
}
