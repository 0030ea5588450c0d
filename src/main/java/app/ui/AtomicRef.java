package app.ui;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Linked node holding a value and an atomic reference to the next node.
 *
 * @param <T> the value type
 */
public final class AtomicRef<T> extends AtomicReference<AtomicRef<T>> {

    private static final long serialVersionUID = 6404226426336033100L;

    public final T value;

    public AtomicRef(T value) {
        this.value = value;
    }

}
