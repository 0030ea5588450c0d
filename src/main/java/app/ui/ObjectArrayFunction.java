/*
 * Adapts a single-argument call to the combiner of a CombineLatestObservable3 by passing it a
 * one-element Object array holding that argument.
 */
package app.ui;

public class ObjectArrayFunction implements ThrowingFunction {
    public final CombineLatestObservable3 coIterator;

    public ObjectArrayFunction(CombineLatestObservable3 combineLatestObservable) {
        this.coIterator = combineLatestObservable;
    }

    @Override public Object apply(Object obj) throws java.lang.Exception {
        return this.coIterator.combiner.apply(new Object[]{obj});
    }
}
