/*
 * Adapts a MainThreadAction to the Runnable interface, so that running it calls the wrapped
 * action's runAction.
 */
package app.ui;

public class ActionRunner implements Runnable {
    public final MainThreadAction task;

    public ActionRunner(MainThreadAction task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.runAction();
    }
}
