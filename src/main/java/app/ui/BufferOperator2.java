package app.ui;

import java.util.Collection;
import java.util.concurrent.Callable;

public final class BufferOperator2<T, C extends Collection<? super T>> extends SourceWrapper2<T, C> {
    public final int count;
    public final Callable<C> bufferSupplier;
    public final int skip;

    public BufferOperator2(Publisher2<T> source, int count, int skip, Callable<C> callable) {
        super(source);
        this.count = count;
        this.skip = skip;
        this.bufferSupplier = callable;
    }

    @Override
    protected void subscribeActual(Subscriber2<? super C> subscriber) {
        int size = this.count;
        int step = this.skip;
        if (size == step) {
            this.source.subscribe(new BufferSubscriber3<>(subscriber, this.count, this.bufferSupplier));
        } else if (step > size) {
            this.source.subscribe(new BufferSubscriber2<>(subscriber, this.count, this.skip, this.bufferSupplier));
        } else {
            this.source.subscribe(new BufferSubscriber6<>(subscriber, this.count, this.skip, this.bufferSupplier));
        }
    }
}
