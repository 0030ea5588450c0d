/*
 * Buffers items when windows may overlap or leave gaps. At subscription it opens a first buffer
 * and starts a repeating task (run) that opens a new buffer every timeskip. A RemoveItemsTask for
 * each buffer is scheduled timespan after that buffer opens. Every incoming item goes into all
 * buffers open at that moment. Completion moves the open buffers into the inherited queue, while
 * an error or dispose stops the scheduler and discards the open buffers without emitting them. The
 * buffers list and the cancelled flag are shared between the source callbacks and the scheduler
 * tasks.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

public final class TimedBufferObserver2<T, U extends Collection<? super T>>
extends DrainingSubscriber<T, U, U> implements Runnable, StateListener2 {
    public final Callable<U> bufferSupplier;
    public final long timespan;

    public StateListener2 upstream;
    public final TimeUnit unit;
    public final AbstractScheduler scheduler;
    /**
     * List of the currently open buffers. It is read and changed under synchronized(this) in
     * onNext, run, onComplete and clearBuffer.
     */
    public final List<U> buffers;
    public final long timeskip;

    public TimedBufferObserver2(Observer<? super U> observer, Callable<U>
                                bufferSupplier,
                                final long timespan,
                                final long timeskip,
                                final TimeUnit unit,
                                final AbstractScheduler scheduler) {
        super(observer,
            new LockFreeQueue<U>());
        this.bufferSupplier = bufferSupplier;
        this.timespan = timespan;
        this.timeskip = timeskip;
        this.unit = unit;
        this.scheduler = scheduler;
        this.buffers = new LinkedList<U>();
    }

    /**
     * Static entry points that forward their arguments unchanged to emitAndDrain on the given
     * observer. The two methods behave identically.
     */
    public static void emitFirst(TimedBufferObserver2 p1, Object p2, boolean p3, StateListener2 p4) {
        p1.emitAndDrain(p2, p3, p4);
    }

    public static void emitSecond(TimedBufferObserver2 p1, Object p2, boolean p3, StateListener2 p4) {
        p1.emitAndDrain(p2, p3, p4);
    }

    public void clearBuffer() {
        synchronized (this) {
            buffers.clear();
        }
    }

    @Override
    public void dispose() {
        // Once cancelled is set, a repeated call returns without touching the scheduler, the
        // buffers or upstream again.
        if (!super.cancelled) {
            super.cancelled = true;
            scheduler.dispose();
            clearBuffer();
            upstream.dispose();
        }
    }

    @Override
    public boolean isDisposed2() {
        return super.cancelled;
    }

    @Override
    public void onError(Throwable error) {
        // Stops the timers so no new buffers open, then drops the open buffers unsent before
        // passing the error downstream.
        super.done = true;
        scheduler.dispose();
        clearBuffer();
        super.downstream.onError(error);
    }

    @Override
    public void doEmit(Observer<? super U> object, U items) {
        object.onNext(items);
    }

    @Override
    public void onSubscribe(StateListener2 s) {
        if (DisposableHelper.validate(upstream, s)) {
            upstream = s;
            long repeatTime;
            final Collection c;

            try {
                Object buffer = bufferSupplier.call();
                c = (Collection) Functions.requireNonNull(buffer, StringDecryptor.decryptSubtract("", (short) (KeySeed.value() ^ 0xffffb373), (short) (KeySeed.value() ^ 0xffffe6d2)));
            } catch (Throwable e) {
                // If the supplier throws or returns null, the scheduler and the new upstream are
                // disposed and the error goes downstream. No timer is started in that case.
                ExceptionUtils.rethrowFatal(e);
                scheduler.dispose();
                s.dispose();
                ErrorDispatcher2.dispatch(e, super.downstream);
                return;
            }
            buffers.add((U) c);
            // The first buffer is already in the list before downstream is told about the
            // subscription.
            super.downstream.onSubscribe(this);
            repeatTime = timeskip;

            // opens a new buffer every timeskip, each one is emitted after timespan
            scheduler.scheduleAtFixedRate(this, repeatTime, repeatTime, unit);
            // Example: with timespan 5 and timeskip 3, buffers open at 0, 3, 6 and so on, and each
            // one's task runs 5 units after it opens. Items arriving between 3 and 5 therefore
            // land in two buffers.
            scheduler.scheduleDelayed(new RemoveItemsTask(this, c), timespan, unit);
        }
    }

    @Override
    public void run() {
        // Scheduled task: it does nothing once the observer is cancelled.
        if (super.cancelled) {
            return;
        }
        Object buffer;
        
        try {
            buffer = bufferSupplier.call();
        } catch (Throwable e) {
            ExceptionUtils.rethrowFatal(e);
            dispose();
            super.downstream.onError(e);
            return;
        }
        // The null check runs in its own try block, so a null buffer is reported downstream in the
        // same way as an exception thrown by the supplier.
        String message = StringDecryptor.decryptOffset("", (short) (KeySeed.value() ^ 0xffffa54c), (short) (KeySeed.value() ^ 0xffff95ab));
        final Collection c;
        try {
            c = (Collection) Functions.requireNonNull(buffer, message);
        } catch (Throwable e) {
            ExceptionUtils.rethrowFatal(e);
            dispose();
            super.downstream.onError(e);
            return;
        }
        synchronized (this) {
            // Cancellation is checked again under the lock because dispose may have run while the
            // supplier was executing. Without this check, a buffer could be added after
            // clearBuffer had emptied the list.
            if (super.cancelled) {
                return;
            }
            buffers.add((U) c);
        }
        
        scheduler.scheduleDelayed(new RemoveItemsTask(this, c)
            , timespan, unit);
    }

    @Override
    public void onNext(T t) {
        synchronized (this) {
            // When windows overlap, the same item is added to several buffers. When the list is
            // empty, as in a gap where timeskip is larger than timespan, the item is dropped.
            for (Object collection : buffers) {
                ((Collection<T>)collection).add(t);
            }
        }
    }

    @Override
    public void onComplete() {
        List<U> list;
        synchronized (this) {
            // The list is copied and cleared under the lock so later timer tasks see no open
            // buffers. Offering to the queue happens outside the lock.
            list = new ArrayList<U>(buffers);
            buffers.clear();
        }
        
        for (U u : list) {
            super.queue.offer(u);
        }
        super.done = true;
        if (hasError()) {
            ReactiveQueues.drainFusedConditional(super.queue, super.downstream, false, scheduler, this);
        }
    }
}
