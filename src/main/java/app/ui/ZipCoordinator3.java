/*
 * Combines a main observable with n secondary sources. Each secondary's SubscriptionObserver
 * stores its latest value by index in values, and every main onNext passes the zipper an array
 * when all slots are non-null. That array holds the main value first, then the secondary values in
 * index order. The done flag is the shared terminal marker: a main error, a main completion, an
 * inner error or a non-composite inner completion sets it, disposes the other inner observers and
 * delivers the event through QueueDrainHelper. That delivery uses this object's integer value as
 * the counter and disposables as the error holder.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.atomic.AtomicReferenceArray;

/**
 * Combines each value of the main source with the latest values of the other sources
 * through a combining function.
 *
 * @param <T> the main source type
 * @param <R> the result type of the combining function
 */
public final class ZipCoordinator3<T, R> extends AtomicInteger implements
        Observer<T>, StateListener2 {

    private static final long serialVersionUID = 1577321883966341961L;

    public final Observer<? super R> downstream;

    public final ThrowingFunction<? super Object[], R> zipper;

    /**
     * One inner observer per secondary source, each created with its own index.
     */
    public final SubscriptionObserver[] subscribers;

    /**
     * Slots start as null, and any null slot suppresses emission in onNext.
     */
    public final AtomicReferenceArray<Object> values;

    /**
     * Holds the main source's disposable; disposing it also stops subscribe from subscribing
     * further sources.
     */
    public final AtomicReference<StateListener2> upstream;

    public final ErrorCollector disposables;

    public volatile boolean done;

    public ZipCoordinator3(Observer<? super R> downstream, ThrowingFunction<? super Object[], R> zipper, int n) {
        this.downstream = downstream;
        this.zipper = zipper;
        SubscriptionObserver[] subs = new SubscriptionObserver[n];
        for (int i = 0; i < n; i++) {
            subs[i] = new SubscriptionObserver(this, i);
        }
        this.subscribers = subs;
        this.values = new AtomicReferenceArray<Object>(n);
        this.upstream = new AtomicReference<StateListener2>();
        this.disposables = new ErrorCollector();
    }

    /**
     * Only a non-composite completion ends the stream; when composite is true, the call does
     * nothing.
     */
    public void innerComplete(int index, boolean composite) {
        if (!composite) {
            done = true;
            // Passing the completing index leaves that observer alone and disposes all the others.
            cancelOthers(index);
            QueueDrainHelper.drainCompleteObserver(downstream, this, disposables);
        }
    }

    public void subscribe(Source2<?>[] sources, int n) {
        SubscriptionObserver[] s = subscribers;
        AtomicReference<StateListener2> upstream = this.upstream;
        for (int i = 0; i < n; i++) {
            // Checked before each subscription, so a dispose or a terminal event during an earlier
            // subscription skips the remaining sources.
            if (DisposableHelper.isDisposed(upstream.get()) || done) {
                return;
            }
            sources[i].subscribe(s[i]);
        }
    }

    @Override
    public void dispose() {
        DisposableHelper.dispose(upstream);
        for (SubscriptionObserver inner : subscribers) {
            inner.dispose();
        }
    }

    /**
     * Passing -1 matches no index, so every inner observer is disposed.
     */
    public void cancelOthers(int index) {
        SubscriptionObserver[] subscribers = this.subscribers;
        for (int i = 0, n = subscribers.length; i < n; i++) {
            if (i != index) {
                subscribers[i].dispose();
            }
        }
    }

    @Override
    public boolean isDisposed2() {
        return DisposableHelper.isDisposed(upstream.get());
    }

    @Override
    public void onError(Throwable throwable) {
        // After a terminal event, late errors go to the global reporter instead of downstream.
        if (done) {
            ErrorReporter2.reportError(throwable);
            return;
        } else {
            done = true;
            cancelOthers(-1);
            QueueDrainHelper.drainErrorObserver(downstream, throwable, this, disposables);
        }
    }

    @Override
    public void onSubscribe(StateListener2 d) {
        DisposableHelper.set(upstream, d);
    }

    /**
     * Unlike innerComplete, an inner error also disposes the main upstream.
     */
    public void innerError(int index, Throwable t) {
        done = true;
        DisposableHelper.dispose(upstream);
        cancelOthers(index);
        QueueDrainHelper.drainErrorObserver(downstream, t, this, disposables);
    }

    public void setValue(int index, Object value) {
        values.set(index, value);
    }

    @Override
    public void onNext(T value) {
        if (done) {
            return;
        }
        AtomicReferenceArray<Object> current = this.values;
        int n = current.length();

        // With two secondary sources, n is 2 and a becomes [value, slot0, slot1].
        Object[] a = new Object[n + 1];
        a[0] = value;
        for (int i = 0; i < n; i++) {
            Object object = current.get(i);
            // The main value is dropped, not buffered, while any slot is still empty.
            if (object == null) {
                // one of the other sources has not yet published a value
                return;
            }
            a[i + 1] = object;
        }

        R result;

        try {
            result = zipper.apply(a);

        } catch (Throwable ex) {
            // Fatal errors are rethrown. Others dispose everything and go to onError, which still
            // delivers them because dispose does not set done.
            ExceptionUtils.rethrowFatal(ex);
            dispose();
            onError(ex);
            return;
        }
        short key = (short) (SeedGenerator2.nextInt() ^ 0x1ecb);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharMapper mapper = CharMapper.of(codePoint);
            codes[count] = mapper.fromIndex(mapper.toIndex(codePoint) - (key + key + key + count));
            count++;
        }
        String message = new String(codes, 0, count);
        Object checked;
        try {
            // A null zipper result becomes an error carrying a message built at run time.
            checked = Functions.requireNonNull(result, message);
        } catch (Throwable ex) {
            ExceptionUtils.rethrowFatal(ex);
            dispose();
            onError(ex);
            return;
        }
        // The cast to R is unchecked; the value came from the zipper's R result.
        QueueDrainHelper.drainEmitObserver(downstream, (R) checked, this, disposables);
    }

    @Override
    public void onComplete() {
        // The guard makes completion happen at most once after done is set, and it ignores
        // completion after an error.
        if (!done) {
            done = true;
            cancelOthers(-1);
            QueueDrainHelper.drainCompleteObserver(downstream, this, disposables);
        }
    }
}
