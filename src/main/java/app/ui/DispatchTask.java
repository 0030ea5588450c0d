package app.ui;

public class DispatchTask implements Runnable {

    public final Dispatcher owner;
    public final QueuedItem item;

    public DispatchTask(Dispatcher owner, QueuedItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void run() {
        owner.dispatch( item);
    }
}
