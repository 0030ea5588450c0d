/*
 * Callable that returns MainScheduler.MAIN each time it is called.
 */
package app.ui;

import java.util.concurrent.Callable;

public final class EmptySupplier implements Callable<TimedExecutor> {

    @Override
    public TimedExecutor call() throws Exception {
        return MainScheduler.MAIN;
    }
}
