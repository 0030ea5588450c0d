package app.ui;

import java.util.ArrayDeque;
import java.util.Queue;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Maps each value of an observable onto an inner observable and merges what the inner ones emit,
 * running at most maxConcurrency of them at a time; it completes once the upstream and every
 * inner observable have completed.
 */
public final class MergingObserver<T, U> extends AtomicInteger implements Observer<T>, StateListener2 {

    final Observer<? super U> downstream;
    final ThrowingFunction<? super T, ? extends Source2<? extends U>> mapper;
    final boolean delayErrors;
    final int maxConcurrency;
    final int bufferSize;
    final ErrorCollector errors = new ErrorCollector();
    final Queue<U> values = new ConcurrentLinkedQueue<>();
    final DisposableGroup inners = new DisposableGroup();
    /** Sources waiting for a free slot when maxConcurrency is bounded; guarded by this. */
    final Queue<Source2<? extends U>> pending = new ArrayDeque<>();
    final AtomicInteger active = new AtomicInteger(1);

    StateListener2 upstream;
    int running;
    volatile boolean disposed;

    public MergingObserver(Observer<? super U> downstream, ThrowingFunction<? super T, ? extends Source2<? extends U>> mapper,
                           boolean delayErrors, int maxConcurrency, int bufferSize) {
        this.downstream = downstream;
        this.mapper = mapper;
        this.delayErrors = delayErrors;
        this.maxConcurrency = maxConcurrency;
        this.bufferSize = bufferSize;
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
        Source2<? extends U> p;
        try {
            p = ObjectHelper.requireNonNull(mapper.apply(t), "");
        } catch (Throwable ex) {
            ExceptionUtils.rethrowFatal(ex);
            upstream.dispose();
            onError(ex);
            return;
        }
        active.getAndIncrement();
        if (maxConcurrency != Integer.MAX_VALUE) {
            synchronized (this) {
                if (running == maxConcurrency) {
                    pending.offer(p);
                    return;
                }
                running++;
            }
        }
        subscribeInner(p);
    }

    @SuppressWarnings("unchecked")
    void subscribeInner(Source2<? extends U> p) {
        if (p instanceof Callable) {
            U v;
            try {
                v = ((Callable<? extends U>) p).call();
            } catch (Throwable ex) {
                ExceptionUtils.rethrowFatal(ex);
                innerError(null, ex);
                return;
            }
            if (v != null) {
                values.offer(v);
            }
            innerDone(null);
            return;
        }
        Inner inner = new Inner();
        if (!disposed && inners.isPaused(inner)) {
            p.subscribe(inner);
        }
    }

    @Override
    public void onError(Throwable t) {
        if (errors.addError(t)) {
            if (!delayErrors) {
                inners.dispose();
            }
            active.decrementAndGet();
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
        if (!disposed) {
            disposed = true;
            upstream.dispose();
            inners.dispose();
            if (getAndIncrement() == 0) {
                values.clear();
            }
        }
    }

    @Override
    public boolean isDisposed2() {
        return disposed;
    }

    void innerError(Inner inner, Throwable e) {
        if (errors.addError(e)) {
            if (!delayErrors) {
                upstream.dispose();
                inners.dispose();
            }
            innerDone(inner);
        } else {
            ErrorReporter2.report(e);
        }
    }

    /** An inner source ended: start a waiting one in its slot, or free the slot. */
    void innerDone(Inner inner) {
        if (inner != null) {
            inners.isActive(inner);
        }
        if (maxConcurrency != Integer.MAX_VALUE) {
            Source2<? extends U> next;
            synchronized (this) {
                next = pending.poll();
                if (next == null) {
                    running--;
                }
            }
            if (next != null && !disposed) {
                subscribeInner(next);
            }
        }
        active.decrementAndGet();
        drain();
    }

    void drain() {
        if (getAndIncrement() != 0) {
            return;
        }
        int missed = 1;
        for (;;) {
            for (;;) {
                if (disposed) {
                    values.clear();
                    return;
                }
                if (!delayErrors && errors.get() != null) {
                    disposed = true;
                    values.clear();
                    downstream.onError(errors.terminate());
                    return;
                }
                boolean done = active.get() == 0;
                U v = values.poll();
                if (v == null) {
                    if (done) {
                        disposed = true;
                        Throwable ex = errors.terminate();
                        if (ex != null) {
                            downstream.onError(ex);
                        } else {
                            downstream.onComplete();
                        }
                        return;
                    }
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

    /** Observes one inner source and feeds its values into the shared queue. */
    final class Inner extends java.util.concurrent.atomic.AtomicReference<StateListener2> implements Observer<U>, StateListener2 {

        boolean done;

        @Override
        public void onSubscribe(StateListener2 d) {
            DisposableHelper.setOnce(this, d);
        }

        @Override
        public void onNext(U t) {
            values.offer(t);
            drain();
        }

        @Override
        public void onError(Throwable e) {
            if (!done) {
                done = true;
                innerError(this, e);
            }
        }

        @Override
        public void onComplete() {
            if (!done) {
                done = true;
                innerDone(this);
            }
        }

        @Override
        public void dispose() {
            DisposableHelper.dispose(this);
        }

        @Override
        public boolean isDisposed2() {
            return DisposableHelper.isDisposed(get());
        }
    }
}
