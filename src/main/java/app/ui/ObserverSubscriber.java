/*
 * Holds back subscription to the source until a trigger signals: the trigger's first item or its
 * completion subscribes the source with a ReferenceObserver that feeds the downstream. The
 * inherited reference stores the trigger's disposable, and the done flag makes sure the source is
 * subscribed at most once.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicReference;

public final class ObserverSubscriber<T, U> extends AtomicReference<StateListener2> implements Observer<U>, StateListener2 {
    private static final long serialVersionUID = -8565274649390031272L;

    public boolean done;
    public final ResultObserver<? super T> downstream;
    public final Publisher3<T> source;

    public ObserverSubscriber(ResultObserver<? super T> observer, Publisher3<T> observableSource) {
        this.downstream = observer;
        this.source = observableSource;
    }

    @Override
    public void onComplete() {
        if (!this.done) {
            this.done = true;
            this.source.subscribe(new ReferenceObserver<>(this, this.downstream));
        }
    }

    @Override
    public void dispose() {
        DisposableHelper.dispose(this);
    }

    @Override
    public boolean isDisposed2() {
        return DisposableHelper.isDisposed(get());
    }

    @Override
    public void onError(Throwable th) {
        // Once done, whether by completion or an earlier error, further errors go to
        // ErrorReporter2 instead of the downstream.
        if (this.done) {
            ErrorReporter2.report(th);
            return;
        }
        this.done = true;
        this.downstream.onError(th);
    }

    @Override
    public void onSubscribe(StateListener2 disposable) {
        if (DisposableHelper.setOnce(this, disposable)) {
            this.downstream.onSubscribe(this);
        }
    }

    @Override
    public void onNext(U u) {
        get().dispose();
        onComplete();
    }
}
