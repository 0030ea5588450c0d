/*
 * Runs tasks on an Android Handler, posting each with a delay and returning a handle that can
 * cancel it. A null task or unit throws NullPointerException before anything is posted. Otherwise
 * the task passes through ErrorReporter2.onSchedule, is wrapped in CancellableRunnable2 and
 * posted. newWorker hands out a HandlerDisposable on the same Handler.
 */
package app.ui;

import android.os.Handler;

import java.util.concurrent.TimeUnit;

public final class HandlerScheduler extends TimedExecutor {
    private final Handler handler;

    public HandlerScheduler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public StateListener2 schedule2(Runnable run, long delay, TimeUnit unit) {

        if (run == null) {
            // decode the obfuscated exception message
            short seed = (short) (SeedGenerator.seedInt() ^ 0xffffc22b);
            int[] decoded = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int i = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                decoded[i] = codec.encode(codec.decode(codePoint) - (seed + seed + i));
                i++;
            }
            throw new NullPointerException(new String(decoded, 0, i));
        }
        if (unit == null) {
            short seed = (short) (RandomSource2.nextRandomInt() ^ 0x4d81);
            int[] decoded = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int i = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                decoded[i] = codec.encode(seed + seed + seed + i + codec.decode(codePoint));
                i++;
            }
            throw new NullPointerException(new String(decoded, 0, i));
        }

        run = ErrorReporter2.onSchedule(run);

        // The wrapper is both the posted Runnable and the returned handle, so cancelling acts on
        // the exact object the Handler holds.
        CancellableRunnable2 scheduled = new CancellableRunnable2(handler, run);
        // toMillis converts the delay, e.g. 2 SECONDS becomes 2000, and max clamps negatives, so
        // -5 SECONDS posts with delay 0.
        handler.postDelayed(scheduled, Math.max(0L, unit.toMillis(delay)));
        return scheduled;
    }

    @Override
    public AbstractScheduler newWorker() {
        return new HandlerDisposable(handler);
    }
}
