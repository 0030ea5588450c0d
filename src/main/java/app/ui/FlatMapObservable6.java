/*
 * Flat-map operator. Each subscription wraps the downstream in a FlatMapSubscriber10 carrying the
 * mapper and the delayErrors flag and subscribes it to the upstream source, where items are mapped
 * to inner Sources.
 */
package app.ui;

public final class FlatMapObservable6<T, R> extends AbstractSource<T, R>
{
    public final boolean delayErrors;
    public final ThrowingFunction<? super T, ? extends Source<? extends R>> mapper;

    public FlatMapObservable6(Source2<T> source, ThrowingFunction<? super T, ? extends Source<? extends R>> mapper, boolean delayErrors)
    {
        super(source);
        this.mapper = mapper;
        this.delayErrors = delayErrors;
    }

    @Override
    protected void subscribeActual(Observer<? super R> observer)
    {
        super.source.subscribe(new FlatMapSubscriber10<T, R>(observer, mapper, delayErrors));
    }
}
