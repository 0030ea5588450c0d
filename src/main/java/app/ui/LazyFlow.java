/*
 * Connectable stream. Subscribers attach through guardedSource, while connect creates or reuses a
 * MulticastProcessor3 held in the shared cache and subscribes that processor to the real source.
 * The factory decides which StreamSubscriber backs each new processor, and the static builders
 * choose a factory for default, sized or time-limited buffering.
 */
package app.ui;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public final class LazyFlow<T> extends BaseObservable<T> implements PresenterSource<T> {
    public static final Callable defaultFactory = new ArrayQueueFactory();
    public final Publisher2<T> guardedSource;
    public final Publisher2<T> source;
    /**
     * The same reference is handed to the guarded source built in create, so subscribers and
     * connect both see the current processor.
     */
    public final AtomicReference<MulticastProcessor3<T>> cache;
    public final Callable<? extends StreamSubscriber<T>> factory;

    private LazyFlow(Publisher2<T> guardedSource, Publisher2<T> source, AtomicReference<MulticastProcessor3<T>> cache, Callable<? extends StreamSubscriber<T>> factory) {
        this.guardedSource = guardedSource;
        this.source = source;
        this.cache = cache;
        this.factory = factory;
    }

    /**
     * Passes Integer.MAX_VALUE as the buffer size to createWithRetry, so only the time window
     * limits what is kept.
     */
    public static <T> BaseObservable<T> createWithTimeout(Publisher2<T> source, long timeout, TimeUnit timeunit, TimedExecutor scheduler) {
        return createWithRetry(source, timeout, timeunit, scheduler, Integer.MAX_VALUE);
    }

    public static <U, R> Flowable<R> deferFlow(Callable<? extends BaseObservable<U>> callable, ThrowingFunction<? super Flowable<U>, ? extends Publisher2<R>> selector) {
        return Flowable.fromPublisher(new CallableMapper(callable, selector));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static <T> BaseObservable<T> createDefault(Publisher2<? extends T> source) {
        return create((Publisher2<T>) source, defaultFactory);
    }

    /**
     * A capacity of Integer.MAX_VALUE selects the default factory. Any other value builds an
     * IndexCallable with that capacity; for example, 16 gives IndexCallable(16).
     */
    public static <T> BaseObservable<T> createWithSize(Publisher2<T> source, int initialCapacity) {
        if (initialCapacity == Integer.MAX_VALUE) {
            return createDefault(source);
        }
        return create(source, new IndexCallable(initialCapacity));
    }

    public static <T> BaseObservable<T> createWithRetry(Publisher2<T> source, long time, TimeUnit unit, TimedExecutor scheduler, int bufferSize) {
        return create(source, new ProcessorFactory(bufferSize, time, unit, scheduler));
    }

    /**
     * Each call creates one new cache and gives it to both the OnceSubscriber2 and the LazyFlow,
     * which is how they share processor state. The result passes through
     * ErrorReporter2.reportAssembly before it is returned.
     */
    public static <T> BaseObservable<T> create(Publisher2<T> source, final Callable<? extends StreamSubscriber<T>> factory) {
        AtomicReference<MulticastProcessor3<T>> cache = new AtomicReference<>();

        OnceSubscriber2<T> guarded = new OnceSubscriber2<>(cache, factory);

        return ErrorReporter2.reportAssembly(new LazyFlow<>(guarded, source, cache, factory));
    }

    /**
     * Wraps the flow together with its observeOn(scheduler) copy in an ObservedConnectable.
     */
    public static <T> BaseObservable<T> scheduleOn(BaseObservable<T> flow, TimedExecutor scheduler) {
        return ErrorReporter2.reportAssembly(new ObservedConnectable<T>(flow, flow.observeOn(scheduler)));
    }

    @Override
    protected void subscribeActual(Subscriber2<? super T> subscriber) {
        guardedSource.subscribe(subscriber);
    }

    @Override
    public Publisher2<T> createPresenter() {
        return source;
    }

    @Override
    public void connect(ThrowingConsumer<? super StateListener2> consumer) {
        MulticastProcessor3<T> processor;

        // Reuse the cached processor unless it is missing or disposed.
        while (true) {
            processor = cache.get();
            if (processor != null && !processor.isDisposed2()) {
                break;
            }
            StreamSubscriber<T> stream;
            try {
                // A factory failure rethrows fatal errors and wraps any other error before
                // anything is cached.
                stream = factory.call();
            } catch (Throwable error) {
                ExceptionUtils.rethrowFatal(error);
                throw ExceptionUtil.wrapException(error);
            }
            MulticastProcessor3<T> newProcessor = new MulticastProcessor3<>(stream);
            // The compareAndSet expects the value read at the top of this pass. If another thread
            // changed the cache in between, the new processor is dropped and the loop reads again,
            // so only one fresh processor is installed.
            if (cache.compareAndSet(processor, newProcessor)) {
                processor = newProcessor;
                break;
            }
        }
        boolean success = false;
        // Only the caller that flips this flag from false to true subscribes the processor to the
        // source. Later callers still hand the processor to the consumer, but they return before
        // subscribing.
        if (!processor.cancelled.get() && processor.cancelled.compareAndSet(false, true)) {
            success = true;
        }
        try {
            // The consumer receives the processor before the source is subscribed, so it holds it
            // before any item can flow.
            consumer.accept(processor);
            if (!success) {
                return;
            }
        } catch (Throwable error) {
            // The flag is flipped back on failure, so a later connect can subscribe the source.
            if (success) {
                processor.cancelled.compareAndSet(true, false);
            }

            ExceptionUtils.rethrowFatal(error);
            throw ExceptionUtil.wrapException(error);
        }
        source.subscribe(processor);
    }

}
