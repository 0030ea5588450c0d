package app.ui;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public final class JoinCoordinator<TLeft, TRight, TLeftEnd, TRightEnd, R> extends AtomicInteger implements StateListener2, ResultCallback43 {

    private static final long serialVersionUID = -6071216598687999801L;

    public final Observer<? super R> downstream;

    public final DisposableGroup group;

    public final BoundedQueue2<Object> queue;

    public final Map<Integer, ReplayProcessor<TRight>> leftMap;

    public final Map<Integer, TRight> rightMap;

    public final AtomicReference<Throwable> error;

    public final ThrowingFunction<? super TLeft, ? extends Source2<TLeftEnd>> leftEnd;

    public final ThrowingFunction<? super TRight, ? extends Source2<TRightEnd>> rightEnd;

    public final ThrowingBiFunction<? super TLeft, ? super Observable<TRight>, ? extends R> resultSelector;

    public final AtomicInteger active;

    public int leftIndex;

    public int rightIndex;

    public volatile boolean done;

    public static final Integer LEFT_VALUE = 1;

    public static final Integer RIGHT_VALUE = 2;

    public static final Integer LEFT_CLOSE = 3;

    public static final Integer RIGHT_CLOSE = 4;

    public JoinCoordinator(Observer<? super R> downstream,
                           ThrowingFunction<? super TLeft, ? extends Source2<TLeftEnd>> leftEnd,
                           ThrowingFunction<? super TRight, ? extends Source2<TRightEnd>> rightEnd,
                           ThrowingBiFunction<? super TLeft, ? super Observable<TRight>, ? extends R> resultSelector) {
        this.downstream = downstream;
        this.group = new DisposableGroup();
        this.queue = new BoundedQueue2<Object>(Observable.bufferSize());
        this.leftMap = new LinkedHashMap<Integer, ReplayProcessor<TRight>>();
        this.rightMap = new LinkedHashMap<Integer, TRight>();
        this.error = new AtomicReference<Throwable>();
        this.leftEnd = leftEnd;
        this.rightEnd = rightEnd;
        this.resultSelector = resultSelector;
        this.active = new AtomicInteger(2);
    }

    @Override
    public void dispose() {
        if (!done) {
            done = true;
            disposeAll();
            if (getAndIncrement() == 0) {
                queue.clear();
            }
        }
    }

    @Override
    public boolean isDisposed2() {
        return done;
    }

    public void disposeAll() {
        group.dispose();
    }

    public void cancelAll(Observer<?> a) {
        Throwable ex = ExceptionUtil.terminate(error);

        for (ReplayProcessor<TRight> up : leftMap.values()) {
            up.onError(ex);
        }

        leftMap.clear();
        rightMap.clear();

        a.onError(ex);
    }

    public void failWith(Throwable exc, Observer<?> a, BoundedQueue2<?> q) {
        ExceptionUtils.rethrowFatal(exc);
        ExceptionUtil.addThrowable(error, exc);
        q.clear();
        disposeAll();
        cancelAll(a);
    }

    public void drain() {
        if (getAndIncrement() != 0) {
            return;
        }

        BoundedQueue2<Object> q = queue;
        Observer<? super R> a = downstream;
        int missed = 1;

        for (;;) {

            for (;;) {
                if (done) {
                    q.clear();
                    return;
                }

                if (error.get() != null) {
                    q.clear();
                    disposeAll();
                    cancelAll(a);
                    return;
                }

                boolean ve = active.get() == 0;

                Integer mode = (Integer) q.poll();

                boolean empty = mode == null;

                if (ve && empty) {

                    for (ReplayProcessor<TRight> up : leftMap.values()) {
                        up.onComplete();
                    }

                    leftMap.clear();
                    rightMap.clear();
                    group.dispose();

                    a.onComplete();

                    return;
                }

                if (empty) {
                    break;
                }

                Object value = q.poll();

                if (mode == LEFT_VALUE) {
                    @SuppressWarnings("unchecked")
                    TLeft left = (TLeft) value;

                    ReplayProcessor<TRight> up = ReplayProcessor.create();
                    int idx = leftIndex++;
                    leftMap.put(idx, up);

                    Source2<TLeftEnd> p;

                    try {
                        p = Functions.requireNonNull(leftEnd.apply(left), StringDecryptor.decryptMix("", (short) (RandomSource.nextInt() ^ 0xffff91bd)));
                    } catch (Throwable exc) {
                        failWith(exc, a, q);
                        return;
                    }

                    ObserverTask left1 = new ObserverTask(this, true, idx);
                    group.isPaused(left1);

                    p.subscribe(left1);

                    if (error.get() != null) {
                        q.clear();
                        disposeAll();
                        cancelAll(a);
                        return;
                    }

                    R selected;

                    try {
                        selected = resultSelector.apply(left, up);
                    } catch (Throwable exc) {
                        failWith(exc, a, q);
                        return;
                    }

                    short key = (short) (SeedGenerator2.nextInt() ^ 0x2113);
                    int[] codePoints = new int["".length()];
                    CodePointCursor cursor = new CodePointCursor("");
                    int count = 0;
                    while (cursor.hasNext()) {
                        int codePoint = cursor.nextCodePoint();
                        CodePointCodec codec = CodePointCodec.of(codePoint);
                        codePoints[count] = codec.fromValue(key + key + key + count + codec.toValue(codePoint));
                        count++;
                    }
                    String message = new String(codePoints, 0, count);

                    R w;

                    try {
                        w = Functions.requireNonNull(selected, message);
                    } catch (Throwable exc) {
                        failWith(exc, a, q);
                        return;
                    }

                    a.onNext(w);

                    for (TRight right : rightMap.values()) {
                        up.onNext(right);
                    }

                } else if (mode == RIGHT_VALUE) {
                    @SuppressWarnings("unchecked")
                    TRight right = (TRight) value;

                    int idx = rightIndex++;

                    rightMap.put(idx, right);

                    Source2<TRightEnd> p;

                    try {
                        p = Functions.requireNonNull(rightEnd.apply(right), StringDecryptor.decryptShiftSub("", (short) (RandomSource2.nextRandomInt() ^ 0x4d6a)));
                    } catch (Throwable exc) {
                        failWith(exc, a, q);
                        return;
                    }

                    ObserverTask right1 = new ObserverTask(this, false, idx);
                    group.isPaused(right1);

                    p.subscribe(right1);

                    if (error.get() != null) {
                        q.clear();
                        disposeAll();
                        cancelAll(a);
                        return;
                    }

                    for (ReplayProcessor<TRight> up : leftMap.values()) {
                        up.onNext(right);
                    }

                } else if (mode == LEFT_CLOSE) {
                    ObserverTask left1 = (ObserverTask) value;

                    ReplayProcessor<TRight> up = leftMap.remove(left1.prefetch);

                    group.isDisposed(left1);

                    if (up != null) {
                        up.onComplete();
                    }
                } else if (mode == RIGHT_CLOSE) {
                    ObserverTask right1 = (ObserverTask) value;

                    rightMap.remove(right1.prefetch);

                    group.isDisposed(right1);
                }
            }

            missed = addAndGet(-missed);
            if (missed == 0) {
                return;
            }
        }
    }

    @Override
    public void onResult(boolean isLeft, Object o) {
        synchronized (this) {
            queue.matches(isLeft ? LEFT_VALUE : RIGHT_VALUE, o);
        }
        drain();
    }

    @Override
    public void onError(Throwable error) {
        if (ExceptionUtil.addThrowable(this.error, error)) {
            active.decrementAndGet();
            drain();
        } else {
            GlobalErrorHandler.onError(error);
        }
    }

    @Override
    public void onFatalError(Throwable exc) {
        if (ExceptionUtil.addThrowable(error, exc)) {
            drain();
        } else {
            GlobalErrorHandler.onError(exc);
        }
    }

    @Override
    public void onComplete(boolean isLeft, ObserverTask sender) {
        synchronized (this) {
            queue.matches(isLeft ? LEFT_CLOSE : RIGHT_CLOSE, sender);
        }
        drain();
    }

    @Override
    public void onLoaded(AtomicObserver sender) {
        group.isActive(sender);
        active.decrementAndGet();
        drain();
    }
}
