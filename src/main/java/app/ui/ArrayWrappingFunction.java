package app.ui;

public class ArrayWrappingFunction implements ThrowingFunction {
    public final CombineLatestArray function;

    public ArrayWrappingFunction(CombineLatestArray combineLatest) {
        this.function = combineLatest;
    }

    @Override
    public Object apply(Object v) throws Exception {
        return function.combiner.apply(new Object[] { v });
    }

}
