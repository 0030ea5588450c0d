package app.ui;

public final class sfQ<T> extends hSQ<T, T> {
    public final int L;

    public sfQ(HD<T> source, int count) {
        super(source);
        L = count;
    }

    @Override
    public void QEQ(JbQ<? super T> observer) {
        super.L.nmr(new eKQ<>(observer, L));
    }
}
