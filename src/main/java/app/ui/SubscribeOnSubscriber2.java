/*
 * Subscribes to a source from a scheduler worker. run, executed on the worker, records its thread
 * and subscribes. Requests that arrive before upstream exists build up in requested and are
 * flushed in onSubscribe. Later requests go straight upstream, or are scheduled on the worker when
 * blocking mode is on and the caller is on another thread. onError, onComplete and cancel each
 * dispose the worker.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The inherited reference holds the thread that ran run, and requestUpstream compares the current
 * thread against it.
 */
public final class SubscribeOnSubscriber2<T> extends AtomicReference<Thread> implements Subscriber2<T>, TimerListener, Runnable {

    private static final long serialVersionUID = 8094547886072529208L;
    public final Subscriber2<? super T> downstream;

    public final AbstractScheduler worker;

    public final AtomicReference<TimerListener> upstream;

    public final AtomicLong requested;

    public Publisher2<T> source;

    public final boolean nonBlocking;

    public SubscribeOnSubscriber2(Subscriber2<? super T> actual, AbstractScheduler worker, Publisher2<T> source, boolean nonBlocking) {
        this.downstream = actual;
        this.worker = worker;
        this.source = source;
        this.upstream = new AtomicReference<>();
        this.requested = new AtomicLong();
        this.nonBlocking = nonBlocking;
    }

    /**
     * Asks the upstream directly when in non-blocking mode or when already on the subscribing
     * thread. Otherwise it wraps the request in a ScheduledRequest so it runs on the worker.
     */
    public void requestUpstream(long n, TimerListener s) {
        if (nonBlocking || Thread.currentThread() == get()) {
            s.request(n);
        } else {
            worker.scheduleImmediately(new ScheduledRequest(this, s, n));
        }
    }

    @Override
    public void onSubscribe(TimerListener s) {
        // setOnce accepts only the first subscription. getAndSet(0) then forwards the stored
        // demand exactly once.
        if (SubscriptionHelper.setOnce(this.upstream, s)) {
            long r = requested.getAndSet(0L);
            if (r != 0L) {
                requestUpstream(r, s);
            }
        }
    }

    @Override
    public void onNext(T t) {
        downstream.onNext(t);
    }

    @Override
    public void onError(Throwable t) {
        downstream.onError(t);
        worker.dispose();
    }

    @Override
    public void onComplete() {
        downstream.onComplete();
        worker.dispose();
    }

    @Override
    public void request(long n) {
        if (SubscriptionHelper.validateRequest(n)) {
            TimerListener s = this.upstream.get();
            if (s != null) {
                requestUpstream(n, s);
            } else {
                SaturatingMath.addAtomicSaturated(this.requested, n);

                // If onSubscribe ran between the first get and the add, it may have flushed
                // requested before n was added. Checking again flushes n, and getAndSet keeps any
                // demand from being forwarded twice.
                s = this.upstream.get();
                if (s != null) {
                    long r = requested.getAndSet(0L);
                    if (r != 0L) {
                        requestUpstream(r, s);
                    }
                }
            }
        }
    }

    @Override
    public void cancel() {
        SubscriptionHelper.cancel(upstream);
        worker.dispose();
    }

    @Override
    public void run() {
        // The thread is stored before subscribing, so requests made during subscribe on this same
        // thread go upstream directly.
        lazySet(Thread.currentThread());

        Publisher2<T> src = source;
        // The source reference is dropped before subscribing, so this object no longer holds it
        // after run.
        source = null;
        src.subscribe(this);
    }
}
