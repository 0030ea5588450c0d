/*
 * Combines two publishers into one Boolean stream. On each subscription, both sources get their
 * own CombinedCallback, indexed 0 or 1. Both callbacks share one two-slot value array, one atomic
 * counter and one disposable group, and that group is what the downstream observer receives.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicInteger;

public final class CombineLatestObservable<T> extends Observable3<Boolean> {
    public final Publisher3<? extends T> first;
    public final Publisher3<? extends T> second;

    public CombineLatestObservable(Publisher3<? extends T> publisher3, Publisher3<? extends T> publisher32) {
        this.first = publisher3;
        this.second = publisher32;
    }

    @Override // app.ui.Observable3
    protected void subscribeActual(ResultObserver<? super Boolean> resultObserver) {
        AtomicInteger atomicInteger = new AtomicInteger();
        Object[] objArr = {null, null};
        DisposableGroup disposableGroup = new DisposableGroup();
        // The group reaches the observer before either source is subscribed, so the observer holds
        // it before any callback can run.
        resultObserver.onSubscribe(disposableGroup);
        this.first.subscribe(new CombinedCallback(this, 0, disposableGroup, objArr, atomicInteger, resultObserver));
        this.second.subscribe(new CombinedCallback(this, 1, disposableGroup, objArr, atomicInteger, resultObserver));
    }
}
