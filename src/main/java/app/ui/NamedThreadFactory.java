/*
 * Creates daemon threads named from a prefix plus a running count, all at one fixed priority. The
 * class itself is the AtomicLong counter, so numbering stays unique when threads are created
 * concurrently.
 */
package app.ui;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

public final class NamedThreadFactory extends AtomicLong implements ThreadFactory {
    private static final long serialVersionUID = -7789753024099756196L;
    public final String prefix;

    public final int priority;

    public NamedThreadFactory(String prefix2) {
        // Priority 5 equals Thread.NORM_PRIORITY.
        this(prefix2, 5);
    }

    public NamedThreadFactory(String str, int i) {
        this.prefix = str;
        this.priority = i;
    }

    @Override // java.util.concurrent.ThreadFactory
    public Thread newThread(Runnable r) {
        // incrementAndGet starts at 1, so with prefix "io" the first threads are named io-1, io-2
        // and so on.
        StringBuilder append = new StringBuilder(this.prefix).append('-').append(incrementAndGet());
        Thread t = new Thread(r, append.toString());
        t.setPriority(this.priority);
        // Daemon threads do not keep the JVM alive once only they remain.
        t.setDaemon(true);
        return t;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        short s = (short) (SeedGenerator.seedInt() ^ 0xffffeb2a);
        int[] iArr = new int["".length()];
        CharReader charReader = new CharReader("");
        int i = 0;
        while (charReader.hasNext()) {
            int nextChar = charReader.nextChar();
            CodeUnitType forCodePoint = CodeUnitType.forCodePoint(nextChar);
            iArr[i] = forCodePoint.decodeChar(s + s + i + forCodePoint.cipherKey(nextChar));
            i++;
        }
        // The text is the prefix framed by two pieces decoded at run time.
        return builder.append(new String(iArr, 0, i)).append(this.prefix).append(StringDecryptor.decryptSubtract("", (short) (RandomSource2.nextRandomInt() ^ 0x10ed), (short) (RandomSource2.nextRandomInt() ^ 0x3a1a))).toString();
    }
}
