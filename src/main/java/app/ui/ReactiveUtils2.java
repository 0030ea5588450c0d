package app.ui;

import java.util.NoSuchElementException;
import java.util.concurrent.Callable;

public final class ReactiveUtils2 {

    private ReactiveUtils2() {
        throw new IllegalStateException(StringDecryptor.decryptShift("", (short) (RandomSource2.nextRandomInt() ^ 0x2418)));
    }

    public static <T> Iterable<? extends Flowable<T>> concatIterable(Iterable<? extends Publisher3<? extends T>> sources) {
        return new SourceIterable<T>(sources);
    }

    public static <T> Callable<NoSuchElementException> noSuchElementCallable() {
        return NoSuchElementSupplier.INSTANCE;
    }

    public static <T> ThrowingFunction<Publisher3<? extends T>, Publisher2<? extends T>> publisherToFlowableFunction() {
        return (ThrowingFunction) PublisherToFlowable.INSTANCE;
    }

    public static <T> ThrowingFunction<Publisher3<? extends T>, Observable<? extends T>> publisherToObservableFunction() {
        return (ThrowingFunction) PublisherToObservable.INSTANCE;
    }
}
