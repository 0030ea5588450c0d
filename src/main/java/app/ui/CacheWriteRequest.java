package app.ui;

import java.io.IOException;

/** A response body being written into the cache; closing it without finishing abandons the entry. */
public final class CacheWriteRequest implements ResourceSource {
    private static final int ENTRY_BODY = 1;

    public final DiskLruCache cache;
    private final CacheEditor editor;
    private final ByteSink2 cacheOut;
    private final ByteSink2 body;
    private boolean done;

    public CacheWriteRequest(DiskLruCache cache, CacheEditor editor) {
        this.cache = cache;
        this.editor = editor;
        this.cacheOut = editor.newSink(ENTRY_BODY);
        this.body = new GuardedCloseStream(this, cacheOut, cache, editor);
    }

    public static boolean isDone(CacheWriteRequest request) {
        return request.done;
    }

    public static void setDone(CacheWriteRequest request, boolean done) {
        request.done = done;
    }

    /** Where the body's bytes go; closing it commits the entry. */
    @Override
    public ByteSink2 open() {
        return body;
    }

    /** Abandons the entry. */
    @Override
    public void abort() {
        synchronized (cache) {
            if (done) {
                return;
            }
            done = true;
            DiskLruCache.incrementRemoveCount(cache);
        }
        MessageFormatter.closeQuietly(cacheOut);
        try {
            editor.abort();
        } catch (IOException ignored) {
            // The entry is already unusable.
        }
    }
}
