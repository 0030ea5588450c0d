/*
 * Task that, when executed, writes one range of a DiskCache through DiskCache.write, passing the
 * sync flag, offset, limit and Stopwatch fixed at construction, while the format and args go to
 * NamedRunnable.
 */
package app.ui;

import java.io.IOException;

public class DeferredSave extends NamedRunnable {
    public final DiskCache store;
    public final Stopwatch listener;
    public final int offset;
    public final int limit;
    public final boolean sync;

    public DeferredSave(DiskCache store, String format, Object[] args, boolean sync, int offset, int limit, Stopwatch listener) {
        super(format, args);
        this.store = store;
        this.sync = sync;
        this.offset = offset;
        this.limit = limit;
        this.listener = listener;
    }

    @Override
    public void execute() {
        try {
            // An IOException ends the task without being reported further.
            DiskCache.write(this.store, this.sync, this.offset, this.limit, this.listener);
        } catch (IOException e) {
        }
    }
}
