/*
 * Tracks two independent limits for blocking operations: a relative timeout in nanoseconds and an
 * optional absolute deadline on the System.nanoTime clock. The setters return this so calls can be
 * chained. throwIfReached checks the interrupt status and the deadline, while waitUntilNotified
 * waits on a monitor for whichever limit ends first. A zero timeout with no deadline means waiting
 * without limit.
 */
package app.ui;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.concurrent.TimeUnit;

/**
 * Time-out strategy used to avoid I/O/threads locked forever.
 */
public class Timeout {

    /**
     * Shared instance of the {@link NoneTimeout} subclass.
     */
    public static final Timeout NONE = new NoneTimeout();

    /**
     * Deadline in nanotime, valid when a deadline has been set.
     */
    private long deadlineNanoTime;

    /**
     * {@code true} if the deadline has been set.
     */
    private boolean deadlineSet;

    /**
     * Timeout period in nanoseconds.
     */
    private long timeoutNanos;

    /**
     * Sets the deadline using nanoTime sharing the
     * System.nanoTime epoch.
     */
    public Timeout deadlineAt(long deadlineNanoTime) {
        this.deadlineSet = true;
        this.deadlineNanoTime = deadlineNanoTime;
        return this;
    }

    /**
     * Throws an {@code InterruptedIOException} if the deadline has been reached
     * or if the current thread has been interrupted.
     */
    public void throwIfReached() throws IOException {
        // Thread.interrupted also clears the interrupt flag, so the interruption is reported once,
        // as this exception.
        if (Thread.interrupted()) {
            short key = (short) (RandomSource2.nextRandomInt() ^ 0x4eb4);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int index = 0;
            while (cursor.hasMore()) {
                int codePoint = cursor.nextCodePoint();
                CharMapper mapper = CharMapper.forCodePoint(codePoint);
                codes[index] = mapper.encode(mapper.decode(codePoint) - (key + key + key + index));
                index++;
            }
            throw new InterruptedIOException(new String(codes, 0, index));
        }
        // Comparing the difference with zero, instead of the two values directly, keeps the check
        // right if nanoTime values wrap around. Example: deadline 100 and now 150 give -50, so it
        // throws.
        if (deadlineSet && deadlineNanoTime - System.nanoTime() <= 0) {
            throw new InterruptedIOException(StringDecryptor.decryptOrAnd("", (short) (RandomSource2.nextRandomInt() ^ 0x2abc), (short) (RandomSource2.nextRandomInt() ^ 0x758d)));
        }
    }

    /**
     * Applies this time-out to {@code monitor.wait()} and throws an
     * {@code InterruptedIOException} if the wait times out or is interrupted.
     */
    public final void waitUntilNotified(Object monitor) throws InterruptedIOException {
        try {
            boolean hasDeadline = hasDeadline();
            long timeoutNanos = getTimeoutNanos();

            long waitNanos;
            long elapsedNanos = 0L;

            // The caller must hold the monitor's lock, as Object.wait requires. With neither limit
            // set, the wait has no end and the method returns normally when woken.
            if (!hasDeadline && timeoutNanos == 0L) {
                monitor.wait();
                return;
            }

            long start = System.nanoTime();

            // With both limits set the shorter one wins. Example: a 5-second timeout and a
            // deadline 2 seconds away give a wait of 2 seconds.
            if (hasDeadline && timeoutNanos != 0L) {
                long deadlineNanos = deadlineNanoTimeValue() - start;
                waitNanos = Math.min(timeoutNanos, deadlineNanos);
            } else if (hasDeadline) {
                waitNanos = deadlineNanoTimeValue() - start;
            } else {
                waitNanos = timeoutNanos;
            }

            // Object.wait takes milliseconds plus a nanosecond remainder, so 1,500,000 ns becomes
            // 1 ms and 500,000 ns. A deadline already passed gives a non-positive wait, and no
            // wait happens.
            if (waitNanos > 0L) {
                long waitMillis = waitNanos / 1000000L;
                monitor.wait(waitMillis, (int) (waitNanos - waitMillis * 1000000L));
                elapsedNanos = System.nanoTime() - start;
            }

            // Returning here means the wake-up came before the limit ran out. Otherwise it throws
            // as timed out, including a skipped wait, where elapsed stays 0 against a wait of 0 or
            // less.
            if (elapsedNanos < waitNanos) {
                return;
            }

            short key = (short) (RandomSource.nextInt() ^ 0xffff93c8);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int index = 0;
            while (cursor.hasMore()) {
                int codePoint = cursor.nextCodePoint();
                CharMapper mapper = CharMapper.forCodePoint(codePoint);
                codes[index] = mapper.encode(key + index + mapper.decode(codePoint));
                index++;
            }
            throw new InterruptedIOException(new String(codes, 0, index));
        } catch (InterruptedException exception) {
            short key = (short) (RandomSource.nextInt() ^ 0xffffa9f0);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int index = 0;
            while (cursor.hasMore()) {
                int codePoint = cursor.nextCodePoint();
                CharMapper mapper = CharMapper.forCodePoint(codePoint);
                codes[index] = mapper.encode(mapper.decode(codePoint) - (key + index));
                index++;
            }
            throw new InterruptedIOException(new String(codes, 0, index));
        }
    }

    /**
     * Sets the time-out with the specified time and time unit. A time of zero means no time-out.
     */
    public Timeout timeout(long timeout, TimeUnit unit) {
        // Negative times are rejected, while zero is accepted and means no timeout.
        if (timeout < 0) {
            short key = (short) (SeedGenerator.seedInt() ^ 0xffffc4d7);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int index = 0;
            while (cursor.hasMore()) {
                int codePoint = cursor.nextCodePoint();
                CharMapper mapper = CharMapper.forCodePoint(codePoint);
                codes[index] = mapper.encode(mapper.decode(codePoint) - (key + key + index));
                index++;
            }
            throw new IllegalArgumentException(new String(codes, 0, index) + timeout);
        }
        if (unit == null) {
            short key = (short) (RandomSource.nextInt() ^ 0xffffe744);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int index = 0;
            while (cursor.hasMore()) {
                int codePoint = cursor.nextCodePoint();
                CharMapper mapper = CharMapper.forCodePoint(codePoint);
                codes[index] = mapper.encode(key + key + key + index + mapper.decode(codePoint));
                index++;
            }
            throw new IllegalArgumentException(new String(codes, 0, index));
        }
        // TimeUnit.toNanos saturates at Long.MAX_VALUE rather than overflowing for very large
        // times.
        this.timeoutNanos = unit.toNanos(timeout);
        return this;
    }

    /**
     * Returns the timeout value in nanos used for I/O operations.
     */
    public long getTimeoutNanos() {
        return timeoutNanos;
    }

    public boolean hasDeadline() {
        return deadlineSet;
    }

    /**
     * Returns the current deadline.
     *
     * @throws IllegalStateException if no deadline is set.
     */
    public long deadlineNanoTimeValue() {
        // Callers should check hasDeadline first; waitUntilNotified does so before calling this.
        if (!deadlineSet) {
            short key = (short) (RandomSource2.nextRandomInt() ^ 0xb13);
            short offset = (short) (RandomSource2.nextRandomInt() ^ 0x7de);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int index = 0;
            while (cursor.hasMore()) {
                int codePoint = cursor.nextCodePoint();
                CharMapper mapper = CharMapper.forCodePoint(codePoint);
                codes[index] = mapper.encode(mapper.decode(codePoint) - (key + index) + offset);
                index++;
            }
            throw new IllegalStateException(new String(codes, 0, index));
        }
        return deadlineNanoTime;
    }

    /**
     * Clears the timeout.
     */
    public Timeout clearTimeout() {
        // Zero is the same value waitUntilNotified treats as no timeout.
        this.timeoutNanos = 0;
        return this;
    }

    /**
     * Clears the deadline.
     */
    public Timeout clearDeadline() {
        // Only the flag is cleared; the old deadlineNanoTime stays stored but is ignored until
        // deadlineAt sets a new one.
        this.deadlineSet = false;
        return this;
    }

    /**
     * Sets the deadline relative to the current time.
     */
    public final Timeout deadline(long duration, TimeUnit unit) {
        // Unlike timeout, a zero duration is rejected here too, so a deadline set this way lies in
        // the future.
        if (duration <= 0) throw new IllegalArgumentException(StringDecryptor.decryptOffset("", (short) (SeedGenerator2.nextInt() ^ 0x41ca), (short) (SeedGenerator2.nextInt() ^ 0x1182)) + duration);
        if (unit == null) throw new IllegalArgumentException(StringDecryptor.decryptSubtract("", (short) (RandomSource2.nextRandomInt() ^ 0x5da0), (short) (RandomSource2.nextRandomInt() ^ 0x2e67)));

        // The relative duration becomes an absolute nanoTime value. Example: 3 seconds at nanoTime
        // 1,000 gives 3,000,001,000.
        return deadlineAt(System.nanoTime() + unit.toNanos(duration));
    }
}
