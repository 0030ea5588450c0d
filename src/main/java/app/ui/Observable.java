package app.ui;

import java.util.concurrent.TimeUnit;

/** Base of the sources without backpressure: subscribe() hands each observer to subscribeActual. */
public abstract class Observable<T> implements Source2<T> {

    public static int bufferSize() {
        return Flowable.bufferSize();
    }

    @Override
    public final void subscribe(Observer<? super T> observer) {
        if (observer == null) {
            throw new NullPointerException();
        }
        try {
            subscribeActual(observer);
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            throw ErrorReporter2.subscribeFailure(e);
        }
    }

    protected abstract void subscribeActual(Observer<? super T> observer);

    public final <R> Observable<R> map(ThrowingFunction<? super T, ? extends R> mapper) {
        if (mapper == null) {
            throw new NullPointerException();
        }
        return new MapOperator<T, R>(this, mapper);
    }

    /** Emits value when this source completes without emitting anything. */
    public final Observable<T> defaultIfEmpty(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return new SwitchIfEmptyObservable<T>(this, new ScalarObservable<T>(value));
    }

    /** A connectable source that replays every value to late observers. */
    public final ObservableBase2<T> replay() {
        return ReplayObservable.createWithSize(this, Integer.MAX_VALUE);
    }

    /** A connectable source that replays at most bufferSize values to late observers. */
    public final ObservableBase2<T> replay(int bufferSize) {
        return ReplayObservable.createWithSize(this, bufferSize);
    }

    /** A connectable source that replays at most bufferSize values of the last time span. */
    public final ObservableBase2<T> replay(int bufferSize, long time, TimeUnit unit, TimedExecutor scheduler) {
        return ReplayObservable.createWithTime(this, bufferSize, time, unit, scheduler);
    }

    /** A connectable source that replays the values of the last time span to late observers. */
    public final ObservableBase2<T> replay(long time, TimeUnit unit, TimedExecutor scheduler) {
        return ReplayObservable.createWithTime(this, Integer.MAX_VALUE, time, unit, scheduler);
    }
}
