/*
 * Adapts the combiner of a CombineLatestObservable2 to a one-argument function by wrapping the
 * single input in a one-element array.
 */
package app.ui;

public class FunctionAdapter implements ThrowingFunction {
    public final CombineLatestObservable2 function;

    public FunctionAdapter(CombineLatestObservable2 function) {
        this.function = function;
    }

    @Override
    public Object apply(Object transactions) throws Exception {
        return function.combiner.apply(new Object[]{transactions});
    }
}
