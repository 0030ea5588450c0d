/*
 * Function that turns a list of sources into one app.ZipSource that combines them with zipper. It
 * passes null first and uses Observable.bufferSize() and false for the last two arguments.
 */
package app.ui;

import java.util.List;

public final class ZipMapper<T, R> implements ThrowingFunction<List<Source2<? extends T>>, Source2<? extends R>> {
    private final ThrowingFunction<? super Object[], ? extends R> zipper;


    public ZipMapper(ThrowingFunction<? super Object[], ? extends R> zipper) {
        this.zipper = zipper;
    }

    @Override
    public Source2<? extends R> apply(List<Source2<? extends T>> list) {
        return new app.ZipSource<T, R>(null, list, zipper, Observable.bufferSize(), false);
    }
}
