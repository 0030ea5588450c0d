package app;

import java.util.Iterator;

import app.ui.ErrorDispatcher;
import app.ui.Source;
import app.ui.ThrowingFunction;
import app.ui.ZipCoordinator;

public final class ZipSource<T, R> extends Source<R> {
    public final BaseSource<? extends T>[] sources;
    public final Iterable<? extends BaseSource<? extends T>> sourcesIterable;
    public final ThrowingFunction<? super Object[], ? extends R> combiner;
    public final int bufferSize;
    public final boolean delayErrors;

    public ZipSource(BaseSource<? extends T>[] sourceArray, Iterable<? extends BaseSource<? extends T>> sourcesIterable, ThrowingFunction<? super Object[], ? extends R> combiner, int bufferSize, boolean delayError) {
        this.sources = sourceArray;
        this.sourcesIterable = sourcesIterable;
        this.combiner = combiner;
        this.bufferSize = bufferSize;
        this.delayErrors = delayError;
    }

    @Override
    public void subscribeObserver(SourceObserver<? super R> observer) {
        BaseSource<? extends T>[] sourceArray = this.sources;
        int count;
        if (sourceArray == null) {
            sourceArray = new Source[8];
            count = 0;
            Iterator it = sourcesIterable.iterator();
            while (it.hasNext()) {
                BaseSource<? extends T> next = (BaseSource<? extends T>) it.next();
                if (count == sourceArray.length) {
                    BaseSource[] grown = new BaseSource[count + (count >> 2)];
                    System.arraycopy(sourceArray, 0, grown, 0, count);
                    sourceArray = grown;
                }
                int nextCount = count + 1;
                sourceArray[count] = next;
                count = nextCount;
            }
        } else {
            count = sourceArray.length;
        }
        if (count == 0) {
            ErrorDispatcher.complete(observer);
            return;
        }
        new ZipCoordinator<>(observer, this.combiner, count, this.delayErrors).subscribeAll(sourceArray, this.bufferSize);
    }
}
