/*
 * Implements TransferCallback2 with empty bodies, so completeTransfer and requestTransfer do
 * nothing; the given task is only kept in a public field.
 */
package app.ui;

public class NoOpRequestListener implements TransferCallback2 {
    public final RefreshTimerTask3 task;

    public NoOpRequestListener(RefreshTimerTask3 task) {
        this.task = task;
    }

    @Override
    public void completeTransfer(String id, boolean completed, ConfigSource config) {
    }

    @Override
    public void requestTransfer(String id, ConfigSource config, String value, String extra) {
    }
}
