/*
 * Shared Observable whose subscribers only receive CompletionNotifier.IDLE through onSubscribe,
 * with no items or terminal signal.
 */
package app.ui;

public final class EmptyObservable2 extends Observable<Object> {
    public static final Observable<Object> INSTANCE = new EmptyObservable2();

    private EmptyObservable2() {}

    @Override
    protected void subscribeActual(Observer<? super Object> observer) {
        observer.onSubscribe(CompletionNotifier.IDLE);
    }
}
