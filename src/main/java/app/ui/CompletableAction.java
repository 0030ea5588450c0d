/*
 * Action that, when run, signals completion to the wrapped subscriber and does nothing else.
 */
package app.ui;

public final class CompletableAction<T> implements ThrowingRunnable {
    public final Subscriber2<T> emitter;

    public CompletableAction(Subscriber2<T> emitter) {
        this.emitter = emitter;
    }

    @Override
    public void run() throws Exception {
        this.emitter.onComplete();
    }
}
