package app.ui;

/** Subscribes the observer to the operator's upstream when the scheduler runs it. */
public final class DelayedRunnable<T> implements Runnable {

    public final DelayedObservable<T> owner;

    public final Observer<? super T> observer;

    public DelayedRunnable(DelayedObservable<T> owner, Observer<? super T> observer) {
        this.owner = owner;
        this.observer = observer;
    }

    @Override
    public void run() {
        owner.source.subscribe(observer);
    }
}
