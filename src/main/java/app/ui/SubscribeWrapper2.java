/*
 * Turns an Observable of Result values into an Observable of plain values. Each subscription
 * subscribes to the source through a SafeObserver8 that wraps the downstream observer.
 */
package app.ui;

import app.ui.Observer;
import app.ui.Observable;

public final class SubscribeWrapper2<T> extends Observable<T> {
    private final Observable<Result<T>> source;

    public SubscribeWrapper2(Observable<Result<T>> source) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(Observer<? super T> downstream) {
        this.source.subscribe(new SafeObserver8<>(downstream));
    }
}
