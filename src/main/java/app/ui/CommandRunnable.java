/*
 * Wraps one ReplayDispatcher call in a Runnable, so that dispatching a fixed ReplayProcessor can
 * be deferred to whatever runs it.
 */
package app.ui;

public class CommandRunnable
        implements Runnable {
    public final ReplayDispatcher target;
    public final ReplayProcessor command;

    public CommandRunnable(ReplayDispatcher target, ReplayProcessor command) {
        this.target = target;
        this.command = command;
    }

    @Override
    public void run() {
        this.target.dispatch(this.command);
    }
}
