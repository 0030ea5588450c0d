/*
 * Folds every upstream item into one mutable container and, on normal completion, emits that
 * container once and then completes. Each item goes to collector.accept(initialValue, item). If
 * the collector throws, upstream is disposed and the error is sent downstream. The done flag drops
 * items and repeated terminal events after the first terminal event; errors that arrive after that
 * go to ErrorReporter2 instead of downstream.
 */
package app.ui;

public final class CollectObserver<T, U> implements Observer<T>, StateListener2 {
    public final Observer<? super U> downstream;
    public final ThrowingBiConsumer<? super U, ? super T> collector;

    /**
     * The same container is mutated for every item and emitted as is; it is never copied.
     */
    public final U initialValue;

    public StateListener2 upstream;

    public boolean done;

    public CollectObserver(Observer<? super U> actual, U initialValue, ThrowingBiConsumer<? super U, ? super T> collector) {
        this.downstream = actual;
        this.collector = collector;
        this.initialValue = initialValue;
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
    public void onError(Throwable e) {
        if (done) {
            ErrorReporter2.report(e);
            return;
        }
        done = true;
        downstream.onError(e);
    }

    @Override
    public void onComplete() {
        if (done) {
            return;
        }
        done = true;
        downstream.onNext(initialValue);
        downstream.onComplete();
    }

    @Override
    public void onNext(T t) {
        if (done) {
            return;
        }
        try {
            collector.accept(initialValue, t);
        } catch (Throwable e) {
            upstream.dispose();
            onError(e);
        }
    }

    @Override
    public void onSubscribe(StateListener2 d) {
        // upstream is stored, and this observer handed downstream as its disposable, only when
        // UpstreamValidator.validate accepts the current and new values.
        if (UpstreamValidator.validate(this.upstream, d)) {
            this.upstream = d;
            downstream.onSubscribe(this);
        }
    }
}
