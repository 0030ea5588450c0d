/*
 * Supplies a fresh ReplayBuffer4, built with 16, on each call.
 */
package app.ui;

import java.util.concurrent.Callable;

public final class ArrayQueueFactory implements Callable {
    @Override
    public Object call() {
        return new ReplayBuffer4(16);
    }
}
