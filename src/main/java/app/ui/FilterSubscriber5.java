/*
 * Filtering stage in a subscriber chain. Values that pass the predicate go downstream, and a
 * rejected value makes onNext request one more item from upstream, so demand is not lost. In fused
 * mode the filtering moves into poll, which drains the queue until a value passes.
 */
package app.ui;

public final class FilterSubscriber5<T> extends OperatorSubscriber<T, T> {
    public final ThrowingPredicate<? super T> predicate;

    public FilterSubscriber5(Predicate2<? super T> actual, ThrowingPredicate<? super T> predicate) {
        super(actual);
        this.predicate = predicate;
    }

    @Override
    public boolean test(T t) {
        // Once the stage has terminated, nothing more is tested or forwarded.
        if (this.done) {
            return false;
        }

        // In a fused mode values are pulled and filtered through poll()
        if (super.fusionMode != 0) {
            return downstream.test(null);
        }

        try {
            if (!predicate.test(t)) {
                return false;
            }
        } catch (Throwable e) {
            // A predicate error terminates the stage through fail. Returning true stops onNext
            // from requesting a replacement item.
            fail(e);
            return true;
        }
        return downstream.test(t);
    }

    @Override
    public void onNext(T t) {
        if (!test(t)) {
            upstream.request(1L);
        }
    }

    @Override
    public int resolveState(int i) {
        return requestFusion(i);
    }

    @Override
    public T poll() throws Exception {
        ResultSink2<T> qd = this.queueSubscription;
        ThrowingPredicate<? super T> pred = this.predicate;

        for (;;) {
            T v = qd.poll();
            if (v == null) {
                return null;
            }

            if (pred.test(v)) {
                return v;
            }

            // Only in fusion mode 2 is a replacement requested for each rejected value. In other
            // modes the loop just keeps polling.
            if (super.fusionMode == 2) {
                qd.request(1L);
            }
        }
    }
}
