package app.ui;

public final class EqualityPredicate2 implements ThrowingBiPredicate<Object, Object> {
    @Override
    public boolean test(Object k, Object v) {
        return ObjectEquality.objectsEqual(k, v);
    }
}
