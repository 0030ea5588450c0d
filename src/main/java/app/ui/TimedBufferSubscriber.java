/*
 * Collects source values into a buffer and emits it downstream every timespan, or earlier once it
 * reaches maxSize. onSubscribe creates the first buffer and starts a periodic task whose run swaps
 * in a fresh buffer and emits the old one. buffer, windowId and bufferCount are changed under this
 * object's monitor in most places. With restartTimer set, a size-triggered emit cancels the timer
 * and raises bufferCount. Once the new buffer is in place it raises windowId and starts a new
 * timer, and any run that lands while the two counters differ does nothing. Buffers reach the
 * downstream through emitAndDrain and the base class queue.
 */
package app.ui;

import java.util.Collection;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/**
 * Buffer values until timeout.
 *
 * @param <T> the source value type
 * @param <U> the buffer type
 */
public final class TimedBufferSubscriber<T, U extends Collection<? super T>>
        extends DrainingSubscriber<T, U, U> implements Runnable, StateListener2 {

    public final Callable<U> bufferSupplier;
    public final long timespan;
    public final TimeUnit timeUnit;
    public final int maxSize;
    public final boolean restartTimer;
    public final AbstractScheduler scheduler;

    // internal fields
    public StateListener2 timer;
    /**
     * The current buffer. It becomes null on dispose, error or completion, and after that onNext
     * and run drop their input.
     */
    public U buffer;
    public StateListener2 upstream;
    /**
     * Paired with bufferCount. The two differ only between a size-triggered emit and the moment
     * the next buffer is installed.
     */
    public long windowId;
    public long bufferCount;

    public TimedBufferSubscriber(Observer<? super U> downstream, Callable<U> bufferSupplier,
                                 long timespan, TimeUnit unit, int maxSize, boolean restartTimer, AbstractScheduler scheduler) {
        // The lock-free queue holds buffers that are waiting to be drained downstream.
        super(downstream, new LockFreeQueue<U>());
        this.bufferSupplier = bufferSupplier;
        this.timespan = timespan;
        this.timeUnit = unit;
        this.maxSize = maxSize;
        this.restartTimer = restartTimer;
        this.scheduler = scheduler;
    }

    @Override
    public void doEmit(Observer<? super U> downstream, U v) {
        downstream.onNext(v);
    }

    @Override
    public void dispose() {
        // Only the first call acts: it stops the scheduler, drops the buffer and disposes the
        // upstream.
        if (!super.cancelled) {
            super.cancelled = true;
            scheduler.dispose();
            synchronized (this) {
                buffer = null;
            }
            upstream.dispose();
        }
    }

    @Override
    public boolean isDisposed2() {
        return super.cancelled;
    }

    @Override
    public void onError(Throwable t) {
        // The partly filled buffer is thrown away rather than emitted before the error goes
        // downstream.
        scheduler.dispose();
        synchronized (this) {
            buffer = null;
        }
        super.downstream.onError(t);
    }

    @Override
    public void onSubscribe(StateListener2 d) {
        if (DisposableHelper.validate(this.upstream, d)) {
            this.upstream = d;

            U b;

            try {
                b = bufferSupplier.call();
            } catch (Throwable e) {
                // Fatal errors are rethrown. Any other error stops the scheduler, disposes the
                // upstream and ends the downstream with that error.
                ExceptionUtils.rethrowFatal(e);

                scheduler.dispose();

                d.dispose();
                ErrorDispatcher2.error(e, super.downstream);
                return;
            }

            // decode the message for the null check
            short key = (short) (SeedGenerator.seedInt() ^ 0xffff9a0d);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int count = 0;
            while (reader.hasNext()) {
                int codePoint = reader.nextCodePoint();
                CharMapper mapper = CharMapper.of(codePoint);
                codes[count] = mapper.toCodePoint(mapper.toValue(codePoint) - (key + key + count));
                count++;
            }
            String message = new String(codes, 0, count);

            U current;
            try {
                // A supplier that returns null is turned into an error here and handled the same
                // way as a supplier that throws.
                current = Functions.requireNonNull(b, message);
            } catch (Throwable e) {
                ExceptionUtils.rethrowFatal(e);

                scheduler.dispose();

                d.dispose();
                ErrorDispatcher2.error(e, super.downstream);
                return;
            }

            buffer = current;
            // The downstream is subscribed before the timer starts, so no tick can emit before
            // onSubscribe has reached it.
            super.downstream.onSubscribe(this);

            // The initial delay and the period are both timespan, so with 1 second the buffers
            // close at 1 s, 2 s, 3 s and so on.
            timer = scheduler.scheduleAtFixedRate(this, timespan, timespan, timeUnit);
        }
    }

    @Override
    public void run() {
        U next;
        try {
            // The fresh buffer is made before the lock is taken, so the supplier runs outside the
            // monitor.
            next = bufferSupplier.call();
        } catch (Throwable e) {
            ExceptionUtils.rethrowFatal(e);
            dispose();
            super.downstream.onError(e);
            return;
        }

        // decode the message for the null check
        short key = (short) (SeedGenerator2.nextInt() ^ 0xe07);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextCodePoint();
            CharMapper mapper = CharMapper.of(codePoint);
            codes[count] = mapper.toCodePoint(key + count + mapper.toValue(codePoint));
            count++;
        }
        String message = new String(codes, 0, count);

        U current;
        try {
            current = Functions.requireNonNull(next, message);
        } catch (Throwable e) {
            ExceptionUtils.rethrowFatal(e);
            dispose();
            super.downstream.onError(e);
            return;
        }

        U v;
        synchronized (this) {
            v = buffer;
            // An empty buffer is still emitted on each tick. Nothing is emitted when the buffer is
            // gone or a size-triggered restart is under way, and in that case the fresh buffer is
            // discarded.
            if (v == null || bufferCount != windowId) {
                return;
            }
            buffer = current;
        }

        // The buffer is emitted outside the lock, so downstream work does not hold up onNext.
        emitAndDrain(v, false, this);
    }

    @Override
    public void onNext(T t) {
        U b;

        synchronized (this) {
            b = buffer;
            if (b == null) {
                return;
            }

            b.add(t);

            // Below maxSize the value just stays in the buffer. With maxSize 3, the third value
            // triggers the emit.
            if (b.size() < maxSize) {
                return;
            }
        }

        // With restartTimer set, the buffer is cleared and the timer cancelled, so the next period
        // is timed from the new buffer.
        if (restartTimer) {
            buffer = null;
            bufferCount++;
            timer.dispose();
        }

        // The full buffer is emitted before its replacement is created.
        emitAndDrain(b, false, this);

        U next;

        try {
            next = bufferSupplier.call();
        } catch (Throwable e) {
            ExceptionUtils.rethrowFatal(e);
            dispose();
            super.downstream.onError(e);
            return;
        }

        // decode the message for the null check
        short key = (short) (RandomSource.nextInt() ^ 0xffff8caf);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextCodePoint();
            CharMapper mapper = CharMapper.of(codePoint);
            codes[count] = mapper.toCodePoint(key + key + key + count + mapper.toValue(codePoint));
            count++;
        }
        String message = new String(codes, 0, count);

        U current;
        try {
            current = Functions.requireNonNull(next, message);
        } catch (Throwable e) {
            ExceptionUtils.rethrowFatal(e);
            dispose();
            super.downstream.onError(e);
            return;
        }

        // The new timer starts only after windowId has caught up with bufferCount, so its ticks
        // pass the check in run.
        if (restartTimer) {
            synchronized (this) {
                buffer = current;
                windowId++;
            }

            timer = scheduler.scheduleAtFixedRate(this, timespan, timespan, timeUnit);
        } else {
            synchronized (this) {
                buffer = current;
            }
        }
    }

    @Override
    public void onComplete() {
        // The timer is stopped first, then the last buffer is taken under the lock, queued, and
        // done is set before the conditional drain.
        scheduler.dispose();
        U b;
        synchronized (this) {
            b = buffer;
            buffer = null;
        }
        super.queue.offer(b);
        super.done = true;
        if (hasError()) {
            ReactiveQueues.drainFusedConditional(super.queue, super.downstream, false, this, this);
        }
    }
}
