package app.ui;

/** Base of the backpressured sources: subscribe() hands each subscriber to subscribeActual. */
public abstract class Flowable<T> implements Publisher2<T> {

    static final int BUFFER_SIZE = 128;

    public static int bufferSize() {
        return BUFFER_SIZE;
    }

    @Override
    public final void subscribe(Subscriber2<? super T> subscriber) {
        if (subscriber == null) {
            throw new NullPointerException();
        }
        try {
            subscribeActual(subscriber);
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            ErrorReporter2.report(e);
            NullPointerException npe = new NullPointerException();
            npe.initCause(e);
            throw npe;
        }
    }

    protected abstract void subscribeActual(Subscriber2<? super T> subscriber);
}
