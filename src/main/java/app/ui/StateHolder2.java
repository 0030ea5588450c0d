/*
 * Observer base that accepts a subscription only when DisposableHelper.setOnce allows it. It then
 * stores the disposable and calls the onStateChanged hook. resetState marks the slot DISPOSED and
 * disposes the held disposable, so it needs a prior successful onSubscribe.
 */
package app.ui;

public abstract class StateHolder2<T> implements Observer<T> {

    private StateListener2 disposable;

    protected void onStateChanged() {
    }

    @Override
    public final void onSubscribe(StateListener2 disposable) {
        if (DisposableHelper.setOnce(this.disposable, disposable)) {
            this.disposable = disposable;
            onStateChanged();
        }
    }

    protected final void resetState() {
        StateListener2 disposable = this.disposable;
        this.disposable = DisposableHelper.DISPOSED;
        disposable.dispose();
    }
}
