package app.ui;

import java.util.List;

public final class CombineLatestMapper<T, R> implements ThrowingFunction<List<Publisher2<? extends T>>, Publisher2<? extends R>> {

    private final ThrowingFunction<? super Object[], ? extends R> combiner;

    public CombineLatestMapper(ThrowingFunction<? super Object[], ? extends R> combiner) {
        this.combiner = combiner;
    }

    @Override
    public Publisher2<? extends R> apply(List<Publisher2<? extends T>> t) {
        return new ZipSingle<T, R>(null, t, combiner, Flowable.bufferSize(), false);
    }
}
