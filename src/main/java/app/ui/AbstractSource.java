/*
 * Abstract stream base that keeps the Source2 it was built with and returns it from getDescriptor.
 */
package app.ui;

public abstract class AbstractSource<T, U> extends BaseStream<U> implements Source3<T> {
    protected final Source2<T> source;

    public AbstractSource(Source2<T> source) {
        this.source = source;
    }

    @Override
    public final Source2<T> getDescriptor() {
        return source;
    }
}
