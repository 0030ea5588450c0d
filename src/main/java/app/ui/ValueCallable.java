package app.ui;

import java.util.concurrent.Callable;

/** A source whose single value (or none, as null) is known at assembly time and cannot fail. */
public interface ValueCallable<T> extends Callable<T> {

    @Override
    T call();
}
