/*
 * Runnable that, when run, cancels the upstream subscription held by the subscriber it was built
 * with.
 */
package app.ui;

public class CancelTask2 implements Runnable {

    public final UnsubscribeOnCancelSubscriber owner;

    public CancelTask2(UnsubscribeOnCancelSubscriber subscriber) {
        owner = subscriber;
    }

    @Override
    public void run() {
        owner.upstream.cancel();
    }
}
