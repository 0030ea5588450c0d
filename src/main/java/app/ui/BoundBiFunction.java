package app.ui;

public final class BoundBiFunction<U, R, T> implements ThrowingFunction<U, R> {
    /**
     * Wrapped bi-function.
     */
    private final ThrowingBiFunction<? super T, ? super U, ? extends R> function;
    /**
     * The first argument.
     */
    private final T firstArg;

    /**
     * Binds the given first argument to the given bi-function.
     *
     * @param function the function to bind
     * @param firstArg the value passed as the first argument
     */
    public BoundBiFunction(ThrowingBiFunction<? super T, ? super U, ? extends R> function, T firstArg) {
        this.function = function;
        this.firstArg = firstArg;
    }

    @Override
    public R apply(U v) throws Exception {
        return function.apply(firstArg, v);
    }
}
