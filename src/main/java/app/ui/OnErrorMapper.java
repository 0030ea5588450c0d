/*
 * Publisher stage holding three mappers for its source: one for items, one for errors and one for
 * completion. Each subscription wraps the downstream subscriber in a MapWithErrorSubscriber given
 * all three, and that subscriber carries out the mapping.
 */
package app.ui;

import java.util.concurrent.Callable;

public final class OnErrorMapper <T, R>
extends SourceWrapper2<T, R> {

    public final ThrowingFunction<? super T, ? extends R> onNext;
    public final ThrowingFunction<? super Throwable, ? extends R> onError;
    public final Callable<? extends R> onComplete;

    public OnErrorMapper(Publisher2<T> source,
                         ThrowingFunction<? super T, ? extends R> onNext,
                         ThrowingFunction<? super Throwable, ? extends R> onError,
                         Callable<? extends R> onComplete) {
        super(source);
        this.onNext = onNext;
        this.onError = onError;
        this.onComplete = onComplete;
    }

    @Override
    protected void subscribeActual(Subscriber2<? super R> observer) {
        source.subscribe(new MapWithErrorSubscriber<T, R>(observer, onNext, onError, onComplete));
    }

}
