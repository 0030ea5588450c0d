/*
 * Callable that returns the static ServiceFactory.factory, the same object on every call.
 */
package app.ui;

import java.util.concurrent.Callable;

public final class SingletonSupplier implements Callable<TimedExecutor> {
    @Override
    public TimedExecutor call() throws Exception {
        return ServiceFactory.factory;
    }
}
