package app.ui;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

/**
 * Shared state of the test consumers: what they received, on which thread, and the fusion mode
 * they asked for and got. U is the consumer's own type so its assertions can be chained.
 */
public abstract class BaseSubscriber4<T, U extends BaseSubscriber4<T, U>> {

    protected final List<T> values = new CopyOnWriteArrayList<>();
    protected final List<Throwable> errors = new CopyOnWriteArrayList<>();
    protected final CountDownLatch latch = new CountDownLatch(1);
    protected long completions;
    protected volatile Thread thread;
    protected boolean done;
    protected int requestedMode;
    protected int establishedMode;

    public abstract U assertSubscribed();

    /** Builds the failure of an assertion, carrying what was received so far. */
    protected final AssertionError fail(String message) {
        StringBuilder sb = new StringBuilder(64 + message.length());
        sb.append(message)
                .append(" (latch = ").append(latch.getCount())
                .append(", values = ").append(values.size())
                .append(", errors = ").append(errors.size())
                .append(", completions = ").append(completions)
                .append(')');
        AssertionError error = new AssertionError(sb.toString());
        if (!errors.isEmpty()) {
            if (errors.size() == 1) {
                error.initCause(errors.get(0));
            } else {
                error.initCause(new CompositeException(errors));
            }
        }
        return error;
    }
}
