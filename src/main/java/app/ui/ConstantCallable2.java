package app.ui;

import java.util.concurrent.Callable;

/**
 * Wraps a value and returns it when the Callable is called or function applied.
 *
 */
public final class ConstantCallable2<T, U> implements ThrowingFunction<T, U>, Callable<U> {
    public final U value;

    public ConstantCallable2(U value) {
        this.value = value;
    }

    @Override
    public U apply(T t) throws Exception {
        return value;
    }

    @Override
    public U call() throws Exception {
        return value;
    }
}
