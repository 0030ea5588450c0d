/*
 * Singleton observable whose subscription only hands the observer ErrorDispatcher2.INSTANCE
 * through onSubscribe and emits nothing more.
 */
package app.ui;

public final class EmptyObservable4 extends Observable2<Object>
{
    public static final EmptyObservable4 INSTANCE;
    
    static {
        INSTANCE = new EmptyObservable4();
    }
    
    @Override
    protected void subscribeActual(final ResultCallback11<? super Object> observer) {
        observer.onSubscribe(ErrorDispatcher2.INSTANCE);
    }
}
