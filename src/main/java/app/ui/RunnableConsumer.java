/*
 * Adapts a ThrowingRunnable to ThrowingConsumer, running it on each accept and ignoring the value.
 */
package app.ui;

public final class RunnableConsumer<T> implements ThrowingConsumer<T> {
    public final ThrowingRunnable action;

    public RunnableConsumer(ThrowingRunnable action) {
        this.action = action;
    }

    @Override
    public void accept(T obj) throws Exception {
        this.action.run();
    }
}
