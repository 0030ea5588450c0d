/*
 * Wraps a source so each subscriber is fed through its own BufferSubscriber7, built with the fixed
 * bufferSize at subscription time.
 */
package app.ui;

public final class BufferedObservable<T> extends SourceWrapper2<T, T> {

    public final int bufferSize;

    public BufferedObservable(Publisher2<T> source, int bufferSize) {
        super(source);
        this.bufferSize = bufferSize;
    }

    @Override
    protected void subscribeActual(Subscriber2<? super T> o) {
        source.subscribe(new BufferSubscriber7<>(o, bufferSize));
    }
}
