package app.ui;

import java.util.concurrent.atomic.AtomicReference;

public final class ReferenceForwarder<R> implements ResultObserver<R> {
    public final AtomicReference<Releasable> upstream;
    public final ResultObserver<? super R> downstream;

    public ReferenceForwarder(AtomicReference<Releasable> d, ResultObserver<? super R> actual) {
        this.upstream = d;
        this.downstream = actual;
    }

    @Override
    public void onSubscribe(Releasable d) {
        ReleasableRefs.set(this.upstream, d);
    }

    @Override
    public void onSuccess(R value) {
        this.downstream.onSuccess(value);
    }

    @Override
    public void onError(Throwable e) {
        this.downstream.onError(e);
    }
}
