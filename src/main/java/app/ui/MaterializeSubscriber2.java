/*
 * Turns Result2 wrappers back into plain signals. A value is passed on; an error wrapper disposes
 * upstream and becomes onError; a null wrapper disposes upstream and becomes onComplete. The done
 * flag lets downstream see at most one terminal signal, and errors arriving after that go to
 * ErrorReporter2.
 */
package app.ui;

public final class MaterializeSubscriber2<T> implements Observer<Result2<T>>, StateListener2 {
    public final Observer<? super T> downstream;
    public boolean done;
    public StateListener2 upstream;

    public MaterializeSubscriber2(Observer<? super T> observer) {
        this.downstream = observer;
    }

    @Override
    public void dispose() {
        this.upstream.dispose();
    }

    @Override
    public void onNext(Result2<T> result2) {
        // After termination, values are dropped and wrapped errors are reported instead of being
        // delivered.
        if (this.done) {
            if (result2.isError()) {
                ErrorReporter2.report(result2.getError());
                return;
            }
            return;
        }
        if (result2.isError()) {
            this.upstream.dispose();
            onError(result2.getError());
        } else if (result2.isNull()) {
            this.upstream.dispose();
            onComplete();
        } else {
            this.downstream.onNext(result2.getValue());
        }
    }

    @Override
    public void onError(Throwable th) {
        if (this.done) {
            ErrorReporter2.report(th);
        } else {
            this.done = true;
            this.downstream.onError(th);
        }
    }

    @Override
    public void onSubscribe(StateListener2 stateListener2) {
        // upstream is set only when validate passes, and downstream receives this object as its
        // handle, so its dispose calls reach upstream.
        if (DisposableHelper.validate(this.upstream, stateListener2)) {
            this.upstream = stateListener2;
            this.downstream.onSubscribe(this);
        }
    }

    @Override
    public boolean isDisposed2() {
        return this.upstream.isDisposed2();
    }

    @Override
    public void onComplete() {
        if (this.done) {
            return;
        }
        this.done = true;
        this.downstream.onComplete();
    }
}
