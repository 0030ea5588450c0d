/*
 * Single operation that can be cancelled and may throw while cancelling.
 */
package app.ui;

public interface CancellableAction {
    void cancel() throws Exception;
}
