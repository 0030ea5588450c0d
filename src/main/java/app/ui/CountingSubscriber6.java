/*
 * Counts the items it receives and emits that count as a single Long to the downstream, then
 * completes. Errors pass through without a count, and disposal is delegated to the upstream.
 */
package app.ui;

public final class CountingSubscriber6 implements Observer<Object>, StateListener2 {
    public final Observer<? super Long> downstream;
    public StateListener2 upstream;
    public long count;

    public CountingSubscriber6(Observer<? super Long> actual) {
        this.downstream = actual;
    }

    @Override
    public void onSubscribe(StateListener2 d) {
        // DisposalChecks.validate decides whether this upstream is accepted; the downstream is
        // subscribed only if it is.
        if (DisposalChecks.validate(this.upstream, d)) {
            this.upstream = d;
            this.downstream.onSubscribe(this);
        }
    }

    @Override
    public void onNext(Object t) {
        ++this.count;
    }

    @Override
    public void onError(Throwable e) {
        this.downstream.onError(e);
    }

    @Override
    public void onComplete() {
        // The count goes out before completion; a source with no items yields 0.
        this.downstream.onNext(this.count);
        this.downstream.onComplete();
    }

    @Override
    public void dispose() {
        // Requires onSubscribe to have stored an upstream first, or this throws
        // NullPointerException.
        this.upstream.dispose();
    }

    @Override
    public boolean isDisposed2() {
        return this.upstream.isDisposed2();
    }
}
