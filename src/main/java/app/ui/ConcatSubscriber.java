package app.ui;

import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Concat-map that fails at once: the first error, from the upstream or from an inner source,
 * cancels everything and goes downstream. This object's own counter keeps a value from an inner
 * source and an error from reaching the downstream at the same time; wip serializes the drain.
 */
public final class ConcatSubscriber<T, R> extends AbstractConcatMapSubscriber<T, R> {
    private static final long serialVersionUID = 7898995095634264146L;
    public final Subscriber2<? super R> downstream;
    public final AtomicInteger wip = new AtomicInteger();

    public ConcatSubscriber(Subscriber2<? super R> actual, ThrowingFunction<? super T, ? extends Publisher2<? extends R>> mapper, int prefetch) {
        super(mapper, prefetch);
        this.downstream = actual;
    }

    @Override
    public void prepare() {
        downstream.onSubscribe(this);
    }

    @Override
    public void onError(Throwable t) {
        if (errors.addError(t)) {
            innerSubscriber.cancel();
            if (getAndIncrement() == 0) {
                downstream.onError(errors.terminate());
            }
        } else {
            ErrorReporter2.report(t);
        }
    }

    @Override
    public void onSuccess(R value) {
        if (get() == 0 && compareAndSet(0, 1)) {
            downstream.onNext(value);
            if (compareAndSet(1, 0)) {
                return;
            }
            downstream.onError(errors.terminate());
        }
    }

    @Override
    public void onFailure(Throwable e) {
        if (errors.addError(e)) {
            upstream.cancel();
            if (getAndIncrement() == 0) {
                downstream.onError(errors.terminate());
            }
        } else {
            ErrorReporter2.report(e);
        }
    }

    @Override
    public void request(long n) {
        innerSubscriber.request(n);
    }

    @Override
    public void cancel() {
        if (!cancelled) {
            cancelled = true;
            innerSubscriber.cancel();
            upstream.cancel();
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void drain() {
        if (wip.getAndIncrement() != 0) {
            return;
        }
        while (true) {
            if (cancelled) {
                return;
            }
            if (!active) {
                boolean d = done;
                T v;
                try {
                    v = queue.poll();
                } catch (Throwable ex) {
                    ExceptionUtils.rethrowFatal(ex);
                    upstream.cancel();
                    errors.addError(ex);
                    downstream.onError(errors.terminate());
                    return;
                }
                boolean empty = v == null;
                if (d && empty) {
                    downstream.onComplete();
                    return;
                }
                if (!empty) {
                    Publisher2<? extends R> p;
                    try {
                        p = Objects.requireNonNull(mapper.apply(v));
                    } catch (Throwable ex) {
                        ExceptionUtils.rethrowFatal(ex);
                        upstream.cancel();
                        errors.addError(ex);
                        downstream.onError(errors.terminate());
                        return;
                    }
                    // sourceMode counts the values taken since the last request upstream
                    if (fusionMode != 1) {
                        int c = sourceMode + 1;
                        if (c == limit) {
                            sourceMode = 0;
                            upstream.request(c);
                        } else {
                            sourceMode = c;
                        }
                    }
                    if (p instanceof Callable) {
                        R vr;
                        try {
                            vr = ((Callable<R>) p).call();
                        } catch (Throwable ex) {
                            ExceptionUtils.rethrowFatal(ex);
                            upstream.cancel();
                            errors.addError(ex);
                            downstream.onError(errors.terminate());
                            return;
                        }
                        if (vr == null) {
                            continue;
                        }
                        if (innerSubscriber.isUnbounded()) {
                            if (get() == 0 && compareAndSet(0, 1)) {
                                downstream.onNext(vr);
                                if (!compareAndSet(1, 0)) {
                                    downstream.onError(errors.terminate());
                                    return;
                                }
                            }
                            continue;
                        }
                        active = true;
                        innerSubscriber.setSubscription(new SingleValueSubscription2<>(vr, innerSubscriber));
                    } else {
                        active = true;
                        p.subscribe(innerSubscriber);
                    }
                }
            }
            if (wip.decrementAndGet() == 0) {
                break;
            }
        }
    }
}
