/*
 * Inner observer that sends success, error and completion straight to the parent's downstream and
 * stores its subscription in the parent through DisposableHelper.setOnce.
 */
package app.ui;

import app.ui.DisposableHelper;

public final class FlatMapSingleInnerObserver implements ResultCallback11 {


    public final FlatMapSingleObserver source;

    public FlatMapSingleInnerObserver(FlatMapSingleObserver parent) {
        this.source = parent;
    }

    @Override
    public void onError(Throwable e) {
        source.downstream.onError(e);
    }

    @Override
    public void onSubscribe(StateListener2 d) {
        DisposableHelper.setOnce(source, d);
    }

    @Override
    public void onSuccess(Object value) {
        source.downstream.onSuccess(value);
    }

    @Override
    public void onComplete() {
        source.downstream.onComplete();
    }
}
