package app.ui;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Base of the Disposables that a fusing observer may also poll as a queue; values only come from
 * the source, so offering is not supported.
 */
public abstract class AbstractQueueSubscription<T> extends AtomicInteger implements StatusCodes<T>, StateListener2 {

    private static final long serialVersionUID = -1001730202384742097L;

    @Override
    public final boolean offer(T value) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean matches(T first, T second) {
        throw new UnsupportedOperationException();
    }
}
