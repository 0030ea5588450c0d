/*
 * Static factories that wrap an action, a timer listener, a future or a runnable in a Disposable,
 * and each fails through Functions.requireNonNull when its argument is null. empty() hands back
 * one shared instance, while never() and the other factories build a new object on each call.
 */
package app.ui;

import java.util.concurrent.Future;

public final class Completables {
    /**
     * Always throws, so the class cannot be instantiated, not even by reflection on this
     * constructor.
     */
    private Completables() {
        throw new IllegalStateException(StringDecoder.decodeWithSeed("", (short) (RandomSource2.nextRandomInt() ^ 0x4642)));
    }

    public static Disposable wrapSource(ThrowingRunnable action) {
        // The null-check message is built one character at a time from a CharReader, decoding each
        // code unit with a key taken from RandomSource2 and offset by the character's position;
        // the other factories repeat this kind of loop with their own keys.
        short nextRandomInt = (short) (RandomSource2.nextRandomInt() ^ 0x4480);
        int[] chars = new int["".length()];
        CharReader charReader = new CharReader("");
        int i = 0;
        while (charReader.hasNext()) {
            int nextChar = charReader.nextChar();
            CodeUnitType forCodePoint = CodeUnitType.forCodePoint(nextChar);
            chars[i] = forCodePoint.decodeChar(nextRandomInt + i + forCodePoint.cipherKey(nextChar));
            i++;
        }
        Functions.requireNonNull(action, new String(chars, 0, i));
        return new RunnableExecutor(action);
    }

    public static Disposable wrapTask(TimerListener timerListener) {
        short nextRandomInt = (short) (RandomSource2.nextRandomInt() ^ 0x1d19);
        short nextRandomInt2 = (short) (RandomSource2.nextRandomInt() ^ 0x45eb);
        int[] chars = new int["".length()];
        CharReader charReader = new CharReader("");
        int i = 0;
        while (charReader.hasNext()) {
            int nextChar = charReader.nextChar();
            CodeUnitType forCodePoint = CodeUnitType.forCodePoint(nextChar);
            chars[i] = forCodePoint.decodeChar(nextRandomInt + i + forCodePoint.cipherKey(nextChar) + nextRandomInt2);
            i++;
        }
        Functions.requireNonNull(timerListener, new String(chars, 0, i));
        return new CancellableDisposable(timerListener);
    }

    public static Disposable empty() {
        // Returns the same ErrorDispatcher2.INSTANCE on every call rather than a new object.
        return ErrorDispatcher2.INSTANCE;
    }

    public static Disposable never() {
        // Wraps the no-op Functions2.EMPTY_RUNNABLE, so each call yields a fresh
        // RunnableDisposable.
        return fromRunnable(Functions2.EMPTY_RUNNABLE);
    }

    public static Disposable fromFuture(Future<?> future, boolean mayInterrupt) {
        short nextInt = (short) (SeedGenerator.seedInt() ^ 0xffff8324);
        int[] chars = new int["".length()];
        CharReader charReader = new CharReader("");
        int i = 0;
        while (charReader.hasNext()) {
            int nextChar = charReader.nextChar();
            CodeUnitType forCodePoint = CodeUnitType.forCodePoint(nextChar);
            chars[i] = forCodePoint.decodeChar(nextInt + nextInt + i + forCodePoint.cipherKey(nextChar));
            i++;
        }
        Functions.requireNonNull(future, new String(chars, 0, i));
        return new FutureCancellable(future, mayInterrupt);
    }

    public static Disposable fromRunnable(Runnable runnable) {
        short nextInt = (short) (RandomSource.nextInt() ^ 0xffff9e48);
        short nextInt2 = (short) (RandomSource.nextInt() ^ 0xffffd85a);
        int[] chars = new int["".length()];
        CharReader charReader = new CharReader("");
        int i = 0;
        while (charReader.hasNext()) {
            int nextChar = charReader.nextChar();
            CodeUnitType forCodePoint = CodeUnitType.forCodePoint(nextChar);
            chars[i] = forCodePoint.decodeChar(forCodePoint.cipherKey(nextChar) - (nextInt + i) - nextInt2);
            i++;
        }
        Functions.requireNonNull(runnable, new String(chars, 0, i));
        return new RunnableDisposable(runnable);
    }

    public static Disposable fromFutureCancelable(Future<?> future) {
        // The future is checked here and again inside fromFuture, which always receives true for
        // mayInterrupt from this method.
        Functions.requireNonNull(future, StringDecoder.decodeWithKey("", (short) (SeedGenerator2.nextInt() ^ 0xb86)));
        return fromFuture(future, true);
    }
}
