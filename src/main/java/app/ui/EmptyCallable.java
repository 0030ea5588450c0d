/*
 * A shared Observable that completes each observer at once without emitting any items. Its call()
 * yields null.
 */
package app.ui;

public final class EmptyCallable extends Observable<Object> implements ValueCallable<Object> {

    public static final Observable<Object> INSTANCE = new EmptyCallable();

    private EmptyCallable() {
        // singleton
    }

    @Override
    protected void subscribeActual(Observer<? super Object> observer) {
        ErrorDispatcher2.complete(observer);
    }

    @Override
    public Object call() {
        return null;
    }
}
