/*
 * Observer for an other source: its first onNext or onComplete, guarded by done, subscribes a
 * ForwardingObserver11 wrapping this to source.source. onSubscribe hands the upstream to owner,
 * and a first error goes downstream while any later one goes to ErrorReporter2.
 */
package app.ui;

public class ErrorSafeSubscriber implements Observer {
    public final TakeUntilOperator source;
    public final DisposableHolder2 owner;
    public final Observer downstream;
    public boolean done;
    public ErrorSafeSubscriber(TakeUntilOperator source, DisposableHolder2 owner, Observer downstream){
        this.source = source;
        this.owner = owner;
        this.downstream = downstream;
    }

    @Override
    public void onError(Throwable t) {
        if (done) {
            ErrorReporter2.reportError(t);
            return;
        }
        done = true;
        downstream.onError(t);
    }

    @Override
    public void onSubscribe(StateListener2 q) {
        owner.update(q);
    }

    @Override
    public void onNext(Object o) {
        // Any item counts as the signal, so it is handled exactly like completion.
        onComplete();
    }

    @Override
    public void onComplete() {
        if (done) {
            return;
        }
        done = true;
        // done is set first so a later item or completion cannot subscribe a second time.
        source.source.subscribe(new ForwardingObserver11(this));
    }
}
