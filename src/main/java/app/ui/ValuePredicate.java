package app.ui;

/**
 * Predicate on values of a parameterized type.
 *
 * @param <T> the type of the tested value
 */
public interface ValuePredicate<T> extends ThrowingPredicate<T> {

    @Override
    boolean test(T t);
}
