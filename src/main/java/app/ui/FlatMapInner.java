package app.ui;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Maps each value of an observable onto a completion-only source and completes once the upstream
 * and every inner source have completed; an error ends it at once unless errors are delayed.
 */
public final class FlatMapInner<T> extends AtomicInteger implements Observer<T>, StateListener2 {

    final CompletionObserver downstream;
    final ThrowingFunction<? super T, ? extends ResultListener32> mapper;
    final boolean delayErrors;
    final ErrorCollector errors = new ErrorCollector();
    final DisposableGroup innerSet = new DisposableGroup();

    StateListener2 upstream;
    volatile boolean disposed;

    public FlatMapInner(CompletionObserver downstream, ThrowingFunction<? super T, ? extends ResultListener32> mapper,
                        boolean delayErrors) {
        this.downstream = downstream;
        this.mapper = mapper;
        this.delayErrors = delayErrors;
        lazySet(1);
    }

    @Override
    public void onSubscribe(StateListener2 d) {
        if (DisposableHelper.validate(this.upstream, d)) {
            this.upstream = d;
            downstream.onSubscribe(this);
        }
    }

    @Override
    public void onNext(T value) {
        ResultListener32 source;
        try {
            source = ObjectHelper.requireNonNull(mapper.apply(value), "");
        } catch (Throwable ex) {
            ExceptionUtils.rethrowFatal(ex);
            upstream.dispose();
            onError(ex);
            return;
        }
        getAndIncrement();
        AtomicDisposable2 inner = new AtomicDisposable2(this);
        if (!disposed && innerSet.isPaused(inner)) {
            source.onResult(inner);
        }
    }

    @Override
    public void onError(Throwable e) {
        if (errors.addError(e)) {
            if (delayErrors) {
                if (decrementAndGet() == 0) {
                    downstream.onError(errors.terminate());
                }
            } else {
                dispose();
                if (getAndSet(0) > 0) {
                    downstream.onError(errors.terminate());
                }
            }
        } else {
            ErrorReporter2.report(e);
        }
    }

    @Override
    public void onComplete() {
        if (decrementAndGet() == 0) {
            Throwable ex = errors.terminate();
            if (ex != null) {
                downstream.onError(ex);
            } else {
                downstream.onComplete();
            }
        }
    }

    @Override
    public void dispose() {
        disposed = true;
        upstream.dispose();
        innerSet.dispose();
    }

    @Override
    public boolean isDisposed2() {
        return upstream.isDisposed2();
    }

    void innerComplete(AtomicDisposable2 inner) {
        innerSet.isActive(inner);
        onComplete();
    }

    void innerError(AtomicDisposable2 inner, Throwable e) {
        innerSet.isActive(inner);
        onError(e);
    }
}
