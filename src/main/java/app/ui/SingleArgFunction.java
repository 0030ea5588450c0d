/*
 * Adapts a one-argument call to the zip combiner by wrapping the argument in a one-element array.
 */
package app.ui;

public class SingleArgFunction implements ThrowingFunction {
    public final ZipCombineObservable function;

    public SingleArgFunction(ZipCombineObservable zipCombineObservable) {
        this.function = zipCombineObservable;
    }

    @Override
    public Object apply(Object t) throws Exception {
        return this.function.combiner.apply(new Object[]{t});
    }
}
