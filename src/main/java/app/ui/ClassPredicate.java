/*
 * A predicate that passes only values that are instances of the given class; null always fails,
 * since isInstance returns false for null.
 */
package app.ui;

public final class ClassPredicate<T, U> implements ThrowingPredicate<T> {

    public final Class<U> type;

    public ClassPredicate(Class<U> type) {
        this.type = type;
    }

    @Override
    public boolean test(T t) throws Exception {
        return this.type.isInstance(t);
    }
}
