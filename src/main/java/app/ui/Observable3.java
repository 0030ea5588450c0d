package app.ui;

/** Base of the sources that signal exactly one value or an error. */
public abstract class Observable3<T> implements Publisher3<T> {

    @Override
    public final void subscribe(ResultObserver<? super T> observer) {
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

    protected abstract void subscribeActual(ResultObserver<? super T> observer);
}
