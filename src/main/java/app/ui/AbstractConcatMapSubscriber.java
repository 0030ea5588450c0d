/*
 * Base for a subscriber that maps each upstream value to an inner publisher and handles those
 * publishers one at a time, with subclasses supplying prepare and drain. onSubscribe picks the
 * queue. In sync fusion the upstream itself is the queue and holds the whole sequence, so drain
 * runs at once. In async fusion the upstream is also the queue, and prefetch items are requested.
 * Otherwise a ring buffer of prefetch size is created and prefetch is requested. onNext, onDone
 * and onComplete each update state and call drain, which works from queue, active, done and
 * cancelled.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class AbstractConcatMapSubscriber<T, R>
        extends AtomicInteger
        implements Subscriber2<T>, ResultCallback44<R>, TimerListener {

    private static final long serialVersionUID = -3511336836796789179L;

    public final CountingSubscriber3<R> innerSubscriber;

    public final ThrowingFunction<? super T, ? extends Publisher2<? extends R>> mapper;

    public final int prefetch;

    public final int limit;

    public final ErrorCollector errors;

    public SimpleQueue<T> queue;

    public TimerListener upstream;

    public volatile boolean active;

    public volatile boolean done;

    public volatile boolean cancelled;

    public int sourceMode;

    public int fusionMode;

    public AbstractConcatMapSubscriber(ThrowingFunction<? super T, ? extends Publisher2<? extends R>> mapper, int prefetch) {
        this.mapper = mapper;
        this.prefetch = prefetch;
        // limit is prefetch minus a quarter of it, rounded down: for prefetch 16 it is 16 - 4 =
        // 12, and for 10 it is 10 - 2 = 8.
        this.limit = prefetch - (prefetch >> 2);
        // The inner subscriber is given this object, so its signals call back into this class.
        this.innerSubscriber = new CountingSubscriber3<R>(this);
        this.errors = new ErrorCollector();
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void onSubscribe(TimerListener s) {
        if (SubscriptionHelper.validate(this.upstream, s)) {
            this.upstream = s;

            if (s instanceof ResultSink2) {
                ResultSink2<T> qs = (ResultSink2<T>) s;

                // fusion modes: 1 = sync, 2 = async
                int m = qs.requestFusion(3);
                // The argument 3 asks for either mode. A reply of 1 or 2 selects a branch, and any
                // other reply falls through to a private ring buffer.
                if (m == 1) {
                    fusionMode = m;
                    queue = qs;
                    // done is set before draining so that an empty fused queue is read as the end
                    // of the sequence.
                    done = true;

                    prepare();

                    drain();
                    return;
                } else
                if (m == 2) {
                    fusionMode = m;
                    queue = qs;

                    prepare();

                    s.request(prefetch);
                    return;
                }
            }

            queue = new RingBufferQueue<T>(prefetch);

            prepare();

            s.request(prefetch);
        }
    }

    @Override
    public final void onNext(T t) {
        // In async fusion the value already sits in the fused queue, so offer is skipped. A failed
        // offer means more values came than were requested, so the upstream is cancelled and an
        // error is sent.
        if (fusionMode == 2 || queue.offer(t)) {
            drain();
        } else {
            upstream.cancel();
            onError(new IllegalStateException(StringDecryptor.decryptOffset("", (short) (RandomSource.nextInt() ^ 0xffffa69f), (short) (RandomSource.nextInt() ^ 0xffff8e03))));
        }
    }

    public abstract void prepare();

    public abstract void drain();

    @Override
    public final void onDone() {
        // The current inner publisher has finished, so active is cleared and drain can map the
        // next queued value.
        active = false;
        drain();
    }

    @Override
    public final void onComplete() {
        done = true;
        drain();
    }
}
