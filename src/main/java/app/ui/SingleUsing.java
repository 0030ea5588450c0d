/*
 * Ties a resource to a publisher. On subscription the resource is created, mapped to a publisher,
 * and that publisher is subscribed with a SingleUsingObserver holding the resource, the disposer
 * and the eager flag. A failure before that point is reported to the subscriber through
 * EmptySubscription instead.
 */
package app.ui;

import java.util.concurrent.Callable;

public final class SingleUsing<T, D> extends Flowable<T> {

    public final Callable<? extends D> resourceSupplier;

    public final ThrowingFunction<? super D, ? extends Publisher2<? extends T>> mapper;

    public final ThrowingConsumer<? super D> disposer;

    public final boolean eager;

    public SingleUsing(
            Callable<? extends D> resourceSupplier,
            ThrowingFunction<? super D, ? extends Publisher2<? extends T>> mapper,
            ThrowingConsumer<? super D> disposer, boolean eager) {
        this.resourceSupplier = resourceSupplier;
        this.mapper = mapper;
        this.disposer = disposer;
        this.eager = eager;
    }

    @Override
    public void subscribeActual(Subscriber2<? super T> observer) {
        D resource;
        try {
            resource = resourceSupplier.call();
        } catch (Throwable ex) {
            // If creating the resource fails there is nothing to dispose, so only the error is
            // sent.
            ExceptionUtils.rethrowFatal(ex);
            EmptySubscription.error(ex, observer);
            return;
        }

        Publisher2<? extends T> publisher;
        try {
            publisher = mapper.apply(resource);
        } catch (Throwable ex) {
            // When mapping fails, the resource is disposed at once. If disposal also fails, both
            // errors are sent together as one CompositeException.
            ExceptionUtils.rethrowFatal(ex);
            try {
                disposer.accept(resource);
            } catch (Throwable ex2) {
                ExceptionUtils.rethrowFatal(ex2);
                EmptySubscription.error(new CompositeException(ex, ex2), observer);
                return;
            }
            EmptySubscription.error(ex, observer);
            return;
        }

        publisher.subscribe(new SingleUsingObserver<T, D>(observer, resource, disposer, eager));
    }
}
