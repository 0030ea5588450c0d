/*
 * Runs one cache eviction on a named worker: the cache's handler decides whether the key's entries
 * go. A REMOVED event is then written for a removal. The key leaves the cache's pending set after
 * a removal or a forced run.
 */
package app.ui;

import java.io.IOException;
import java.util.List;

public class CacheEvictTask extends NamedRunnable {
    public final DiskCache cache;
    public final int key;
    public final List entries;
    public final boolean force;

    public CacheEvictTask(DiskCache interactor, String threadName, Object[] args, int key, List entries, boolean force) {
        super(threadName, args);
        this.cache = interactor;
        this.key = key;
        this.entries = entries;
        this.force = force;
    }

    @Override
    public void execute() {
        boolean removed = DiskCache.getHandler(cache).handle(key, entries, force);
        // If writing the event throws IOException, control jumps past the pending-key removal
        // below, so the key stays pending.
        try {
            if (removed) {
                cache.writer.write(key, CacheEvent.REMOVED);
            }

            if (removed || force) {
                // Locks on the cache object, so the pending set is not changed by other code
                // holding the same lock during the removal.
                synchronized (cache) {
                    DiskCache.getPendingKeys(cache).remove(key);
                }
            }
        } catch (IOException e) {
        }

    }
}
