package app.ui;

import java.util.Collection;

public final class DoneGuardObserver<T, U extends Collection<? super T>, B> extends DisposableHolder<B> {
    public boolean done;
    public final BoundaryBufferObserver<T, U, B> downstream;

    public DoneGuardObserver(BoundaryBufferObserver<T, U, B> downstream) {
        this.downstream = downstream;
    }

    @Override
    public void onError(Throwable t) {
        if (this.done) {
            ErrorReporter2.report(t);
            return;
        }
        this.done = true;
        this.downstream.onError(t);
    }

    @Override
    public void onNext(B value) {
        if (!this.done) {
            this.done = true;
            dispose();
            this.downstream.emitBuffer();
        }
    }

    @Override
    public void onComplete() {
        if (!this.done) {
            this.done = true;
            this.downstream.emitBuffer();
        }
    }
}
