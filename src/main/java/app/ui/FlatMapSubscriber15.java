/*
 * Maps each upstream item to an inner Publisher3, subscribes to it, and merges each inner source's
 * single value into one downstream Observer. The object's own AtomicInteger value is the drain
 * guard: the thread that raises it from 0 emits, and others only queue values or bump it. wip
 * counts the upstream plus live inner sources. When wip hits 0 and nothing is queued, the stream
 * ends with the collected error or with completion. Unless delayErrors is set, the first error
 * cancels the rest and is sent at once.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public final class FlatMapSubscriber15<T, R> extends AtomicInteger implements Observer<T>, StateListener2 {
    private static final long serialVersionUID = 8600231336733376951L;
    /**
     * Set by dispose; drain checks it on each pass and clears the queue when it is true.
     */
    public volatile boolean cancelled;
    public final Observer<? super R> downstream;

    public final ErrorCollector errors;
    public final DisposableGroup disposables;
    /**
     * When false, the first error disposes the inner sources and ends the stream without waiting
     * for the rest.
     */
    public final boolean delayErrors;

    /**
     * Starts at 1 for the upstream; onNext adds one per inner source, and onComplete, onError,
     * innerNext and innerError each take one away.
     */
    public final AtomicInteger wip;
    public final ThrowingFunction<? super T, ? extends Publisher3<? extends R>> mapper;

    public final AtomicReference<BoundedQueue2<R>> queueRef;
    public StateListener2 upstream;

    public FlatMapSubscriber15(Observer<? super R> observer, ThrowingFunction<? super T, ? extends Publisher3<? extends R>> mapper, boolean delayErrors) {
        this.downstream = observer;
        this.mapper = mapper;
        this.delayErrors = delayErrors;
        this.disposables = new DisposableGroup();
        this.errors = new ErrorCollector();
        this.wip = new AtomicInteger(1);
        this.queueRef = new AtomicReference<>();
    }
    
    public void clearQueue() {
        BoundedQueue2<R> simpleQueue = this.queueRef.get();
        if (simpleQueue != null) {
            simpleQueue.clear();
        }
    }

    @Override
    public void dispose() {
        this.cancelled = true;
        this.upstream.dispose();
        this.disposables.dispose();
    }
    

    @Override
    public boolean isDisposed2() {
        return this.cancelled;
    }
  
    /**
     * If addError returns false, the error goes to ErrorReporter2, and wip and the drain are left
     * untouched.
     */
    public void innerError(SingleObserverRef singleObserverRef, Throwable th) {
        this.disposables.isActive(singleObserverRef);
        if (this.errors.addError(th)) {
            if (!this.delayErrors) {
                this.upstream.dispose();
                this.disposables.dispose();
            }
            this.wip.decrementAndGet();
            tryDrain();
            return;
        }
        ErrorReporter2.report(th);
    }

    @Override
    public void onError(Throwable th) {
        this.wip.decrementAndGet();
        if (this.errors.addError(th)) {
            if (!this.delayErrors) {
                this.disposables.dispose();
            }
            tryDrain();
            return;
        }
        ErrorReporter2.report(th);
    }

    @Override
    public void onSubscribe(StateListener2 stateListener2) {
        if (DisposableHelper.validate(this.upstream, stateListener2)) {
            this.upstream = stateListener2;
            this.downstream.onSubscribe(this);
        }
    }

    /**
     * Fast path: when no one holds the drain guard, the 0-to-1 CAS lets this thread emit r
     * directly. Otherwise r is queued under the queue's lock and the guard is bumped, so the
     * current emitter picks it up.
     */
    public void innerNext(SingleObserverRef singleObserverRef, R r) {
        boolean done;
        BoundedQueue2<R> simpleQueue;
        this.disposables.isActive(singleObserverRef);
        if (get() != 0 || !compareAndSet(0, 1)) {
            simpleQueue = getOrCreateQueue();
            synchronized (simpleQueue) {
                simpleQueue.offer(r);
            }
            this.wip.decrementAndGet();
        } else {
            this.downstream.onNext(r);
            done = this.wip.decrementAndGet() == 0;
            simpleQueue = this.queueRef.get();
            // If sources remain or values are queued, release the guard; a nonzero result means
            // other threads signalled work, so drain runs.
            if (!done || (simpleQueue != null && !simpleQueue.isEmpty())) {
                if (decrementAndGet() == 0) {
                    return;
                }
                drain();
                return;
            }
            // The last source finished with nothing queued, so end now with the collected error if
            // any, else complete.
            Throwable terminate = this.errors.terminate();
            if (terminate != null) {
                this.downstream.onError(terminate);
                return;
            } else {
                this.downstream.onComplete();
                return;
            }
        }
        if (getAndIncrement() != 0) {
            return;
        }
        drain();
    }

    /**
     * The CAS loop makes concurrent callers share one queue; a caller that loses discards its new
     * queue and returns the winner's.
     */
    public BoundedQueue2<R> getOrCreateQueue() {
        BoundedQueue2<R> simpleQueue;
        do {
            BoundedQueue2<R> simpleQueue2 = this.queueRef.get();
            if (simpleQueue2 != null) {
                return simpleQueue2;
            }
            simpleQueue = new BoundedQueue2<>(Observable.bufferSize());
        } while (!this.queueRef.compareAndSet(null, simpleQueue));
        return simpleQueue;
    }
    

    /**
     * Runs only for the guard holder. Each pass checks cancellation, then an eager error, then
     * polls one value, and terminates once the sources are done and the queue is empty. An empty
     * pass subtracts missed from the guard; a nonzero result means more signals arrived, so it
     * loops again.
     */
    public void drain() {
        Observer<? super R> observer = this.downstream;
        AtomicInteger atomicInteger = this.wip;
        AtomicReference<BoundedQueue2<R>> atomicReference = this.queueRef;
        int missed = 1;
        do {
            if (this.cancelled) {
                clearQueue();
                return;
            } else if (!this.delayErrors && this.errors.get() != null) {
                Throwable terminate = this.errors.terminate();
                clearQueue();
                observer.onError(terminate);
                return;
            } else {
                // done is read before polling, so a value queued before wip reached 0 is still
                // emitted ahead of the terminal signal.
                boolean done = atomicInteger.get() == 0;
                BoundedQueue2<R> simpleQueue = atomicReference.get();
                R poll = null;

                if (simpleQueue != null) {
                    poll = simpleQueue.poll();
                }
                boolean empty = poll == null;
                if (done && empty) {
                    Throwable terminate = this.errors.terminate();
                    if (terminate != null) {
                        observer.onError(terminate);
                        return;
                    } else {
                        observer.onComplete();
                        return;
                    }
                } else if (empty) {
                    missed = addAndGet(-missed);
                    if (missed == 0) {
                        return;
                    }
                } else {
                    observer.onNext(poll);
                }
            }
        } while (!this.cancelled);
        clearQueue();
    }

    /**
     * Only the caller that moves the guard from 0 runs drain; the others leave their increment for
     * that drain to notice.
     */
    public void tryDrain() {
        if (getAndIncrement() == 0) {
            drain();
        }
    }

    /**
     * Maps t and rejects a null result with a message built at runtime. It then counts the inner
     * source in wip before subscribing, so an immediate inner result cannot drive wip to 0 early.
     */
    @Override
    public void onNext(T t) {
        Publisher3<? extends R> publisher3;
        try {
            publisher3 = this.mapper.apply(t);
        } catch (Throwable th) {
            ExceptionUtils.rethrowFatal(th);
            // A mapper failure cancels the upstream and ends through onError.
            this.upstream.dispose();
            onError(th);
            return;
        }
        short s = (short) (SeedGenerator.seedInt() ^ -25177);
        int[] iArr = new int["".length()];
        CharReader charReader = new CharReader("");
        int i = 0;
        while (charReader.hasNext()) {
            int nextChar = charReader.nextChar();
            CodeUnitType forCodePoint = CodeUnitType.forCodePoint(nextChar);
            iArr[i] = forCodePoint.decodeChar(forCodePoint.cipherKey(nextChar) - (s + i));
            i++;
        }
        String message = new String(iArr, 0, i);
        Publisher3<? extends R> publisher32;
        try {
            publisher32 = ObjectHelper.requireNonNull(publisher3, message);
        } catch (Throwable th2) {
            ExceptionUtils.rethrowFatal(th2);
            this.upstream.dispose();
            onError(th2);
            return;
        }
        this.wip.getAndIncrement();
        SingleObserverRef singleObserverRef = new SingleObserverRef(this);
        this.disposables.isPaused(singleObserverRef);
        publisher32.subscribe(singleObserverRef);
    }

    /**
     * The upstream is done; this releases its share of wip and drains, which completes once every
     * inner source has finished too.
     */
    @Override
    public void onComplete() {
        this.wip.decrementAndGet();
        tryDrain();
    }
}
