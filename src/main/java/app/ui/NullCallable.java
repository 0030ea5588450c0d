/*
 * Callable whose call method returns null each time it runs.
 */
package app.ui;

import java.util.concurrent.Callable;

public final class NullCallable implements Callable<Object> {
    @Override
    public Object call() {
        return null;
    }
}
