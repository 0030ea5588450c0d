package app.ui;

public final class ResultSubscriber2<T, B> extends DisposableHolder<B> {

    public final WindowBoundarySubscriber<T, B> downstream;

    public boolean done2;

    public ResultSubscriber2(WindowBoundarySubscriber<T, B> parent) {
        this.downstream = parent;
    }

    @Override
    public void onNext(B t) {
        if (done2) {
            return;
        }
        done2 = true;
        dispose();
        downstream.onBoundary();
    }

    @Override
    public void onError(Throwable t) {
        if (done2) {
            ErrorReporter2.report(t);
            return;
        }
        done2 = true;
        downstream.onError(t);
    }

    @Override
    public void onComplete() {
        if (done2) {
            return;
        }
        done2 = true;
        downstream.onComplete();
    }
}
