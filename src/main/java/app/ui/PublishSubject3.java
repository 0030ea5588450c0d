package app.ui;

import java.util.concurrent.atomic.AtomicReference;

public final class PublishSubject3<T> extends Subject<T> {
    public static final SubscriptionEmitter[] EMPTY = new SubscriptionEmitter[0];
    public static final SubscriptionEmitter[] TERMINATED = new SubscriptionEmitter[0];
    public Throwable error;
    public final AtomicReference<SubscriptionEmitter<T>[]> subscribers = new AtomicReference<>(TERMINATED);

    public static <T> PublishSubject3<T> create() {
        return new PublishSubject3<>();
    }

    @Override
    public boolean isDone() {
        return this.subscribers.get().length != 0;
    }

    @Override
    public boolean hasValue() {
        return this.subscribers.get() == EMPTY && this.error == null;
    }

    @Override
    public void onSubscribe(StateListener2 q) {
        if (this.subscribers.get() == EMPTY) {
            q.dispose();
        }
    }

    @Override
    public void onNext(T t) {
        if (this.subscribers.get() != EMPTY) {
            if (t == null) {
                // The error message is stored encoded
                short key = (short) (ShiftKey.get() ^ 0x4a39);
                int[] codePoints = new int["".length()];
                CodePointReader reader = new CodePointReader("");
                int count = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    codePoints[count] = codec.toCodePoint(codec.toValue(codePoint) - (key + key + key + count));
                    count++;
                }
                String message = new String(codePoints, 0, count);
                onError(new NullPointerException(message));
                return;
            }
            for (SubscriptionEmitter<T> subscriber : this.subscribers.get()) {
                subscriber.next(t);
            }
        }
    }

    @Override
    public void onError(Throwable o) {
        if (this.subscribers.get() == EMPTY) {
            ErrorReporter2.report(o);
            return;
        }
        if (o == null) {
            o = new NullPointerException(EncodedStrings.unmask("", (short) (ShiftKey.get() ^ 0x75f9), (short) (ShiftKey.get() ^ 0x651a)));
        }
        this.error = o;
        for (SubscriptionEmitter<T> subscriber : this.subscribers.getAndSet(EMPTY)) {
            subscriber.error(o);
        }
    }

    @Override
    public void onComplete() {
        if (this.subscribers.get() != EMPTY) {
            for (SubscriptionEmitter<T> subscriber : this.subscribers.getAndSet(EMPTY)) {
                subscriber.complete();
            }
        }
    }

    @Override
    public boolean isCancelled() {
        return this.subscribers.get() == EMPTY && this.error != null;
    }

    @Override
    public Throwable getError() {
        return this.subscribers.get() == EMPTY ? this.error : null;
    }

    @Override
    public void subscribeActual(Observer<? super T> observer) {
        SubscriptionEmitter parent = new SubscriptionEmitter<>(observer, this);
        observer.onSubscribe(parent);
        if (add(parent)) {
            if (parent.isDisposed2()) {
                remove(parent);
                return;
            }
            return;
        }
        Throwable ex = this.error;
        if (ex != null) {
            observer.onError(ex);
        } else {
            observer.onComplete();
        }
    }

    public boolean add(SubscriptionEmitter<T> ps) {
        SubscriptionEmitter<T>[] c;
        SubscriptionEmitter<T>[] a;
        do {
            c = this.subscribers.get();
            if (c == EMPTY) {
                return false;
            }
            int len = c.length;
            a = new SubscriptionEmitter[(len + 1)];
            System.arraycopy(c, 0, a, 0, len);
            a[len] = ps;
        } while (!this.subscribers.compareAndSet(c, a));
        return true;
    }

    public void remove(SubscriptionEmitter<T> ps) {
        SubscriptionEmitter<T>[] a;
        SubscriptionEmitter<T>[] b;
        do {
            a = this.subscribers.get();
            if (a == EMPTY || a == TERMINATED) {
                return;
            }
            int len = a.length;
            int j = -1;
            for (int i = 0; i < len; i++) {
                if (a[i] == ps) {
                    j = i;
                    break;
                }
            }
            if (j < 0) {
                return;
            }
            if (len == 1) {
                b = TERMINATED;
            } else {
                b = new SubscriptionEmitter[(len - 1)];
                System.arraycopy(a, 0, b, 0, j);
                System.arraycopy(a, j + 1, b, j, (len - j) - 1);
            }
        } while (!this.subscribers.compareAndSet(a, b));
    }
}
