/*
 * Runs one cache entry through the owning DiskCache's handler as a named runnable, sends a HANDLED
 * event when the handler succeeds, and then may drop the key from the owner's pending set.
 */
package app.ui;

import java.io.IOException;

public class CacheRequestTask extends NamedRunnable {

    public final DiskCache owner;

    public final int key;

    public final Buffer2 entry;

    public final int retries;

    public final boolean removeOnFailure;

    public CacheRequestTask(DiskCache owner, String name, Object[] args, int key, Buffer2 entry, int retries, boolean removeOnFailure) {
        super(name, args);
        this.owner = owner;
        this.key = key;
        this.entry = entry;
        this.retries = retries;
        this.removeOnFailure = removeOnFailure;
    }

    @Override
    public void execute() {
        try {
            boolean success = DiskCache.handlerOf(owner).handle(key, entry, retries, removeOnFailure);
            if (success) {
                owner.eventSink.send(key, CacheEvent.HANDLED);
            }
            // The key leaves the pending set after success, or after failure when removeOnFailure
            // is set; otherwise it stays pending. Removal locks on the owner, so other code
            // touching the pending keys must lock the same DiskCache. An IOException skips both
            // the event and the removal.
            if (success || removeOnFailure) {
                synchronized(owner) {
                    DiskCache.pendingKeys(owner).remove(key);
                }
            }
        } catch (IOException ignored) {
        }
    }

}
