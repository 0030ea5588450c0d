package app.ui;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Maps the upstream values onto {@link ResultListener32}s and merges their completion into a single
 * terminal signal.
 *
 * The operator terminates when all upstream values and all inner sources have terminated normally
 * or any of them has terminated with an error.
 *
 * @param <T> the input value type
 */
public final class FlatMapSubscriber3<T> extends AtomicInteger
        implements Subscriber2<T>, StateListener2 {

    private static final long serialVersionUID = 8443155186132538303L;

    public final CompletionObserver downstream;

    public final ThrowingFunction<? super T, ? extends ResultListener32> mapper;

    public final boolean delayErrors;

    public final int maxConcurrency;

    public final ErrorCollector errors;

    public final DisposableGroup innerSet;

    public TimerListener upstream;

    /**
     * Constructs a FlatMapSubscriber3 with the given downstream,
     * mapper, error and concurrency options.
     *
     * @param downstream the downstream observer to receive the terminal events
     * @param mapper the function to map input items to inner sources
     * @param delayErrors if true, errors in the main or inner sources are delayed until
     *                    every inner source completes.
     * @param maxConcurrency the number of items requested up front, Integer.MAX_VALUE for unbounded
     */
    public FlatMapSubscriber3(CompletionObserver downstream,
            ThrowingFunction<? super T, ? extends ResultListener32> mapper,
            boolean delayErrors,
            int maxConcurrency) {
        this.downstream = downstream;
        this.mapper = mapper;
        this.delayErrors = delayErrors;
        this.errors = new ErrorCollector();
        this.innerSet = new DisposableGroup();
        this.maxConcurrency = maxConcurrency;
        this.lazySet(1);
    }

    @Override
    public void onSubscribe(TimerListener s) {
        if (SubscriptionHelper.validate(upstream, s)) {
            upstream = s;
            downstream.onSubscribe(this);
            if (maxConcurrency == Integer.MAX_VALUE) {
                s.request(Long.MAX_VALUE);
            } else {
                s.request(maxConcurrency);
            }
        }
    }

    @Override
    public void dispose() {
        upstream.cancel();
        innerSet.dispose();
    }

    @Override
    public boolean isDisposed2() {
        return innerSet.isDisposed2();
    }

    @Override
    public void onError(Throwable e) {
        if (errors.addError(e)) {
            if (delayErrors) {
                if (decrementAndGet() == 0) {
                    Throwable ex = errors.terminate();
                    downstream.onError(ex);
                } else if (maxConcurrency != Integer.MAX_VALUE) {
                    upstream.request(1);
                }
            } else {
                dispose();
                if (getAndSet(0) > 0) {
                    Throwable ex = errors.terminate();
                    downstream.onError(ex);
                }
            }
        } else {
            ErrorReporter2.report(e);
        }
    }

    public void innerComplete(ObserverDisposable2 inner) {
        innerSet.isActive(inner);
        onComplete();
    }

    public void innerError(ObserverDisposable2 inner, Throwable e) {
        innerSet.isActive(inner);
        onError(e);
    }

    @Override
    public void onNext(T t) {
        ResultListener32 cs;

        Object v;
        try {
            v = mapper.apply(t);
        } catch (Throwable ex) {
            ExceptionUtils.rethrowFatal(ex);
            upstream.cancel();
            onError(ex);
            return;
        }
        short seed = (short) (RandomSource.nextInt() ^ 0xffffa561);
        int[] nameChars = new int[""
                .length()];
        CodePointReader reader = new CodePointReader("");
        int nameLength = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            nameChars[nameLength] = codec.fromValue(seed + seed + nameLength + codec.toValue(codePoint));
            nameLength++;
        }
        String name = new String(nameChars, 0, nameLength);
        try {
            // Non-null check here for inline functions with no announced exception
            cs = (ResultListener32) ObjectHelper.requireNonNull(v, name);
        } catch (Throwable ex) {
            ExceptionUtils.rethrowFatal(ex);
            upstream.cancel();
            onError(ex);
            return;
        }

        getAndIncrement();

        ObserverDisposable2 inner = new ObserverDisposable2(this);

        innerSet.isPaused(inner);

        cs.onResult(inner);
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
        } else {
            if (maxConcurrency != Integer.MAX_VALUE) {
                upstream.request(1);
            }
        }
    }
}
