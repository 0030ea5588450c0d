package app.ui;

public class WrappedFunction implements ThrowingFunction {
    public final ZipObservableArray source;

    public WrappedFunction(ZipObservableArray zipObservableArray) {
        this.source = zipObservableArray;
    }

    @Override
    public Object apply(Object obj) throws Exception {
        return this.source.combiner.apply(new Object[]{obj});
    }
}
