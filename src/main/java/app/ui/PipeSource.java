/*
 * Read end of an in-memory pipe whose shared buffer and flags live in SubscriptionConfig. The
 * buffer object is both the lock and the wait monitor. read blocks until data arrives or the pipe
 * is cancelled, and close marks the pipe finished and wakes any waiters.
 */
package app.ui;

import java.io.IOException;

public final class PipeSource implements ReadableChannel {
    public final Timeout timeoutInfo;
    public final SubscriptionConfig upstream;

    public PipeSource(SubscriptionConfig pipe2) {
        this.timeoutInfo = new Timeout();
        this.upstream = pipe2;
    }

    @Override
    public long read(Buffer2 data, long l) throws IOException {
        synchronized (this.upstream.disposables) {
            // Reading after close throws IllegalStateException.
            if (this.upstream.finished)
                throw new IllegalStateException(StringDecryptor.decryptMask("", (short) (RandomSource.nextInt() ^ 0xffff8ab3),
                        (short) (RandomSource.nextInt() ^ 0xffff9550)));
            // While the buffer is empty the reader waits; a cancelled pipe returns -1 as end of
            // stream.
            while(this.upstream.disposables.size() == 0L) {
                if (this.upstream.cancelled)
                    return -1;
                this.timeoutInfo.waitUntilNotified(this.upstream.disposables);
            }
            long l2 = this.upstream.disposables.read(data, l);
            // Other threads waiting on the buffer are woken because this read changed its size.
            this.upstream.disposables.notifyAll();
            return l2;
        }
    }

    @Override
    public Timeout timeout() {
        return this.timeoutInfo;
    }

    @Override
    public void close() throws IOException {
        synchronized (this.upstream.disposables) {
            this.upstream.finished = true;
            this.upstream.disposables.notifyAll();
        }
        return;
    }
}
