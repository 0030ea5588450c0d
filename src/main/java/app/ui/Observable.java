package app.ui;

/** Base of the sources without backpressure: subscribe() hands each observer to subscribeActual. */
public abstract class Observable<T> implements Source2<T> {

    public static int bufferSize() {
        return Flowable.bufferSize();
    }

    @Override
    public final void subscribe(Observer<? super T> observer) {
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

    protected abstract void subscribeActual(Observer<? super T> observer);
}
