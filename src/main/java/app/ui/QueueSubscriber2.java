/*
 * Moves items from an upstream source to a downstream Subscriber2 through a queue drained on a
 * worker scheduler. onSubscribe picks the queue: the upstream's own when it accepts synchronous or
 * asynchronous fusion, otherwise a RingBufferQueue of prefetch size. drainSync, drainAsync and
 * drainFused share the produced count, the requested total and a missed-work counter kept in this
 * object through get and addAndGet, which lets one running drain loop pick up signals that arrive
 * while it runs.
 */
package app.ui;

final public class QueueSubscriber2<T>
        extends BaseQueueSubscriber<T>
        implements Subscriber2<T> {

    private static final long SERIAL_VERSION_UID = -4547113800637756442L;

    public final Subscriber2<? super T> downstream;

    public QueueSubscriber2(Subscriber2<? super T> actual, AbstractScheduler worker, boolean delayError, int prefetch) {
        super(worker, delayError, prefetch);
        this.downstream = actual;
    }

    @Override
    public void onSubscribe(TimerListener cds) {
        if (SubscriptionChecks.validate(this.upstream, cds)) {
            this.upstream = cds;
            if (cds instanceof ResultSink2) {
                ResultSink2<T> f = (ResultSink2<T>) cds;

                // Fusion mode 1 is synchronous, 2 is asynchronous
                int m = f.requestFusion(7);
                if (m == 1) {
                    sourceMode = 1;
                    queue = f;
                    // A synchronous fused source already holds every item, so it counts as done
                    // and nothing is requested.
                    done = true;

                    downstream.onSubscribe(this);
                    return;
                }
                if (m == 2) {
                    sourceMode = 2;
                    queue = f;

                    downstream.onSubscribe(this);

                    // Asynchronous fusion still pulls: prefetch items are requested only after
                    // downstream has subscribed.
                    cds.request(prefetch);
                    return;
                }
            }

            queue = new RingBufferQueue<T>(prefetch);

            downstream.onSubscribe(this);

            cds.request(prefetch);
        }
    }

    @Override
    public void drainSync() {
        int missed = 1;

        final Subscriber2<? super T> a = downstream;
        final SimpleQueue<T> q = queue;
        long e = produced;

        for (; ; ) {

            long r = requested.get();

            // Emits until produced matches requested; in sync mode a null poll is the end of the
            // source, so it completes rather than waiting.
            while (e != r) {
                T v;

                try {
                    v = q.poll();
                } catch (Throwable ex) {
                    ExceptionUtils.rethrowFatal(ex);
                    upstream.cancel();
                    a.onError(ex);
                    worker.dispose();
                    return;
                }

                if (cancelled) {
                    return;
                }

                if (v == null) {
                    a.onComplete();
                    worker.dispose();
                    return;
                }

                a.onNext(v);

                e++;
            }

            if (cancelled) {
                return;
            }

            // When demand is met and the queue is empty the source is finished too, so completion
            // does not wait for another request.
            if (q.isEmpty()) {
                a.onComplete();
                worker.dispose();
                return;
            }

            // With missed 1 and two drain signals arriving meanwhile, get returns 3, so the loop
            // runs again with missed 3; addAndGet(-3) then reaches 0 and exits unless more came.
            int w = get();
            if (missed == w) {
                produced = e;
                missed = addAndGet(-missed);
                if (missed == 0) {
                    break;
                }
            } else {
                missed = w;
            }
        }
    }

    @Override
    public void drainFused() {
        int missed = 1;

        for (; ; ) {
            if (cancelled) {
                return;
            }

            boolean d = done;

            // In fused mode a null onNext tells downstream to poll the queue itself; done was read
            // first, so when it is true every item was queued before that poll.
            downstream.onNext(null);

            if (d) {
                Throwable ex = error;
                if (ex != null) {
                    downstream.onError(ex);
                } else {
                    downstream.onComplete();
                }
                worker.dispose();
                return;
            }

            missed = addAndGet(-missed);
            if (missed == 0) {
                break;
            }
        }
    }

    @Override
    public T poll() throws Exception {
        T v = queue.poll();
        // Replenishes upstream for items a fused downstream takes, except in sync mode; with limit
        // 4 the fourth item requests 4 and resets produced to 0.
        if (v != null && sourceMode != 1) {
            long p = produced + 1;
            if (p == limit) {
                produced = 0;
                upstream.request(p);
            } else {
                produced = p;
            }
        }
        return v;
    }

    @Override
    public void drainAsync() {
        int missed = 1;

        final Subscriber2<? super T> a = downstream;
        final SimpleQueue<T> q = queue;
        long e = produced;

        for (; ; ) {
            long r = requested.get();

            while (e != r) {
                // done is read before poll, so an empty poll with d true means no item can still
                // arrive.
                boolean d = done;

                T v;

                try {
                    v = q.poll();
                } catch (Throwable ex) {
                    ExceptionUtils.rethrowFatal(ex);
                    upstream.cancel();
                    q.clear();
                    a.onError(ex);
                    worker.dispose();
                    return;
                }

                boolean empty = v == null;

                if (checkTerminated(d, empty, a)) {
                    return;
                }

                if (empty) {
                    break;
                }

                a.onNext(v);

                e++;
                // With limit 3 and 10 requested, after 3 items requested drops to 7, upstream is
                // asked for 3 and e restarts at 0; Long.MAX_VALUE demand is unbounded and left as
                // is.
                if (e == limit) {
                    if (r != Long.MAX_VALUE) {
                        r = requested.addAndGet(-e);
                    }
                    upstream.request(e);
                    e = 0L;
                }
            }

            // With demand used up, termination is still checked so an error or completion goes out
            // without waiting for a new request.
            if (e == r) {
                if (checkTerminated(done, q.isEmpty(), a)) {
                    return;
                }
            }

            int w = get();
            if (missed == w) {
                produced = e;
                missed = addAndGet(-missed);
                if (missed == 0) {
                    break;
                }
            } else {
                missed = w;
            }
        }
    }
}
