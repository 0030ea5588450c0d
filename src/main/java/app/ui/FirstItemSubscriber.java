/*
 * Watches for the first signal of a source. The first item is not forwarded: it cancels the
 * subscription and calls signalRefresh on the UsingSubscriber. An error or completion that arrives
 * first is forwarded. The done flag lets one signal through; a later error goes to ErrorReporter2
 * and later items or completions are dropped.
 */
package app.ui;

public final class FirstItemSubscriber<T, B> extends AbstractSubscriber<B> {

    public final UsingSubscriber<T, B> downstream;

    public boolean done;

    public FirstItemSubscriber(UsingSubscriber<T, B> downstream) {
        this.downstream = downstream;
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
    public void onNext(B t) {
        if (done) {
            return;
        }
        done = true;
        cancel();
        downstream.signalRefresh();
    }


    @Override
    public void onComplete() {
        if (done) {
            return;
        }
        done = true;
        downstream.onComplete();
    }
}
