/*
 * One contender in a race among several observers. The first to signal, as decided by the parent's
 * tryWin for its index, becomes the winner and forwards all of its events downstream. A losing
 * contender disposes its upstream on onNext, sends errors to ErrorReporter2 and drops completion.
 * The AtomicReference holds the upstream disposable, which setOnce allows to be set only once.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicReference;

import app.ui.Observer;
import app.ui.DisposableHelper;

public final class ObserverSubscriber2<T> extends AtomicReference<StateListener2> implements Observer<T> {

    private static final long SERIAL_VERSION = -1185974347409665484L;
    public final Observer<? super T> downstream;
    public final ArbiterSubscription<T> parent;
    public final int index;
    /**
     * Set once this observer has won, so later events go straight downstream without asking tryWin
     * again.
     */
    public boolean done;

    public ObserverSubscriber2(ArbiterSubscription<T> parent, int index, Observer<? super T> downstream) {
        this.parent = parent;
        this.index = index;
        this.downstream = downstream;
    }

    public void dispose() {
        DisposableHelper.dispose(this);
    }

    @Override
    public void onSubscribe(StateListener2 d) {
        DisposableHelper.setOnce(this, d);
    }

    @Override
    public void onNext(T t) {
        if (done) {
            downstream.onNext(t);
        } else if (parent.tryWin(index)) {
            done = true;
            downstream.onNext(t);
        } else {
            get().dispose();
        }
    }

    @Override
    public void onError(Throwable t) {
        if (done) {
            downstream.onError(t);
        } else if (parent.tryWin(index)) {
            done = true;
            downstream.onError(t);
        } else {
            ErrorReporter2.report(t);
        }
    }

    @Override
    public void onComplete() {
        if (done) {
            downstream.onComplete();
        } else if (parent.tryWin(index)) {
            done = true;
            downstream.onComplete();
        }
    }

}
