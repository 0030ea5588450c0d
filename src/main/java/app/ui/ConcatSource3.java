/*
 * Subscribes to an array of sources one after another: each subscriber gets a concatenating child,
 * which it receives through onSubscribe before draining begins.
 */
package app.ui;

public final class ConcatSource3<T> extends Flowable<T> {

    public final Source<? extends T>[] sources;

    public ConcatSource3(Source<? extends T>[] sources) {
        this.sources = sources;
    }

    @Override
    protected void subscribeActual(Subscriber2<? super T> s) {
        // The child holds both the subscriber and the whole array, so each subscription walks the
        // sources from the start.
        ConcatArraySubscriber<T> parent = new ConcatArraySubscriber<>(s, sources);
        s.onSubscribe(parent);
        parent.drain();
    }
}
