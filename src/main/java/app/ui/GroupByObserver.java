/*
 * Splits an upstream sequence into keyed groups. For each item, keySelector picks an
 * ObservableSubject, which is created and emitted downstream the first time its key appears, and
 * valueSelector's result is pushed into that group. The AtomicInteger this class extends counts
 * holders of the upstream: one for the downstream subscriber plus one per open group. Upstream is
 * disposed only when that count reaches zero through dispose or removeGroup. Errors and completion
 * go first to every open group and then to downstream.
 */
package app.ui;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public final class GroupByObserver<T, K, V> extends AtomicInteger
            implements Observer<T>, StateListener2 {

        private static final long SERIAL_ID = -3688291656102519502L;

        /**
         * Sentinel map key used for a null key, because ConcurrentHashMap rejects null keys. The
         * group itself is still created with the real null key.
         */
        public static final Object NULL_KEY = new Object();

        public final Observer<? super KeyedTask<K, V>> downstream;

        public final ThrowingFunction<? super T, ? extends K> keySelector;

        public final ThrowingFunction<? super T, ? extends V> valueSelector;

        public final int bufferSize;

        public final boolean delayError;

        public final Map<Object, ObservableSubject<K, V>> groups;

        public StateListener2 upstream;

        public final AtomicBoolean cancelled = new AtomicBoolean();

        public GroupByObserver(Observer<? super KeyedTask<K, V>> downstream,
                               ThrowingFunction<? super T, ? extends K> keySelector,
                               ThrowingFunction<? super T, ? extends V> valueSelector,
                               int bufferSize, boolean delayError) {
            this.downstream = downstream;
            this.keySelector = keySelector;
            this.valueSelector = valueSelector;
            this.bufferSize = bufferSize;
            this.delayError = delayError;
            this.groups = new ConcurrentHashMap<Object, ObservableSubject<K, V>>();
            // The count starts at 1, for the downstream subscriber's own hold on upstream.
            lazySet(1);
        }

        /**
         * Maps null to the sentinel so the removal matches the entry stored in onNext. Example:
         * after dispose takes the count from 2 to 1, removing the last group takes it to 0 and
         * disposes upstream.
         */
        public void removeGroup(K key) {
            if (key == null) {
                key = (K)NULL_KEY;
            }
            groups.remove(key);
            if (decrementAndGet() == 0) {
                upstream.dispose();
            }
        }

        @Override
        public void dispose() {
            // compareAndSet lets repeated dispose calls release the downstream's count only once.
            // Groups that are still open keep upstream alive.
            if (cancelled.compareAndSet(false, true)) {
                if (decrementAndGet() == 0) {
                    upstream.dispose();
                }
            }
        }

        @Override
        public boolean isDisposed2() {
            return cancelled.get();
        }

        @Override
        public void onError(Throwable e) {
            // Copying and then clearing the map before signalling means each group is told exactly
            // once and later lookups find nothing.
            List<ObservableSubject<K, V>> list = new ArrayList<ObservableSubject<K, V>>(groups.values());
            groups.clear();

            for (ObservableSubject<K, V> gs : list) {
                gs.emitError(e);
            }

            downstream.onError(e);
        }

        @Override
        public void onSubscribe(StateListener2 d) {
            if (DisposableHelper.validate(upstream, d)) {
                this.upstream = d;
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onNext(T t) {
            Object kActual;

            K key;
            try {
                key = keySelector.apply(t);
                kActual = key;
                if (kActual == null) {
                    kActual = (K)NULL_KEY;
                }
            } catch (Throwable ex) {
                // Fatal errors escape through rethrowFatal. Any other failure disposes upstream,
                // fans the error out through onError and drops the item.
                ExceptionUtils.rethrowFatal(ex);
                upstream.dispose();
                onError(ex);
                return;
            }

            ObservableSubject<K, V> group = groups.get(kActual);
            if (group == null) {
                // After cancellation no new groups are created, and items with a new key are
                // dropped silently. Items for existing groups still flow.
                if (cancelled.get()) {
                    return;
                }

                group = ObservableSubject.create(key, bufferSize, this, delayError);
                groups.put(kActual, group);

                // The group is counted before it is handed downstream. A removeGroup triggered
                // during downstream.onNext therefore cannot drop the count to zero and dispose
                // upstream too early.
                getAndIncrement();

                downstream.onNext(group);
            }

            V vApp;
            try {
                vApp = valueSelector.apply(t);
            } catch (Throwable ex) {
                ExceptionUtils.rethrowFatal(ex);
                upstream.dispose();
                onError(ex);
                return;
            }

            // decode the message handed to requireNonNull
            short s = (short) (RandomSource2.nextRandomInt() ^ 0x57);
            short s1 = (short) (RandomSource2.nextRandomInt() ^ 0xb74);
            int[] is = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int i = 0;
            while (cursor.hasNext()) {
                int codePoint = cursor.next();
                CharCodec codec = CharCodec.of(codePoint);
                is[i] = codec.encode(codec.decode(codePoint) - (s + i) + s1);
                i++;
            }
            String message = new String(is, 0, i);

            V v;
            try {
                // A null value from valueSelector fails here and is handled the same way as a
                // selector failure.
                v = Functions.requireNonNull(vApp, message);
            } catch (Throwable ex) {
                ExceptionUtils.rethrowFatal(ex);
                upstream.dispose();
                onError(ex);
                return;
            }

            group.emitNext(v);
        }

        @Override
        public void onComplete() {
            // Uses the same copy-then-clear step as onError, so each group completes once before
            // downstream does.
            List<ObservableSubject<K, V>> list = new ArrayList<ObservableSubject<K, V>>(groups.values());
            groups.clear();

            for (ObservableSubject<K, V> gs : list) {
                gs.emitComplete();
            }

            downstream.onComplete();
        }
    }
