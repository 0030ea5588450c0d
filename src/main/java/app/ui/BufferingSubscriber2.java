/*
 * Records every signal it receives (values, errors, completion count, calling thread) into the
 * base class's state and forwards each one to a wrapped subscriber, so fluent assertion methods
 * can check them afterwards. Only the first subscription passed to onSubscribe is kept, in an
 * AtomicReference. Demand asked for through request before that subscription exists goes through
 * SubscriptionHelper.deferredRequest with pendingRequest, and onSubscribe flushes what
 * pendingRequest then holds. Queue fusion is opt-in: requestFusion has to be called before
 * onSubscribe, because onSubscribe reads the requested mode only once. The latch is counted down
 * by onError and onComplete so waiters are released.
 */
package app.ui;

import java.util.List;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

public class BufferingSubscriber2<T> extends BaseSubscriber4<T, BufferingSubscriber2<T>> implements Subscriber2<T>, TimerListener, StateListener2 {

    /**
     * Receives every forwarded signal; the constructors without a subscriber use
     * Defaults5.EMPTY_SUBSCRIBER, so forwarding never needs a null check.
     */
    private final Subscriber2<? super T> actual;
    /**
     * Null until the first accepted onSubscribe; assertSubscribed, hasSubscription and the
     * terminal methods read null as "onSubscribe has not run yet".
     */
    private final AtomicReference<TimerListener> subscription;
    /**
     * Starts at the initial request (Long.MAX_VALUE by default); onSubscribe swaps it to 0 and
     * requests the old value only when it is non-zero.
     */
    private final AtomicLong pendingRequest;
    /**
     * Set only when a fusion mode was requested and the subscription implements ResultSink2;
     * assertFused and assertNotFused test it for null.
     */
    private ResultSink2<T> queueFuse;
    /**
     * Volatile so that isTerminated and isDisposed2 see a cancel made on another thread; it marks
     * cancellation, not termination by onError or onComplete.
     */
    private volatile boolean cancelled;

    public BufferingSubscriber2() {
        this(Defaults5.EMPTY_SUBSCRIBER, Long.MAX_VALUE);
    }

    public BufferingSubscriber2(long initialRequest) {
        this(Defaults5.EMPTY_SUBSCRIBER, initialRequest);
    }

    public BufferingSubscriber2(Subscriber2<? super T> actual) {
        this(actual, Long.MAX_VALUE);
    }

    /**
     * An initialRequest of 0 makes onSubscribe request nothing, so values arrive only after an
     * explicit request or requestMore.
     */
    public BufferingSubscriber2(Subscriber2<? super T> actual, long initialRequest) {
        this.actual = actual;
        this.subscription = new AtomicReference<>();
        this.pendingRequest = new AtomicLong(initialRequest);
    }

    public static <T> BufferingSubscriber2<T> wrapSubscriber(Subscriber2<? super T> subscriber) {
        return new BufferingSubscriber2<>(subscriber);
    }

    public static <T> BufferingSubscriber2<T> create() {
        return new BufferingSubscriber2<>();
    }

    public static <T> BufferingSubscriber2<T> createRequesting(long defaultRequest) {
        return new BufferingSubscriber2<>(defaultRequest);
    }

    /**
     * Hook that runs after the subscription is handed on and the initial demand is requested;
     * subclasses can override it to request more.
     */
    protected void onStart() {
    }

    public final boolean isTerminated() {
        return this.cancelled;
    }

    @Override
    public void onSubscribe(TimerListener production) {
        this.thread = Thread.currentThread();
        // A null subscription is recorded as an error and nothing is stored, so subscription stays
        // null and later assertions see no subscription.
        if (production == null) {
            this.errors.add(new NullPointerException(StringDecryptor.decryptMix("", (short)(SeedGenerator2.nextInt() ^ 0x1c91))));
            return;
        }
        // Only the first subscription wins the compareAndSet; a second one is cancelled at once so
        // it cannot emit.
        if (!this.subscription.compareAndSet(null, production)) {
            production.cancel();
            // No error is recorded when the held value is SubscriptionHelper.CANCELLED; otherwise
            // the rejected subscription's text is appended to the IllegalStateException message.
            if (this.subscription.get() != SubscriptionHelper.CANCELLED) {
                List<Throwable> list = this.errors;
                StringBuilder sb = new StringBuilder();
                {
                    short k = (short)(SeedGenerator2.nextInt() ^ 0x5ac4);
                    int[] b = new int["".length()];
                    int b_ = 0;
                    for (CharReader c = new CharReader(""); c.hasNext();) {
                        int d = c.nextChar();
                        b[b_] = ((CodeUnitType.forCodePoint(d).decodeChar((k + k + k + b_) + CodeUnitType.forCodePoint(d).cipherKey(d))));
                        b_ += 1;
                    }
                    list.add(new IllegalStateException(sb.append(new String(b, 0, b_)).append(production).toString()));
                }
            }
            return;
        }
        // Fusion is tried only if a mode was requested and the subscription can act as a queue;
        // establishedMode is whatever mode the source accepts.
        if (this.requestedMode != 0 && (production instanceof ResultSink2)) {
            this.queueFuse = (ResultSink2) production;
            this.establishedMode = this.queueFuse.requestFusion(this.requestedMode);
            // Mode 1 drains the queue synchronously right here: each polled item is recorded, and
            // a null poll counts as one completion. The wrapped subscriber never receives
            // onSubscribe and no request is made. An exception thrown by poll is recorded instead
            // of thrown.
            if (this.establishedMode == 1) {
                this.done = true;
                this.thread = Thread.currentThread();
                try {
                    while (true) {
                        T item = this.queueFuse.poll();
                        if (item != null) {
                            this.values.add(item);
                        } else {
                            this.completions += 1L;
                            return;
                        }
                    }
                } catch (Throwable ex) {
                    this.errors.add(ex);
                    return;
                }
            }
            // Mode 2, or a refused fusion, carries on like the non-fused path: forward first, then
            // flush the deferred demand, then run onStart.
            this.actual.onSubscribe(production);
            // getAndSet(0) empties the counter, so demand already passed upstream is not requested
            // a second time.
            long request = this.pendingRequest.getAndSet(0L);
            if (request != 0) {
                production.request(request);
            }
            onStart();
            return;
        }
        this.actual.onSubscribe(production);
        long request = this.pendingRequest.getAndSet(0L);
        if (request != 0L) {
            production.request(request);
        }
        onStart();
    }

    public final BufferingSubscriber2<T> assertNoError() {
        if (this.subscription.get() == null) {
            if (!this.errors.isEmpty()) {
                throw fail(StringDecryptor.decryptShiftSub("", (short)(SeedGenerator2.nextInt() ^ 0x7d52)));
            }
            return this;
        }
        {
            short k = (short)(RandomSource2.nextRandomInt() ^ 0x6114);
            int[] b = new int["".length()];
            int b_ = 0;
            for (CharReader c = new CharReader(""); c.hasNext();) {
                int d = c.nextChar();
                b[b_] = ((CodeUnitType.forCodePoint(d).decodeChar(CodeUnitType.forCodePoint(d).cipherKey(d) + (k + b_))));
                b_ += 1;
            }
            throw fail(new String(b, 0, b_));
        }
    }

    /**
     * Takes effect only if called before onSubscribe; calling it later changes nothing that
     * onSubscribe has already read.
     */
    public final BufferingSubscriber2<T> requestFusion(int mode) {
        this.requestedMode = mode;
        return this;
    }

    /**
     * Unlike most assertions here, it throws AssertionError directly rather than through fail.
     */
    public final BufferingSubscriber2<T> assertFused() {
        if (this.queueFuse == null) {
            {
                short k1 = (short)(SeedGenerator2.nextInt() ^ 0x53aa);
                short k2 = (short)(SeedGenerator2.nextInt() ^ 0x64fc);
                int[] b = new int["".length()];
                int b_ = 0;
                for (CharReader c = new CharReader(""); c.hasNext();) {
                    int n = c.nextChar();
                    b[b_] = ((CodeUnitType.forCodePoint(n).decodeChar((k1 + b_ + CodeUnitType.forCodePoint(n).cipherKey(n)) + k2)));
                    b_ += 1;
                }
                throw new AssertionError(new String(b, 0, b_));
            }
        } else {
            return this;
        }
    }

    @Override
    public final void dispose() {
        cancel();
    }

    @Override
    public final boolean isDisposed2() {
        return cancelled;
    }

    /**
     * On the first terminal signal, a missing subscription is recorded as an extra
     * NullPointerException.
     */
    @Override
    public void onError(Throwable t) {
        if (!this.done) {
            this.done = true;
            if (this.subscription.get() == null) {
                this.errors.add(new NullPointerException(StringDecryptor.decryptSubtract("", (short)(RandomSource.nextInt() ^ 0xffffa615), (short)(RandomSource.nextInt() ^ 0xffffea46))));
            }
        }
        try {
            this.thread = Thread.currentThread();
            // The throwable is recorded even when null; a null one also adds an
            // IllegalStateException, and is still forwarded to the wrapped subscriber.
            this.errors.add(t);
            if (t == null) {
                List<Throwable> list = this.errors;
                {
                    short k1 = (short)(RandomSource2.nextRandomInt() ^ 0x619);
                    short k2 = (short)(RandomSource2.nextRandomInt() ^ 0x4c47);
                    int[] t_ = new int["".length()];
                    int t__ = 0;
                    for (CharReader t___ = new CharReader(""); t___.hasNext();) {
                        int u = t___.nextChar();
                        t_[t__] = ((CodeUnitType.forCodePoint(u).decodeChar((k1 + t__ + CodeUnitType.forCodePoint(u).cipherKey(u)) + k2)));
                        t__ += 1;
                    }
                    list.add(new IllegalStateException(new String(t_, 0, t__)));
                }
            }
            this.actual.onError(t);
        } finally {
            // Counting down in finally releases anyone waiting on the latch even if the wrapped
            // subscriber's onError throws.
            this.latch.countDown();
        }
    }

    public final BufferingSubscriber2<T> requestMore(long n) {
        request(n);
        return this;
    }

    @Override
    public final void cancel() {
        if (!this.cancelled) {
            this.cancelled = true;
            SubscriptionHelper.cancelSubscription(this.subscription);
        }
    }

    /**
     * Compares the mode onSubscribe settled on with the expected one. Without fusion the message
     * is fixed; otherwise it names both modes via describeMode, e.g. expected 2 but established 1.
     */
    public final BufferingSubscriber2<T> assertFusionMode(int expectedMode) {
        int m = this.establishedMode;
        if (m != expectedMode) {
            if (this.queueFuse == null) {
                throw fail(StringDecryptor.decryptMix("", (short)(RandomSource.nextInt() ^ 0xffffc7cd)));
            }
            StringBuilder sb = new StringBuilder().append(StringDecryptor.decryptMask("", (short)(SeedGenerator2.nextInt() ^ 0x276), (short)(SeedGenerator2.nextInt() ^ 0x886))).append(describeMode(expectedMode));
            {
                short k1 = (short)(RandomSource.nextInt() ^ 0xffffd866);
                short k2 = (short)(RandomSource.nextInt() ^ 0xffffb96d);
                int[] t = new int["".length()];
                int t_ = 0;
                for (CharReader x = new CharReader(""); x.hasNext();) {
                    int r = x.nextChar();
                    t[t_] = ((CodeUnitType.forCodePoint(r).decodeChar((k1 + t_ + CodeUnitType.forCodePoint(r).cipherKey(r)) - k2)));
                    t_ += 1;
                }
                throw new AssertionError(sb.append(new String(t, 0, t_)).append(describeMode(m)).toString());
            }
        }
        return this;
    }

    /**
     * Any Throwable from the consumer, checked or not, is passed through
     * ExceptionUtil.wrapException and the result is thrown, so callers need no throws clause.
     */
    public final BufferingSubscriber2<T> consumeWith(ThrowingConsumer<? super BufferingSubscriber2<T>> consumer) {
        try {
            consumer.accept(this);
            return this;
        } catch (Throwable ex) {
            throw ExceptionUtil.wrapException(ex);
        }
    }

    @Override
    public final BufferingSubscriber2<T> assertSubscribed() {
        if (this.subscription.get() == null) {
            throw fail(StringDecryptor.decryptShift("", (short)(RandomSource.nextInt() ^ 0xffffabe2)));
        }
        return this;
    }

    @Override
    public final void request(long n) {
        // Before onSubscribe the amount is held in pendingRequest; onSubscribe later requests it
        // in a single call.
        SubscriptionHelper.deferredRequest(this.subscription, this.pendingRequest, n);
    }

    @Override
    public void onNext(T t) {
        if (!this.done) {
            this.done = true;
            if (this.subscription.get() == null) {
                this.errors.add(new IllegalStateException(StringDecryptor.decryptMask("", (short)(SeedGenerator.seedInt() ^ 0xffffcfbe), (short)(SeedGenerator.seedInt() ^ 0xffffd778))));
            }
        }
        this.thread = Thread.currentThread();
        // In mode 2 an onNext call only signals that queued data is ready: the argument is
        // overwritten, polled items are recorded until poll returns null, and none of them is
        // forwarded to the wrapped subscriber.
        if (this.establishedMode == 2) {
            try {
                while (true) {
                    t = this.queueFuse.poll();
                    if (t != null) {
                        this.values.add(t);
                    } else {
                        return;
                    }
                }
            } catch (Throwable ex) {
                this.errors.add(ex);
                return;
            }
        }
        // The value is recorded before the null check, so a null item shows up in values as well
        // as causing a recorded NullPointerException; it is still forwarded.
        this.values.add(t);
        if (t == null) {
            this.errors.add(new NullPointerException(StringDecryptor.decryptOrAnd("", (short)(RandomSource.nextInt() ^ 0xffff88f9), (short)(RandomSource.nextInt() ^ 0xffff9263))));
        }
        this.actual.onNext(t);
    }

    @Override
    public void onComplete() {
        if (!this.done) {
            this.done = true;
            if (this.subscription.get() == null) {
                this.errors.add(new IllegalStateException(StringDecryptor.decryptAndOr("", (short)(RandomSource2.nextRandomInt() ^ 0x25d2))));
            }
        }
        try {
            this.thread = Thread.currentThread();
            // Each call increments completions, so a source that completes twice shows a count of
            // 2 for assertions to catch.
            this.completions += 1L;
            this.actual.onComplete();
        } finally {
            // The finally block releases latch waiters even if the wrapped subscriber's onComplete
            // throws.
            this.latch.countDown();
        }
    }

    public final boolean hasSubscription() {
        return this.subscription.get() != null;
    }

    public final BufferingSubscriber2<T> assertNotFused() {
        if (this.queueFuse != null) {
            throw new AssertionError(StringDecryptor.decryptXorMix("", (short)(RandomSource.nextInt() ^ 0xffffdedf)));
        }
        return this;
    }

    /**
     * Turns a fusion mode number into readable text for assertion messages: 0, 1 and 2 each have a
     * fixed name, and any other value is embedded as its number between a prefix and a suffix.
     */
    public static String describeMode(int mode) {
        switch (mode) {
            case 0:
                {
                    short k1 = (short)(SeedGenerator2.nextInt() ^ 0x1a5);
                    short k2 = (short)(SeedGenerator2.nextInt() ^ 0x1c84);
                    int[] b = new int["".length()];
                    int b_ = 0;
                    for (CharReader r = new CharReader(""); r.hasNext();) {
                        int c = r.nextChar();
                        b[b_] = ((CodeUnitType.forCodePoint(c).decodeChar((CodeUnitType.forCodePoint(c).cipherKey(c) - (k1 + b_)) - k2)));
                        b_ += 1;
                    }
                    return new String(b, 0, b_);
                }
            case 1:
                return StringDecryptor.decryptAndOr("", (short)(RandomSource2.nextRandomInt() ^ 0x532e));
            case 2:
                return StringDecryptor.decryptShift("", (short)(SeedGenerator2.nextInt() ^ 0x6876));
            default:
                StringBuilder sb = new StringBuilder().append(StringDecryptor.decryptShiftSub("", (short)(SeedGenerator2.nextInt() ^ 0x310c))).append(mode);
                {
                    short k = (short)(RandomSource2.nextRandomInt() ^ 0x4bc1);
                    int[] b = new int["".length()];
                    int b_ = 0;
                    for (CharReader r = new CharReader(""); r.hasNext();) {
                        int a = r.nextChar();
                        b[b_] = ((CodeUnitType.forCodePoint(a).decodeChar((k + b_) + CodeUnitType.forCodePoint(a).cipherKey(a))));
                        b_ += 1;
                    }
                    return sb.append(new String(b, 0, b_)).toString();
                }
        }
    }
}
