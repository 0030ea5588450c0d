/*
 * Combines several sources by handing them to a ZipCoordinator together with the combiner, the
 * source count and the delay-errors flag. The sources come from a ready array or, when that array
 * is null, from an iterable copied into a growing array at each subscription. With no sources the
 * observer is completed at once and the combiner is never called.
 */
package app;

import java.util.Iterator;

import app.ui.ErrorDispatcher2;
import app.ui.Observable;
import app.ui.Observer;
import app.ui.Source2;
import app.ui.ThrowingFunction;
import app.ui.ZipCoordinator;

public final class ZipSource<T, R> extends Observable<R> {
    public final Source2<? extends T>[] sources;
    public final Iterable<? extends Source2<? extends T>> sourcesIterable;
    public final ThrowingFunction<? super Object[], ? extends R> combiner;
    public final int bufferSize;
    public final boolean delayErrors;

    public ZipSource(Source2<? extends T>[] sourceArray, Iterable<? extends Source2<? extends T>> sourcesIterable, ThrowingFunction<? super Object[], ? extends R> combiner, int bufferSize, boolean delayError) {
        this.sources = sourceArray;
        this.sourcesIterable = sourcesIterable;
        this.combiner = combiner;
        this.bufferSize = bufferSize;
        this.delayErrors = delayError;
    }

    @Override
    public void subscribeActual(Observer<? super R> observer) {
        Source2<? extends T>[] sourceArray = this.sources;
        int count;
        if (sourceArray == null) {
            sourceArray = new Source2[8];
            count = 0;
            Iterator it = sourcesIterable.iterator();
            while (it.hasNext()) {
                Source2<? extends T> next = (Source2<? extends T>) it.next();
                if (count == sourceArray.length) {
                    // The array grows by a quarter each time it fills: 8 becomes 10, then 12, then
                    // 15. Because it starts at 8, count >> 2 is at least 2, so each step really
                    // enlarges it.
                    Source2[] grown = new Source2[count + (count >> 2)];
                    System.arraycopy(sourceArray, 0, grown, 0, count);
                    sourceArray = grown;
                }
                int nextCount = count + 1;
                sourceArray[count] = next;
                count = nextCount;
            }
        } else {
            // A non-null array is used as given and the iterable is ignored.
            count = sourceArray.length;
        }
        if (count == 0) {
            ErrorDispatcher2.complete(observer);
            return;
        }
        new ZipCoordinator<>(observer, this.combiner, count, this.delayErrors).subscribeAll(sourceArray, this.bufferSize);
    }
}
