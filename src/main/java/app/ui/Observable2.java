package app.ui;

/** Base of the sources that signal at most one value (onSuccess) or only completion. */
public abstract class Observable2<T> implements Source<T> {

    @Override
    public final void subscribe(ResultCallback11<? super T> observer) {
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

    protected abstract void subscribeActual(ResultCallback11<? super T> observer);
}
