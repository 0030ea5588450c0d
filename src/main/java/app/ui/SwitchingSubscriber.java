package app.ui;

/**
 * Serializes signals from a succession of inner sources onto one observer and acts only on those
 * from the inner source that is current. Each add method queues a key and a notification, then
 * calls drain, which one thread at a time polls them as pairs. A subscription pair makes a new
 * inner source current and disposes the old one, while pairs with any other key are dropped. An
 * error or completion from the current inner source clears the queue, disposes the outer upstream
 * and terminates the downstream.
 */
public final class SwitchingSubscriber<T> extends TimingCounters2 implements StateListener2 {

    public final RingBufferQueue<Object> queue;
    public final Observer<? super T> downstream;
    public volatile boolean done;
    public StateListener2 upstream;
    public volatile StateListener2 innerUpstream;

    public SwitchingSubscriber(Observer<? super T> actual, StateListener2 upstream, int bufferSize) {
        this.downstream = actual;
        this.upstream = upstream;
        this.queue = new RingBufferQueue<Object>(bufferSize);
        // Starts as EmptyListener.INSTANCE, so innerUpstream is never null when drain disposes it.
        this.innerUpstream = EmptyListener.INSTANCE;
    }

    public boolean addInnerNext(T value, StateListener2 send) {
        if (done) {
            return false;
        }
        // Each entry takes two queue slots: the sender first, then its notification.
        queue.matches(send, NotificationLite.next(value));
        drain();
        return true;
    }

    public boolean addInnerSubscription(StateListener2 send) {
        if (done) {
            return false;
        }
        // Keyed with the inner source that is current at enqueue time, so the switch applies only
        // if no other switch was drained in between.
        queue.matches(innerUpstream, NotificationLite.disposable(send));
        drain();
        return true;
    }

    public void addInnerError(Throwable ex, StateListener2 send) {
        if (done) {
            ErrorReporter2.report(ex);
            return;
        }
        queue.matches(send, NotificationLite.error(ex));
        drain();
    }

    public void addInnerComplete(StateListener2 send) {
        // Unlike the other add methods this one does not check done; drain then skips onComplete
        // if done is already set.
        queue.matches(send, NotificationLite.complete());
        drain();
    }

    public void drain() {
        // the work-in-progress counter lives in a padded superclass
        if (wip.getAndIncrement() != 0) {
            return;
        }
        RingBufferQueue<Object> q = queue;
        Observer<? super T> a = downstream;
        int missed = 1;
        for (; ; ) {
            for (; ; ) {
                // Key and value are always polled together; a null key means the queue is empty,
                // and the missed count decides whether to go round again.
                Object o = q.poll();
                if (o == null) {
                    missed = wip.addAndGet(-missed);
                    if (missed == 0) {
                        return;
                    }
                    break;
                }
                Object value = q.poll();
                // Only the current inner source is acted on; pairs from replaced sources are
                // discarded here.
                if (o == innerUpstream) {
                    if (NotificationLite.isDisposable(value)) {
                        StateListener2 s = NotificationLite.getDisposable(value);
                        innerUpstream.dispose();
                        // After termination, a newly arriving inner subscription is disposed at
                        // once instead of being installed.
                        if (!done) {
                            innerUpstream = s;
                        } else {
                            s.dispose();
                        }
                    } else if (NotificationLite.isError(value)) {
                        // Pending pairs are dropped because nothing may reach the downstream after
                        // the terminal signal.
                        q.clear();
                        cancelUpstream();
                        Throwable ex = NotificationLite.getError(value);
                        if (!done) {
                            done = true;
                            a.onError(ex);
                        } else {
                            ErrorReporter2.report(ex);
                        }
                    } else if (NotificationLite.isComplete(value)) {
                        q.clear();
                        cancelUpstream();
                        if (!done) {
                            done = true;
                            a.onComplete();
                        }
                    } else {
                        a.onNext(NotificationLite.getValue(value));
                    }
                }
            }
        }
    }

    public void cancelUpstream() {
        StateListener2 a = upstream;
        // Cleared before disposing, so a later call finds null and disposes nothing.
        upstream = null;
        if (a != null) {
            a.dispose();
        }
    }

    @Override
    public void dispose() {
        // done is set first so that drain installs no new inner source afterwards.
        if (!done) {
            done = true;
            cancelUpstream();
        }
    }

    @Override
    public boolean isDisposed2() {
        // Once the outer upstream has been cleared, the answer comes from done.
        StateListener2 a = upstream;
        if (a != null) {
            return a.isDisposed2();
        }
        return done;
    }
}
