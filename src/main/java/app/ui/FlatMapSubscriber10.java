package app.ui;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Maps each value of an observable onto a source of at most one value and merges what those
 * sources deliver; it completes once the upstream and every inner source have terminated.
 */
public final class FlatMapSubscriber10<T, R> extends AtomicInteger implements Observer<T>, StateListener2 {

    final Observer<? super R> downstream;
    final ThrowingFunction<? super T, ? extends Source<? extends R>> mapper;
    final boolean delayErrors;
    final DisposableGroup subscriptions = new DisposableGroup();
    final ErrorCollector errors = new ErrorCollector();
    final AtomicInteger active = new AtomicInteger(1);
    final AtomicReference<BoundedQueue2<R>> queue = new AtomicReference<>();

    StateListener2 upstream;
    volatile boolean cancelled;

    public FlatMapSubscriber10(Observer<? super R> downstream,
                               ThrowingFunction<? super T, ? extends Source<? extends R>> mapper, boolean delayErrors) {
        this.downstream = downstream;
        this.mapper = mapper;
        this.delayErrors = delayErrors;
    }

    @Override
    public void onSubscribe(StateListener2 d) {
        if (DisposableHelper.validate(this.upstream, d)) {
            this.upstream = d;
            downstream.onSubscribe(this);
        }
    }

    @Override
    public void onNext(T t) {
        Source<? extends R> source;
        try {
            source = ObjectHelper.requireNonNull(mapper.apply(t), "");
        } catch (Throwable ex) {
            ExceptionUtils.rethrowFatal(ex);
            upstream.dispose();
            onError(ex);
            return;
        }
        active.getAndIncrement();
        SingleEmitterRef inner = new SingleEmitterRef(this);
        if (!cancelled && subscriptions.isPaused(inner)) {
            source.subscribe(inner);
        }
    }

    @Override
    public void onError(Throwable t) {
        active.decrementAndGet();
        if (errors.addError(t)) {
            if (!delayErrors) {
                subscriptions.dispose();
            }
            drain();
        } else {
            ErrorReporter2.report(t);
        }
    }

    @Override
    public void onComplete() {
        active.decrementAndGet();
        drain();
    }

    @Override
    public void dispose() {
        cancelled = true;
        upstream.dispose();
        subscriptions.dispose();
    }

    @Override
    public boolean isDisposed2() {
        return cancelled;
    }

    @SuppressWarnings("unchecked")
    void innerNext(SingleEmitterRef inner, Object value) {
        subscriptions.isActive(inner);
        if (get() == 0 && compareAndSet(0, 1)) {
            downstream.onNext((R) value);
            boolean done = active.decrementAndGet() == 0;
            BoundedQueue2<R> q = queue.get();
            if (done && (q == null || q.isEmpty())) {
                terminate();
                return;
            }
            if (decrementAndGet() == 0) {
                return;
            }
        } else {
            BoundedQueue2<R> q = getOrCreateQueue();
            synchronized (q) {
                q.offer((R) value);
            }
            active.decrementAndGet();
            if (getAndIncrement() != 0) {
                return;
            }
        }
        drainLoop();
    }

    void innerError(SingleEmitterRef inner, Throwable e) {
        subscriptions.isActive(inner);
        if (errors.addError(e)) {
            if (!delayErrors) {
                upstream.dispose();
                subscriptions.dispose();
            }
            active.decrementAndGet();
            drain();
        } else {
            ErrorReporter2.report(e);
        }
    }

    void innerComplete(SingleEmitterRef inner) {
        subscriptions.isActive(inner);
        active.decrementAndGet();
        drain();
    }

    BoundedQueue2<R> getOrCreateQueue() {
        for (;;) {
            BoundedQueue2<R> current = queue.get();
            if (current != null) {
                return current;
            }
            BoundedQueue2<R> next = new BoundedQueue2<>(Flowable.bufferSize());
            if (queue.compareAndSet(null, next)) {
                return next;
            }
        }
    }

    void drain() {
        if (getAndIncrement() == 0) {
            drainLoop();
        }
    }

    private void terminate() {
        Throwable ex = errors.terminate();
        if (ex != null) {
            downstream.onError(ex);
        } else {
            downstream.onComplete();
        }
    }

    private void clearQueue() {
        BoundedQueue2<R> q = queue.get();
        if (q != null) {
            q.clear();
        }
    }

    void drainLoop() {
        int missed = 1;
        for (;;) {
            for (;;) {
                if (cancelled) {
                    clearQueue();
                    return;
                }
                if (!delayErrors && errors.get() != null) {
                    Throwable ex = errors.terminate();
                    clearQueue();
                    downstream.onError(ex);
                    return;
                }
                boolean d = active.get() == 0;
                BoundedQueue2<R> q = queue.get();
                R v;
                if (q != null) {
                    synchronized (q) {
                        v = q.poll();
                    }
                } else {
                    v = null;
                }
                boolean empty = v == null;
                if (d && empty) {
                    terminate();
                    return;
                }
                if (empty) {
                    break;
                }
                downstream.onNext(v);
            }
            missed = addAndGet(-missed);
            if (missed == 0) {
                break;
            }
        }
    }
}
