package app.ui;

public class PostTask implements Runnable {
    public final TaskTarget target;
    public final UnicastProcessor task;

    public PostTask(TaskTarget target, UnicastProcessor queueDrainSubscriber) {
        this.target = target;
        this.task = queueDrainSubscriber;
    }

    @Override
    public void run() {
        target.runTask(task);
    }
}
