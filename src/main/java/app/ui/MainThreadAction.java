/*
 * A disposable whose disposal runs runAction once, on the Android main thread. The first dispose
 * call wins the compareAndSet. On the main looper it runs the action directly; otherwise it posts
 * an ActionRunner to the main scheduler. Later calls do nothing. isDisposed2 becomes true as soon
 * as disposal starts, before a posted action has run.
 */
package app.ui;

import android.os.Looper;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class MainThreadAction implements StateListener2 {
    private final AtomicBoolean started = new AtomicBoolean();

    protected abstract void runAction();

    /**
     * Throws IllegalStateException whenever the caller is not on the main looper thread. The
     * message is a built prefix followed by the current thread name. On the main thread it returns
     * normally.
     */
    public static void assertBackgroundThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            StringBuilder builder = new StringBuilder();
            short key = (short) (KeySource.get() ^ 0x4fb2);
            short offset = (short) (KeySource.get() ^ 0x2e90);
            int[] codes = new int["".length()];
            CharReader reader = new CharReader("");
            int count = 0;
            while (reader.hasNext()) {
                int c = reader.nextChar();
                CodeUnitType type = CodeUnitType.forCodePoint(c);
                codes[count] = type.decodeChar(key + count + type.cipherKey(c) - offset);
                count++;
            }
            String message = builder.append(new String(codes, 0, count)).append(Thread.currentThread().getName()).toString();
            throw new IllegalStateException(message);
        }
    }

    @Override
    public final void dispose() {
        if (started.compareAndSet(false, true)) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                runAction();
            } else {
                Schedulers.getMainScheduler().execute(new ActionRunner(this));
            }
        }
    }

    @Override
    public final boolean isDisposed2() {
        return started.get();
    }
}
