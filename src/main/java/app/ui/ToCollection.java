/*
 * Collects every item of a source into one collection per subscriber, made by the factory at
 * subscription time; the one-argument constructor uses ArrayListSupplier's factory.
 * subscribeActual creates and null-checks the collection. On failure it reports the error to the
 * observer without subscribing; otherwise it subscribes a ToCollectionSubscriber that fills the
 * collection. provide exposes the same operation as a Flowable passed through the assembly hook.
 */
package app.ui;

import java.util.Collection;
import java.util.concurrent.Callable;

public final class ToCollection<T, U extends Collection<? super T>> extends Observable3<U> implements ValueProvider2<U> {
    public final Publisher2<T> source;
    public final Callable<U> collectionFactory;

    public ToCollection(Publisher2<T> source) {
        this(source, ArrayListSupplier.createArrayList());
    }

    public ToCollection(Publisher2<T> source, Callable<U> collectionFactory) {
        this.source = source;
        this.collectionFactory = collectionFactory;
    }

    /**
     * 为观察者创建订阅
     *
     * @param t 观察者
     */
    @Override
    protected void subscribeActual(ResultObserver<? super U> t) {
        U col;
        try {
            // A new collection for each subscription keeps subscribers from sharing one result.
            col = collectionFactory.call();
        } catch (Throwable e) {
            ExceptionUtils.rethrowFatal(e);
            ErrorDispatcher2.dispatchError(e, t);
            return;
        }
        String message = StringDecryptor.decryptWithKey("",
                (short) (RandomSource.nextInt() ^ 0xffffab90));
        try {
            // A null collection from the factory becomes an error to t, carrying the message
            // above.
            col = Functions.requireNonNull(col, message);
        } catch (Throwable e) {
            ExceptionUtils.rethrowFatal(e);
            ErrorDispatcher2.dispatchError(e, t);
            return;
        }
        source.subscribe(new ToCollectionSubscriber<>(t, col));
    }

    @Override
    public Flowable<U> provide() {
        // The factory is passed rather than a collection, so each Flowable subscriber also gets
        // its own collection.
        return ErrorReporter2.onAssembly(new CollectingSource<>(source, collectionFactory));
    }
}
