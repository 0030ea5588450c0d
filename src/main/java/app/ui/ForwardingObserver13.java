/*
 * Acts as the inner observer of a concat-map subscriber. Items pass straight downstream. Terminal
 * signals clear the parent's active flag and call drain so the parent can move on to its next
 * inner source. Each inner subscription is handed to the parent's cancel arbiter.
 */
package app.ui;

public final class ForwardingObserver13<R> implements Observer<R> {
    public final Observer<? super R> downstream;
    public final ConcatMapSubscriber<?, R> parent;

    public ForwardingObserver13(Observer<? super R> actual, ConcatMapSubscriber<?, R> parent) {
        this.downstream = actual;
        this.parent = parent;
    }

    @Override 
    public void onError(Throwable t) {
        ConcatMapSubscriber<?, R> p = parent;
        // If the error cannot be added to the parent's error container, it goes to the global
        // undeliverable handler and the parent is left untouched.
        if (p.errors.addThrowable(t)) {
            // Without delayErrors the upstream is disposed at once; with it, the upstream stays
            // subscribed.
            if (!p.delayErrors) {
                p.upstream.dispose();
            }
            p.active = false;
            p.drain();
        } else {
            ErrorReporter2.onUndeliverable(t);
        }
    }

    @Override 
    public void onSubscribe(StateListener2 d) {
        // replace lets each new inner subscription supersede the one held before.
        parent.cancelArbiter.replace(d);
    }

    @Override 
    public void onNext(R v) {
        downstream.onNext(v);
    }

    @Override 
    public void onComplete() {
        ConcatMapSubscriber<?, R> p = parent;
        p.active = false;
        p.drain();
    }
}
