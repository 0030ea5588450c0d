/*
 * Wraps a byte sink so that closing it finishes a cache write only once. The first close marks the
 * owning request done, bumps the cache's sync count, closes the wrapped sink and commits the
 * editor; every later close returns without doing anything.
 */
package app.ui;

import java.io.IOException;

public class GuardedCloseStream extends ForwardingSink {
    public final CacheWriteRequest owner;
    public final DiskLruCache sink;
    public final CacheEditor resource;

    public GuardedCloseStream(CacheWriteRequest cacheWriteRequest, ByteSink2 byteSink2, DiskLruCache cache, CacheEditor cacheEditor) {
        super(byteSink2);
        this.owner = cacheWriteRequest;
        this.sink = cache;
        this.resource = cacheEditor;
    }

    @Override
    public void close() throws IOException {
        // The done flag is checked and set under the cache lock, so two close calls cannot both
        // get through. The sink close and the editor commit run after the lock is released.
        synchronized (this.owner.cache) {
            if (!CacheWriteRequest.isDone(this.owner)) {
                CacheWriteRequest.setDone(this.owner, true);
                DiskLruCache.incrementSyncCount(this.owner.cache);
            } else {
                return;
            }
        }
        super.close();
        this.resource.commit();
    }
}
