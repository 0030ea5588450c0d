package app.ui;

/**
 * Function of two arguments that hands the second one to a consumer and returns the first one.
 */
public final class ConsumerReducer2<T, S> implements ThrowingBiFunction<S, ResultCallback17<T>, S> {
	public final ThrowingConsumer<ResultCallback17<T>> consumer;


	public ConsumerReducer2(ThrowingConsumer<ResultCallback17<T>> consumer) {
		this.consumer = consumer;
	}

	@Override
	public S apply(S t, ResultCallback17<T> u) throws Exception {
		consumer.accept(u);
		return t;
	}
}
