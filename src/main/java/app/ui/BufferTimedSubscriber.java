/*
 * Groups upstream items into timed, possibly overlapping buffers and emits them downstream as
 * collections. onSubscribe opens the first buffer, requests everything from upstream, schedules
 * run() to repeat every timeskip, and schedules a task for that first buffer timespan later. Each
 * run() opens one more buffer and schedules a RemoveAndDispatchTask for it after timespan. onNext
 * adds each item to every buffer in the open list, and onComplete moves the remaining open buffers
 * into the queue before draining. The open-buffer list is shared between the upstream thread and
 * scheduled tasks, so onNext, onComplete, clearBuffers and run change it under this object's
 * monitor.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

public final class BufferTimedSubscriber<T, U extends Collection<? super T>> extends BaseFlowSubscriber<T, U, U> implements TimerListener, Runnable {
    /**
     * Called once in onSubscribe and once per run() tick; a thrown exception or a null result ends
     * the stream with an error.
     */
    public final Callable<U> bufferSupplier;
    public final long timespan;
    public final long timeskip;
    public final TimeUnit unit;
    public final AbstractScheduler scheduler;
    /**
     * Buffers still collecting items; a LinkedList read and changed under the monitor of this
     * subscriber in onNext, onComplete, clearBuffers and run.
     */
    public final List<U> buffers;
    public TimerListener upstream;

    public BufferTimedSubscriber(Subscriber2<? super U> downstream, Callable<U> bufferSupplier, long timespan, long timeskip, TimeUnit unit, AbstractScheduler scheduler) {
        super(downstream, new LockFreeQueue<U>());
        this.bufferSupplier = bufferSupplier;
        this.timespan = timespan;
        this.timeskip = timeskip;
        this.unit = unit;
        this.scheduler = scheduler;
        this.buffers = new LinkedList<U>();
    }

    /**
     * Forwards to drainFused unchanged; emitBufferLater below does exactly the same.
     */
    public static void emitBuffer(BufferTimedSubscriber bufferTimedSubscriber, Object item, boolean force, StateListener2 listener) {
        bufferTimedSubscriber.drainFused(item, force, listener);
    }

    public static void emitBufferLater(BufferTimedSubscriber bufferTimedSubscriber, Object item, boolean force, StateListener2 listener) {
        bufferTimedSubscriber.drainFused(item, force, listener);
    }

    @Override
    public void onSubscribe(TimerListener s) {
        // When validation fails, no buffer is created and no timer is scheduled for this
        // subscription.
        if (!SubscriptionHelper.validate(upstream, s)) {
            return;
        }
        upstream = s;
        U supplied;
        try {
            supplied = bufferSupplier.call();
        } catch (Throwable e) {
            // rethrowFatal runs before any cleanup; for other errors the scheduler is disposed and
            // upstream cancelled before the error reaches downstream, so no tick fires afterwards.
            ExceptionUtils.rethrowFatal(e);
            scheduler.dispose();
            s.cancel();
            EmptySubscription.error(e, super.downstream);
            return;
        }
        // Decode the message for a missing buffer
        short seed = (short) (SeedSource.nextSeed() ^ 0xffffa6aa);
        short offset = (short) (SeedSource.nextSeed() ^ 0xfffff518);
        int[] codePoints = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int index = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextCodePoint();
            CharCodec codec = CharCodec.of(codePoint);
            codePoints[index] = codec.fromValue(codec.toValue(codePoint) - (seed + index) + offset);
            index++;
        }
        String message = new String(codePoints, 0, index);
        U buffer;
        try {
            // A null result from the supplier is turned into an error here and handled like a
            // supplier failure.
            buffer = Functions.requireNonNull(supplied, message);
        } catch (Throwable e) {
            ExceptionUtils.rethrowFatal(e);
            scheduler.dispose();
            s.cancel();
            EmptySubscription.error(e, super.downstream);
            return;
        }
        // The first buffer is in the list before downstream.onSubscribe and the upstream request,
        // so items that arrive right after the request already have a buffer.
        buffers.add(buffer);
        super.downstream.onSubscribe(this);
        // Requests are unbounded, so emission is paced by the timers and not by demand.
        s.request(Long.MAX_VALUE);
        AbstractScheduler worker = scheduler;
        long period = timeskip;
        // The first tick comes after one timeskip, then one every timeskip; with timespan 3 s and
        // timeskip 1 s, buffers open at 0, 1, 2, 3 s and each gets its scheduled task 3 s after it
        // opened.
        worker.scheduleAtFixedRate(this, period, period, unit);
        scheduler.scheduleDelayed(new CollectionRemover(this, buffer), timespan, unit);
    }

    @Override
    public void onNext(T t) {
        // The lock keeps the loop from running while run() adds a buffer from a scheduler task.
        synchronized (this) {
            for (U buffer : buffers) {
                buffer.add(t);
            }
        }
    }

    @Override
    public void onError(Throwable t) {
        // On error the open buffers are discarded, not emitted, and the error goes downstream
        // last.
        super.done = true;
        scheduler.dispose();
        this.clearBuffers();
        super.downstream.onError(t);
    }

    @Override
    public void onComplete() {
        List<U> items;
        synchronized(this) {
            // The list is copied and cleared under the lock, and the queue offers happen outside
            // it, so the lock is not held while items go to the queue.
            items = new ArrayList<U>(buffers);
            buffers.clear();
        }

        for (U item : items) {
            super.queue.offer(item);
        }
        super.done = true;
        if (this.isEmpty()) {
            ReactiveQueues.drainFusedSubscriber(super.queue, super.downstream, false, scheduler, this);
        }
    }

    @Override
    public void cancel() {
        // Ticks stop first, then the open buffers are dropped, then upstream is cancelled; run()
        // reuses this sequence before it reports a supplier error.
        scheduler.dispose();
        this.clearBuffers();
        upstream.cancel();
    }

    @Override
    public boolean tryEmit(Subscriber2<? super U> subscriber, U buffer) {
        subscriber.onNext(buffer);
        return true;
    }

    public void clearBuffers() {
        synchronized(this) {
            buffers.clear();
        }
    }

    @Override
    public void run() {
        // Checked before calling the supplier and again inside the lock, because finished can
        // change between the two checks.
        if (super.finished) {
            return;
        }
        U supplied;
        try {
            supplied = bufferSupplier.call();
        } catch (Throwable e) {
            ExceptionUtils.rethrowFatal(e);
            cancel();
            super.downstream.onError(e);
            return;
        }
        String message = StringDecryptor.decryptOrAnd("", (short) (RandomSource2.nextRandomInt() ^ 0x5215), (short) (RandomSource2.nextRandomInt() ^ 0x6338));
        U buffer;
        try {
            buffer = Functions.requireNonNull(supplied, message);
        } catch (Throwable e) {
            ExceptionUtils.rethrowFatal(e);
            cancel();
            super.downstream.onError(e);
            return;
        }
        synchronized (this) {
            if (super.finished) {
                return;
            }

            buffers.add(buffer);
        }

        // Buffers opened by ticks get a RemoveAndDispatchTask, while the first buffer from
        // onSubscribe gets a CollectionRemover.
        scheduler.scheduleDelayed(new RemoveAndDispatchTask(this, buffer), timespan, unit);
    }
}
