package app.ui;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Opens a new window for each value of the boundary source and closes it when the source that the
 * mapper picks for that value signals; the upstream's values go to every open window.
 */
public final class FlatMapSubscriber16<T, B, V> extends DrainingSubscriber<T, Object, Observable<T>> implements StateListener2 {
    public final Source2<B> boundary;
    public final Function2<? super B, ? extends Source2<V>> mapper;
    public final int bufferSize;
    public final DisposableGroup resources = new DisposableGroup();
    public final List<ReplayProcessor<T>> windows = new ArrayList<>();
    public final AtomicReference<StateListener2> boundaryObserver = new AtomicReference<>();
    public final AtomicLong activeCount = new AtomicLong();
    public StateListener2 upstream;

    public FlatMapSubscriber16(Observer<? super Observable<T>> actual, Source2<B> boundary,
                               Function2<? super B, ? extends Source2<V>> mapper, int bufferSize) {
        super(actual, new LockFreeQueue<>());
        this.boundary = boundary;
        this.mapper = mapper;
        this.bufferSize = bufferSize;
        this.activeCount.lazySet(1);
    }

    @Override
    public void onSubscribe(StateListener2 d) {
        if (DisposableHelper.validate(this.upstream, d)) {
            this.upstream = d;
            this.downstream.onSubscribe(this);
            if (this.cancelled) {
                return;
            }
            ForwardingObserver9<T, B> opener = new ForwardingObserver9<>(this);
            if (this.boundaryObserver.compareAndSet(null, opener)) {
                this.activeCount.getAndIncrement();
                this.boundary.subscribe(opener);
            }
        }
    }

    @Override
    public void onNext(T t) {
        if (tryStart()) {
            for (ReplayProcessor<T> w : this.windows) {
                w.onNext(t);
            }
            if (getStatusCode(-1) == 0) {
                return;
            }
        } else {
            this.queue.offer(NotificationLite.next(t));
            if (!enter()) {
                return;
            }
        }
        drainLoop();
    }

    @Override
    public void onError(Throwable t) {
        if (this.done) {
            ErrorReporter2.report(t);
            return;
        }
        this.error = t;
        this.done = true;
        if (enter()) {
            drainLoop();
        }
        if (this.activeCount.decrementAndGet() == 0) {
            this.resources.dispose();
        }
        this.downstream.onError(t);
    }

    @Override
    public void onComplete() {
        if (this.done) {
            return;
        }
        this.done = true;
        if (enter()) {
            drainLoop();
        }
        if (this.activeCount.decrementAndGet() == 0) {
            this.resources.dispose();
        }
        this.downstream.onComplete();
    }

    /** A boundary or closing source failed: stop everything and report the error. */
    public void abortWithError(Throwable t) {
        this.upstream.dispose();
        this.resources.dispose();
        onError(t);
    }

    @Override
    public void dispose() {
        this.cancelled = true;
    }

    @Override
    public boolean isDisposed2() {
        return this.cancelled;
    }

    public void disposeBoundary() {
        this.resources.dispose();
        DisposableHelper.dispose(this.boundaryObserver);
    }

    /** The boundary source emitted: open a window for this value. */
    public void enqueueValue(B value) {
        this.queue.offer(new WindowOperation<T, B>(null, value));
        if (enter()) {
            drainLoop();
        }
    }

    /** The closing source of one window signalled: close that window. */
    public void addInner(CompletionSubscriber2<T, V> closer) {
        this.resources.isActive(closer);
        this.queue.offer(new WindowOperation<T, B>(closer.source, null));
        if (enter()) {
            drainLoop();
        }
    }

    @SuppressWarnings("unchecked")
    public void drainLoop() {
        LockFreeQueue<Object> q = (LockFreeQueue<Object>) this.queue;
        Observer<? super Observable<T>> a = this.downstream;
        List<ReplayProcessor<T>> ws = this.windows;
        int missed = 1;
        while (true) {
            while (true) {
                boolean d = this.done;
                Object o = q.poll();
                boolean empty = o == null;
                if (d && empty) {
                    disposeBoundary();
                    Throwable e = this.error;
                    if (e != null) {
                        for (ReplayProcessor<T> w : ws) {
                            w.onError(e);
                        }
                    } else {
                        for (ReplayProcessor<T> w : ws) {
                            w.onComplete();
                        }
                    }
                    ws.clear();
                    return;
                }
                if (empty) {
                    break;
                }
                if (o instanceof WindowOperation) {
                    WindowOperation<T, B> op = (WindowOperation<T, B>) o;
                    if (op.window != null) {
                        if (ws.remove(op.window)) {
                            op.window.onComplete();
                            if (this.activeCount.decrementAndGet() == 0) {
                                disposeBoundary();
                                return;
                            }
                        }
                        continue;
                    }
                    if (this.cancelled) {
                        continue;
                    }
                    ReplayProcessor<T> w = ReplayProcessor.createWithCapacity(this.bufferSize);
                    ws.add(w);
                    a.onNext(w);
                    Source2<V> closing;
                    try {
                        closing = Objects.requireNonNull(this.mapper.apply(op.open));
                    } catch (Throwable ex) {
                        ExceptionUtils.rethrowFatal(ex);
                        this.cancelled = true;
                        a.onError(ex);
                        continue;
                    }
                    CompletionSubscriber2<T, V> closer = new CompletionSubscriber2<>(this, w);
                    if (this.resources.isPaused(closer)) {
                        this.activeCount.getAndIncrement();
                        closing.subscribe(closer);
                    }
                } else {
                    for (ReplayProcessor<T> w : ws) {
                        w.onNext(NotificationLite.value(o));
                    }
                }
            }
            missed = getStatusCode(-missed);
            if (missed == 0) {
                return;
            }
        }
    }

    /** A queued request to open a window (window == null) or to close one. */
    static final class WindowOperation<T, B> {
        final ReplayProcessor<T> window;
        final B open;

        WindowOperation(ReplayProcessor<T> window, B open) {
            this.window = window;
            this.open = open;
        }
    }
}
