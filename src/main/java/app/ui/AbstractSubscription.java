package app.ui;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Base of the subscriptions that a fusing subscriber may also poll as a queue; values only come
 * from upstream, so offering is not supported. The counter is free for the subclass's drain loop.
 */
public abstract class AbstractSubscription<T> extends AtomicInteger implements ResultSink2<T> {

    private static final long serialVersionUID = -6671519529404341862L;

    @Override
    public final boolean offer(T value) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean matches(T first, T second) {
        throw new UnsupportedOperationException();
    }
}
