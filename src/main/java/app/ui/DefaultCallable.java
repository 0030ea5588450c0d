/*
 * Supplies a TimedExecutor by returning the Defaults2.EMPTY_FACTORY field on every call.
 */
package app.ui;

import java.util.concurrent.Callable;

public final class DefaultCallable implements Callable<TimedExecutor> {
    @Override
    public TimedExecutor call() throws Exception {
        return Defaults2.EMPTY_FACTORY;
    }
}
