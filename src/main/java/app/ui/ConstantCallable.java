/*
 * Callable whose every call returns the shared TimedExecutor held in SharedConfig.options.
 */
package app.ui;

import java.util.concurrent.Callable;

public final class ConstantCallable
implements Callable<TimedExecutor> {
    @Override
    public TimedExecutor call() throws Exception {
        return SharedConfig.options;
    }
}
