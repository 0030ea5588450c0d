/*
 * Lazily creates one MulticastProcessor3 shared through the AtomicReference and attaches each
 * subscriber to it. A caller that finds the reference empty builds a buffer from the callable and
 * installs a new processor by compare-and-set; every other caller reuses whichever processor is
 * installed. Each subscriber gets a SubscriptionImpl that is added to the processor. Unless it was
 * disposed during onSubscribe, the processor then drains and replays its buffer to it.
 */
package app.ui;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

public final class OnceSubscriber2<T> implements Publisher2<T> {
    public final AtomicReference<MulticastProcessor3<T>> atomicReference;
    public final Callable<? extends StreamSubscriber<T>> callable;

    public OnceSubscriber2(AtomicReference<MulticastProcessor3<T>> atomicReference, Callable<? extends StreamSubscriber<T>> callable) {
        this.atomicReference = atomicReference;
        this.callable = callable;
    }

    @Override
    public void subscribe(Subscriber2<? super T> subscriber) {
        MulticastProcessor3<T> processor;
        MulticastProcessor3<T> created;
        // Retries when another thread installs a processor between get and compareAndSet; the
        // losing processor is discarded and the next pass reads the winner.
        while (true) {
            MulticastProcessor3<T> current = this.atomicReference.get();
            if (current != null) {
                processor = current;
                break;
            }
            StreamSubscriber<T> buffer;
            try {
                buffer = this.callable.call();
            } catch (Throwable th) {
                Exceptions.throwIfFatal(th);
                // throwIfFatal rethrows fatal errors; anything else from the callable is wrapped
                // and thrown to the caller of subscribe.
                throw ExceptionUtil.wrapException(th);
            }
            created = new MulticastProcessor3<>(buffer);
            if (this.atomicReference.compareAndSet(null, created)) {
                processor = created;
                break;
            }
        }
        SubscriptionImpl shareTry = new SubscriptionImpl(processor, subscriber);
        // onSubscribe runs before add, so the subscriber holds its subscription first; if it
        // disposes there, the check below removes it from the processor again.
        subscriber.onSubscribe(shareTry);
        processor.add(shareTry);
        if (shareTry.isDisposed2()) {
            processor.remove(shareTry);
        } else {
            processor.drain();
            processor.actual.replay(shareTry);
        }
    }
}
