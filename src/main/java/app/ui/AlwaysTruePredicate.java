/*
 * A ThrowingPredicate that accepts every object, null included.
 */
package app.ui;

public final class AlwaysTruePredicate implements ThrowingPredicate<Object> {
    @Override
    public boolean test(Object obj) {
        return true;
    }
}
