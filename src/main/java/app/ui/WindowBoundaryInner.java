package app.ui;

/** Subscribes to the boundary publisher and tells its window operator when a new window starts. */
public final class WindowBoundaryInner<T, B> extends AbstractSubscriber<B> {
    public final WindowBoundaryMain<T, B> parent;
    public boolean done;

    public WindowBoundaryInner(WindowBoundaryMain<T, B> parent) {
        this.parent = parent;
    }

    @Override
    public void onNext(B t) {
        if (!this.done) {
            this.parent.boundaryNext();
        }
    }

    @Override
    public void onError(Throwable t) {
        if (this.done) {
            ErrorReporter2.report(t);
            return;
        }
        this.done = true;
        this.parent.onError(t);
    }

    @Override
    public void onComplete() {
        if (!this.done) {
            this.done = true;
            this.parent.onComplete();
        }
    }
}
