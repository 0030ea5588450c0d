package app.ui;

/** Relays the source, or subscribes to the other source instead when the source completes empty. */
public final class SwitchIfEmptyObservable<T> extends AbstractSource<T, T> {
    public final Source2<? extends T> other;

    public SwitchIfEmptyObservable(Source2<T> source, Source2<? extends T> other) {
        super(source);
        this.other = other;
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        SwitchObserver<T> parent = new SwitchObserver<T>(observer, this.other);
        observer.onSubscribe(parent.arbiter);
        this.source.subscribe(parent);
    }

    static final class SwitchObserver<T> implements Observer<T> {
        final Observer<? super T> downstream;
        final Source2<? extends T> other;
        // Holds the current upstream; disposing it disposes whichever source is active.
        final DisposableHolder2 arbiter = new DisposableHolder2();
        boolean empty = true;

        SwitchObserver(Observer<? super T> downstream, Source2<? extends T> other) {
            this.downstream = downstream;
            this.other = other;
        }

        @Override
        public void onSubscribe(StateListener2 d) {
            this.arbiter.update(d);
        }

        @Override
        public void onNext(T t) {
            this.empty = false;
            this.downstream.onNext(t);
        }

        @Override
        public void onError(Throwable t) {
            this.downstream.onError(t);
        }

        @Override
        public void onComplete() {
            if (this.empty) {
                this.empty = false;
                this.other.subscribe(this);
            } else {
                this.downstream.onComplete();
            }
        }
    }
}
