/*
 * Function that casts its input to a fixed class; Class.cast passes null through and throws
 * ClassCastException on a wrong type.
 */
package app.ui;

public final class TypeCastFunction<T, U> implements ThrowingFunction<T, U> {
    public final Class<U> clazz;

    public TypeCastFunction(Class<U> clazz) {
        this.clazz = clazz;
    }

    @Override public U apply(T t) throws Exception {
        return clazz.cast(t);
    }
}
