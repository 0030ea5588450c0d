/*
 * Adapts a Future to ThrowingRunnable: run blocks in get until the future completes and lets any
 * exception from get propagate.
 */
package app.ui;

import java.util.concurrent.Future;

public final class FutureRunnable implements ThrowingRunnable {
    public final Future<?> future;

    public FutureRunnable(Future<?> future) {
        this.future = future;
    }

    @Override
    public void run() throws Exception {
        this.future.get();
    }
}
