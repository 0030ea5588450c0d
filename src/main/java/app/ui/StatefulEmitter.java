package app.ui;

/**
 * Runs a stateful generator for ResourceSource2: calls the step function with the current state
 * until it terminates or the observer disposes, then hands the last state to the disposer.
 */
public final class StatefulEmitter<T, S> implements ResultCallback17<T>, StateListener2 {
    public final Observer<? super T> downstream;
    public final ThrowingBiFunction<S, ? super ResultCallback17<T>, S> generator;
    public final ThrowingConsumer<? super S> disposeState;
    public S state;
    public volatile boolean cancelled;
    public boolean terminate;
    // One value per step: a second onNext within the same step is an error.
    public boolean hasNext;

    public StatefulEmitter(Observer<? super T> downstream, ThrowingBiFunction<S, ? super ResultCallback17<T>, S> generator,
                           ThrowingConsumer<? super S> disposeState, S initialState) {
        this.downstream = downstream;
        this.generator = generator;
        this.disposeState = disposeState;
        this.state = initialState;
    }

    public void generate() {
        S s = this.state;
        if (this.cancelled) {
            this.state = null;
            releaseState(s);
            return;
        }
        while (true) {
            this.hasNext = false;
            try {
                s = this.generator.apply(s, this);
            } catch (Throwable ex) {
                ExceptionUtils.rethrowFatal(ex);
                this.state = null;
                this.cancelled = true;
                onError(ex);
                releaseState(s);
                return;
            }
            if (this.terminate || this.cancelled) {
                this.cancelled = true;
                this.state = null;
                releaseState(s);
                return;
            }
        }
    }

    private void releaseState(S s) {
        try {
            this.disposeState.accept(s);
        } catch (Throwable ex) {
            ExceptionUtils.rethrowFatal(ex);
            ErrorReporter2.report(ex);
        }
    }

    @Override
    public void onNext(T t) {
        if (this.terminate) {
            return;
        }
        if (this.hasNext) {
            onError(new IllegalStateException());
        } else if (t == null) {
            onError(new NullPointerException());
        } else {
            this.hasNext = true;
            this.downstream.onNext(t);
        }
    }

    @Override
    public void onError(Throwable t) {
        if (this.terminate) {
            ErrorReporter2.report(t);
            return;
        }
        if (t == null) {
            t = new NullPointerException();
        }
        this.terminate = true;
        this.downstream.onError(t);
    }

    @Override
    public void onComplete() {
        if (!this.terminate) {
            this.terminate = true;
            this.downstream.onComplete();
        }
    }

    @Override
    public void dispose() {
        this.cancelled = true;
    }

    @Override
    public boolean isDisposed2() {
        return this.cancelled;
    }
}
