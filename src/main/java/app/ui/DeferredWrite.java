/*
 * Named task that, when run, asks its DiskCache's writer to write an update with the stored flags
 * and delay.
 */
package app.ui;

import java.io.IOException;

public class DeferredWrite extends NamedRunnable {
    public final DiskCache owner;
    public final int flags;
    public final long delayMillis;

    public DeferredWrite(DiskCache cache, String name, Object[] args, int flags, long delayMillis) {
        super(name, args);
        this.owner = cache;
        this.flags = flags;
        this.delayMillis = delayMillis;
    }

    @Override
    public void execute() {
        try {
            // An IOException from the write is caught and dropped, so the caller never learns of a
            // failed write.
            owner.writer.writeUpdate(flags, delayMillis);
        } catch (IOException ignored) {
        }
    }
}
