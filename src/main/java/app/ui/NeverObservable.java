package app.ui;

public final class NeverObservable extends Flowable<Object> implements ValueCallable<Object> {

    private NeverObservable() {
    }

    public static final Flowable<Object> NEVER = new NeverObservable();

    @Override
    public void subscribeActual(Subscriber2<? super Object> s) {
        EmptySubscription.complete(s);
    }

    @Override
    public Object call() {
        return null;
    }
}
