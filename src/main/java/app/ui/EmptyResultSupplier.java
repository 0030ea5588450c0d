/*
 * Callable that returns the shared Defaults6.DEFAULT_FACTORY on every call, without throwing.
 */
package app.ui;

import java.util.concurrent.Callable;

public final class EmptyResultSupplier implements Callable<TimedExecutor> {
    @Override
    public TimedExecutor call() throws Exception {
        return Defaults6.DEFAULT_FACTORY;
    }
}
