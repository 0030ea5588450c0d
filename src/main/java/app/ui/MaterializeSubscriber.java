/*
 * Observer that turns every upstream signal into a Result2 value for downstream. Items become
 * Result2.of; an error becomes an error notification followed by onComplete; completion becomes an
 * empty notification followed by onComplete. Downstream therefore never receives onError from this
 * class. It also serves as the disposable handed downstream, forwarding dispose and isDisposed2 to
 * upstream.
 */
package app.ui;

public final class MaterializeSubscriber<T> implements Observer<T>, StateListener2 {
    public final Observer<? super Result2<T>> downstream;
    public StateListener2 upstream;

    public MaterializeSubscriber(Observer<? super Result2<T>> downstream) {
        this.downstream = downstream;
    }

    /**
     * upstream is null until onSubscribe has run.
     */
    @Override
    public void dispose() {
        this.upstream.dispose();
    }

    @Override
    public boolean isDisposed2() {
        return this.upstream.isDisposed2();
    }

    @Override
    public void onSubscribe(StateListener2 d) {
        // validate rejects a second subscription. upstream is set before downstream sees this
        // object, so a dispose during onSubscribe reaches it.
        if (DisposableHelper.validate(this.upstream, d)) {
            this.upstream = d;
            this.downstream.onSubscribe(this);
        }
    }

    @Override
    public void onNext(T result) {
        this.downstream.onNext(Result2.of(result));
    }

    @Override
    public void onError(Throwable error) {
        Result2 notification = Result2.error(error);
        ((Observer) this.downstream).onNext(notification);
        this.downstream.onComplete();
    }

    @Override
    public void onComplete() {
        Result2 notification = Result2.empty();
        ((Observer) this.downstream).onNext(notification);
        this.downstream.onComplete();
    }
}
