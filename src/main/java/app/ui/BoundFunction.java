/*
 * Turns a two-argument throwing function into a one-argument one by fixing its first argument to
 * boundArg. apply passes each value in as the second argument.
 */
package app.ui;

public final class BoundFunction <U, R, T>
implements ThrowingFunction<U, R> {

    private final ThrowingBiFunction<? super T, ? super U, ? extends R> function;

    private final T boundArg;

    public BoundFunction(ThrowingBiFunction<? super T, ? super U, ? extends R> function,
                         T boundArg) {
        this.function = function;
        this.boundArg = boundArg;
    }

    @Override
    public R apply(U value) throws Exception {
        return function.apply(boundArg, value);
    }
}
