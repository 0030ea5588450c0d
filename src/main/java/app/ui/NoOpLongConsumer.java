/*
 * A ThrowingLongConsumer whose accept ignores its value.
 */
package app.ui;

public final class NoOpLongConsumer implements ThrowingLongConsumer {
    @Override
    public void accept(long value) {}
}
