package app.ui;

/**
 * Holds an error and, when run, passes it to onError of the RetryObserver's next observer.
 */
public class ErrorNotifier2 implements Runnable {
    public final Throwable error;
    public final RetryObserver subscriber;

    public ErrorNotifier2(RetryObserver retryObserver, Throwable error) {
        this.subscriber = retryObserver;
        this.error = error;
    }

    public void run() {
        this.subscriber.next.onError(this.error);
    }
}
