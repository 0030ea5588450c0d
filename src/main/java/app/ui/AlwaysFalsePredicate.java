package app.ui;

/**
 * A predicate that always returns false.
 */
public final class AlwaysFalsePredicate implements ThrowingPredicate<Object> {
    @Override
    public boolean test(Object o) {
        return false;
    }
}
