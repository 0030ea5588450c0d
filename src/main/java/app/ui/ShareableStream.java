/*
 * Turns a Source2 into a connectable, shared stream. Observers subscribe to a ReplayPublisher2
 * that shares one AtomicReference with this object. Connecting installs or reuses a
 * PublishSubject4 in that reference, then subscribes it to the source once per live subject.
 * create wires both sides to the same reference and returns the result wrapped by ErrorReporter2.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicReference;

public final class ShareableStream<T> extends ObservableBase2<T> implements Source3<T> {
    public final AtomicReference<PublishSubject4<T>> currentSubscriber;
    public final Source2<T> downstream;
    public final Source2<T> upstream;

    private ShareableStream(Source2<T> upstream, Source2<T> downstream, AtomicReference<PublishSubject4<T>> atomicReference) {
        this.upstream = upstream;
        this.downstream = downstream;
        this.currentSubscriber = atomicReference;
    }

    public static <T> ObservableBase2<T> create(Source2<T> source) {
        AtomicReference atomicReference = new AtomicReference();
        return ErrorReporter2.wrap(new ShareableStream(new ReplayPublisher2(atomicReference), source, atomicReference));
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        // Observers only attach to the publisher here; no subscription to the source starts.
        this.upstream.subscribe(observer);
    }

    /**
     * Loops until the reference holds a subject that is not disposed. A null or disposed subject
     * is replaced by compare-and-set, and a lost race re-reads the subject the winner installed.
     */
    @Override
    public void subscribeActual(ThrowingConsumer<? super StateListener2> connection) {
        PublishSubject4 subscriber;
        while (true) {
            subscriber = this.currentSubscriber.get();
            if (subscriber != null && !subscriber.isDisposed2()) {
                break;
            }
            PublishSubject4 replacement = new PublishSubject4(this.currentSubscriber);
            if (this.currentSubscriber.compareAndSet(subscriber, replacement)) {
                subscriber = replacement;
                break;
            }
        }
        // Only the caller that flips once from false to true subscribes the subject to the source.
        // Reading get first skips the compare-and-set once a connection exists.
        boolean shouldConnect = !subscriber.once.get() && subscriber.once.compareAndSet(false, true);
        try {
            // The callback receives the subject before the source subscription starts.
            connection.accept(subscriber);
            if (!shouldConnect) {
                return;
            }
        } catch (Throwable th) {
            // Fatal errors are rethrown unchanged and others are wrapped; either way the source is
            // not subscribed.
            ExceptionHelper.rethrowFatal(th);
            throw ExceptionUtil.wrapException(th);
        }
        this.downstream.subscribe(subscriber);
    }

    @Override
    public Source2<T> getDescriptor() {
        // Returns the source being shared.
        return this.downstream;
    }
}
