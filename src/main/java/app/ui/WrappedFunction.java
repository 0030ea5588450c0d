/*
 * Wraps its single input in a one-element array and hands it to the source's combiner, returning
 * whatever the combiner returns.
 */
package app.ui;

public class WrappedFunction implements ThrowingFunction {
    public final ZipCombineObservable source;

    public WrappedFunction(ZipCombineObservable zipCombineObservable) {
        this.source = zipCombineObservable;
    }

    @Override
    public Object apply(Object obj) throws Exception {
        return this.source.combiner.apply(new Object[]{obj});
    }
}
