package app.ui;

import app.ui.JbQ;

public class ObserverAdapter2 implements JbQ {
    public final CombineLatestObserver parent;
    public final ZipSingle2 owner;

    public ObserverAdapter2(ZipSingle2 f, CombineLatestObserver parent2) {
        this.owner = f;
        this.parent = parent2;
    }

    @Override
    public void WVz(Throwable th) {
        this.parent.onRightError(th);
    }

    @Override
    public void cez(StateListener2 d) {
        this.parent.setRightDisposable(d);
    }

    @Override
    public void unz(Object value) {
        this.parent.lazySet(value);
    }

    @Override
    public void vhz() {
    }
}
