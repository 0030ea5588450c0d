/*
 * Splits an upstream flow into windows. Each value from source is queued as a request to open a
 * new UnicastProcessor window, which is emitted downstream. The mapper turns that value into a
 * publisher whose ResumeObserver later queues a request to close the window. Upstream items go to
 * every open window. All signals pass through one queue and one drainLoop, which is entered only
 * when isEmpty returns true, so they are applied in order. activeCount counts the main stream, the
 * source subscription and each closing subscription, and resources are disposed when it reaches
 * zero.
 */
package app.ui;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

public final class FlatMapSubscriber12<T, B, V> extends BaseFlowSubscriber<T, Object, Flowable<T>> implements TimerListener {

    public final Publisher2<B> source;

    public final ThrowingFunction<? super B, ? extends Publisher2<V>> mapper;

    public final int maxConcurrency;

    public final DisposableGroup subscriptions;

    public final List<UnicastProcessor<T>> innerList;

    public final AtomicReference<StateListener2> mainDisposable = new AtomicReference<>();

    public final AtomicLong activeCount = new AtomicLong();

    public TimerListener upstream;

    public FlatMapSubscriber12(Subscriber2<? super Flowable<T>> downstream,
            Publisher2<B> source,
            ThrowingFunction<? super B, ? extends Publisher2<V>> mapper, int maxConcurrency) {
        super(downstream, new LockFreeQueue<>());
        this.source = source;
        this.mapper = mapper;
        this.maxConcurrency = maxConcurrency;
        this.subscriptions = new DisposableGroup();
        this.innerList = new ArrayList<>();
        // The starting count of 1 stands for the main upstream itself.
        activeCount.lazySet(1);
    }

    @Override
    public void onSubscribe(TimerListener s) {
        if (SubscriptionHelper.validate(upstream, s)) {
            upstream = s;

            downstream.onSubscribe(this);

            if (finished) {
                return;
            }

            GuardedObserver mcq = new GuardedObserver(this);
            // compareAndSet makes sure source is subscribed at most once. The main upstream is
            // requested unbounded because items are buffered in the windows rather than paced by
            // downstream demand.
            if (mainDisposable.compareAndSet(null, mcq)) {
                activeCount.getAndIncrement();

                s.request(Long.MAX_VALUE);

                source.subscribe(mcq);
            }
        }
    }

    public void innerComplete(ResumeObserver<T, V> inner) {
        subscriptions.isActive(inner);

        // A pair with a window and a null value is a close request, handled in drainLoop.
        queue.offer(new SubjectPair<>(inner.source, null));
        if (isEmpty()) {
            drainLoop();
        }
    }

    /**
     * Always false: windows are emitted only from drainLoop.
     */
    @Override
    public boolean tryEmit(Subscriber2<? super Flowable<T>> a, Object v) {
        return false;
    }

    public void cleanupResources() {
        subscriptions.dispose();
        DisposableHelper.dispose(mainDisposable);
    }

    @Override
    public void onError(Throwable t) {
        if (done) {
            ErrorReporter2.report(t);
            return;
        }
        error = t;
        done = true;

        if (isEmpty()) {
            drainLoop();
        }

        // This decrement balances the initial count of 1; the subscriptions are disposed only when
        // no source or closing subscription is still active.
        if (activeCount.decrementAndGet() == 0) {
            subscriptions.dispose();
        }

        downstream.onError(t);
    }

    @Override
    public void cancel() {
        // Only sets the flag: new windows stop opening, but the upstream is not cancelled here.
        finished = true;
    }

    public void failAndCancel(Throwable ex) {
        upstream.cancel();
        subscriptions.dispose();
        DisposableHelper.dispose(mainDisposable);
        downstream.onError(ex);
    }

    @Override
    public void onNext(T t) {
        if (done) {
            return;
        }

        // When tryAcquire succeeds, the item goes straight to the windows, and drainLoop still
        // runs if other signals arrived meanwhile; otherwise the item is queued.
        if (tryAcquire()) {
            for (UnicastProcessor<T> bp : innerList) {
                bp.onNext(t);
            }

            if (requestFusion(-1) == 0) {
                return;
            }
        } else {
            queue.offer(NotificationLite.wrap(t));
            if (!isEmpty()) {
                return;
            }
        }

        drainLoop();
    }

    @SuppressWarnings("unchecked")
    public void drainLoop() {
        PollableQueue<Object> q = this.queue;

        Subscriber2<? super Flowable<T>> a = this.downstream;

        List<UnicastProcessor<T>> bps = this.innerList;

        // missed starts at 1 to match the single entry made by the caller. requestFusion(-missed)
        // returns the signals that arrived during the pass, for example 1 entry plus 2 arrivals
        // returns 2, so the loop runs again and exits only at zero.
        int missed = 1;

        for (;;) {
            boolean d = done;
            Object o = q.poll();
            boolean empty = o == null;

            // The terminal signal reaches the windows only once done is set and the queue is
            // drained, so every queued item is delivered first.
            if (d && empty) {
                cleanupResources();
                Throwable ex = error;
                if (ex != null) {
                    for (UnicastProcessor<T> bp : bps) {
                        bp.onError(ex);
                    }
                } else {
                    for (UnicastProcessor<T> bp : bps) {
                        bp.onComplete();
                    }
                }
                bps.clear();
                return;
            }

            if (empty) {
                missed = requestFusion(-missed);
                if (missed == 0) {
                    break;
                }
            } else
            if (o instanceof SubjectPair) {
                SubjectPair cqq = (SubjectPair)o;
                if (cqq.subject != null) {
                    // If the window was already removed, nothing happens, so a repeated close
                    // neither completes it twice nor decrements the count twice.
                    if (bps.remove(cqq.subject)) {
                        cqq.subject.onComplete();
                        if (activeCount.decrementAndGet() == 0) {
                            cleanupResources();
                            return;
                        }
                    }
                    continue;
                }
                // When cancelled, open requests are skipped, but close requests and items are
                // still processed.
                if (finished) {
                    continue;
                }

                UnicastProcessor<T> bp = UnicastProcessor.createWithCapacity(
                        maxConcurrency);

                // Opening a window needs downstream demand; a bounded demand is reduced by one per
                // window. Without demand the stream fails with an ApplicationException and the new
                // processor is discarded.
                long r = requested();
                if (r != 0) {
                    bps.add(bp);

                    a.onNext(bp);
                    if (r != Long.MAX_VALUE) {
                        reserve(1);
                    }

                    Publisher2<V> p;

                    Object mapped;
                    try {
                        mapped = mapper.apply((B)cqq.value);
                    } catch (Throwable exc) {
                        finished = true;
                        a.onError(exc);
                        continue;
                    }
                    String nullMessage = StringDecryptor.decryptShiftSub("", (short) (RandomSource2.nextRandomInt() ^ 0x21f3));
                    try {
                        p = (Publisher2<V>) Functions.requireNonNull(mapped, nullMessage);
                    } catch (Throwable exc) {
                        finished = true;
                        a.onError(exc);
                        continue;
                    }

                    ResumeObserver<T, V> consumer = new ResumeObserver<>(this, bp);

                    // The count rises before subscribing, so a closing publisher that completes at
                    // once cannot bring activeCount to zero early.
                    if (subscriptions.isPaused(consumer)) {
                        activeCount.getAndIncrement();

                        p.subscribe(consumer);
                    }
                } else {
                    finished = true;
                    // Decodes the obfuscated error message.
                    short key = (short) (SeedGenerator2.nextInt() ^ 0x58ed);
                    int[] codes = new int["".length()];
                    CodePointReader reader = new CodePointReader("");
                    int length = 0;
                    while (reader.hasNextCodePoint()) {
                        int codePoint = reader.nextCodePoint();
                        CharMapper charMapper = CharMapper.of(codePoint);
                        codes[length] = charMapper.fromValue(key + length + charMapper.toValue(codePoint));
                        length++;
                    }
                    a.onError(new ApplicationException(new String(codes, 0, length)));
                }
            } else {
                for (UnicastProcessor<T> bp : bps) {
                    bp.onNext(NotificationLite.unwrap(o));
                }
            }
        }
    }

    @Override
    public void onComplete() {
        if (done) {
            return;
        }
        done = true;

        if (isEmpty()) {
            drainLoop();
        }

        if (activeCount.decrementAndGet() == 0) {
            subscriptions.dispose();
        }

        downstream.onComplete();
    }

    public void onOuterValue(B value) {
        // A pair with a null window and a value is an open request.
        queue.offer(new SubjectPair<>(null, value));
        if (isEmpty()) {
            drainLoop();
        }
    }
}
