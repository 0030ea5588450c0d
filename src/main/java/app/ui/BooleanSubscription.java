/*
 * Cancellation token that stores its cancelled state in the inherited AtomicBoolean; request only
 * validates the amount, and toString reports the flag.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicBoolean;

public final class BooleanSubscription extends AtomicBoolean implements TimerListener {

    private static final long serialVersionUID = -8127758972444290902L;

    @Override
    public void cancel() {
        // lazySet performs an ordered write that other threads may observe slightly later, which
        // is enough for a one-way flag that never resets.
        lazySet(true);
    }

    public boolean isCancelled() {
        return get();
    }

    @Override
    public String toString() {
        // The text is a derived prefix followed by the current flag and then a derived suffix.
        String prefix = StringDecryptor.decryptXorMix("", (short) (RandomSource2.nextRandomInt() ^ 0x68b7)) + get();
        short key = (short) (SeedGenerator2.nextInt() ^ 0xcd1);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int count = 0;
        while (cursor.hasNext()) {
            int c = cursor.next();
            CharCodec codec = CharCodec.of(c);
            codes[count] = codec.encode(codec.decode(c) - (key + key + count));
            count++;
        }
        return prefix + new String(codes, 0, count);
    }

    @Override
    public void request(long n) {
        // The validation result is discarded and no demand is recorded.
        SubscriptionHelper.validate(n);
    }
}
