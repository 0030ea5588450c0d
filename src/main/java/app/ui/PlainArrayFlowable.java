package app.ui;

/** Emits the elements of an array to a plain Subscriber2 as it requests them. */
public final class PlainArrayFlowable<T> extends ArraySubscription<T> {

    private static final long serialVersionUID = 2587302975077663557L;

    public final Subscriber2<? super T> subscriber;

    public PlainArrayFlowable(Subscriber2<? super T> subscriber, T[] array) {
        super(array);
        this.subscriber = subscriber;
    }

    @Override
    public void emitAll() {
        T[] array = super.array;
        int length = array.length;
        Subscriber2<? super T> subscriber = this.subscriber;
        for (int i = super.index; i != length; i++) {
            if (cancelled) {
                return;
            }
            T item = array[i];
            if (item == null) {
                subscriber.onError(new NullPointerException());
                return;
            }
            subscriber.onNext(item);
        }
        if (cancelled) {
            return;
        }
        subscriber.onComplete();
    }

    @Override
    public void onRequest(long requested) {
        T[] array = super.array;
        int length = array.length;
        int index = super.index;
        Subscriber2<? super T> subscriber = this.subscriber;
        long emitted = 0L;
        for (;;) {
            while (emitted != requested && index != length) {
                if (cancelled) {
                    return;
                }
                T item = array[index];
                if (item == null) {
                    subscriber.onError(new NullPointerException());
                    return;
                }
                subscriber.onNext(item);
                emitted++;
                index++;
            }
            if (index == length) {
                if (!cancelled) {
                    subscriber.onComplete();
                }
                return;
            }
            requested = get();
            if (emitted == requested) {
                super.index = index;
                requested = addAndGet(-emitted);
                if (requested == 0L) {
                    return;
                }
                emitted = 0L;
            }
        }
    }
}
