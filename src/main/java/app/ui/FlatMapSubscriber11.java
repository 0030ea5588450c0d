/*
 * Maps each upstream item to an inner publisher and subscribes to those publishers one at a time,
 * so their values reach downstream in upstream order. drain shares state with
 * AbstractConcatMapSubscriber: the queue, collected errors, and the done, active and cancelled
 * flags. It also shares the consumed-item count held in sourceMode, which is checked against
 * limit. The atomic counter behind getAndIncrement lets only one thread run the drain loop at a
 * time. active marks an inner source in flight and blocks polling; onFailure clears it after an
 * inner error. With delayErrors false the first error ends the stream; with true, errors are
 * collected and reported once the queue is exhausted.
 */
package app.ui;

import java.util.concurrent.Callable;

public final class FlatMapSubscriber11<T, R> extends AbstractConcatMapSubscriber<T, R> {
    public final Subscriber2<? super R> downstream;
    public final boolean delayErrors;
    private static final long serialVersionUID = -2945777694260521066L;

    public FlatMapSubscriber11(Subscriber2<? super R> actual, ThrowingFunction<? super T, ? extends Publisher2<? extends R>> mapper, int prefetch, boolean delayErrors) {
        super(mapper, prefetch);
        this.downstream = actual;
        this.delayErrors = delayErrors;
    }

    @Override
    public void prepare() {
        downstream.onSubscribe(this);
    }

    @Override
    public void onSuccess(R t) {
        downstream.onNext(t);
    }

    /**
     * This handles an upstream error. When errors.addError returns false, the error does not go
     * through drain and is handed to ErrorReporter2 instead.
     */
    @Override
    public void onError(Throwable t) {
        if (errors.addError(t)) {
            done = true;
            drain();
        } else {
            ErrorReporter2.report(t);
        }
    }

    @Override
    public void onFailure(Throwable err) {
        if (errors.addError(err)) {
            // Without delayErrors, an inner error cancels upstream and marks done, so the next
            // drain pass emits it at once. With delayErrors, only active is cleared and the next
            // queued item is mapped.
            if (!delayErrors) {
                super.upstream.cancel();
                done = true;
            }
            active = false;
            drain();
        } else {
            ErrorReporter2.report(err);
        }
    }

    @Override
    public void cancel() {
        // The cancelled check makes repeated cancel calls do nothing, so the inner subscriber and
        // upstream are each cancelled once.
        if (!cancelled) {
            cancelled = true;
            innerSubscriber.cancel();
            super.upstream.cancel();
        }
    }

    @Override
    public void request(long n) {
        // Downstream demand goes to innerSubscriber, not upstream; upstream is refilled in batches
        // inside drain.
        innerSubscriber.request(n);
    }

    @Override
    public void drain() {
        // Only the caller that moves the counter from 0 runs the loop; other callers just
        // increment it, which makes the running loop take another pass.
        if (getAndIncrement() == 0) {
            while (true) {
                if (cancelled) {
                    return;
                }
                if (!active) {
                    boolean d = done;
                    // With delayErrors off, a collected error terminates the stream even while
                    // items remain queued.
                    if (d && !delayErrors && errors.get() != null) {
                        downstream.onError(errors.terminate());
                        return;
                    }
                    Object v;
                    try {
                        v = this.queue.poll();
                    } catch (Throwable ex) {
                        ExceptionUtils.rethrowFatal(ex);
                        super.upstream.cancel();
                        errors.addError(ex);
                        downstream.onError(errors.terminate());
                        return;
                    }
                    // done plus an empty queue ends the stream: onComplete if no error was
                    // collected, otherwise the collected error.
                    if (d && v == null) {
                        Throwable ex = errors.terminate();
                        if (ex == null) {
                            downstream.onComplete();
                        } else {
                            downstream.onError(ex);
                        }
                        return;
                    }
                    if (v != null) {
                        Publisher2<? extends R> p;
                        try {
                            p = Functions.requireNonNull(super.mapper.apply((T) v), StringDecryptor.decryptMask("", (short) (SeedGenerator.seedInt() ^ 0xffff8b40), (short) (SeedGenerator.seedInt() ^ 0xffff9fe7)));
                        } catch (Throwable ex) {
                            ExceptionUtils.rethrowFatal(ex);
                            super.upstream.cancel();
                            errors.addError(ex);
                            downstream.onError(errors.terminate());
                            return;
                        }
                        // Unless fusionMode is 1, sourceMode counts consumed items, and reaching
                        // limit requests that many more from upstream. For example, with limit 3
                        // the third item resets the count to 0 and requests 3.
                        if (super.fusionMode != 1) {
                            int c = super.sourceMode + 1;
                            if (c == limit) {
                                super.sourceMode = 0;
                                super.upstream.request(c);
                            } else {
                                super.sourceMode = c;
                            }
                        }
                        // A Callable publisher is evaluated directly instead of being subscribed
                        // to. A null result skips straight to the next queued item.
                        if (p instanceof Callable) {
                            @SuppressWarnings("unchecked") Callable<R> callable = (Callable<R>) p;
                            R vr;

                            try {
                                vr = callable.call();
                            } catch (Throwable ex) {
                                ExceptionUtils.rethrowFatal(ex);
                                super.upstream.cancel();
                                errors.addError(ex);
                                downstream.onError(errors.terminate());
                                return;
                            }
                            if (vr == null) {
                                continue;
                            }
                            // When the inner subscriber has unbounded demand, the value is emitted
                            // downstream immediately and active stays false.
                            if (innerSubscriber.isUnbounded()) {
                                downstream.onNext(vr);
                                continue;
                            }
                            // Otherwise the value is wrapped in SingleValueSubscription2 so it is
                            // delivered against the inner subscriber's demand, and active stops
                            // further polling meanwhile.
                            active = true;
                            innerSubscriber.setSubscription(new SingleValueSubscription2<>(vr, innerSubscriber));
                        } else {
                            active = true;
                            // active is set before subscribe, so a synchronous signal from p
                            // already sees an inner source in flight.
                            p.subscribe(innerSubscriber);
                        }
                    }
                }
                // The counter reaches zero only if no other caller signalled during this pass;
                // otherwise the loop runs again.
                if (decrementAndGet() == 0) {
                    break;
                }
            }
        }
    }
}
