/*
 * Read-side view of one cache entry: its key, the sequence number it was taken at, and a readable
 * channel and length for each value index. edit() asks the cache for an editor tied to that key
 * and sequence number. close() releases every channel, so callers close the snapshot when done
 * reading.
 */
package app.ui;

import java.io.Closeable;
import java.io.IOException;

public final class DiskCacheSnapshot implements Closeable {

    public final DiskCache2   cache;
    private final String         key;
    private final long             sequenceNumber;
    private final ReadableChannel[] sources;
    private final long[]       lengths;

    private DiskCacheSnapshot(DiskCache2 cache, String key, long sequenceNumber, ReadableChannel[] sources, long[] lengths) {
        this.cache = cache;
        this.key = key;
        this.sequenceNumber = sequenceNumber;
        this.sources = sources;
        this.lengths = lengths;
    }

    public String getKey() {
        return getKey(this);
    }

    public CacheEditor edit() throws IOException {
        return DiskCache2.editSnapshot(this.cache, getKey(this), this.sequenceNumber);
    }

    /**
     * sources and lengths share the same index; an index outside the array throws
     * ArrayIndexOutOfBoundsException.
     */
    public ReadableChannel getSource(int i) {
        return this.sources[i];
    }

    public long getLength(int i) {
        return this.lengths[i];
    }

    @Override
    public void close() {
        // Closes each source in array order through MessageFormatter.closeQuietly.
        for (ReadableChannel source : this.sources) {
            MessageFormatter.closeQuietly(source);
        }
    }

    public static String getKey(DiskCacheSnapshot diskCacheSnapshot) {
        return diskCacheSnapshot.key;
    }

    /**
     * Delegates to the private constructor; the ReleaseTask argument is not used.
     */
    public DiskCacheSnapshot(DiskCache2 cache, String key, long sequenceNumber, ReadableChannel[] sources, long[] lengths, ReleaseTask ignored) {
        this(cache, key, sequenceNumber, sources, lengths);
    }
}
