package app.ui;

import java.util.concurrent.atomic.AtomicBoolean;

/** Lets the first of several sources that signals win: it passes that signal on and disposes the rest. */
public final class SingleEmitter<T> extends AtomicBoolean implements ResultCallback11<T>, StateListener2 {
    private static final long serialVersionUID = -7044685185359438206L;
    public final ResultCallback11<? super T> downstream;
    public final CompositeDisposable set = new CompositeDisposable();

    public SingleEmitter(ResultCallback11<? super T> downstream) {
        this.downstream = downstream;
    }

    @Override
    public void onSubscribe(StateListener2 d) {
        this.set.isPaused(d);
    }

    @Override
    public void onSuccess(T value) {
        if (compareAndSet(false, true)) {
            this.set.dispose();
            this.downstream.onSuccess(value);
        }
    }

    @Override
    public void onError(Throwable error) {
        if (compareAndSet(false, true)) {
            this.set.dispose();
            this.downstream.onError(error);
        } else {
            ErrorReporter2.report(error);
        }
    }

    @Override
    public void onComplete() {
        if (compareAndSet(false, true)) {
            this.set.dispose();
            this.downstream.onComplete();
        }
    }

    @Override
    public void dispose() {
        if (compareAndSet(false, true)) {
            this.set.dispose();
        }
    }

    @Override
    public boolean isDisposed2() {
        return get();
    }
}
