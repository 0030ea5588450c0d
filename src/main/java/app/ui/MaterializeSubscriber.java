package app.ui;

public final class MaterializeSubscriber<T> implements JbQ<T>, nbQ {
    public final JbQ<? super wbQ<T>> downstream;
    public nbQ upstream;

    public MaterializeSubscriber(JbQ<? super wbQ<T>> downstream) {
        this.downstream = downstream;
    }

    @Override
    public void SWz() {
        this.upstream.SWz();
    }

    @Override
    public boolean Vcz() {
        return this.upstream.Vcz();
    }

    @Override
    public void cez(nbQ d) {
        if (YBQ.W(this.upstream, d)) {
            this.upstream = d;
            this.downstream.cez(this);
        }
    }

    @Override
    public void unz(T result) {
        this.downstream.unz(wbQ.Q(result));
    }

    @Override
    public void WVz(Throwable error) {
        wbQ notification = wbQ.v(error);
        ((JbQ) this.downstream).unz(notification);
        this.downstream.vhz();
    }

    @Override
    public void vhz() {
        wbQ notification = wbQ.L();
        ((JbQ) this.downstream).unz(notification);
        this.downstream.vhz();
    }
}
