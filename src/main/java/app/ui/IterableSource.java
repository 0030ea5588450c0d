/*
 * Observable that emits the elements of an Iterable. It gets the iterator and calls hasNext before
 * anything is subscribed. A throw from either call ends the stream with an error, and an empty
 * iterable completes it at once; otherwise an IteratorSubscription4 is handed to the observer and
 * does the emitting.
 */
package app.ui;

import java.util.Iterator;

public final class IterableSource<T> extends Observable<T> {

    public final Iterable<? extends T> iterable;

    public IterableSource(Iterable<? extends T> iterable) {
        this.iterable = iterable;
    }

    @Override
    public void subscribeActual(Observer<? super T> observer) {

        Iterator<? extends T> it;

        try {
            it = iterable.iterator();
        } catch (Throwable e) {
            // Fatal throwables are rethrown by ExceptionUtils, and any other throwable is passed
            // to the observer through ErrorDispatcher2.error.
            app.ui.ExceptionUtils.rethrowFatal(e);
            app.ui.ErrorDispatcher2.error(e, observer);
            return;
        }

        boolean b;
        try {
            b = it.hasNext();
        } catch (Throwable e) {
            app.ui.ExceptionUtils.rethrowFatal(e);
            app.ui.ErrorDispatcher2.error(e, observer);
            return;
        }

        if (!b) {
            // With no elements, no IteratorSubscription4 is created and the observer goes straight
            // to ErrorDispatcher2.complete.
            app.ui.ErrorDispatcher2.complete(observer);
            return;
        }

        IteratorSubscription4<T> is = new IteratorSubscription4<>(observer, it);
        observer.onSubscribe(is);

        // drain is skipped when onSubscribe left is.fused set to true.
        if (!is.fused) {
            is.drain();
        }
    }

}
