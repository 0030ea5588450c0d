package app.ui;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/**
 * Static factories for stream helper functions and callables.
 */
public final class ObservableOps {

    /**
     * Not instantiable.
     */
    private ObservableOps() {
        throw new IllegalStateException(StringDecryptor.decryptXor("", (short) (SeedGenerator2.nextInt() ^ 0x2fb9)));
    }

    /**
     * Wraps the subscriber into a {@link CompletableAction}.
     *
     * @param subscriber
     *         the wrapped subscriber
     * @return the new action
     */
    public static <T> ThrowingRunnable toFlowable(Subscriber2<T> subscriber) {
        return new CompletableAction<>(subscriber);
    }

    /**
     * Wraps the combiner of an array of values into a function over a list of sources.
     *
     * @param mapperFunction
     *         the function combining the values
     * @return the new function
     */
    public static <T, R> ThrowingFunction<List<Publisher2<? extends T>>, Publisher2<? extends R>> combineLatest(ThrowingFunction<? super Object[], ? extends R> mapperFunction) {
        return new CombineLatestMapper<>(mapperFunction);
    }

    /**
     * Wraps the subscriber into a consumer of its values.
     *
     * @param wrapped
     *         the wrapped subscriber
     * @return the new consumer
     */
    public static <T> ThrowingConsumer<T> toSingle(Subscriber2<T> wrapped) {
        return new ConsumerWrapper<>(wrapped);
    }

    /**
     * Returns a callable over the given source.
     *
     * @param source
     *         the source stream
     * @return the new Callable instance
     */
    public static <T> Callable<BaseObservable<T>> callableOf(Flowable<T> source) {
        return new ResultCallable(source);
    }

    /**
     * Wraps a function returning an Iterable into a function returning a source.
     *
     * @param mapperFunction
     *         the function mapping the original value into Iterable
     * @return the new function
     */
    public static <T, U> ThrowingFunction<T, Publisher2<U>> flatMapIterable(ThrowingFunction<? super T, ? extends Iterable<? extends U>> mapperFunction) {
        return new FlatMapFunction<>(mapperFunction);
    }

    /**
     * Returns a callable over the given source and count.
     *
     * @param source
     *         the source stream
     * @param maxRetries
     *         the count passed to the callable
     * @return the new Callable instance
     */
    public static <T> Callable<BaseObservable<T>> callableWithRetry(Flowable<T> source, int maxRetries) {
        return new IndexedCallable(source, maxRetries);
    }

    /**
     * Collect op.
     *
     * @param collectOp
     *         the collect op
     * @return the throwing bi function
     */
    public static <T, S> ThrowingBiFunction<S, ResultCallback17<T>, S> collectOp(ThrowingConsumer<ResultCallback17<T>> collectOp) {
        return new ConsumerReducer<>(collectOp);
    }

    /**
     * Combines a mapping function and a combining function into one function.
     *
     * @param mapperFunction
     *         the function mapping the original value into a source
     * @param combinerFunction
     *         the combining function.
     * @return the new function
     */
    public static <T, U, R> ThrowingFunction<T, Publisher2<R>> flatMapCombined(ThrowingFunction<? super T, ? extends Publisher2<? extends U>> mapperFunction, ThrowingBiFunction<? super T, ? super U, ? extends R> combinerFunction) {
        return new CombiningFlatMapper<>(combinerFunction, mapperFunction);
    }

    /**
     * Reduce op.
     *
     * @param reduceOp
     *         the reduce op
     * @return the throwing bi function
     */
    public static <T, S> ThrowingBiFunction<S, ResultCallback17<T>, S> reduceOp(ThrowingBiConsumer<S, ResultCallback17<T>> reduceOp) {
        return new PairAccumulator<>(reduceOp);
    }

    /**
     * Returns a callable over the given source, count, time and scheduler.
     *
     * @param source
     *         the source stream
     * @param retryCount
     *         the count passed to the callable
     * @param timeout
     *         the time passed to the callable
     * @return the new Callable instance
     */
    public static <T> Callable<BaseObservable<T>> callableWithTimeoutRetry(Flowable<T> source, int retryCount, long timeout, TimeUnit unit, TimedExecutor scheduler) {

        return new TimedTask(source, retryCount, timeout, unit, scheduler);
    }

    /**
     * Wraps a function mapping each item into a source into a function returning a source of the item.
     *
     * @param mapperFunction
     *         The mapping function.
     * @return the new function
     */
    public static <T, U> ThrowingFunction<T, Publisher2<T>> switchMapIterable(ThrowingFunction<? super T, ? extends Publisher2<U>> mapperFunction) {
        return new RetryingMapper<>(mapperFunction);
    }

    /**
     * Returns a callable over the given source, time and scheduler.
     *
     * @param source
     *         the source stream
     * @param timeout
     *         the time passed to the callable
     * @return the new Callable instance
     */
    public static <T> Callable<BaseObservable<T>> callableWithTimeout(Flowable<T> source, long timeout, TimeUnit unit, TimedExecutor scheduler) {
        return new TimedCall(source, timeout, unit, scheduler);
    }

    /**
     * Wraps the given function together with a scheduler.
     *
     * @param scheduler
     */
    public static <T, R> ThrowingFunction<Flowable<T>, Publisher2<R>> flatMapScheduled(ThrowingFunction<? super Flowable<T>, ? extends Publisher2<R>> flatMapPublishers, TimedExecutor scheduler) {
        return new SubscribeOnMapper(flatMapPublishers, scheduler);
    }

    /**
     * Wraps the subscriber into a consumer of errors.
     */
    public static <T> ThrowingConsumer<Throwable> errorsOf(Subscriber2<T> subscriber) {
        return new ErrorObserver<>(subscriber);
    }
}
