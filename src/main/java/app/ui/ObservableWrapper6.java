/*
 * Exposes a Publisher3 as an Observable3 by subscribing each ResultObserver directly to the
 * source, without wrapping it.
 */
package app.ui;

public final class ObservableWrapper6<T> extends Observable3<T>
{
    public final Publisher3<T> source;
    
    public ObservableWrapper6(final Publisher3<T> source) {
        this.source = source;
    }
    
    @Override
    protected void subscribeActual(final ResultObserver<? super T> resultObserver) {
        this.source.subscribe(resultObserver);
    }
}
