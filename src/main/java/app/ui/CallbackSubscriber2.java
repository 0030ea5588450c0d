package app.ui;

import java.util.concurrent.atomic.AtomicReference;

/** Observes the current inner completable of ObserveOnSubscriber2 and moves it on to the next one. */
public final class CallbackSubscriber2 extends AtomicReference<StateListener2> implements CompletionObserver {
    private static final long serialVersionUID = -5454794857847146511L;
    public final ObserveOnSubscriber2 parent;

    public CallbackSubscriber2(ObserveOnSubscriber2 parent) {
        this.parent = parent;
    }

    @Override
    public void onSubscribe(StateListener2 d) {
        DisposableHelper.replace(this, d);
    }

    @Override
    public void onError(Throwable e) {
        parent.fail(e);
    }

    @Override
    public void onComplete() {
        parent.resume();
    }
}
