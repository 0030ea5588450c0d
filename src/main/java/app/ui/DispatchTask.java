package app.ui;

// Closes one window of a timed window operator when its time span has passed.
public class DispatchTask<T> implements Runnable {

    public final ReplayDispatcher<T> owner;
    public final ReplayProcessor<T> item;

    public DispatchTask(ReplayDispatcher<T> owner, ReplayProcessor<T> item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void run() {
        owner.dispatch( item);
    }
}
