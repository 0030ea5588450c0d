/*
 * Runnable that, when executed, completes the observer's next subscriber.
 */
package app.ui;

public class CompleteRunnable implements Runnable {

    public final RetryObserver observer;

    public CompleteRunnable(RetryObserver observer) {
        this.observer = observer;
    }

    @Override
    public void run() {
        observer.next.onComplete();
    }
}
