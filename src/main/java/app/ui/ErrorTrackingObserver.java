/*
 * Boundary observer for a window subscriber: it forwards each boundary item as boundaryNext and
 * passes on the first terminal event. The done flag drops later items and completions.
 */
package app.ui;

public final class ErrorTrackingObserver<T, B> extends DisposableHolder<B> {
    public boolean done;
    public final BoundaryWindowSubscriber<T, B> downstream;

    public ErrorTrackingObserver(BoundaryWindowSubscriber<T, B> downstream) {
        this.downstream = downstream;
    }

    @Override
    public void onNext(B t) {
        if (!this.done) {
            this.downstream.boundaryNext();
        }
    }

    @Override
    public void onError(Throwable t) {
        // Errors after termination go to the global reporter rather than downstream, so downstream
        // gets at most one terminal event from here.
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
}
