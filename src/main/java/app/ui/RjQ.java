package app.ui;

public final class RjQ<T> extends JcQ<T, T> {
    public final uLQ<? super Throwable, ? extends hqL<? extends T>> L;
    public final boolean Q;

    public RjQ(hqL<T> source,
            uLQ<? super Throwable, ? extends hqL<? extends T>> fallback, boolean delayError) {
        super(source);
        L = fallback;
        Q = delayError;
    }

    @Override
    protected void KFQ(dMQ<? super T> subscriber) {
        lPQ parent = new lPQ<>(subscriber, L, Q);
        subscriber.Dez(parent.v);
        super.L.Zmr(parent);
    }
}
