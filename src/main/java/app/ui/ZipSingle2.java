/*
 * Pairs the main source with a second source through the combiner, delivering results to a
 * serialized wrapper of the observer. The observer first receives the combining observer as its
 * subscription. Then the other source is subscribed through an adapter, and the main source is
 * subscribed last.
 */
package app.ui;

public final class ZipSingle2<T, U, R> extends AbstractSource<T, R>
{
    public final ThrowingBiFunction<? super T, ? super U, ? extends R> combiner;
    public final Source2<? extends U> other;
    
    public ZipSingle2(final Source2<T> source2, final ThrowingBiFunction<? super T, ? super U, ? extends R> combiner, final Source2<? extends U> other) {
        super(source2);
        this.combiner = combiner;
        this.other = other;
    }
    
    @Override
    public void subscribeActual(final Observer<? super R> observer) {
        final SerializedObserver serializedObserver = new SerializedObserver<>(observer);
        final CombineLatestObserver combineLatestObserver = new CombineLatestObserver<>(serializedObserver, this.combiner);
        observer.onSubscribe(combineLatestObserver);
        this.other.subscribe(new ObserverAdapter2(this, combineLatestObserver));
        super.source.subscribe(combineLatestObserver);
    }
}
