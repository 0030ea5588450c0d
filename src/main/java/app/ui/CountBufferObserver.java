package app.ui;

import java.util.ArrayDeque;
import java.util.Collection;
import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.Callable;

/** Starts a new buffer every skip values and emits each buffer once it holds count values. */
public final class CountBufferObserver<T, U extends Collection<? super T>> implements Observer<T>, StateListener2 {
    public final Observer<? super U> downstream;
    public final int count;
    public final int skip;
    public final Callable<U> bufferSupplier;
    public final ArrayDeque<U> buffers = new ArrayDeque<>();
    public StateListener2 upstream;
    public long index;

    public CountBufferObserver(Observer<? super U> downstream, int count, int skip, Callable<U> bufferSupplier) {
        this.downstream = downstream;
        this.count = count;
        this.skip = skip;
        this.bufferSupplier = bufferSupplier;
    }

    @Override
    public void onSubscribe(StateListener2 d) {
        if (DisposableHelper.validate(this.upstream, d)) {
            this.upstream = d;
            this.downstream.onSubscribe(this);
        }
    }

    @Override
    public void dispose() {
        this.upstream.dispose();
    }

    @Override
    public boolean isDisposed2() {
        return this.upstream.isDisposed2();
    }

    @Override
    public void onNext(T t) {
        if (this.index++ % this.skip == 0) {
            U b;
            try {
                b = Objects.requireNonNull(this.bufferSupplier.call());
            } catch (Throwable e) {
                ExceptionUtils.rethrowFatal(e);
                this.buffers.clear();
                this.upstream.dispose();
                this.downstream.onError(e);
                return;
            }
            this.buffers.offer(b);
        }
        Iterator<U> it = this.buffers.iterator();
        while (it.hasNext()) {
            U b = it.next();
            b.add(t);
            if (this.count <= b.size()) {
                it.remove();
                this.downstream.onNext(b);
            }
        }
    }

    @Override
    public void onError(Throwable t) {
        this.buffers.clear();
        this.downstream.onError(t);
    }

    @Override
    public void onComplete() {
        while (!this.buffers.isEmpty()) {
            this.downstream.onNext(this.buffers.poll());
        }
        this.downstream.onComplete();
    }
}
