package app.ui;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * A connectable source that records what its upstream emits in a replay buffer and replays it to
 * every observer; connecting subscribes the current recorder to the upstream once.
 */
public final class ReplayObservable<T> extends ObservableBase2<T> implements Source3<T> {
    public final Source2<T> source;
    public final AtomicReference<MulticastProcessor2<T>> current;
    public final ValueProvider3<T> bufferFactory;
    public final Source2<T> onSubscribe;

    private ReplayObservable(Source2<T> onSubscribe, Source2<T> source, AtomicReference<MulticastProcessor2<T>> current,
                             ValueProvider3<T> bufferFactory) {
        this.onSubscribe = onSubscribe;
        this.source = source;
        this.current = current;
        this.bufferFactory = bufferFactory;
    }

    public static <T> ObservableBase2<T> create(Source2<T> source, ValueProvider3<T> bufferFactory) {
        AtomicReference<MulticastProcessor2<T>> current = new AtomicReference<>();
        Source2<T> onSubscribe = new ReplayOnSubscribe<>(current, bufferFactory);
        return ErrorReporter2.wrap(new ReplayObservable<>(onSubscribe, source, current, bufferFactory));
    }

    @SuppressWarnings("unchecked")
    public static <T> ObservableBase2<T> createWithSize(Source2<T> source, int bufferSize) {
        if (bufferSize == Integer.MAX_VALUE) {
            return create(source, (ValueProvider3<T>) new QueueFactory());
        }
        return create(source, (ValueProvider3<T>) new QueueSupplierFactory(bufferSize));
    }

    @SuppressWarnings("unchecked")
    public static <T> ObservableBase2<T> createWithTime(Source2<T> source, int bufferSize, long time, TimeUnit unit,
                                                       TimedExecutor scheduler) {
        return create(source, (ValueProvider3<T>) new RetryTimerFactory(bufferSize, time, unit, scheduler));
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        this.onSubscribe.subscribe(observer);
    }

    @Override
    public void subscribeActual(ThrowingConsumer<? super StateListener2> connection) {
        MulticastProcessor2<T> recorder;
        while (true) {
            recorder = this.current.get();
            if (recorder == null || recorder.isDisposed2()) {
                MulticastProcessor2<T> fresh = new MulticastProcessor2<>(this.bufferFactory.provide());
                if (!this.current.compareAndSet(recorder, fresh)) {
                    continue;
                }
                recorder = fresh;
            }
            break;
        }
        // The recorder's flag tells whether it has been connected to the upstream already.
        boolean doConnect = !recorder.cancelled.get() && recorder.cancelled.compareAndSet(false, true);
        try {
            connection.accept(recorder);
        } catch (Throwable ex) {
            if (doConnect) {
                recorder.cancelled.compareAndSet(true, false);
            }
            ExceptionHelper.rethrowFatal(ex);
            throw ExceptionUtil.wrapException(ex);
        }
        if (doConnect) {
            this.source.subscribe(recorder);
        }
    }

    @Override
    public Source2<T> getDescriptor() {
        return this.source;
    }
}
