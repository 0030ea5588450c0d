/*
 * Subscribes to an array of sources one after another and forwards each one's value, if it has
 * one, downstream within the demand requested. Each source reports back to this object: onSuccess
 * stores its value in current, while onError and onComplete store the COMPLETE marker, and every
 * signal then runs drain. Drain is serialized through the inherited AtomicInteger counter. It
 * emits a stored value when demand allows and then subscribes to the next source. After the last
 * source it ends with the collected error or completes, so an error does not stop the sources
 * still to come.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

public final class ConcatArraySubscriber<T> extends AtomicInteger implements ResultCallback11<T>, TimerListener {
    private static final long serialVersionUID = 3520831347801429610L;
    /**
     * Position of the next source to subscribe; only drain reads or changes it, inside the
     * counter-guarded loop.
     */
    public int index;
    /**
     * Values sent downstream so far, compared with requested to enforce demand.
     */
    public long emitted;
    public final Subscriber2<? super T> downstream;
    public final Source<? extends T>[] sources;
    public final AtomicLong requested;
    public final DisposableHolder2 arbiter;
    /**
     * Holds a pending value, the COMPLETE marker meaning the running source is done and the next
     * may start, or null while a source is running. It starts as COMPLETE so the first drain
     * subscribes to source zero.
     */
    public final AtomicReference<Object> current;
    public final ErrorCollector errors;

    public ConcatArraySubscriber(Subscriber2<? super T> subscriber, Source<? extends T>[] sourceArr) {
        this.downstream = subscriber;
        this.sources = sourceArr;
        this.requested = new AtomicLong();
        this.arbiter = new DisposableHolder2();
        this.current = new AtomicReference<>(NotificationLite.COMPLETE);
        this.errors = new ErrorCollector();
    }

    @Override
    public void onSubscribe(StateListener2 stateListener2) {
        this.arbiter.replace(stateListener2);
    }

    @Override
    public void onSuccess(T t) {
        this.current.lazySet(t);
        drain();
    }

    @Override
    public void onError(Throwable th) {
        this.current.lazySet(NotificationLite.COMPLETE);
        // If addError accepts the error, it is kept for the end and the chain moves on; otherwise
        // it goes to the global reporter without draining.
        if (this.errors.addError(th)) {
            drain();
        } else {
            ErrorReporter2.report(th);
        }
    }

    @Override
    public void onComplete() {
        this.current.lazySet(NotificationLite.COMPLETE);
        drain();
    }

    @Override
    public void request(long j) {
        if (SubscriptionHelper.validate(j)) {
            // Demand is added with saturation, so very large requests cap instead of overflowing.
            SaturatingMath.addAtomicSaturated(this.requested, j);
            drain();
        }
    }

    @Override
    public void cancel() {
        this.arbiter.dispose();
    }

    public void drain() {
        // Only the caller that moves the counter from zero runs the loop; others only increment
        // it, and the loop repeats until decrementAndGet reaches zero, so signals that arrive
        // mid-loop get one more pass.
        if (getAndIncrement() == 0) {
            AtomicReference<Object> atomicReference = this.current;
            Subscriber2<? super T> subscriber = this.downstream;
            do {
                if (this.arbiter.isDisposed2()) {
                    // After cancel, the stored value is dropped and nothing more is emitted.
                    atomicReference.lazySet(null);
                    return;
                }
                Object obj = atomicReference.get();
                if (obj != null) {
                    boolean z = false;
                    if (obj != NotificationLite.COMPLETE) {
                        // A value waits in current until there is demand: with requested 1 and
                        // emitted 1 it stays put, and a later request drains it.
                        if (this.emitted != this.requested.get()) {
                            this.emitted++;
                            atomicReference.lazySet(null);
                            subscriber.onNext((T) obj);
                            z = true;
                        }
                    } else {
                        // A source that finished without a value moves straight on to the next
                        // source.
                        atomicReference.lazySet(null);
                        z = true;
                    }
                    if (z) {
                        int i = this.index;
                        Source<? extends T>[] sourceArr = this.sources;
                        // Example: with three sources, index reaches 3 once the third is
                        // subscribed; when that one ends, the chain terminates here.
                        if (i == sourceArr.length) {
                            Throwable terminate = this.errors.get();
                            if (terminate != null) {
                                subscriber.onError(this.errors.terminate());
                                return;
                            } else {
                                subscriber.onComplete();
                                return;
                            }
                        } else {
                            this.index = i + 1;
                            // This subscribes inside the loop, so signals the new source gives
                            // synchronously only bump the counter and are handled on the next
                            // iteration.
                            sourceArr[i].subscribe(this);
                        }
                    }
                }
            } while (decrementAndGet() != 0);
        }
    }
}
