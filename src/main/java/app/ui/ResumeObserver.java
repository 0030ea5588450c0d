/*
 * Watches an inner sequence for a flat-map parent and reports its end once. A done flag makes only
 * the first terminal signal count: the first item cancels this subscriber and reports inner
 * completion, completion reports the same, and an error makes the parent fail and cancel. Any
 * error after that goes to ErrorReporter2.
 */
package app.ui;

public final class ResumeObserver<T, V> extends AbstractSubscriber<V> {

    public final FlatMapSubscriber12<T, ?, V> parent;

    public final UnicastProcessor<T> source;

    public boolean done;

    public ResumeObserver(FlatMapSubscriber12<T, ?, V> parent, UnicastProcessor<T> source) {
        this.parent = parent;
        this.source = source;
    }

    @Override
    public void onNext(V t) {
        if (done) {
            return;
        }
        done = true;
        // Cancels before notifying the parent, so no further items arrive once the first one
        // counts as completion.
        cancel();
        parent.innerComplete(this);
    }

    @Override
    public void onError(Throwable t) {
        if (done) {
            // An error arriving after done cannot reach the parent again, so it is reported and
            // dropped.
            ErrorReporter2.report(t);
            return;
        }
        done = true;
        parent.failAndCancel(t);
    }

    @Override
    public void onComplete() {
        if (done) {
            return;
        }
        done = true;
        parent.innerComplete(this);
    }
}
