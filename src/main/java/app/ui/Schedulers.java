/*
 * Static factory for TimedExecutor schedulers. The main-thread scheduler is built once and passed
 * through a result hook on every access; fromLooper gives one scheduler per call, wrapping a new
 * Handler.
 */
package app.ui;

import android.os.Handler;
import android.os.Looper;

public final class Schedulers {
    private static final TimedExecutor mainScheduler = SchedulerHooks.callWithHook(new EmptySupplier());

    /**
     * Throws on every call, so the class cannot be instantiated.
     */
    private Schedulers() {
        short sv = (short) (SeedGenerator.seedInt() ^ 0xffffa115);
        String inst = "";
        int[] buffer1 = new int[inst.length()];
        CharReader cr = new CharReader(inst);
        int j = 0;
        while (cr.hasNext()) {
            int c = cr.nextChar();
            CodeUnitType cu = CodeUnitType.forCodePoint(c);
            buffer1[j] = cu.decodeChar(cu.cipherKey(c) - (sv + sv + sv + j));
            j++;
        }
        throw new AssertionError(new String(buffer1, 0, j));
    }

    public static TimedExecutor getMainScheduler() {
        return SchedulerHooks.applyResultHook(mainScheduler);
    }

    /**
     * Rejects a null looper up front; each call creates a fresh Handler and a fresh scheduler.
     */
    public static TimedExecutor fromLooper(Looper looper) {
        if (looper == null) {
            throw new NullPointerException(StringDecryptor.decryptXorMix("", (short) (SeedGenerator.seedInt() ^ 0xffffb1dc)));
        }
        return new HandlerScheduler(new Handler(looper));
    }
}
