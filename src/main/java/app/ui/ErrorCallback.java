/*
 * Wraps a ByteSink2 so that a write IOException, reported through onWriteError, marks the owning
 * DiskCache2 as write-failed.
 */
package app.ui;

import java.io.IOException;

public class ErrorCallback extends ErrorSafeStream {
    public final DiskCache2 owner;

    public ErrorCallback(DiskCache2 diskCache2, ByteSink2 byteSink2) {
        super(byteSink2);
        owner = diskCache2;
    }

    @Override
    protected void onWriteError(IOException e) {
        DiskCache2.setWriteFailed(owner, true);
    }
}
