/*
 * Runnable that delivers a stored Throwable to the owner's observer through onError on whichever
 * thread runs it.
 */
package app.ui;

public class ErrorDispatch implements Runnable {
    public final ScheduledObserver owner;
    public final Throwable ex;

    public ErrorDispatch(ScheduledObserver owner, Throwable ex) {
        this.owner = owner;
        this.ex = ex;
    }

    @Override
    public void run() {
        this.owner.observer.onError(this.ex);
    }
}
