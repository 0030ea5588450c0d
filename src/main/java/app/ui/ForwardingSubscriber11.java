/*
 * Per-observer subscription of an AsyncSubject that forwards completion and errors downstream
 * while it is not disposed. Disposing detaches it from the subject. After disposal, completion is
 * dropped and errors go to ErrorReporter2.
 */
package app.ui;

public final class ForwardingSubscriber11<T> extends BufferedSubscription<T> {

    private static final long serialVersionUID13 = 5629876084736248016L;

    public final AsyncSubject<T> source;

    public ForwardingSubscriber11(Observer<? super T> actual, AsyncSubject<T> source) {
        super(actual);
        this.source = source;
    }

    @Override
    public void dispose(){
        // Removal from source happens only when tryDispose returns true, so repeated dispose calls
        // do not remove it again.
        if (super.tryDispose()) {
            source.remove(this);
        }
    }

    public void onComplete() {
        if (!isDisposed2()) {
            super.downstream.onComplete();
        }
    }

    public void onError(Throwable t) {
        if (isDisposed2()) {
            // A disposed subscriber has no downstream to take the error, so the error is reported
            // instead of being lost.
            ErrorReporter2.report(t);
        } else {
            super.downstream.onError(t);
        }
    }
}
