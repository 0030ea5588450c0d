/*
 * Abstract Flowable that is also a ChainedProcessor, adding queries about its terminal state.
 * toSerialized returns this when it is already a SerializedFlowable, so repeated calls never nest
 * wrappers.
 */
package app.ui;

public abstract class ResultPublisher<T> extends Flowable<T> implements ChainedProcessor<T, T> {

    public abstract Throwable getError();

    public abstract boolean hasValue();

    public abstract boolean isCancelled();

    public abstract boolean isTerminated();

    public final ResultPublisher<T> toSerialized() {
        return this instanceof SerializedFlowable ? this : new SerializedFlowable<>(this);
    }
}
