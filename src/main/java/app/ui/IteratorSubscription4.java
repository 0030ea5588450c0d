/*
 * Emits an iterator's items to an observer, either pushed by drain() or pulled by poll() after
 * resolveState accepts fusion. Both paths take the first item without calling hasNext(), so they
 * need a non-empty iterator. A null item or a throwing next() becomes onError in drain and an
 * exception in poll. dispose() only sets cancelled, which drain checks before and after each item.
 */
package app.ui;

import java.util.Iterator;

public final class IteratorSubscription4<T> extends NoOfferQueue<T> {
    public volatile boolean cancelled;
    public final Observer<? super T> downstream;
    public final Iterator<? extends T> iterator;
    public boolean done;
    public boolean started;
    public boolean fused;

    public IteratorSubscription4(Observer<? super T> observer, Iterator<? extends T> it) {
        this.downstream = observer;
        this.iterator = it;
    }

    /**
     * Each pass takes an item, checks it for null, delivers it, and then asks hasNext() whether to
     * loop or to complete.
     */
    public void drain() {
        Throwable th;
        while (true) {
            if (isDisposed2()) {
                return;
            }
            Object next;
            try {
                next = this.iterator.next();
            } catch (Throwable th1) {
                th = th1;
                break;
            }
            short s = (short) (SeedGenerator.seedInt() ^ 0xffff848b);
            int[] iArr = new int["".length()];
            CharReader charReader = new CharReader("");
            int i = 0;
            while (charReader.hasNext()) {
                int nextChar = charReader.nextChar();
                CodeUnitType codeUnitType = CodeUnitType.forCodePoint(nextChar);
                iArr[i] = codeUnitType.decodeChar(codeUnitType.cipherKey(nextChar) + (s + s + i));
                i++;
            }
            String str = new String(iArr, 0, i);
            Object obj;
            try {
                // A null item is rejected with an error carrying the run-time-built message and is
                // sent to onError below.
                obj = Functions.requireNonNull(next, str);
            } catch (Throwable th2) {
                th = th2;
                break;
            }
            this.downstream.onNext((T) obj);
            if (isDisposed2()) {
                return;
            }
            try {
                // continue returns to the top of the loop, which checks disposal again before
                // taking the next item.
                if (this.iterator.hasNext()) {
                    continue;
                }
            } catch (Throwable th3) {
                ExceptionUtils.rethrowFatal(th3);
                this.downstream.onError(th3);
                return;
            }
            // Completion is skipped if the observer disposed while the last item was handled.
            if (!isDisposed2()) {
                this.downstream.onComplete();
            }
            return;
        }
        // Reached only through the breaks above, after a throwing next() or a null item.
        ExceptionUtils.rethrowFatal(th);
        this.downstream.onError(th);
    }

    @Override
    public void dispose() {
        this.cancelled = true;
    }

    @Override
    public void clear() {
        // clear and isEmpty share the done flag, so after clear both isEmpty and poll report the
        // end.
        this.done = true;
    }

    @Override
    public boolean isEmpty() {
        return this.done;
    }

    @Override
    public T poll() {
        if (this.done) {
            return null;
        }
        // The first poll calls next() without hasNext(). Later polls set done and return null once
        // hasNext() is false.
        if (!this.started) {
            this.started = true;
        } else if (!this.iterator.hasNext()) {
            this.done = true;
            return null;
        }
        T next = this.iterator.next();
        short nextInt = (short) (RandomSource.nextInt() ^ 0xffffca74);
        int[] iArr = new int["".length()];
        CharReader charReader = new CharReader("");
        int i = 0;
        while (charReader.hasNext()) {
            int nextChar = charReader.nextChar();
            CodeUnitType codeUnitType = CodeUnitType.forCodePoint(nextChar);
            iArr[i] = codeUnitType.decodeChar(codeUnitType.cipherKey(nextChar) - (nextInt + i));
            i++;
        }
        // A null item throws to the caller of poll instead of going to the observer.
        return Functions.requireNonNull(next, new String(iArr, 0, i));
    }

    @Override
    public int resolveState(int i) {
        // Only bit 1 of the requested mode matters: 1 or 3 get 1 and switch to pull mode, while 0
        // or 2 get 0.
        if ((i & 1) == 0) {
            return 0;
        }
        this.fused = true;
        return 1;
    }

    @Override
    public boolean isDisposed2() {
        return this.cancelled;
    }
}
