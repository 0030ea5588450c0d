/*
 * Runnable whose name is built from format and args, and which asks the DiskCache to write the
 * entry at index and report to callback.
 */
package app.ui;

import java.io.IOException;

public class WriteTask extends NamedRunnable {

    public final int index;
    public final DiskCache writer;
    public final CacheEvent callback;

    public WriteTask(DiskCache writer, String format, Object[] args, int index, CacheEvent listener) {
        super(format, args);
        this.writer = writer;
        this.index = index;
        this.callback = listener;
    }

    @Override
    public void execute() {
        try {
            writer.writeEntry(index, callback);
        } catch (IOException ignored) {
        }
    }
}
