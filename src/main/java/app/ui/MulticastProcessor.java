/*
 * Takes items from one upstream and fans each one out to every current subscriber, moving only as
 * fast as the smallest outstanding request among them. Upstream items land in a queue, either its
 * own or the upstream's own when fusion is accepted. Every signal ends in drain, which wip
 * serialises so that one thread emits at a time. Subscribers live in a copy-on-write array swapped
 * by compare-and-set. After completion or error the array becomes TERMINATED, and later
 * subscribers get the terminal signal at once.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public final class MulticastProcessor<T> extends Flowable<T> implements Subscriber2<T>, StateListener2 {

    public MulticastProcessor(int bufferSize, boolean delayError) {
        this.bufferSize = bufferSize;
        this.delayError = delayError;
        this.wip = new AtomicInteger();
        this.upstream = new AtomicReference<>();
        this.subscribers = new AtomicReference<>(EMPTY);
    }

    @Override
    protected void subscribeActual(Subscriber2<? super T> s) {
        // onSubscribe runs before add so the subscriber can request or cancel first; a cancel
        // during that call is caught right after add.
        CancellableSubscription<T> subscription = new CancellableSubscription<>(s, this);
        s.onSubscribe(subscription);
        if(add(subscription)) {
            if(subscription.isCancelled()) {
                remove(subscription);
                return;
            }

            drain();
        }else{
            // add fails only after termination, so the stored error, or else completion, is
            // replayed to the late subscriber.
            final Throwable ex = error;
            if(ex != null) {
                s.onError(ex);
            }else {
                s.onComplete();
            }
        }
    }

    @Override
    public void onSubscribe(TimerListener s) {
        if(SubscriptionHelper.setOnce(this.upstream, s)) {
            if(s instanceof ResultSink2) {
                @SuppressWarnings("unchecked") ResultSink2<T> qs = (ResultSink2<T>)s;

                // Fusion is requested with mode 3. A reply of 1 means the queue is filled
                // synchronously, so it is treated as done at once and no requests are made. A
                // reply of 2 means upstream fills the queue itself, and later onNext calls only
                // trigger drain.
                int m = qs.requestFusion(3);
                if(m == 1) {
                    sourceMode = m;
                    queue = qs;
                    done = true;

                    drain();
                    return;
                }
                if(m == 2) {
                    sourceMode = m;
                    queue = qs;

                    ReactiveQueues.requestLimited(s, bufferSize);
                    return;
                }
            }

            // Without fusion, a queue sized by bufferSize is created and bufferSize items are
            // requested.
            queue = ReactiveQueues.createQueue(bufferSize);

            ReactiveQueues.requestLimited(s, bufferSize);
        }
    }

    @Override
    public void onNext(T t) {
        if(done) {
            return;
        }
        if(sourceMode == 0) {
            // A full queue means upstream sent more than was requested, so upstream is cancelled
            // and the overflow is reported as an error.
            if(!queue.offer(t)) {
                upstream.get().cancel();
                onError(new ApplicationException());
                return;
            }
        }
        drain();
    }

    @Override
    public void onError(Throwable t) {
        if(done) {
            // A second terminal signal is not stored; its error goes to ErrorReporter2 instead.
            ErrorReporter2.onError(t);
            return;
        }
        error = t;
        done = true;
        drain();
    }

    @Override
    public void onComplete() {
        if(!done) {
            done = true;
            drain();
        }
    }

    @Override
    public void dispose() {
        SubscriptionHelper.cancel(upstream);
        // Clearing is skipped while a drain holds wip, so the queue is not cleared under a running
        // poll.
        if(wip.getAndIncrement() == 0) {
            SimpleQueue<T> q = queue;
            if(q != null) {
                q.clear();
            }
        }
    }

    @Override
    public boolean isDisposed2() {
        return SubscriptionHelper.isCancelled(upstream.get());
    }

    public void drain() {
        if(wip.getAndIncrement() != 0) {
            return;
        }

        int missed = 1;
        SimpleQueue<T> q = queue;

        for(;;) {
            CancellableSubscription<T>[] a = subscribers.get();
            int n = a.length;

            if(q != null && n != 0) {
                // r is the smallest request among subscribers not marked cancelled with
                // Long.MIN_VALUE; requests of 5 and 3 give r = 3, so at most three items go out in
                // this pass.
                long r = Long.MAX_VALUE;
                for(CancellableSubscription<T> s : a) {
                    long m = s.get();
                    if(m != Long.MIN_VALUE && r > m) {
                        r = m;
                    }
                }

                long e = 0L;

                while(e != r) {
                    if(isDisposed2()) {
                        q.clear();
                        return;
                    }

                    boolean d = done;
                    // Without delayError a stored error is sent as soon as done is seen, dropping
                    // queued items; with it, the error waits until the queue is empty.
                    if(d && !delayError) {
                        Throwable ex = error;
                        if(ex != null) {
                            errorAll(ex);
                            return;
                        }
                    }

                    T v;
                    boolean empty;

                    try {
                        v = q.poll();
                        empty = v == null;
                    }catch(Throwable exc) {
                        ExceptionUtils.rethrowFatal(exc);
                        SubscriptionHelper.cancel(upstream);
                        errorAll(exc);
                        return;
                    }

                    // done was read before the poll, so done together with an empty queue means
                    // nothing more will arrive.
                    if(d && empty) {

                        Throwable ex = error;
                        if(ex != null) {
                            errorAll(ex);
                        }else {
                            completeAll();
                        }
                        return;
                    }
                    if(empty) {
                        break;
                    }

                    // A subscriber that cancels partway through the pass stops receiving from the
                    // next item on.
                    for(CancellableSubscription<T> s : a) {
                        if(s.get() != Long.MIN_VALUE) {
                            s.downstream.onNext(v);
                        }
                    }

                    e++;
                }

                // With no request left the loop stopped without polling, so the terminal state is
                // checked here and completion does not wait for a new request.
                if(e == r) {
                    if(isDisposed2()) {
                        q.clear();
                        return;
                    }

                    boolean d = done;
                    if(d && !delayError) {
                        Throwable ex = error;
                        if(ex != null) {
                            errorAll(ex);
                            return;
                        }
                    }

                    if(d && q.isEmpty()) {
                        Throwable ex = error;
                        if(ex != null) {
                            errorAll(ex);
                        }else {
                            completeAll();
                        }
                        return;
                    }
                }

                for(CancellableSubscription<T> s : a) {
                    // Each subscriber's outstanding request drops by e; requests of 5 and 3 with e
                    // = 3 leave 2 and 0.
                    SaturatingMath.subtractAtomicChecked(s, e);
                }

                // Items taken from the queue free room, so upstream is asked for as many again.
                if(e != 0L && sourceMode != 1) {
                    ReactiveQueues.requestLimited(upstream.get(), (int)e);
                }
            }

            missed = wip.addAndGet(-missed);
            if(missed == 0) {
                return;
            }

            // queue may be set by onSubscribe after this drain began, so it is picked up on the
            // next pass.
            if(q == null) {
                q = queue;
            }
        }
    }

    public void completeAll() {
        // getAndSet(TERMINATED) makes add refuse new subscribers, and each subscriber in the
        // swapped-out array gets the terminal signal once.
        for(CancellableSubscription<T> s : subscribers.getAndSet(TERMINATED)) {
            if(s.get() != Long.MIN_VALUE) {
                s.downstream.onComplete();
            }
        }
    }

    public void errorAll(Throwable ex) {
        for(CancellableSubscription<T> s : subscribers.getAndSet(TERMINATED)) {
            if(s.get() != Long.MIN_VALUE) {
                s.downstream.onError(ex);
            }
        }
    }

    public boolean add(CancellableSubscription<T> s) {
        for(;;) {
            CancellableSubscription<T>[] a = subscribers.get();
            // TERMINATED is compared by identity; it is a separate empty array from EMPTY, so an
            // empty but live processor still accepts subscribers.
            if(a == TERMINATED) {
                return false;
            }

            int n = a.length;

            // A new array one longer is published with compareAndSet, and the loop retries if
            // another thread changed the array in between.
            @SuppressWarnings("unchecked") CancellableSubscription<T>[] b = new CancellableSubscription[n + 1];
            System.arraycopy(a, 0, b, 0, n);
            b[n] = s;

            if(subscribers.compareAndSet(a, b)) {
                return true;
            }
        }
    }

    public void remove(CancellableSubscription<T> s) {
        for(;;) {
            CancellableSubscription<T>[] a = subscribers.get();
            int n = a.length;
            if(n == 0) {
                return;
            }

            int j = -1;

            for(int i = 0; i < n; i++) {
                if(a[i]==s) {
                    j = i;
                    break;
                }
            }

            // A subscriber that is not found, because it was already removed, leaves the array as
            // it is.
            if(j < 0) {
                return;
            }

            CancellableSubscription<T>[] b;

            if(n == 1) {
                // Removing the last subscriber installs EMPTY and never TERMINATED, so the
                // processor stays open to new subscribers.
                b = EMPTY;
            }else {
                b = new CancellableSubscription[n - 1];
                System.arraycopy(a, 0, b, 0, j);
                System.arraycopy(a, j + 1, b, j, n - j - 1);
            }

            if(subscribers.compareAndSet(a, b)) {
                return;
            }
        }
    }

    public final int bufferSize;
    public final boolean delayError;

    public final AtomicInteger wip;

    public final AtomicReference<TimerListener> upstream;
    public final AtomicReference<CancellableSubscription<T>[]> subscribers;

    /**
     * 0 means its own queue, 1 synchronous fusion and 2 asynchronous fusion, as chosen in
     * onSubscribe.
     */
    public int sourceMode;

    public volatile SimpleQueue<T> queue;

    public volatile boolean done;
    public Throwable error;

    public static final CancellableSubscription[] EMPTY = new CancellableSubscription[0];
    public static final CancellableSubscription[] TERMINATED = new CancellableSubscription[0];
}
