/*
 * Tests two objects for equality by delegating to ObjectHelper.objectsEqual.
 */
package app.ui;

public final class EqualityPredicate2 implements ThrowingBiPredicate<Object, Object> {
    @Override
    public boolean test(Object k, Object v) {
        return ObjectHelper.objectsEqual(k, v);
    }
}
