package app.ui;

import java.util.concurrent.TimeUnit;

/** Base of the backpressured sources: subscribe() hands each subscriber to subscribeActual. */
public abstract class Flowable<T> implements Publisher2<T> {

    static final int BUFFER_SIZE = 128;

    public static int bufferSize() {
        return BUFFER_SIZE;
    }

    @Override
    public final void subscribe(Subscriber2<? super T> subscriber) {
        if (subscriber == null) {
            throw new NullPointerException();
        }
        try {
            subscribeActual(subscriber);
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            throw ErrorReporter2.subscribeFailure(e);
        }
    }

    protected abstract void subscribeActual(Subscriber2<? super T> subscriber);

    /** The source as a Flowable: a Flowable is returned as it is, any other source is wrapped. */
    @SuppressWarnings("unchecked")
    public static <T> Flowable<T> fromPublisher(Publisher2<? extends T> source) {
        if (source instanceof Flowable) {
            return (Flowable<T>) source;
        }
        if (source == null) {
            throw new NullPointerException();
        }
        return ErrorReporter2.wrapFlowable(new WrappedObservable<T>(source));
    }

    /** Each value and the terminal signal turned into a Result2 value, then completion. */
    public final Flowable<Result2<T>> materialize() {
        final Flowable<T> source = this;
        return ErrorReporter2.wrapFlowable(new Flowable<Result2<T>>() {
            @Override
            protected void subscribeActual(Subscriber2<? super Result2<T>> subscriber) {
                source.subscribe(new ResultSubscriber8<T>(subscriber));
            }
        });
    }

    /** Each value replaced by what the mapper makes of it. */
    public final <R> Flowable<R> map(ThrowingFunction<? super T, ? extends R> mapper) {
        if (mapper == null) {
            throw new NullPointerException();
        }
        return ErrorReporter2.wrapFlowable(new MapObservable<T, R>(this, mapper));
    }

    /** Signals downstream on the given scheduler's worker, buffering up to bufferSize() values. */
    public final Flowable<T> observeOn(TimedExecutor scheduler) {
        if (scheduler == null) {
            throw new NullPointerException();
        }
        return ErrorReporter2.wrapFlowable(new SubscribeOnOperator2<T>(this, scheduler, false, bufferSize()));
    }

    /** A connectable flow that replays every value to late subscribers. */
    public final BaseObservable<T> replay() {
        return LazyFlow.createDefault(this);
    }

    /** A connectable flow that replays at most bufferSize values of the last time span to late subscribers. */
    public final BaseObservable<T> replay(int bufferSize, long time, TimeUnit unit, TimedExecutor scheduler) {
        return LazyFlow.createWithRetry(this, time, unit, scheduler, bufferSize);
    }

    /** A connectable flow that replays at most bufferSize values to late subscribers. */
    public final BaseObservable<T> replay(int bufferSize) {
        return LazyFlow.createWithSize(this, bufferSize);
    }

    /** A connectable flow that replays the values of the last time span to late subscribers. */
    public final BaseObservable<T> replay(long time, TimeUnit unit, TimedExecutor scheduler) {
        return LazyFlow.createWithTimeout(this, time, unit, scheduler);
    }
}
