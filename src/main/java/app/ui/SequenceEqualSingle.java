/*
 * Emits a single Boolean telling whether two sources produce equal sequences, judged by comparer,
 * with bufferSize passed on to the comparing observer.
 */
package app.ui;

public final class SequenceEqualSingle<T> extends Observable3<Boolean> implements Sourced<Boolean> {
    public final int bufferSize;
    public final ThrowingBiPredicate<? super T, ? super T> comparer;
    public final Source2<? extends T> first;
    public final Source2<? extends T> second;

    public SequenceEqualSingle(Source2<? extends T> first, Source2<? extends T> second, ThrowingBiPredicate<? super T, ? super T> comparer, int bufferSize) {
        this.first = first;
        this.second = second;
        this.comparer = comparer;
        this.bufferSize = bufferSize;
    }

    @Override
    public void subscribeActual(ResultObserver<? super Boolean> observer) {
        SequenceEqualObserver<T> parent = new SequenceEqualObserver<>(observer, this.bufferSize, this.first, this.second, this.comparer);
        // onSubscribe comes before parent.subscribe so the observer holds the disposable before
        // either source starts emitting.
        observer.onSubscribe(parent);
        parent.subscribe();
    }

    @Override
    public Observable<Boolean> getSource() {
        // Returns the Observable form of the same comparison, passed through
        // ErrorReporter2.onAssembly.
        return ErrorReporter2.onAssembly(new SequenceEqualObservable3<>(this.first, this.second, this.comparer, this.bufferSize));
    }
}
