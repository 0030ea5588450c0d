package app.ui;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

public final class BufferBoundarySubscriber4<T, U extends Collection<? super T>, Open, Close>
extends DrainingSubscriber<T, U, U> implements StateListener2 {

    public final Callable<U> bufferSupplier;

    public final ThrowingFunction<? super Open, ? extends Source2<? extends Close>> closeSelector;

    public final Source2<? extends Open> openSource;

    public StateListener2 upstream;

    public final List<U> buffers;

    public final DisposableGroup composite;

    public final AtomicInteger wip = new AtomicInteger();

    public BufferBoundarySubscriber4(Observer<? super U> actual, 
            Source2<? extends Open> openSource,
            ThrowingFunction<? super Open, ? extends Source2<? extends Close>> closeSelector,
            Callable<U> bufferSupplier) {
        super(actual, new LockFreeQueue<U>());
        this.openSource = openSource;
        this.closeSelector = closeSelector;
        this.bufferSupplier = bufferSupplier;
        this.buffers = new LinkedList<U>();
        this.composite = new DisposableGroup();
    }

    @Override
    public void onSubscribe(StateListener2 s) {
        if (DisposableHelper.validate(upstream, s)) {
            upstream = s;

            BoundarySubscriber bs = new BoundarySubscriber(this);
            composite.isPaused(bs);

            downstream.onSubscribe(this);

            wip.lazySet(1);
            openSource.subscribe(bs);
        }
    }

    @Override
    public void onNext(T t) {
        synchronized (this) {
            for (U b : buffers) {
                b.add(t);
            }
        }
    }

    @Override
    public void onError(Throwable t) {
        dispose();

        cancelled = true;
        synchronized (this) {
            buffers.clear();
        }
        downstream.onError(t);
    }

    @Override
    public void onComplete() {
        if (wip.decrementAndGet() == 0) {
            drain();
        }
    }

    @Override
    public void dispose() {
        if (!cancelled) {
            cancelled = true;
            composite.dispose();
        }
    }

    @Override
    public boolean isDisposed2() {
        return cancelled;
    }

    public void onOpen(Open token) {
        if (cancelled) {
            return;
        }

        U buf;

        try {
            buf = bufferSupplier.call();
        } catch (Throwable ex) {
            ExceptionUtils.rethrowFatal(ex);
            onError(ex);
            return;
        }

        final String message = StringDecryptor.decryptXor("", (short)(RandomSource.nextInt()^-23172));
        U b;

        try {
            b = Functions.requireNonNull(buf, message);
        } catch (Throwable ex) {
            ExceptionUtils.rethrowFatal(ex);
            onError(ex);
            return;
        }

        Source2<? extends Close> closing;

        try {
            closing = closeSelector.apply(token);
        } catch (Throwable ex) {
            ExceptionUtils.rethrowFatal(ex);
            onError(ex);
            return;
        }

        short key = (short)(SeedGenerator.seedInt()^-9973);
        int[] chars = new int["".length()];
        CharReader reader = new CharReader("");
        int index = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
            chars[index] = type.decodeChar(type.cipherKey(codePoint) - (key + index));
            index++;
        }
        final String closeMessage = new String(chars, 0, index);

        Source2<? extends Close> p;

        try {
            p = Functions.requireNonNull(closing, closeMessage);
        } catch (Throwable ex) {
            ExceptionUtils.rethrowFatal(ex);
            onError(ex);
            return;
        }

        if (cancelled) {
            return;
        }

        synchronized (this) {
            if (cancelled) {
                return;
            }
            buffers.add(b);
        }

        BufferSubscriber bs = new BufferSubscriber(b, this);
        composite.isPaused(bs);

        wip.getAndIncrement();

        p.subscribe(bs);
    }

    public void onBufferClosed(U buffer, StateListener2 bs) {

        boolean e;
        synchronized (this) {
            e = buffers.remove(buffer);
        }

        if (e) {
            emitAndDrain(buffer, false, this);
        }

        if (composite.isDisposed(bs)) {
            if (wip.decrementAndGet() == 0) {
                drain();
            }
        }
    }

    public void onCloseComplete(StateListener2 bs) {
        if (composite.isDisposed(bs)) {
            if (wip.decrementAndGet() == 0) {
                drain();
            }
        }
    }

    @Override
    public void doEmit(Observer<? super U> a, U v) {
        a.onNext(v);
    }

    public void drain() {
        final SimpleQueue<U> q = queue;
        final Observer<? super U> a = downstream;

        List<U> list;

        synchronized (this) {
            list = new ArrayList<U>(buffers);
            buffers.clear();
        }

        for (U u : list) {
            q.offer(u);
        }

        done = true;

        if (hasError()) {
            ReactiveQueues.drainFusedConditional(q, a, false, this, this);
        }
    }
}
