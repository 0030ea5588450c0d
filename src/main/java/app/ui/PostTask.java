package app.ui;

// Closes a window of a WindowSkipSubscriber once its time span has passed (as its WindowClose does).
public class PostTask implements Runnable {
    public final WindowSkipSubscriber target;
    public final UnicastProcessor task;

    public PostTask(WindowSkipSubscriber target, UnicastProcessor queueDrainSubscriber) {
        this.target = target;
        this.task = queueDrainSubscriber;
    }

    @Override
    public void run() {
        target.complete(task);
    }
}
