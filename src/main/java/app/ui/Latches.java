/*
 * Static helper that blocks until a CountDownLatch reaches zero. If the wait is interrupted, it
 * disposes the given listener, restores the interrupt flag and rethrows as IllegalStateException.
 * The private constructor throws, so the class is never instantiated.
 */
package app.ui;

import java.util.concurrent.CountDownLatch;

public final class Latches {

    private Latches() {
        throw new IllegalStateException(StringDecryptor.decryptSubtract(""
                ,
                (short) (SeedGenerator.seedInt() ^ -27853)
                ,
                (short) (SeedGenerator.seedInt() ^ -4983)
                )
        );
    }

    public static void awaitLatch(CountDownLatch latch, StateListener2 view2) {
        // Returns at once when the latch is already open, skipping the blocking call.
        if (latch.getCount() == 0) {
            return;
        }
        try {
            latch.await();
        } catch (InterruptedException ie) {
            view2.dispose();
            // Catching InterruptedException clears the thread's interrupt status, so it is set
            // again before rethrowing.
            Thread.currentThread().interrupt();
            short key = (short) (SeedGenerator.seedInt() ^ -832);
            short offset = (short) (SeedGenerator.seedInt() ^ -11753);
            int[] codePoints = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int length = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharMapper mapper = CharMapper.of(codePoint);
                codePoints[length] = mapper.encode(key + length + mapper.decode(codePoint) + offset);
                length++;
            }
            // The original exception is kept as the cause.
            throw new IllegalStateException(new String(codePoints, 0, length),
                    ie);
        }
    }
}
