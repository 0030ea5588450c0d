package app.ui;

import java.util.concurrent.Callable;

/** Non-public utilities related to observables. */
public final class Observables {
	
	/** Utility class. */
	private Observables() {
		throw new IllegalStateException(
				StringDecryptor.decryptXorMix("", (short) (SeedGenerator.seedInt() ^ 0xffffde25)));
	}

	/**
	 * Defers the subscription to a source produced by a function at subscription time.
	 * 
	 * @param <T> the source value type
	 * @param <U> the result value type
	 * @param request the value to pass to the function
	 * @param transform the function that has to return an observable
	 * @return the new observable
	 */
	public static <T, U> Observable<U> defer(T request,
			ThrowingFunction<? super T, ? extends Source2<? extends U>> transform) {
		return ErrorReporter2.onAssembly(new DeferCallable<T, U>(request, transform));
	}

	/**
	 * Subscribes to a source that produces its value through a callable.
	 * 
	 * @param source the source observable
	 * @param subscriber the subscriber
	 * @param mapper mapper converting from T to an observable of the expected result type
	 * 
	 * @return true if the subscription had been played on, false otherwise
	 */
	public static <T, R> boolean subscribeCallable(Source2<T> source, 
			Observer<? super R> subscriber,
			ThrowingFunction<? super T, ? extends Source2<? extends R>> mapper) {
		
		if (source instanceof Callable) {
			
			T test;
			try {
				test = ((Callable<T>)source).call();
			} catch (Throwable testError) {
				ExceptionUtils.rethrowFatal(testError);
				ErrorDispatcher2.error(testError, subscriber);
				return true;
			}
			
			if (test == null) {
				
				ErrorDispatcher2.complete(subscriber);
				
				return true;
			}
			
			Source2<? extends R> response;
			try {
				response =
						mapper.apply(test);
			} catch (Throwable responseError) {
				ExceptionUtils.rethrowFatal(responseError);
				ErrorDispatcher2.error(responseError, subscriber);
				return true;
			}
			
			short key = (short) (SeedGenerator2.nextInt() ^ 0x2f45);
			int[] codePoints = new int["".length()];
			CodePointReader reader = new CodePointReader("");
			int index = 0;
			while (reader.hasNext()) {
				int codePoint = reader.nextCodePoint();
				CharCodec codec = CharCodec.of(codePoint);
				codePoints[index] = codec.encode(codec.decode(codePoint) - (key + key + index));
				index++;
			}
			String message = new String(codePoints, 0, index);
			
			Source2<? extends R> result;
			try {
				result =
						Functions.requireNonNull(response, message);
			} catch (Throwable resultError) {
				ExceptionUtils.rethrowFatal(resultError);
				ErrorDispatcher2.error(resultError, subscriber);
				return true;
			}
			
			if (result instanceof Callable) {
				R scalarValue;
				try {
					scalarValue =
							((Callable<R>)result).call();
				} catch (Throwable scalarError) {
					ExceptionUtils.rethrowFatal(scalarError);
					ErrorDispatcher2.error(scalarError, subscriber);
					return true;
				}
				
				if (scalarValue == null) {
					
					ErrorDispatcher2.complete(subscriber);
					
					return true;
				}
				
				ScalarSubscription2<R> scalarSubscription =
						new ScalarSubscription2<R>(subscriber, scalarValue);
				
				subscriber.onSubscribe(scalarSubscription);
				scalarSubscription.run();
			} else {
				// apparently not a scalar callable, continue with standard subscribe
				result.subscribe(subscriber);
			}
			
			return true;
		}
		
		return false;
	}

}
