/*
 * Observer that counts incoming items and hands the one at targetIndex to a single-result
 * callback, disposing the upstream once it has it. If the source ends first, its completion or
 * error is passed on instead. The done flag lets each terminal signal reach the downstream at most
 * once.
 */
package app.ui;

public final class ElementAtSubscriber<T> implements Observer<T>, StateListener2 {

    public long count;
    public final ResultCallback11<? super T> downstream;
    public boolean done;
    public final long targetIndex;
    public StateListener2 upstream;

    public ElementAtSubscriber(ResultCallback11<? super T> actual, long index) {
        this.downstream = actual;
        this.targetIndex = index;
    }

    @Override
    public void dispose() {
        this.upstream.dispose();
    }

    @Override
    public boolean isDisposed2() {
        return this.upstream.isDisposed2();
    }

    @Override
    public void onSubscribe(StateListener2 sub) {
        // The upstream is stored and this object handed downstream only when
        // DisposableHelper.validate accepts the new one.
        if (DisposableHelper.validate(this.upstream, sub)) {
            this.upstream = sub;
            this.downstream.onSubscribe(this);
        }
    }

    @Override
    public void onError(Throwable t) {
        // An error after a result or completion goes to ErrorReporter2, because the downstream has
        // already been terminated.
        if (this.done) {
            ErrorReporter2.report(t);
            return;
        }
        this.done = true;
        this.downstream.onError(t);
    }

    @Override
    public void onComplete() {
        if (!this.done) {
            this.done = true;
            this.downstream.onComplete();
        }
    }

    @Override
    public void onNext(T value) {
        if (!this.done) {
            long c = this.count;
            // The index is zero-based: with targetIndex 2, items a and b raise count to 1 and then
            // 2, and item c matches and is delivered.
            if (c == this.targetIndex) {
                this.done = true;
                // The upstream is disposed before delivery so the source stops producing once the
                // element is found.
                this.upstream.dispose();
                this.downstream.onSuccess(value);
                return;
            }
            this.count = c + 1;
        }
    }
}
