/*
 * Maps each upstream item to an inner source, subscribes to it, and finishes downstream only after
 * upstream and every inner source have ended. An inherited integer counts the active sources, and
 * errors collects the failures. delayErrors picks between ending on the first error and waiting
 * for every source to end. As a queue it is always empty.
 */
package app.ui;

public final class FlatMapSubscriber13<T> extends NoOfferQueue<T> implements Observer<T> {
    private static final long serialVersionUID12 = 8443155186132538303L;
    public final Observer<? super T> downstream;
    public final ErrorCollector errors;
    public final DisposableGroup innerSet;
    public final boolean delayErrors;
    public final ThrowingFunction<? super T, ? extends ResultListener32> mapper;
    public StateListener2 upstream;

    public FlatMapSubscriber13(Observer<? super T> downstream, ThrowingFunction<? super T, ? extends ResultListener32> throwingFunction, boolean delayErrors) {
        this.downstream = downstream;
        this.mapper = throwingFunction;
        this.delayErrors = delayErrors;
        this.errors = new ErrorCollector();
        this.innerSet = new DisposableGroup();
        // The initial 1 stands for upstream itself. Example: two inner sources raise the count to
        // 3; upstream completion makes it 2, each inner success lowers it by one, and at 0
        // downstream completes.
        lazySet(1);
    }

    @Override
    public void dispose() {
        this.upstream.dispose();
        this.innerSet.dispose();
    }

    @Override
    public boolean isDisposed2() {
        return this.upstream.isDisposed2();
    }

    @Override
    public void onError(Throwable th) {
        // When the collector refuses an error it goes to ErrorReporter2 and not downstream.
        if (this.errors.addError(th)) {
            if (this.delayErrors) {
                // With delayErrors an error counts like a completion, and the combined error is
                // emitted only when the count reaches zero.
                if (decrementAndGet() == 0) {
                    this.downstream.onError(this.errors.terminate());
                    return;
                }
                return;
            }
            dispose();
            // getAndSet(0) lets exactly one path emit: a count of 2 returns 2 and emits, and later
            // calls see 0 and stay silent.
            if (getAndSet(0) > 0) {
                this.downstream.onError(this.errors.terminate());
                return;
            }
            return;
        }
        ErrorReporter2.report(th);
    }

    @Override
    public int resolveState(int i) {
        // Keeps only bit 2 of the requested mode, so the result is 0 or 2.
        return i & 2;
    }

    @Override
    public void onSubscribe(StateListener2 disposable) {
        if (DisposableHelper.validate(this.upstream, disposable)) {
            this.upstream = disposable;
            this.downstream.onSubscribe(this);
        }
    }

    @Override
    public boolean isEmpty() {
        return true;
    }

    @Override
    public T poll() throws Exception {
        return null;
    }

    @Override
    public void clear() {
    }

    @Override
    public void onNext(T t) {
        Object value;
        Throwable th;
        try {
            value = this.mapper.apply(t);
        } catch (Throwable th2) {
            th = th2;
            // Fatal errors are rethrown before any cleanup; other failures cancel upstream and
            // take the normal error path.
            ExceptionUtils.rethrowFatal(th);
            this.upstream.dispose();
            onError(th);
            return;
        }
        String message = StringDecryptor.decrypt("", (short) (RandomSource2.nextRandomInt() ^ 0x1c15));
        ResultListener32 observableSource;
        try {
            observableSource = (ResultListener32) Functions.requireNonNull(value, message);
        } catch (Throwable th2) {
            th = th2;
            ExceptionUtils.rethrowFatal(th);
            this.upstream.dispose();
            onError(th);
            return;
        }
        // The count is raised before the inner source is subscribed, so an inner source that
        // finishes at once cannot bring it to zero early.
        getAndIncrement();
        AtomicDisposableObserver2 inner = new AtomicDisposableObserver2(this);
        // Tracking the inner observer here lets dispose cancel it; innerSuccess and innerError
        // remove it again.
        this.innerSet.isPaused(inner);
        observableSource.onResult(inner);
    }

    @Override
    public void onComplete() {
        if (decrementAndGet() == 0) {
            Throwable terminate = this.errors.terminate();
            if (terminate != null) {
                this.downstream.onError(terminate);
            } else {
                this.downstream.onComplete();
            }
        }
    }

    public void innerSuccess(AtomicDisposableObserver2 inner) {
        this.innerSet.isActive(inner);
        onComplete();
    }

    public void innerError(AtomicDisposableObserver2 inner, Throwable th) {
        this.innerSet.isActive(inner);
        onError(th);
    }
}
