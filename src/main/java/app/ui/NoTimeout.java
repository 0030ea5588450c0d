/*
 * A Timeout that never expires. Setting a duration or a deadline returns the same instance
 * unchanged, and throwIfReached returns without ever throwing, so checks against it never fail.
 */
package app.ui;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

public final class NoTimeout extends Timeout {

    @Override
    public Timeout timeout(long timeout, TimeUnit unit) {
        return this;
    }

    @Override
    public Timeout deadlineAt(long deadlineNanoTime) {
        return this;
    }

    @Override
    public void throwIfReached() throws IOException {
    }

}
