/*
 * Observer that collects at most one value from a stream and reports to a ResultCallback11. It
 * sends success on completion, completion with no value on an empty stream, or an error on a
 * second value. The done flag blocks further signals once a terminal result has been sent.
 */
package app.ui;

/**
 * Emits the only value of the upstream, completes when there is none
 * and signals an error when more than one value arrives.
 *
 * @param <T> the value type
 */
public final class SingleValueObserver3<T> implements Observer<T>, StateListener2 {
    public final ResultCallback11<? super T> downstream;

    public StateListener2 upstream;

    /**
     * Set once a terminal signal has gone downstream. After that, onNext and onComplete are
     * ignored and onError goes to ErrorReporter2.
     */
    public boolean done;

    public T value;

    public SingleValueObserver3(ResultCallback11<? super T> downstream) {
        this.downstream = downstream;
    }

    @Override
    public void dispose() {
        upstream.dispose();
    }

    @Override
    public boolean isDisposed2() {
        return upstream.isDisposed2();
    }

    @Override
    public void onError(Throwable t) {
        if (done) {
            ErrorReporter2.report(t);
            return;
        }
        done = true;
        downstream.onError(t);
    }

    @Override
    public void onSubscribe(StateListener2 d) {
        if (DisposableHelper.setIfUnset(this.upstream, d)) {
            this.upstream = d;

            downstream.onSubscribe(this);
        }
    }

    @Override
    public void onNext(T value) {
        if (done) {
            return;
        }

        // A second value disposes the upstream and errors downstream. Example: values 1 then 2
        // give an IllegalArgumentException, and 1 is never delivered.
        if (this.value != null) {
            done = true;
            upstream.dispose();

            downstream.onError(new IllegalArgumentException(StringDecryptor.decryptWithSeed("", (short) (RandomSource2.nextRandomInt() ^ 0x5d24))));
        } else {
            this.value = value;
        }
    }

    @Override
    public void onComplete() {
        if (done) {
            return;
        }
        done = true;
        T v = value;
        // Clearing the field drops this observer's reference to the value before it is emitted.
        value = null;

        // Example: a stream with only onComplete gives downstream.onComplete; the value 7 followed
        // by onComplete gives onSuccess(7).
        if (v == null) {
            downstream.onComplete();
        } else {
            downstream.onSuccess(v);
        }
    }
}
