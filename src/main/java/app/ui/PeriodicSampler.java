/*
 * Samples a stream at a fixed period. onNext only stores the latest value, and the periodic timer
 * task run takes and clears it, emitting it if downstream has outstanding demand. Upstream is
 * asked for unlimited items, and downstream demand is counted in requested. If a sample is waiting
 * but demand is zero, the chain is cancelled and downstream receives an ApplicationException.
 * Ticks with no new value emit nothing, and completion or error stops the timer first.
 */
package app.ui;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Periodically emit the latest value from upstream.
 *
 * @param <T> the value type
 */
public final class PeriodicSampler<T> extends AtomicReference<T>
        implements Subscriber2<T>, TimerListener, Runnable {

    private static final long serialVersionUID = -3517602651313910099L;
    public final Subscriber2<? super T> downstream;
    public final long period;
    public final TimeUnit unit;
    public final TimedExecutor scheduler;

    public final AtomicLong requested = new AtomicLong();

    public final DisposableHolder2 timerDisposable = new DisposableHolder2();

    public TimerListener upstream;

    public PeriodicSampler(Subscriber2<? super T> downstream, long period, TimeUnit unit, TimedExecutor scheduler) {
        this.downstream = downstream;
        this.period = period;
        this.unit = unit;
        this.scheduler = scheduler;
    }

    @Override
    public void onSubscribe(TimerListener s) {
        if (SubscriptionHelper.validate(this.upstream, s)) {
            this.upstream = s;

            // Downstream gets this subscription before the timer starts, so run cannot call onNext
            // before onSubscribe.
            downstream.onSubscribe(this);

            timerDisposable.replace(
                    scheduler.schedulePeriodic(
                            this, period, period, unit));

            // Unbounded demand; the only limit is applied at each tick.
            s.request(Long.MAX_VALUE);
        }
    }

    @Override
    public void onError(Throwable t) {
        cancelTimer();
        downstream.onError(t);
    }

    @Override
    public void cancel() {
        cancelTimer();
        upstream.cancel();
    }

    @Override
    public void run() {
        // getAndSet(null) emits each value at most once: values 1, 2 and 3 arriving within one
        // period give only 3.
        T value = getAndSet(null);
        if (value != null) {
            long r = requested.get();
            if (r != 0L) {
                downstream.onNext(value);
                SaturatingMath.subtractAtomicChecked(requested, 1L);
            } else {
                cancel();

                // Message for the missing-demand error: the key three times plus the position are
                // added to each code point.
                short key = (short) (MaskSource.nextInt() ^ 0x10b6);
                int[] codes = new int["".length()];
                CodePointReader reader = new CodePointReader("");
                int index = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    codes[index] = codec.fromCode(key + key + key + index + codec.toCode(codePoint));
                    index++;
                }
                downstream
                        .onError(new ApplicationException(new String(codes, 0, index)));
            }
        }
    }

    public void cancelTimer() {
        DisposableHelper.dispose(timerDisposable);
    }

    @Override
    public void request(long n) {
        if (SubscriptionHelper.validate(n)) {
            SaturatingMath.addAtomicSaturated(requested, n);
        }
    }

    @Override
    public void onNext(T t) {
        // Overwrites any value not yet sampled; lazySet is enough because run reads it with
        // getAndSet.
        lazySet(t);
    }

    @Override
    public void onComplete() {
        // A value still held when completion arrives is never emitted.
        cancelTimer();
        downstream.onComplete();
    }
}
