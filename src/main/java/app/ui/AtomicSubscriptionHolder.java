package app.ui;

import java.util.concurrent.atomic.AtomicReference;

public abstract class AtomicSubscriptionHolder implements CompletionObserver, nbQ {
    public final AtomicReference<nbQ> resourceRef = new AtomicReference<>();

    protected void onResourceSet() {
    }

    @Override
    public final void SWz() {
        YBQ.v(this.resourceRef);
    }

    @Override
    public final boolean Vcz() {
        return this.resourceRef.get() == YBQ.Q;
    }

    @Override
    public final void onSubscribe(nbQ disposable) {
        if (YBQ.G(this.resourceRef, disposable)) {
            onResourceSet();
        }
    }
}
