/*
 * Observable that creates a fresh state for each subscriber. It hands that state, with the step
 * and disposer functions, to a StatefulEmitter that produces the values.
 */
package app.ui;

import java.util.concurrent.Callable;

public final class ResourceSource2<T, S> extends Observable<T> {
    public final Callable<S> resourceFactory;
    public final ThrowingBiFunction<S, ResultCallback17<T>, S> step;
    public final ThrowingConsumer<? super S> disposer;

    public ResourceSource2(Callable<S> callable, ThrowingBiFunction<S, ResultCallback17<T>, S> throwingBiFunction, ThrowingConsumer<? super S> throwingConsumer) {
        this.resourceFactory = callable;
        this.step = throwingBiFunction;
        this.disposer = throwingConsumer;
    }

    @Override
    public void subscribeActual(Observer<? super T> observer) {
        S state;
        try {
            // A new state is made for each subscription, so subscribers never share one.
            state = this.resourceFactory.call();
        } catch (Throwable th) {
            ExceptionUtils.rethrowFatal(th);
            // A failing factory produces no state, so no emitter is built and the disposer is
            // never called. ExceptionUtils.rethrowFatal runs before the error is passed to the
            // observer.
            ErrorDispatcher2.signalError(th, observer);
            return;
        }
        StatefulEmitter statefulEmitter = new StatefulEmitter(observer, this.step, this.disposer, state);
        // The observer receives its handle before generate starts emitting.
        observer.onSubscribe(statefulEmitter);
        statefulEmitter.generate();
    }
}
