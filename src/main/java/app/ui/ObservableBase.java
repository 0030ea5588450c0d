package app.ui;

/** Base of the sources that signal only completion or an error. */
public abstract class ObservableBase implements ResultListener32 {

    @Override
    public final void onResult(CompletionObserver observer) {
        subscribe(observer);
    }

    public final void subscribe(CompletionObserver observer) {
        if (observer == null) {
            throw new NullPointerException();
        }
        try {
            subscribeActual(observer);
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            throw ErrorReporter2.subscribeFailure(e);
        }
    }

    /** Subscribes with an observer that only reports errors; the result cancels the subscription. */
    public final StateListener2 subscribe() {
        DisposableHolder3 observer = new DisposableHolder3();
        subscribe(observer);
        return observer;
    }

    protected abstract void subscribeActual(CompletionObserver observer);
}
