/*
 * Subscribes the wrapped source through a MaterializeSubscriber, so each downstream observer
 * receives Result2 values rather than raw items.
 */
package app.ui;

public final class ObservableWrapper11<T> extends AbstractSource<T, Result2<T>> {
    
    public ObservableWrapper11(Source2<T> source) {
        super(source);
    }
    
    @Override
    public void subscribeActual(Observer<? super Result2<T>> s) {
        this.source.subscribe(new MaterializeSubscriber<>(s));
    }
}
