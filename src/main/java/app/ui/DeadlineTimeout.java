/*
 * Keeps pending timeouts in one static linked list ordered by deadline, headed by a sentinel node
 * and guarded by the DeadlineTimeout.class monitor. enter works out a deadline and inserts this
 * node. takeNextExpired is meant for a polling thread: it removes the first node once that node is
 * due, and otherwise waits on the same monitor and returns null. cancel unlinks the node and
 * returns true only when the node was no longer queued, meaning it had already been taken as
 * expired. throwIfReached and exitWithCause turn that result into an InterruptedIOException.
 */
package app.ui;

import java.io.IOException;
import java.io.InterruptedIOException;

public class DeadlineTimeout extends Timeout {
    private static final int BUFFER_SIZE = 64 * 1024;

    /**
     * Sentinel head of the pending list, created on first scheduling together with the
     * TaskQueueThread; its own deadline is never compared.
     */
    private static DeadlineTimeout watchdogHead;
    private DeadlineTimeout nextInQueue;
    /**
     * True between an enter that queued the node and the next cancel; enter refuses a second entry
     * while it is set.
     */
    private boolean inQueue;
    private long deadlineNanos;

    private long remainingNanos(long nowNanos) {
        return deadlineNanos - nowNanos;
    }

    public static DeadlineTimeout takeNextExpired() throws InterruptedException {
        synchronized (DeadlineTimeout.class) {
            DeadlineTimeout node = watchdogHead.nextInQueue;
            if (node == null) {
                // With an empty list, waits until scheduleTimeout notifies, then returns null so
                // the caller loops and looks again.
                DeadlineTimeout.class.wait();
                return null;
            }

            long remaining = node.remainingNanos(System.nanoTime());

            if (remaining > 0) {
                // wait takes millis plus leftover nanos: 2_500_000_123 ns remaining gives 2500 ms
                // and 123 ns.
                long millis = remaining / 1000000L;
                DeadlineTimeout.class.wait(millis, (int) (remaining - millis * 1000000L));
                return null;
            }

            // The node is due or overdue, so it is unlinked from the front and its link cleared
            // before it is handed back.
            watchdogHead.nextInQueue = node.nextInQueue;
            node.nextInQueue = null;
            return node;
        }
    }

    private static synchronized void scheduleTimeout(DeadlineTimeout node, long statusCode, boolean withTimeout) {
        if (watchdogHead == null) {
            watchdogHead = new DeadlineTimeout();
            new TaskQueueThread().start();
        }

        long startAt = System.nanoTime();
        if (statusCode != 0 && withTimeout) {
            // With both a timeout and a deadline, the earlier one wins: at startAt 10s, a 5s
            // timeout and a deadline at 12s give min(5s, 2s) + 10s = 12s.
            node.deadlineNanos = Math.min(statusCode, node.deadlineNanoTimeValue() - startAt) + startAt;
        } else if (statusCode != 0) {
            node.deadlineNanos = statusCode + startAt;
        } else if (withTimeout) {
            node.deadlineNanos = node.deadlineNanoTimeValue();
        } else {
            // Unreachable through enter, which returns before scheduling when neither a timeout
            // nor a deadline is set.
            throw new AssertionError();
        }

        long delay = node.remainingNanos(startAt);

        DeadlineTimeout prev = watchdogHead;
        while (true) {
            // Keeps the list in ascending order; the strict comparison places a node after any
            // others with the same remaining time.
            if (prev.nextInQueue == null || delay < prev.nextInQueue.remainingNanos(startAt)) {
                node.nextInQueue = prev.nextInQueue;
                prev.nextInQueue = node;
                // Only a new front node shortens the current wait, so only then is the waiting
                // thread woken.
                if (prev == watchdogHead) {
                    DeadlineTimeout.class.notify();
                }
                return;
            }
            prev = prev.nextInQueue;
        }
    }

    private static synchronized boolean cancelTimeout(DeadlineTimeout timeout) {
        for (DeadlineTimeout n = watchdogHead; n != null; n = n.nextInQueue) {
            if (n.nextInQueue == timeout) {
                n.nextInQueue = timeout.nextInQueue;
                timeout.nextInQueue = null;
                // Found and unlinked before expiry, so false means the timeout did not fire.
                return false;
            }
        }

        // Absent from the list means takeNextExpired already removed it, so the timeout fired.
        return true;
    }

    protected void timedOut() {
    }

    public final boolean cancel() {
        if (!inQueue) return false;
        inQueue = false;
        return cancelTimeout(this);
    }

    public final void enter() {
        if (inQueue) {
            throw new IllegalStateException(StringDecryptor.decryptMix("", (short) (KeyProvider3.nextInt() ^ 0x71e3)));
        }
        long limit = getTimeoutNanos();
        boolean deadline = hasDeadline();
        // Nothing to enforce: the node is not queued, and a later cancel returns false.
        if (limit == 0 && !deadline) return;
        inQueue = true;
        scheduleTimeout(this, limit, deadline);
    }

    protected IOException newTimeoutException(IOException exception) {
        // decode the exception message
        short key = (short) (RandomSource2.nextRandomInt() ^ 0x1cf7);
        int[] chars = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            GlyphCodec codec = GlyphCodec.of(codePoint);
            chars[length] = codec.fromOrdinal(key + key + key + length + codec.toOrdinal(codePoint));
            length++;
        }
        String message = new String(chars, 0, length);
        InterruptedIOException e = new InterruptedIOException(message);
        if (exception != null) e.initCause(exception);
        return e;
    }

    public final void throwIfReached(boolean cancel) throws IOException {
        // cancel runs first, so the node is always dequeued; the flag only decides whether a fired
        // timeout throws.
        if (cancel() && cancel) throw newTimeoutException(null);
    }

    public final IOException exitWithCause(IOException data) throws IOException {
        // If the timeout did not fire, the original exception is handed back; otherwise it becomes
        // the cause of a timeout exception.
        if (!cancel()) return data;
        return newTimeoutException(data);
    }

    public final ReadableChannel wrapSink(ReadableChannel sink) {
        return new TimeoutSource2(this, sink);
    }

    public final ByteSink2 wrapSource(ByteSink2 source) {
        return new TimeoutSink(this, source);
    }
}
