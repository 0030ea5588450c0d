/*
 * Relays at most a set number of items to a downstream observer, then disposes the upstream and
 * completes downstream. The done flag lets downstream see one terminal event; errors arriving
 * after that go to ErrorReporter2.
 */
package app.ui;

public final class TakeObserver<T> implements Observer<T>, StateListener2 {
    public final Observer<? super T> downstream;

    public long remaining;

    public StateListener2 upstream;
    public boolean done;

    public TakeObserver(Observer<? super T> actual, long limit) {
        this.downstream = actual;
        this.remaining = limit;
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
        upstream.dispose();
        downstream.onError(t);
    }

    @Override
    public void onSubscribe(StateListener2 s) {
        if (DisposableUtil.validate(this.upstream, s)) {
            this.upstream = s;

            // A limit of zero ends the stream at once: the upstream is disposed and downstream is
            // completed through ErrorDispatcher2, not handed this observer.
            if (remaining == 0) {
                done = true;
                s.dispose();
                ErrorDispatcher2.complete(downstream);
            } else {
                downstream.onSubscribe(this);
            }
        }
    }

    @Override
    public void onNext(T t) {
        if (!done) {
            long r = remaining;
            // The count drops before the check. With limit 2, the first item has r=2 and left=1,
            // so it passes; the second has r=1 and left=0, so it passes and triggers onComplete.
            long left = remaining = r - 1;
            if (r > 0) {
                boolean stop = left == 0;

                downstream.onNext(t);

                if (stop) {
                    onComplete();
                }
            }
        }
    }

    @Override
    public void onComplete() {
        if (!done) {
            done = true;
            upstream.dispose();
            downstream.onComplete();
        }
    }
}
