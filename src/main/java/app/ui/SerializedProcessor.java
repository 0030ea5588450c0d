package app.ui;

/**
 * <p>Wraps a subject and serializes calls to onSubscribe, onNext, onError and onComplete.</p>
 * <p>Signals arriving while another emission is in progress are queued and delivered by the emitting thread.</p>
 *
 * @param <T> the value type
 */
public final class SerializedProcessor<T> extends Subject<T> implements ValuePredicate<Object> {

    public final Subject<T> source;

    public boolean emitting;
    public ChunkedList2<Object> queue;
    public volatile boolean done;

    public SerializedProcessor(Subject<T> source) {
        this.source = source;
    }

    @Override
    public boolean isDone() {
        return source.isDone();
    }

    @Override
    protected void subscribeActual(Observer<? super T> s) {
        source.subscribe(s);
    }

    @Override
    public boolean hasValue() {
        return source.hasValue();
    }

    @Override
    public boolean isCancelled() {
        return source.isCancelled();
    }

    /**
     * Delegates the terminal signal to the underlying target or enqueues it if an
     * emission is ongoing.
     */
    @Override
    public void onError(Throwable t) {
        if (done) {
            ErrorReporter2.reportError(t);
            return;
        }

        boolean reportError = false;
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
            }
        }

        if (reportError) {
            ErrorReporter2.reportError(t);
            return;
        }

        source.onError(t);
    }

    @Override
    public Throwable getError() {
        return source.getError();
    }

    /**
     * Delegates the disposable to the underlying target or enqueues it if an
     * emission is ongoing.
     */
    @Override
    public void onSubscribe(final StateListener2 d) {
        boolean cancel = true;
        if (!done) {
            synchronized (this) {
                if (!done) {
                    if (emitting) {
                        ChunkedList2<Object> q = queue;
                        if (q == null) {
                            q = new ChunkedList2<Object>(4);
                            queue = q;
                        }
                        q.add(NotificationLite.disposable(d));
                        return;
                    }
                    emitting = true;
                    cancel = false;
                }
            }
        }

        if (cancel) {
            d.dispose();
        } else {
            source.onSubscribe(d);

            drainQueue();
        }
    }

    /**
     * Picks up any queued notifications and delivers them to the wrapped downstream.
     */
    public void drainQueue() {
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
            q.forEachMatch(this);
        }
    }

    @Override
    public boolean test(Object o) {
        return NotificationLite.accept(o, source);
    }

    /**
     * Delegates the value to the underlying target or enqueues it if an
     * emission is ongoing.
     */
    @Override
    public void onNext(T value) {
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
                q.add(NotificationLite.next(value));
                return;
            }
            emitting = true;
        }

        source.onNext(value);
        drainQueue();
    }

    /**
     * Delegates the terminal signal to the underlying target or enqueues it if an
     * emission is ongoing.
     */
    @Override
    public void onComplete() {
        if (done) {
            return;
        }
        synchronized (this) {
            if (done) {
                return;
            }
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

        source.onComplete();
    }
}
