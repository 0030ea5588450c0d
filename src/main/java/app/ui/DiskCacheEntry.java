/*
 * Holds per-key state for a DiskCache2: one clean and one dirty file per value slot, the recorded
 * length of each value, a readable flag, the current editor and a size. The owning cache reaches
 * these fields through the static accessors. It parses lengths from text with setLengthsFrom and
 * writes them back with writeLengths. It asks for a snapshot while holding its own lock, and if
 * any clean file can't be opened, the snapshot removes this entry from the cache.
 */
package app.ui;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Arrays;

/** Metadata and in-memory state of the cached value for a cache key. */
public final class DiskCacheEntry {
    public final DiskCache2 cache;
    private final String key;

    /**
     * All three arrays are sized to the cache's value count at construction, and index i in each
     * refers to the same value slot.
     */
    private final long[] lengths;
    private final File[] cleanFiles;
    private final File[] dirtyFiles;

    private boolean readable;

    private CacheEditor currentEditor;

    private long size;

    private DiskCacheEntry(DiskCache2 diskCache, String key) {
        this.cache = diskCache;
        this.key = key;
        this.lengths = new long[DiskCache2.getValueCount(diskCache)];
        this.cleanFiles = new File[DiskCache2.getValueCount(diskCache)];
        this.dirtyFiles = new File[DiskCache2.getValueCount(diskCache)];

        // Names are the key, a dot and the slot index, so key "a" with two values gives clean
        // files "a.0" and "a.1". Each dirty name is the clean name followed by a suffix built at
        // runtime.
        StringBuilder fileBuilder = new StringBuilder(key).append('.');
        int truncateTo = fileBuilder.length();
        for (int i = 0; i < DiskCache2.getValueCount(cache); i++) {
            fileBuilder.append(i);
            cleanFiles[i] = new File(DiskCache2.getDirectory(cache), fileBuilder.toString());
            fileBuilder.append(StringDecryptor.decryptXor("", (short) (SeedGenerator2.nextInt() ^ 0x50a5)));
            dirtyFiles[i] = new File(DiskCache2.getDirectory(cache), fileBuilder.toString());
            // Cutting the builder back to just after the dot stops each slot's name from carrying
            // the previous index and suffix.
            fileBuilder.setLength(truncateTo);
        }
    }

    /**
     * Delegates to the private constructor, which derives every file name from the key and the
     * cache directory.
     */
    public DiskCacheEntry(DiskCache2 diskCache, String key, EntryToken token) {
        this(diskCache, key);
    }

    /** Set lengths using decimal numbers like "10123". */
    public static void setLengthsFrom(DiskCacheEntry entry, String[] strings) throws IOException {
        entry.setLengths(strings);
    }

    public static File[] getCleanFiles(DiskCacheEntry entry) {
        return entry.cleanFiles;
    }

    public static CacheEditor setCurrentEditor(DiskCacheEntry entry, CacheEditor editor) {
        entry.currentEditor = editor;
        return editor;
    }

    public static long getSize(DiskCacheEntry entry) {
        return entry.size;
    }

    public static long setSize(DiskCacheEntry entry, long size) {
        entry.size = size;
        return size;
    }

    public static boolean setReadable(DiskCacheEntry entry, boolean readable) {
        entry.readable = readable;
        return readable;
    }

    private void setLengths(String[] strings) throws IOException {
        // The count is checked before any parsing. A parse failure partway leaves earlier slots
        // already overwritten, so {"10","x"} with two values sets lengths[0] to 10 and then
        // throws.
        if (strings.length != DiskCache2.getValueCount(cache)) {
            throw invalidLengths(strings);
        }

        try {
            for (int i = 0; i < strings.length; i++) {
                lengths[i] = Long.parseLong(strings[i]);
            }
        } catch (NumberFormatException e) {
            throw invalidLengths(strings);
        }
    }

    public static File[] getDirtyFiles(DiskCacheEntry entry) {
        return entry.dirtyFiles;
    }

    public static CacheEditor getCurrentEditor(DiskCacheEntry entry) {
        return entry.currentEditor;
    }

    public static boolean isReadable(DiskCacheEntry entry) {
        return entry.readable;
    }

    private IOException invalidLengths(String[] strings) throws IOException {
        // Throws the IOException itself rather than returning it. The message is a runtime-built
        // prefix followed by Arrays.toString of the input, for example "[10, x]".
        throw new IOException(StringDecryptor.decryptShift("", (short) (RandomSource2.nextRandomInt() ^ 0x1c0)) + Arrays.toString(strings));
    }

    /** Returns the lengths of this entry. */
    public static long[] getLengths(DiskCacheEntry entry) {
        return entry.lengths;
    }

    public static String getKey(DiskCacheEntry entry) {
        return entry.key;
    }

    /**
     * Returns a snapshot of this entry, opening the sources of all clean files at once, or null if one of them
     * cannot be opened.
     */
    public DiskCacheSnapshot snapshot() {
        // Callers must hold the cache's monitor, or an AssertionError is thrown.
        if (!Thread.holdsLock(this.cache)) throw new AssertionError();

        ReadableChannel[] sources = new ReadableChannel[DiskCache2.getValueCount(cache)];
        // The snapshot gets its own copy of the lengths, so later setLengths calls on this entry
        // don't change it.
        long[] lengths = this.lengths.clone();
        try {
            for (int i = 0; i < DiskCache2.getValueCount(cache); i++) {
                sources[i] = DiskCache2.getFileSystem(cache).source(this.cleanFiles[i]);
            }
            return new DiskCacheSnapshot(cache, key, size, sources, lengths, null);
        } catch (FileNotFoundException e) {
            // Sources open in slot order, so the first null slot marks where opening stopped, and
            // only the sources before it are closed.
            for (int i = 0; i < DiskCache2.getValueCount(cache); i++) {
                if (sources[i] != null) {
                    MessageFormatter.closeQuietly(sources[i]);
                } else {
                    break;
                }
            }
            // Remove the entry from the cache.
            try {
                // A clean file is missing, so the entry is dropped. Any IOException from the
                // removal is swallowed, and null is still returned.
                DiskCache2.removeEntry(cache, this);
            } catch (IOException ignored) {
            }
            return null;
        }
    }

    /**
     * Writes each length with a space in front, so lengths {10, 20} produce " 10 20".
     */
    public void writeLengths(ByteSink writer) throws IOException {
        for (long length : lengths) {
            writer.writeByte(' ').writeDecimalLong(length);
        }
    }
}
