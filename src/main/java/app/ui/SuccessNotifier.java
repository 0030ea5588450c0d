/*
 * Runnable that, when run, passes the stored result to the observer field of the given
 * ScheduledObserver.
 */
package app.ui;

public class SuccessNotifier implements Runnable {
    public final Object result;
    public final ScheduledObserver listener;

    public SuccessNotifier(ScheduledObserver scheduled, Object result) {
        this.listener = scheduled;
        this.result = result;
    }

    @Override
    public void run() {
        listener.observer.onSuccess(result);
    }
}
