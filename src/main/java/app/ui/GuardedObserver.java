/*
 * Wraps a flat-map parent as a subscriber whose done flag lets only the first terminal signal
 * through. Items are forwarded until completion or an error. An error that arrives after that goes
 * to ErrorReporter2.
 */
package app.ui;

public final class GuardedObserver<T, B> extends AbstractSubscriber<B> {
    public boolean done;
    public final FlatMapSubscriber12<T, B, ?> parent;

    public GuardedObserver(FlatMapSubscriber12<T, B, ?> parent) {
        this.parent = parent;
    }

    @Override
    public void onComplete() {
        if (!this.done) {
            this.done = true;
            this.parent.onComplete();
        }
    }

    @Override
    public void onNext(B item) {
        if (!this.done) {
            this.parent.onOuterValue(item);
        }
    }

    @Override
    public void onError(Throwable throwable) {
        // A second error cannot reach the parent once it has terminated, so it is reported
        // instead.
        if (this.done) {
            ErrorReporter2.report(throwable);
            return;
        }
        // The flag is set before the parent is failed, so any signal that arrives during that call
        // is ignored.
        this.done = true;
        this.parent.failAndCancel(throwable);
    }
}
