/*
 * Forwards errors and completion to a BufferSubscriber4, but ignores each onNext value and makes
 * the subject flush its buffer instead, so the B stream acts only as a boundary signal.
 */
package app.ui;

import java.util.Collection;

public final class SubscriberAdapter<T, U extends Collection<? super T>, B> extends AbstractSubscriber<B> {
    public final BufferSubscriber4<T, U, B> subject;

    public SubscriberAdapter(BufferSubscriber4<T, U, B> subject) {
        this.subject = subject;
    }

    @Override
    public void onError( Throwable e) {
        this.subject.onError(e);
    }

    @Override
    public void onComplete() {
        this.subject.onComplete();
    }

    @Override
    public void onNext( B t) {
        this.subject.flushBuffer();
    }
}
