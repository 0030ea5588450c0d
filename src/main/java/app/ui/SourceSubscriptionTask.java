/*
 * Runnable that subscribes the stored callback to the stored source when run, so the subscription
 * happens on whichever thread runs it.
 */
package app.ui;

public final class SourceSubscriptionTask<T> implements Runnable {
    public final ResultCallback11<? super T> observer;
    public final Source<T> source;

    public SourceSubscriptionTask(ResultCallback11<? super T> subscriber, Source<T> source) {
        this.observer = subscriber;
        this.source = source;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.source.subscribe(this.observer);
    }
}
