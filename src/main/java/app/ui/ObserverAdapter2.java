/*
 * Forwards a second source's events into a CombineLatestObserver. Its subscription becomes the
 * parent's right disposable, errors go to onRightError, and each value replaces the stored one via
 * lazySet. Completion is ignored.
 */
package app.ui;

import app.ui.Observer;

public class ObserverAdapter2 implements Observer {
    public final CombineLatestObserver parent;
    public final ZipSingle2 owner;

    public ObserverAdapter2(ZipSingle2 f, CombineLatestObserver parent2) {
        this.owner = f;
        this.parent = parent2;
    }

    @Override
    public void onError(Throwable th) {
        this.parent.onRightError(th);
    }

    @Override
    public void onSubscribe(StateListener2 d) {
        this.parent.setRightDisposable(d);
    }

    @Override
    public void onNext(Object value) {
        this.parent.lazySet(value);
    }

    @Override
    public void onComplete() {
    }
}
