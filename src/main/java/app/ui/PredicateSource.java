/*
 * Boolean-emitting source built from a Publisher3, a key and a two-argument predicate. Each
 * subscription wraps the observer in a FilteredObserver given this instance, whose public fields
 * it can read, and subscribes that to the source.
 */
package app.ui;

public final class PredicateSource<T> extends Observable3<Boolean>
{
    public final Object key;
    public final Publisher3<T> source;
    public final ThrowingBiPredicate<Object, Object> mapper;

    public PredicateSource(Publisher3<T> source, Object key, ThrowingBiPredicate<Object, Object> mapper)
    {
        this.source = source;
        this.key = key;
        this.mapper = mapper;
    }

    @Override
    protected void subscribeActual(ResultObserver<? super Boolean> observer)
    {
        source.subscribe(new FilteredObserver(this, observer));
    }
}
