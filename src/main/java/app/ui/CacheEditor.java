package app.ui;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/** Edits the values for an entry. */
public final class CacheEditor {
    private final DiskCacheEntry entry;
    public final DiskCache2 cache;
    private final boolean[] written;
    private boolean committed;

    private CacheEditor(DiskCache2 cache, DiskCacheEntry entry) {
        this.cache = cache;
        this.entry = entry;
        this.written = DiskCacheEntry.isReadable(entry) ? null : new boolean[DiskCache2.getValueCount(cache)];
    }

    public CacheEditor(DiskCache2 cache, DiskCacheEntry entry, EditorToken token) {
        this(cache, entry);
    }

    public static DiskCacheEntry getEntry(CacheEditor editor) {
        return editor.entry;
    }

    public static boolean[] getWritten(CacheEditor editor) {
        return editor.written;
    }

    /**
     * Returns an unbuffered input stream to read the last committed value,
     * or null if no value has been committed.
     */
    public ReadableChannel newInputStream(int index) {
        synchronized (cache) {
            if (committed) {
                throw new IllegalStateException();
            }
            if (!DiskCacheEntry.isReadable(entry) || DiskCacheEntry.getCurrentEditor(entry) != this) {
                return null;
            }
            try {
                return DiskCache2.getFileSystem(cache).source(DiskCacheEntry.getCleanFiles(entry)[index]);
            } catch (FileNotFoundException e) {
                return null;
            }
        }
    }

    /**
     * Returns a new unbuffered output stream to write the value at
     * {@code index}, or a discarding sink if this editor is no longer
     * the entry's current editor.
     */
    public ByteSink2 newSink(int index) {
        synchronized (cache) {
            if (committed) {
                throw new IllegalStateException();
            }
            if (DiskCacheEntry.getCurrentEditor(entry) != this) {
                return DiskCache2.blackholeSink();
            }
            if (!DiskCacheEntry.isReadable(entry)) {
                written[index] = true;
            }
            File dirtyFile = DiskCacheEntry.getDirtyFiles(entry)[index];
            ByteSink2 sink;
            try {
                sink = DiskCache2.getFileSystem(cache).sink(dirtyFile);
            } catch (FileNotFoundException e) {
                return DiskCache2.blackholeSink();
            }
            return new GuardedSubscriber(this, sink);
        }
    }

    /**
     * Commits this edit so it is visible to readers.  This releases the
     * edit lock so another edit may be started on the same key.
     */
    public void commit() throws IOException {
        synchronized (cache) {
            if (committed) {
                throw new IllegalStateException();
            }
            if (DiskCacheEntry.getCurrentEditor(entry) == this) {
                DiskCache2.completeEdit(cache, this, true);
            }
            committed = true;
        }
    }

    /**
     * Aborts this edit. This releases the edit lock so another edit may be
     * started on the same key.
     */
    public void abort() throws IOException {
        synchronized (cache) {
            if (committed) {
                throw new IllegalStateException();
            }
            if (DiskCacheEntry.getCurrentEditor(entry) == this) {
                DiskCache2.completeEdit(cache, this, false);
            }
            committed = true;
        }
    }

    public void abortUnlessCommitted() {
        synchronized (cache) {
            if (!committed && DiskCacheEntry.getCurrentEditor(entry) == this) {
                try {
                    DiskCache2.completeEdit(cache, this, false);
                } catch (IOException ignored) {
                }
            }
        }
    }

    public void remove() {
        if (DiskCacheEntry.getCurrentEditor(entry) == this) {
            for (int i = 0; i < DiskCache2.getValueCount(cache); i++) {
                try {
                    DiskCache2.getFileSystem(cache).delete(DiskCacheEntry.getDirtyFiles(entry)[i]);
                } catch (IOException e) {
                    // best effort: leftover dirty files are ignored
                }
            }
            DiskCacheEntry.setCurrentEditor(entry, null);
        }
    }
}
