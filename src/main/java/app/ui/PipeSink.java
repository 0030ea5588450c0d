/*
 * Writing end of a bounded pipe. write, flush and close all synchronize on the buffer held in
 * pipe.disposables, wait on it through the Timeout when they cannot proceed, and call notifyAll on
 * it after each change so waiting threads wake. pipe.cancelled marks this end closed and
 * pipe.finished marks the other end finished; this class reads both only while holding the
 * buffer's lock.
 */
package app.ui;

import java.io.IOException;

public final class PipeSink implements ByteSink2 {
    public final SubscriptionConfig pipe;
    /**
     * One Timeout serves every wait in this sink, so its limit applies to each wait on the buffer.
     */
    public final Timeout timeout;

    public PipeSink(SubscriptionConfig config) {
        this.pipe = config;
        this.timeout = new Timeout();
    }

    @Override // app.ui.ByteSink2
    public Timeout buffer() {
        return this.timeout;
    }

    @Override // app.ui.ByteSink2
    public void close() throws IOException {
        Object sessionBuffer = this.pipe.disposables;
        synchronized (sessionBuffer) {
            if (this.pipe.cancelled) {
                return;
            }
            try {
                flush();
            } finally {
                this.pipe.cancelled = true;
                this.pipe.disposables.notifyAll();
            }
        }
    }

    @Override // app.ui.ByteSink2
    public void flush() throws IOException {
        Object sessionBuffer = this.pipe.disposables;
        synchronized (sessionBuffer) {
            if (this.pipe.cancelled) {
                throw new IllegalStateException(StringDecryptor.decryptSubtract("", (short) (SeedGenerator2.nextInt() ^ 0x20aa), (short) (SeedGenerator2.nextInt() ^ 0x57c3)));
            }
            // Blocks until the buffer is fully drained. If the other end finishes while bytes
            // remain, the wait could never end, so it throws IOException instead.
            while (this.pipe.disposables.size() > 0) {
                if (!this.pipe.finished) {
                    this.timeout.waitUntilNotified(this.pipe.disposables);
                } else {
                    short sv3 = (short) (SeedGenerator.seedInt() ^ 0xffffe157);
                    String inst2 = "";
                    int[] buffer12 = new int[inst2.length()];
                    CharReader cr2 = new CharReader(inst2);
                    int j2 = 0;
                    while (cr2.hasNext()) {
                        int c2 = cr2.nextChar();
                        CodeUnitType cu2 = CodeUnitType.forCodePoint(c2);
                        buffer12[j2] = cu2.decodeChar(sv3 + sv3 + j2 + cu2.cipherKey(c2));
                        j2++;
                    }
                    throw new IOException(new String(buffer12, 0, j2));
                }
            }
        }
    }

    @Override // app.ui.ByteSink2
    public void write(Buffer2 source, long byteCount) throws IOException {
        Object sessionBuffer = this.pipe.disposables;
        synchronized (sessionBuffer) {
            if (this.pipe.cancelled) {
                short sv = (short) (SeedGenerator.seedInt() ^ 0xfffff271);
                short sv2 = (short) (SeedGenerator.seedInt() ^ 0xffff9d87);
                String inst = "";
                int[] buffer1 = new int[inst.length()];
                CharReader cr = new CharReader(inst);
                int j = 0;
                while (cr.hasNext()) {
                    int c = cr.nextChar();
                    CodeUnitType cu = CodeUnitType.forCodePoint(c);
                    buffer1[j] = cu.decodeChar((cu.cipherKey(c) - (sv + j)) + sv2);
                    j++;
                }
                throw new IllegalStateException(new String(buffer1, 0, j));
            }
            // Loops until every requested byte is written, so one call may wait several times for
            // space.
            while (byteCount > 0) {
                if (this.pipe.finished) {
                    short sv3 = (short) (SeedGenerator2.nextInt() ^ 0x7cfb);
                    short sv4 = (short) (SeedGenerator2.nextInt() ^ 0x256e);
                    String inst2 = "";
                    int[] buffer12 = new int[inst2.length()];
                    CharReader cr2 = new CharReader(inst2);
                    int j2 = 0;
                    while (cr2.hasNext()) {
                        int c2 = cr2.nextChar();
                        CodeUnitType cu2 = CodeUnitType.forCodePoint(c2);
                        buffer12[j2] = cu2.decodeChar((sv3 + j2 + cu2.cipherKey(c2)) + sv4);
                        j2++;
                    }
                    throw new IOException(new String(buffer12, 0, j2));
                }
                // Free space is capacity minus buffered bytes. Example: capacity 8192 with 8000
                // bytes buffered leaves 192, so a 500-byte write moves 192 bytes now, leaves
                // byteCount at 308, and waits for space on the next pass.
                long count = this.pipe.capacity - this.pipe.disposables.size();
                if (count == 0) {
                    this.timeout.waitUntilNotified(this.pipe.disposables);
                } else {
                    long toWrite = Math.min(count, byteCount);
                    this.pipe.disposables.write(source, toWrite);
                    byteCount -= toWrite;
                    // Wakes waiting threads after each partial write rather than only at the end,
                    // so the buffer can be drained while this loop waits for room.
                    this.pipe.disposables.notifyAll();
                }
            }
        }
    }
}
