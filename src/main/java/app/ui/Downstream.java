package app.ui;

/**
 * The operator a timeout-selector observer reports to: the selector for item index fired, or
 * failed. Callers use the emit names; implementers write onTimeout and one of the two error names,
 * the other forwarding to it.
 */
public interface Downstream {
    void onTimeout(long index);

    default void onDownstreamError(Throwable error) {
        onUpstreamError(error);
    }

    default void onUpstreamError(Throwable error) {
        onDownstreamError(error);
    }

    default void emitComplete(long index) {
        onTimeout(index);
    }

    default void emitError(Throwable error) {
        onDownstreamError(error);
    }
}
