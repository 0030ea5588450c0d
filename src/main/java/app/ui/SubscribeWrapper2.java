package app.ui;

import app.ui.JbQ;
import app.ui.Tl;

public final class SubscribeWrapper2<T> extends Tl<T> {
    private final Tl<Result<T>> source;

    public SubscribeWrapper2(Tl<Result<T>> source) {
        this.source = source;
    }

    @Override
    protected void QEQ(JbQ<? super T> downstream) {
        this.source.nmr(new SafeObserver8<>(downstream));
    }
}
