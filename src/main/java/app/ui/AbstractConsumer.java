package app.ui;

/**
 * Base class for consumers of a single value.
 */
public abstract class AbstractConsumer {
    public abstract void accept(Object value);
}
