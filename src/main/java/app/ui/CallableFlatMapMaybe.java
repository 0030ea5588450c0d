/*
 * For each subscriber, it gets a resource from the supplier, maps it to a ResultListener32, and
 * hands that listener a ConsumerSingleObserver2 built from the subscriber, the resource, the
 * consumer and the delayError flag. A failure before that hand-off is sent to the subscriber as an
 * error, and fatal throwables are rethrown first.
 */
package app.ui;

import java.util.concurrent.Callable;

public final class CallableFlatMapMaybe<R> extends ObservableBase {
	public final Callable<R> supplier;
	public final ThrowingFunction<? super R, ? extends ResultListener32> mapper;
	public final ThrowingConsumer<? super R> consumer;
	/**
	 * Set from the constructor's eager flag; when mapping fails it decides whether the consumer
	 * runs before or after the error is signalled.
	 */
	public final boolean delayError;

	public CallableFlatMapMaybe(Callable<R> supplier,
								ThrowingFunction<? super R, ? extends ResultListener32> mapper,
								ThrowingConsumer<? super R> consumer,
								boolean eager) {
		this.supplier = supplier;
		this.mapper = mapper;
		this.consumer = consumer;
		this.delayError = eager;
	}

	@Override
	protected void subscribeActual(CompletionObserver o) {
		R resource;

		try {
			resource = supplier.call();
		} catch (Throwable ex) {
			// A supplier failure ends here; the consumer is never called because no resource was
			// obtained.
			ExceptionUtils.rethrowFatal(ex);
            ErrorDispatcher2.signalError(ex, o);
			return;
		}

		ResultListener32 s;

		try {
			s = Functions.requireNonNull(mapper.apply(resource), StringDecryptor.decryptWithKey("", (short) (RandomSource2.nextRandomInt() ^ 0x4274)));
		} catch (Throwable ex) {
			ExceptionUtils.rethrowFatal(ex);
			// In eager mode the consumer runs first, and if it also throws, both failures reach
			// the subscriber as one CompositeException in place of the mapper's error alone.
			if (delayError) {
				try {
                    consumer.accept(resource);
                } catch (Throwable ex2) {
					ExceptionUtils.rethrowFatal(ex2);
                    ErrorDispatcher2.signalError(new CompositeException(ex, ex2), o);
					return;
				}
			}
            ErrorDispatcher2.signalError(ex, o);

			// In the other mode the consumer runs after the error has been signalled, so its own
			// failure can only go to ErrorReporter2.
			if (!delayError) {
				try {
                    consumer.accept(resource);
                } catch (Throwable ex2) {
					ExceptionUtils.rethrowFatal(ex2);
					ErrorReporter2.report(ex2);
				}
			}
			return;
		}

		s.onResult(new ConsumerSingleObserver2<>(o, resource, consumer, delayError));
	}
}
