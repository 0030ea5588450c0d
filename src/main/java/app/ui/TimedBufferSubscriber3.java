/*
 * Gathers upstream items into collections from bufferSupplier and emits each collection downstream
 * when it reaches bufferSize or when a periodic timer fires every timespan. The buffer field is
 * shared between onNext on the upstream side and run on the scheduler's thread, so every swap
 * takes the lock on this. With restartOnFull, a size-triggered emit also restarts the timer, and
 * timerIndex and flushIndex let a stale tick skip its flush. onComplete queues the final buffer
 * and drains it.
 */
package app.ui;

import java.util.Collection;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

public final class TimedBufferSubscriber3<T, U extends Collection<? super T>>
        extends BaseFlowSubscriber<T, U, U>
        implements TimerListener, Runnable, StateListener2 {

    public final Callable<U> bufferSupplier;
    public final long timespan;
    public final TimeUnit timeUnit;
    public final int bufferSize;
    public final boolean restartOnFull;
    public final AbstractScheduler scheduler;

    public TimerListener upstream;
    public StateListener2 timerSubscription;

    public U buffer;

    public long timerIndex;
    public long flushIndex;

    public TimedBufferSubscriber3(Subscriber2<? super U> actual, Callable<U> bufferSupplier,
                           long timespan, TimeUnit timeUnit, int bufferSize, boolean restartOnFull,
                           AbstractScheduler scheduler) {
        super(actual, new LockFreeQueue<U>());
        this.bufferSupplier = bufferSupplier;
        this.timespan = timespan;
        this.timeUnit = timeUnit;
        this.bufferSize = bufferSize;
        this.restartOnFull = restartOnFull;
        this.scheduler = scheduler;
    }

    @Override
    public void onSubscribe(TimerListener s) {
        if (!SubscriptionHelper.validate(this.upstream, s)) {
            return;
        }
        this.upstream = s;

        U b;

        try {
            // If the first buffer cannot be created, the scheduler is disposed, upstream cancelled
            // and the error sent through EmptySubscription; downstream.onSubscribe(this) is never
            // called.
            b = Functions.requireNonNull(bufferSupplier.call(),
                    StringDecryptor.decryptShift("", (short) (RandomSource2.nextRandomInt() ^ 0x3392)));
        } catch (Throwable e) {
            ExceptionUtils.rethrowFatal(e);
            scheduler.dispose();
            s.cancel();
            EmptySubscription.error(e, downstream);
            return;
        }

        buffer = b;

        // Downstream receives this before the timer starts, so no tick can emit before
        // onSubscribe.
        downstream.onSubscribe(this);

        timerSubscription = scheduler.scheduleAtFixedRate(this, timespan, timespan, timeUnit);

        // Upstream is asked for everything; grouping is done locally, not through backpressure.
        s.request(Long.MAX_VALUE);
    }

    @Override
    public boolean tryEmit(Subscriber2<? super U> a, U v) {
        a.onNext(v);
        return true;
    }

    /**
     * Stops the timer and nulls the buffer under the lock, so later onNext and run calls see null
     * and return, then cancels upstream.
     */
    @Override
    public void dispose() {
        scheduler.dispose();
        synchronized (this) {
            buffer = null;
        }
        upstream.cancel();
    }

    @Override
    public boolean isDisposed2() {
        return scheduler.isDisposed2();
    }

    @Override
    public void onError(Throwable t) {
        // The buffer is dropped, not emitted, so items gathered since the last flush are lost on
        // error.
        scheduler.dispose();
        synchronized (this) {
            buffer = null;
        }
        downstream.onError(t);
    }

    @Override
    public void cancel() {
        // The finished flag stops a second cancel from disposing again.
        if (!finished) {
            finished = true;
            dispose();
        }
    }

    /**
     * Timer tick. The fresh buffer is made before taking the lock, so the supplier never runs
     * while it is held. A supplier failure cancels and sends onError.
     */
    @Override
    public void run() {
        U next;

        try {
            next = Functions.requireNonNull(bufferSupplier.call(),
                    StringDecryptor.decryptAndOr("", (short) (RandomSource2.nextRandomInt() ^ 0x3bfa)));
        } catch (Throwable e) {
            ExceptionUtils.rethrowFatal(e);
            cancel();
            downstream.onError(e);
            return;
        }

        U current;
        synchronized (this) {
            current = buffer;
            // Skips the flush after disposal or completion, or while a size-triggered restart is
            // in progress. Example: a full buffer sets flushIndex to 1 while timerIndex stays 0
            // until the new buffer is installed, so a tick in between returns and drops its fresh
            // buffer.
            if (current == null || flushIndex != timerIndex) {
                return;
            }
            buffer = next;
        }

        // The swapped-out buffer is emitted outside the lock.
        drainFused(current, false, this);
    }

    @Override
    public void onNext(T t) {
        U b;

        // Adds under the lock and returns while the buffer is below bufferSize. With bufferSize 3,
        // the third item falls through and triggers an emit.
        synchronized (this) {
            b = buffer;
            if (b == null) {
                return;
            }
            b.add(t);
            if (b.size() < bufferSize) {
                return;
            }
        }

        // Bumping flushIndex and disposing the timer make any tick already pending see mismatched
        // indices and skip.
        if (restartOnFull) {
            buffer = null;
            flushIndex++;
            timerSubscription.dispose();
        }

        drainFused(b, false, this);

        U next;

        try {
            Object supplied = bufferSupplier.call();
            short seed = (short) (RandomSource2.nextRandomInt() ^ 0x2ff5);
            int[] chars = new int["".length()];
            CodeUnitReader reader = new CodeUnitReader("");
            int index = 0;
            while (reader.hasNext()) {
                int unit = reader.next();
                CharShifter shifter = CharShifter.of(unit);
                chars[index] = shifter.encode(seed + index + shifter.decode(unit));
                index++;
            }
            // A null from the supplier fails here with the built message and is handled as a
            // supplier error.
            next = (U)Functions.requireNonNull(supplied, new String(chars, 0, index));
        } catch (Throwable e) {
            ExceptionUtils.rethrowFatal(e);
            cancel();
            downstream.onError(e);
            return;
        }

        // Restart path: the new buffer is installed and timerIndex brought level with flushIndex
        // under one lock, then a new timer starts a full timespan from now. Otherwise the original
        // timer keeps its schedule.
        if (restartOnFull) {
            synchronized (this) {
                buffer = next;
                timerIndex++;
            }
            timerSubscription = scheduler.scheduleAtFixedRate(this, timespan, timespan, timeUnit);
        } else {
            synchronized (this) {
                buffer = next;
            }
        }
    }

    @Override
    public void onComplete() {
        // The timer is stopped first, so no tick can swap the buffer while the final one is taken.
        scheduler.dispose();

        U b;
        // The final buffer is taken and nulled under the lock, so later onNext and run calls
        // return without acting.
        synchronized (this) {
            b = buffer;
            buffer = null;
        }

        ((SimpleQueue<U>)queue).offer(b);
        // Once done is set, the queued final buffer is drained to downstream if isEmpty reports
        // true.
        done = true;
        if (isEmpty()) {
            ReactiveQueues.drainFusedSubscriber(queue, downstream, false, this, this);
        }
    }
}
