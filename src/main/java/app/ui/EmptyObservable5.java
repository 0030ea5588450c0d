/*
 * Shared singleton source that completes each subscriber at once without emitting any value, and
 * whose call() yields null.
 */
package app.ui;

public final class EmptyObservable5 extends Observable2<Object> implements ValueCallable<Object> {

    public static final EmptyObservable5 INSTANCE = new EmptyObservable5();

    @Override
    protected void subscribeActual(final ResultCallback11<? super Object> observer) {
        ErrorDispatcher2.complete(observer);
    }

    @Override
    public Object call() {
        return null;
    }
}
