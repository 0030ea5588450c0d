/*
 * Splits a stream into consecutive windows. Each window is a UnicastSubject of the given capacity,
 * emitted downstream, and a boundary source from boundarySupplier decides when it closes. A value
 * goes straight into the current window when tryStart succeeds; otherwise it is queued as a
 * NotificationLite entry. onBoundary queues NEXT. drainLoop handles NEXT: it completes the window,
 * fetches a new boundary source, emits a new window and subscribes a new ResultSubscriber2 to the
 * boundary. wip counts the upstream plus the open window.
 */
package app.ui;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

public final class WindowBoundarySubscriber<T, B> extends DrainingSubscriber<T, Object, Observable<T>> implements StateListener2 {
    /**
     * Called when subscribing and again after each NEXT to get the next boundary source; a null
     * result ends the stream with an error.
     */
    public final Callable<? extends Source2<B>> boundarySupplier;

    /**
     * Holds the current boundary subscriber; it starts null, so onSubscribe installs the first
     * boundary only if none is set yet.
     */
    public final AtomicReference<StateListener2> innerSubscription = new AtomicReference<>();

    /**
     * Capacity passed to every UnicastSubject.create call.
     */
    public final int size;

    /**
     * Starts at 1 for the upstream. Each opened window adds one, and each closed window or
     * upstream end subtracts one. Reaching zero disposes the boundary subscription.
     */
    public final AtomicLong wip = new AtomicLong();

    /**
     * Receives values; only onSubscribe and drainLoop replace it.
     */
    public UnicastSubject<T> window;

    public StateListener2 upstream;

    // queued marker that closes the current window
    public static final Object NEXT = new Object();

    public WindowBoundarySubscriber(Observer<? super Observable<T>> actual, Callable<? extends Source2<B>> boundarySupplier, int size) {
        super(actual, new LockFreeQueue<>());
        this.boundarySupplier = boundarySupplier;
        this.size = size;

        // Counts the upstream before any window exists.
        wip.lazySet(1);
    }

    @Override
    public void onSubscribe(StateListener2 s) {
        if(DisposableHelper.validate(upstream, s)) {
            upstream = s;

            Observer<? super Observable<T>> downstream = super.downstream;
            // Downstream gets this as its disposable before the first window, so it may dispose
            // during this call; the cancelled check then stops setup.
            downstream.onSubscribe(this);

            if(cancelled) {
                return;
            }

            Source2<B> supplied;

            try {
                supplied = boundarySupplier.call();
            } catch(Throwable ex) {
                // Fatal errors are rethrown. Other errors dispose the upstream and end downstream
                // with the error before any window is emitted.
                ExceptionUtils.rethrowFatal(ex);
                s.dispose();
                downstream.onError(ex);
                return;
            }

            // Builds the message passed to requireNonNull if the boundary source is null.
            short key = (short) (RandomSource2.nextRandomInt() ^ 0x82f);
            int[] chars = new int["".length()];
            int i = 0;
            CharReader reader = new CharReader("");
            while (reader.hasNext()) {
                int c = reader.nextChar();
                CodeUnitType data = CodeUnitType.forCodePoint(c);
                chars[i] = data.decodeChar(data.cipherKey(c) - (key + key + key + i));
                i++;
            }
            String message = new String(chars, 0, i);

            Source2<B> next;

            try {
                next = ObjectHelper.requireNonNull(supplied, message);
            } catch(Throwable ex) {
                ExceptionUtils.rethrowFatal(ex);
                s.dispose();
                downstream.onError(ex);
                return;
            }

            window = UnicastSubject.create(size);

            // The first window is emitted before the boundary is subscribed, so a boundary signal
            // always has a window to close.
            downstream.onNext(window);

            ResultSubscriber2 boundarySubscriber = new ResultSubscriber2<>(this);

            // wip is raised for the window before subscribing. This way an immediate boundary
            // signal takes the count from 2 to 1, not to zero.
            if(innerSubscription.compareAndSet(null, boundarySubscriber)) {
                wip.getAndIncrement();
                next.subscribe(boundarySubscriber);
            }
        }
    }

    @Override
    public void onNext(T t) {
        // With exclusive access the value goes straight to the window. drainLoop runs only if
        // getStatusCode(-1) is nonzero, meaning other work was signalled meanwhile.
        if(tryStart()) {
            window.onNext(t);

            if(getStatusCode(-1) == 0) {
                return;
            }
        } else {
            // Without exclusive access the value is queued; this call drains only when hasError()
            // returns true.
            queue.offer(NotificationLite.next(t));
            if(!hasError()) {
                return;
            }
        }
        drainLoop();
    }

    @Override
    public void onError(Throwable t) {
        // A terminal error arriving after done goes to ErrorReporter2 instead of downstream.
        if(done) {
            ErrorReporter2.report(t);
            return;
        }

        // error and done are set before draining, so drainLoop can see the terminal state and end
        // the window with this error once the queue is empty.
        error = t;
        done = true;
        if(hasError()) {
            drainLoop();
        }

        // Drops the upstream's share of wip; if no window is open either, the boundary
        // subscription is disposed.
        if(wip.decrementAndGet() == 0) {
            DisposableHelper.dispose(innerSubscription);
        }

        downstream.onError(t);
    }

    @Override
    public void onComplete() {
        // A repeated completion is ignored without any report.
        if(done) {
            return;
        }
        done = true;
        if(hasError()) {
            drainLoop();
        }

        if(wip.decrementAndGet() == 0) {
            DisposableHelper.dispose(innerSubscription);
        }

        downstream.onComplete();
    }

    @Override
    public void dispose() {
        // Only sets the flag; drainLoop reads it after closing a window and then opens no new one.
        cancelled = true;
    }

    @Override
    public boolean isDisposed2() {
        return cancelled;
    }

    public void drainLoop() {
        // The local window copy is updated together with the field whenever a new window opens.
        final LockFreeQueue<Object> q = (LockFreeQueue<Object>)queue;
        final Observer<? super Observable<T>> downstream = super.downstream;
        UnicastSubject<T> window = this.window;

        // missed starts at 1, and the outer loop repeats until getStatusCode(-missed) returns
        // zero, so signals that arrive during a pass cause another pass.
        int missed = 1;

        for(;;) {

            for(;;) {
                boolean d = done;
                Object o = q.poll();
                boolean empty = o == null;

                // done is read before poll. If done was set and the queue is still empty, nothing
                // more can arrive, so the window ends with the error or completes and the boundary
                // is disposed.
                if(d && empty) {
                    DisposableHelper.dispose(innerSubscription);
                    Throwable e = error;
                    if(e != null) {
                        window.onError(e);
                    } else {
                        window.onComplete();
                    }
                    return;
                }

                if(empty) {
                    break;
                }

                // NEXT closes the current window. If wip then reaches zero the upstream has
                // already ended, so the boundary is disposed and draining stops.
                if(o == NEXT) {
                    window.onComplete();

                    if(wip.decrementAndGet() == 0) {
                        DisposableHelper.dispose(innerSubscription);
                        return;
                    }

                    // After dispose, no new window or boundary is created, and draining goes on
                    // with the rest of the queue.
                    if(cancelled) {
                        continue;
                    }

                    Source2<B> supplied;

                    try {
                        supplied = boundarySupplier.call();
                    } catch(Throwable e) {
                        ExceptionUtils.rethrowFatal(e);
                        DisposableHelper.dispose(innerSubscription);
                        downstream.onError(e);
                        return;
                    }

                    short key = (short) (SeedGenerator2.nextInt() ^ 0x763a);
                    short offset = (short) (SeedGenerator2.nextInt() ^ 0x987);
                    int[] chars = new int["".length()];
                    int i = 0;
                    CharReader reader = new CharReader("");
                    while (reader.hasNext()) {
                        int c = reader.nextChar();
                        CodeUnitType data = CodeUnitType.forCodePoint(c);
                        chars[i] = data.decodeChar(key + i + data.cipherKey(c) - offset);
                        i++;
                    }
                    String message = new String(chars, 0, i);

                    Source2<B> nextWindowSubject;

                    try {
                        nextWindowSubject = ObjectHelper.requireNonNull(supplied, message);
                    } catch(Throwable e) {
                        ExceptionUtils.rethrowFatal(e);
                        DisposableHelper.dispose(innerSubscription);
                        downstream.onError(e);
                        return;
                    }

                    window = UnicastSubject.create(size);

                    // The new window is counted before it is stored and emitted.
                    wip.getAndIncrement();
                    this.window = window;

                    downstream.onNext(window);

                    ResultSubscriber2 boundarySubscriber = new ResultSubscriber2<>(this);

                    AtomicReference<StateListener2> ir = innerSubscription;

                    // The compare uses the reference just read, so if another thread changes it in
                    // between, the new boundary is not subscribed.
                    if(ir.compareAndSet(ir.get(), boundarySubscriber)) {
                        nextWindowSubject.subscribe(boundarySubscriber);
                    }

                    continue;
                }

                // Any other entry is a queued value; it is unwrapped and sent to the current
                // window.
                window.onNext(NotificationLite.getValue(o));
            }

            missed = getStatusCode(-missed);
            if(missed == 0) {
                break;
            }
        }
    }

    /**
     * Queues NEXT so the window switch happens in drainLoop, after the values queued before it.
     * drainLoop runs here only when hasError() returns true.
     */
    public void onBoundary() {
        queue.offer(NEXT);
        if(hasError()) {
            drainLoop();
        }
    }
}
