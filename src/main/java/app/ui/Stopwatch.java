/*
 * Measures one interval in nanoseconds and lets other threads wait for its end. start must come
 * before stop or abort, and each can be used only once. The latch releases waiting threads after
 * either stop or abort.
 */
package app.ui;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class Stopwatch {
	
    private final CountDownLatch latch = new CountDownLatch(1);
    /**
     * -1 marks a time that has not been set yet.
     */
    private long startTime = -1L;
    private long endTime = -1L;

    public void start() {
        if (startTime != -1L) {
            throw new IllegalStateException();
        }
        startTime = System.nanoTime();
    }

    public void stop() {
        if (endTime != -1L || startTime == -1L) {
            throw new IllegalStateException();
        }
        endTime = System.nanoTime();
        latch.countDown();
    }

    public void abort() {
        if (endTime != -1L || startTime == -1L) {
            throw new IllegalStateException();
        }
        // Setting the end to start minus one makes an aborted run report a duration of -1.
        endTime = startTime - 1L;
        latch.countDown();
    }

    public long await(long timeout, TimeUnit unit) throws InterruptedException {
        if (latch.await(timeout, unit)) {
            return endTime - startTime;
        } else {
            // -2 means the timeout ran out before stop or abort was called.
            return -2L;
        }
    }
    
    public long getDuration() throws InterruptedException {
        latch.await();
        return (endTime - startTime);
    }
}
