/*
 * Scheduler that runs submitted work synchronously on the calling thread and refuses delayed or
 * periodic scheduling. One instance, a shared worker and one already-disposed handle are created
 * in the static initializer; execute returns that handle because the task has already finished by
 * the time it returns.
 */
package app.ui;

import java.util.concurrent.TimeUnit;

public final class ImmediateScheduler2 extends TimedExecutor {
    public static final StateListener2 disposedSubscription;
    public static final TimedExecutor INSTANCE;
    public static final AbstractScheduler worker;

    private ImmediateScheduler2() {
    }

    static {
        INSTANCE = new ImmediateScheduler2();
        worker = new DirectExecutorService();
        // The handle is disposed once here and then returned by every execute call, so callers see
        // the work as already done.
        disposedSubscription = Completables.never();
        disposedSubscription.dispose();
    }

    @Override
    public StateListener2 execute(Runnable run) {
        run.run();
        return disposedSubscription;
    }

    @Override
    public StateListener2 schedule2(Runnable run, long delay, TimeUnit unit) {
        // Timed scheduling is refused; the exception message is first decoded from an encoded
        // literal.
        short s = (short) (SeedGenerator2.nextInt() ^ 0xc68);
        int[] codePoints = new int["".length()];
        CharReader reader = new CharReader("");
        int i = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextChar();
            CodeUnitType codeUnitType = CodeUnitType.forCodePoint(codePoint);
            codePoints[i] = codeUnitType.decodeChar(codeUnitType.cipherKey(codePoint) - (s + s + i));
            i += 1;
        }
        String message = new String(codePoints, 0, i);
        throw new UnsupportedOperationException(message);
    }

    @Override
    public StateListener2 schedulePeriodic(Runnable run, long initialDelay, long period, TimeUnit unit) {
        throw new UnsupportedOperationException(StringDecryptor.decryptXor("", (short) (SeedGenerator.seedInt() ^ 56582)));
    }

    @Override
    public AbstractScheduler newWorker() {
        return worker;
    }
}
