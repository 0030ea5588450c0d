package app.ui;

public final class NeverObservable extends ae<Object> implements ValueCallable<Object> {

    private NeverObservable() {
    }

    public static final ae<Object> NEVER = new NeverObservable();

    @Override
    public void subscribeActual(Subscriber2<? super Object> s) {
        GOQ.complete(s);
    }

    @Override
    public Object call() {
        return null;
    }
}
