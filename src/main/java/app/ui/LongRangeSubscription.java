/*
 * Emits consecutive Long values from start to end, inclusive, and tracks downstream demand in the
 * AtomicLong it extends. Each run() emits at most one value and uses up one unit of demand. When
 * demand is zero, run signals an error to the downstream instead of waiting. The disposable slot
 * is disposed on completion, on that error and on cancel, after which run does nothing.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

public final class LongRangeSubscription extends AtomicLong implements TimerListener, Runnable {
    private static final long serialVersionUID = -2809475196591179431L;
    public final AtomicReference<StateListener2> disposable = new AtomicReference<>();
    public final Subscriber2<? super Long> downstream;
    /**
     * Next value to emit; it starts at start and advances by one after each emission that is not
     * the last.
     */
    public long emitted;
    public final long end;

    public LongRangeSubscription(Subscriber2<? super Long> downstream, long start, long end) {
        this.downstream = downstream;
        this.emitted = start;
        this.end = end;
    }

    public void setDisposable(StateListener2 d) {
        DisposableHelper.setOnce(this.disposable, d);
    }

    @Override // app.ui.TimerListener
    public void cancel() {
        DisposableHelper.dispose(this.disposable);
    }

    @Override // java.lang.Runnable
    public void run() {
        // Once disposed, run returns at once, so calls after cancel or completion are ignored.
        if (this.disposable.get() != DisposableHelper.DISPOSED) {
            long r = get();
            if (r != 0) {
                long i = this.emitted;
                this.downstream.onNext(Long.valueOf(i));
                // Reaching end completes the stream: with start 3 and end 5, three runs emit 3, 4
                // and 5, and the third run also completes.
                if (i == this.end) {
                    // Checked again because the onNext call just made may have cancelled.
                    if (this.disposable.get() != DisposableHelper.DISPOSED) {
                        this.downstream.onComplete();
                    }
                    DisposableHelper.dispose(this.disposable);
                    return;
                }
                this.emitted = i + 1;
                // Long.MAX_VALUE stands for unbounded demand and is never decremented.
                if (r != Long.MAX_VALUE) {
                    decrementAndGet();
                    return;
                }
                return;
            }
            Subscriber2<? super Long> subscriber2 = this.downstream;
            short seed = (short) (RandomSource.nextInt() ^ 0xfffff49c);
            short offset = (short) (RandomSource.nextInt() ^ 0xffff8509);
            // Decode the obfuscated error message
            int[] chars = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int index = 0;
            while (cursor.hasNext()) {
                int ch = cursor.nextChar();
                CharShifter shifter = CharShifter.forChar(ch);
                chars[index] = shifter.charOf(seed + index + shifter.codeOf(ch) + offset);
                index++;
            }
            // The error message includes the value that could not be delivered.
            subscriber2.onError(new ApplicationException(new String(chars, 0, index) + this.emitted + StringDecryptor.decryptMask("", (short) (RandomSource.nextInt() ^ 0xfffff084), (short) (RandomSource.nextInt() ^ 0xfffff294))));
            DisposableHelper.dispose(this.disposable);
        }
    }

    @Override // app.ui.TimerListener
    public void request(long n) {
        if (SubscriptionHelper.validate(n)) {
            // Demand is added with saturation, so large requests cap at Long.MAX_VALUE instead of
            // overflowing; values that fail validate add nothing.
            SaturatingMath.addAtomicSaturated(this, n);
        }
    }
}
