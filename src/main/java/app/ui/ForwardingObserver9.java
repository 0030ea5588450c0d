/*
 * Relays a secondary stream into a FlatMapSubscriber16 parent: values are enqueued, an error
 * aborts the parent, and completion calls the parent's onComplete.
 */
package app.ui;

public final class ForwardingObserver9<T, B> extends DisposableHolder<B> {
    public final FlatMapSubscriber16<T, B, ?> upstream;

    public ForwardingObserver9(FlatMapSubscriber16<T, B, ?> parent) {
        this.upstream = parent;
    }

    @Override
    public void onError(Throwable th) {
        this.upstream.abortWithError(th);
    }

    @Override
    public void onNext(B b) {
        this.upstream.enqueueValue(b);
    }

    @Override
    public void onComplete() {
        this.upstream.onComplete();
    }
}
