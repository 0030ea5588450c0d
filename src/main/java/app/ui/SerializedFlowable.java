/*
 * Wraps a ResultPublisher so its signal methods can be called from several threads while source
 * still receives them one at a time. The first caller takes the emitting role and calls source
 * directly, and callers arriving meanwhile put their signal into a shared queue. The emitter
 * drains that queue before giving up the role. The done flag is set under the lock by the first
 * terminal signal, and after that every later signal is dropped, cancelled or reported as an
 * error.
 */
package app.ui;

public final class SerializedFlowable<T> extends ResultPublisher<T> {

    public final ResultPublisher<T> source;

    /**
     * Guarded by this object's monitor; it is true while one thread is delivering to source.
     */
    public boolean emitting;

    /**
     * Created lazily, and only while another thread is emitting. drainQueue takes it and sets it
     * to null under the lock.
     */
    public ChunkedList2<Object> queue;

    /**
     * Volatile so the unlocked fast-path checks see it; it is checked again inside the lock before
     * anything is changed.
     */
    public volatile boolean done;

    public SerializedFlowable(ResultPublisher<T> s) {
        source = s;
    }

    @Override
    protected void subscribeActual(Subscriber2<? super T> s) {
        // Subscribers are attached directly to source, without going through the serializing
        // methods.
        source.subscribe(s);
    }

    @Override
    public void onSubscribe(final TimerListener s) {
        boolean cancel;
        if (!done) {
            synchronized (this) {
                if (!done) {
                    if (emitting) {
                        ChunkedList2<Object> q = queue;
                        if (q == null) {
                            q = new ChunkedList2<Object>(4);
                            queue = q;
                        }
                        // A subscription that arrives during emission is queued as a notification
                        // and reaches source when the queue is drained.
                        q.add(NotificationLite.subscription(s));
                        return;
                    }

                    emitting = true;
                    cancel = false;
                } else {
                    cancel = true;
                }
            }
        } else {
            cancel = true;
        }

        if (cancel) {
            // Once the stream is terminated, an incoming subscription is cancelled so it does not
            // stay open.
            s.cancel();
        } else {
            source.onSubscribe(s);
            // Draining after direct delivery picks up anything other threads queued in the
            // meantime.
            drainQueue();
        }
    }

    @Override
    public void onNext(T t) {
        if (done) {
            return;
        }
        synchronized (this) {
            if (done) {
                return;
            }
            if (emitting) {
                ChunkedList2<Object> q = queue;
                if (q == null) {
                    q = new ChunkedList2<Object>(4);
                    queue = q;
                }
                q.add(NotificationLite.next(t));
                return;
            }

            emitting = true;
        }

        // Called outside the lock, so other threads are not blocked by source's work and only
        // enqueue.
        source.onNext(t);

        drainQueue();
    }

    @Override
    public void onError(Throwable t) {
        boolean reportError;
        if (done) {
            reportError = true;
        } else {
            synchronized (this) {
                if (done) {
                    reportError = true;
                } else {
                    done = true;
                    if (emitting) {
                        ChunkedList2<Object> q = queue;
                        if (q == null) {
                            q = new ChunkedList2<Object>(4);
                            queue = q;
                        }
                        q.setFirst(NotificationLite.error(t));
                        return;
                    }

                    emitting = true;
                    reportError = false;
                }
            }
        }

        if (reportError) {
            // A terminal signal has already been accepted, so this error cannot reach source and
            // goes to ErrorReporter2 instead.
            ErrorReporter2.report(t);
            return;
        }

        source.onError(t);
    }

    @Override
    public void onComplete() {
        if (done) {
            return;
        }
        synchronized (this) {
            if (done) {
                return;
            }

            // done is set before anything is queued, so later signals from any thread see it and
            // stop.
            done = true;

            if (emitting) {
                ChunkedList2<Object> q = queue;
                if (q == null) {
                    q = new ChunkedList2<Object>(4);
                    queue = q;
                }
                q.add(NotificationLite.complete());
                return;
            }
            emitting = true;
        }

        // No drain follows, because done is already set under the lock and no thread can add to
        // the queue after that.
        source.onComplete();
    }

    public void drainQueue() {
        // Loops until no queue is found under the lock. Clearing emitting in that same locked step
        // means a signal is never queued with no thread left to deliver it.
        for (;;) {
            ChunkedList2<Object> q;

            synchronized (this) {
                q = queue;
                if (q == null) {
                    emitting = false;
                    return;
                }
                queue = null;
            }

            // Hands the taken batch to source outside the lock, so new signals collect in a fresh
            // queue meanwhile.
            q.anyMatch(source);
        }
    }

    @Override
    public Throwable getError() {
        // The status queries all read straight from source.
        return source.getError();
    }

    @Override
    public boolean hasValue() {
        return source.hasValue();
    }

    @Override
    public boolean isCancelled() {
        return source.isCancelled();
    }

    @Override
    public boolean isTerminated() {
        return source.isTerminated();
    }
}
