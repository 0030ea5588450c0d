package app.ui;

/**
 * A {@link Subscriber2} of input elements that is also a
 * {@link Publisher2} of output elements.
 *
 * @param <T> the type of input elements
 * @param <R> the type of output elements
 */
public interface ChainedProcessor<T, R> extends Subscriber2<T>, Publisher2<R> {
	
}
