package app.ui;

import java.util.concurrent.atomic.AtomicReference;

import app.ui.JbQ;
import app.ui.YBQ;

public final class ObserverSubscriber2<T> extends AtomicReference<StateListener2> implements JbQ<T> {

    private static final long SERIAL_VERSION = -1185974347409665484L;
    public final JbQ<? super T> downstream;
    public final ArbiterSubscription<T> parent;
    public final int index;
    public boolean done;

    public ObserverSubscriber2(ArbiterSubscription<T> parent, int index, JbQ<? super T> downstream) {
        this.parent = parent;
        this.index = index;
        this.downstream = downstream;
    }

    public void dispose() {
        YBQ.v(this);
    }

    @Override
    public void cez(StateListener2 d) {
        YBQ.G(this, d);
    }

    @Override
    public void unz(T t) {
        if (done) {
            downstream.unz(t);
        } else if (parent.tryWin(index)) {
            done = true;
            downstream.unz(t);
        } else {
            get().onDismiss();
        }
    }

    @Override
    public void WVz(Throwable t) {
        if (done) {
            downstream.WVz(t);
        } else if (parent.tryWin(index)) {
            done = true;
            downstream.WVz(t);
        } else {
            ErrorReporter2.report(t);
        }
    }

    @Override
    public void vhz() {
        if (done) {
            downstream.vhz();
        } else if (parent.tryWin(index)) {
            done = true;
            downstream.vhz();
        }
    }

}
