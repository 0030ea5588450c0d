package app.ui;

import java.util.concurrent.atomic.AtomicReference;

public abstract class ObservableDelegate
        implements CompletionObserver, Disposable {
    private final AtomicReference<Disposable> delegate =
            new AtomicReference<>();
    private final CompositeDisposable callbacks = new CompositeDisposable();

    @Override
    public final void dispose() {
        if (DisposableHelper.dispose(delegate)) {
            callbacks.dispose();
        }
    }

    @Override
    public final boolean isDisposed() {
        return DisposableHelper.isDisposed(delegate.get());
    }

    @Override
    public final void onSubscribe(Disposable s) {
        if (DisposableHelper.setOnce(delegate, s)) {
            onDelegateSet();
        }
    }

    public final void addListener(Disposable d) {
        NullChecks.requireNonNull(d, StringDecryptor.decodePair("", (short) (RandomSource2.nextRandomInt() ^ 0x7b60), (short) (RandomSource2.nextRandomInt() ^ 0x18d1)));
        callbacks.add(d);
    }

    protected void onDelegateSet() {
        // nothing by default, for overriding
    }
}
