package app.ui;

public class ErrorDispatcher implements Runnable {

    public final DelaySubscriber parent;

    public final Throwable error;

    public ErrorDispatcher(DelaySubscriber parent, Throwable error) {
        this.parent = parent;
        this.error = error;
    }

    @Override
    public void run() {
        try {
            parent.downstream.onError(error);
        } finally {
            parent.scheduler.dispose();
        }
    }
}
