/*
 * Maps each upstream value to an inner source and subscribes an AutoDisposingObserver to it, so
 * downstream completes only after the upstream and every inner source have completed. The
 * inherited counter starts at 1 for the upstream and grows by one per inner source; completions,
 * and errors when delayErrors is set, lower it, and the call that reaches zero signals downstream.
 * Without delayErrors the first error cancels upstream and the set at once. Downstream never
 * receives onNext from this class.
 */
package app.ui;

/**
 *
 * @param <T> the source value type
 */
public final class FlatMapSubscriber4<T> extends CollectionLike<T>
        implements Subscriber2<T> {

    private static final long serialVersionUID = 8443155186132538303L;
    public final Subscriber2<? super T> downstream;
    public final ThrowingFunction<? super T, ? extends ResultListener32> mapper;
    public final DisposableGroup set;
    public final boolean delayErrors;
    public final int maxConcurrency;

    public TimerListener upstream;

    public final ErrorCollector errors;

    public FlatMapSubscriber4(Subscriber2<? super T> actual,
            ThrowingFunction<? super T, ? extends ResultListener32> mapper,
            boolean delayErrors, int maxConcurrency) {
        this.downstream = actual;
        this.mapper = mapper;
        this.delayErrors = delayErrors;
        this.errors = new ErrorCollector();
        this.set = new DisposableGroup();
        this.maxConcurrency = maxConcurrency;
        // The 1 stands for the still-running upstream: two mapped values raise it to 3, two inner
        // completions bring it to 1, and upstream completion reaches 0 and ends the stream.
        lazySet(1);
    }

    @Override
    public void onSubscribe(TimerListener s) {
        if (SubscriptionHelper.validate(this.upstream, s)) {
            this.upstream = s;

            downstream.onSubscribe(this);

            // Upstream is asked for maxConcurrency values at first, or without limit for
            // Integer.MAX_VALUE, and each source that later finishes asks for one more.
            int m = maxConcurrency;
            if (m == Integer.MAX_VALUE) {
                s.request(Long.MAX_VALUE);
            } else {
                s.request(m);
            }
        }
    }

    @Override
    public void onNext(T t) {
        ResultListener32 p;

        try {
            p = Functions.requireNonNull(mapper.apply(t), StringDecryptor.decryptOffset("", (short) (SeedGenerator2.nextInt() ^ 0xca0), (short) (SeedGenerator2.nextInt() ^ 0x30e9)));
        } catch (Throwable ex) {
            // Fatal errors propagate; any other mapper failure cancels upstream, since no further
            // values can be mapped, and then goes through onError like any other error.
            ExceptionUtils.rethrowFatal(ex);
            upstream.cancel();
            onError(ex);
            return;
        }

        // The count is raised before the inner source is subscribed, so an inner that completes
        // during p.onResult cannot drop it to zero while the upstream is still active.
        getAndIncrement();

        AutoDisposingObserver inner = new AutoDisposingObserver(this);

        set.isPaused(inner);

        p.onResult(inner);
    }

    @Override
    public void onError(Throwable t) {
        if (errors.addError(t)) {
            if (delayErrors) {
                if (decrementAndGet() == 0) {
                    Throwable ex = errors.terminate();
                    downstream.onError(ex);
                } else
                if (maxConcurrency != Integer.MAX_VALUE) {
                    upstream.request(1);
                }
            } else {
                cancel();
                // getAndSet(0) lets only the first error that still sees a positive count signal
                // downstream; later callers find 0.
                if (getAndSet(0) > 0) {
                    Throwable ex = errors.terminate();
                    downstream.onError(ex);
                }
            }
        } else {
            // When addError returns false the error goes to ErrorReporter2 instead of downstream.
            ErrorReporter2.report(t);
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
        } else
        if (maxConcurrency != Integer.MAX_VALUE) {
            upstream.request(1);
        }
    }

    /**
     * Downstream demand is ignored because this class emits no values.
     */
    @Override
    public void request(long n) {

    }

    @Override
    public void cancel() {

        upstream.cancel();

        set.dispose();
    }

    @Override
    public int resolveState(int requestedMode) {
        // Keeps only bit 2 of the requested mode, e.g. 3 gives 2 and 1 gives 0.
        return requestedMode & 2;
    }

    @Override
    public T poll() throws Exception {
        return null;
    }

    @Override
    public boolean isEmpty() {
        return true;
    }

    @Override
    public void clear() {

    }

    public void innerError(AutoDisposingObserver inner, Throwable ex) {
        set.isActive(inner);

        onError(ex);
    }

    public void innerComplete(AutoDisposingObserver inner) {
        set.isActive(inner);

        onComplete();
    }

}
