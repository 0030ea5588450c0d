/*
 * One-shot latch that opens on completion or on an error; after await returns, error holds the
 * throwable, or null if run opened it.
 */
package app.ui;

import java.util.concurrent.CountDownLatch;

public final class ErrorLatch extends CountDownLatch
        implements ThrowingConsumer<Throwable>, ThrowingRunnable {

    public Throwable error;

    public ErrorLatch() {
        super(1);
    }

    @Override public void run() {
        countDown();
    }

    @Override public void accept(Throwable throwable) {
        error = throwable;
        countDown();
    }
}
