/*
 * Implements fixed-capacity byte segments that are chained into a circular doubly linked list
 * through next and prev, each exposing the readable bytes data[pos..limit). Segments can share one
 * backing array, so the owner and shared flags decide whether a segment may append to or shift its
 * array. split divides a segment by sharing the array for large prefixes or copying small ones
 * into a pooled segment. compact merges a segment into its predecessor and recycles it.
 */
package app.ui;

public final class BufferSegment {



    /**
     * Capacity of arrays allocated by the no-argument constructor; writeTo never lets a sink's
     * limit pass it.
     */
    public static final int SIZE = 8192;

    /**
     * split shares the array when byteCount is at least 1024 and copies smaller prefixes.
     */
    public static final int SHARE_MINIMUM = 1024;



    public final byte[] data;

    public int pos;

    public int limit;

    /**
     * True when another segment may reference the same array, so bytes before pos must not be
     * overwritten by shifting.
     */
    public boolean shared;

    /**
     * Only an owner may have bytes appended; writeTo rejects sinks without this flag.
     */
    public boolean owner;



    /**
     * In a one-element list, next and prev point back to this segment; pop sets both to null.
     */
    public BufferSegment next;

    public BufferSegment prev;



    public BufferSegment() {

        this.data = new byte[SIZE];

        this.owner = true;

        this.shared = false;

    }



    /**
     * Wraps an existing array without copying, so the new segment can read but not append.
     */
    public BufferSegment(byte[] data, int pos, int limit) {

        this.data = data;

        this.pos = pos;

        this.limit = limit;

        this.owner = false;

        this.shared = true;

    }



    public BufferSegment(BufferSegment shareFrom) {

        this(shareFrom.data, shareFrom.pos, shareFrom.limit);

        // Marks the source shared as well, because both segments now read the same array.
        shareFrom.shared = true;

    }



    /**
     * Inserts the segment right after this one and returns it; this segment must already be
     * linked, since this.next is dereferenced.
     */
    public BufferSegment push(BufferSegment segment) {

        segment.prev = this;

        segment.next = this.next;

        this.next.prev = segment;

        this.next = segment;

        return segment;

    }



    /**
     * Unlinks this segment and returns its successor, or null when it was the only element.
     */
    public BufferSegment pop() {

        BufferSegment result = next != this ? next : null;

        prev.next = next;

        next.prev = prev;

        next = null;

        prev = null;

        return result;

    }



    /**
     * Example: with pos 0, limit 3000 and split(1200), the prefix shares the array with range
     * 0..1200, this.pos becomes 1200, and the prefix is linked just before this segment.
     */
    public BufferSegment split(int byteCount) {

        if (byteCount <= 0 || byteCount > limit - pos) throw new IllegalArgumentException();

        BufferSegment prefix;



        // Large prefixes share the data array; small ones are copied into a pooled segment.

        if (byteCount >= SHARE_MINIMUM) {

            prefix = new BufferSegment(this);

        } else {

            prefix = BufferPool.obtain();

            System.arraycopy(data, pos, prefix.data, 0, byteCount);

        }



        // The prefix's range starts at prefix.pos, which the sharing constructor copies from
        // this.pos.
        prefix.limit = prefix.pos + byteCount;

        pos += byteCount;

        prev.push(prefix);

        return prefix;

    }



    public void compact() {

        if (prev == this) throw new IllegalStateException();

        if (!prev.owner) return; // Cannot compact: prev isn't writable.

        int byteCount = limit - pos;

        // Example: prev.limit 8000 and prev.pos 100, not shared, gives 8192 - 8000 + 100 = 292
        // writable bytes, so 250 readable bytes fit and are merged.
        int availableByteCount = SIZE - prev.limit + (prev.shared ? 0 : prev.pos);

        if (byteCount > availableByteCount) return; // Cannot compact: not enough writable space.

        writeTo(prev, byteCount);

        pop();

        BufferPool.recycle(this);

    }



    public void writeTo(BufferSegment sink, int byteCount){

        if (!sink.owner) throw new IllegalArgumentException();

        // If the tail has no room, unread sink bytes are moved to index 0; this is refused for
        // shared sinks and when even the moved data leaves too little space.
        if (sink.limit + byteCount > SIZE) {

            // We can't fit byteCount bytes at the sink's current position. Shift sink first.

            if (sink.shared) throw new IllegalArgumentException();

            if (sink.limit + byteCount - sink.pos > SIZE) throw new IllegalArgumentException();

            System.arraycopy(sink.data, sink.pos, sink.data, 0, sink.limit - sink.pos);

            sink.limit -= sink.pos;

            sink.pos = 0;

        }



        System.arraycopy(this.data, this.pos, sink.data, sink.limit, byteCount);

        sink.limit += byteCount;

        this.pos += byteCount;

    }



}
