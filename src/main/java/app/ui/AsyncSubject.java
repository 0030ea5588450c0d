package app.ui;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Represents a synchronous Maybe-like basetype which can be terminated with
 * an optional value (that gets replayed to observers) or an exception.
 *
 * @param <T> the value type
 */
public final class AsyncSubject<T> extends ResultSingle<T> {

    public final AtomicReference<ForwardingSubscriber11<T>[]> subscribers;

    public Throwable error;
    public T value;

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static final ForwardingSubscriber11[] EMPTY = new ForwardingSubscriber11[0];
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static final ForwardingSubscriber11[] TERMINATED = new ForwardingSubscriber11[0];

    /**
     * Constructs an AsyncSubject.
     *
     * @param <T> the value type
     * @return the new AsyncSubject
     */
    public static <T> AsyncSubject<T> create() {
        return new AsyncSubject<T>();
    }

    @SuppressWarnings("unchecked")
    /**
     * Constructs an AsyncSubject.
     */
    public AsyncSubject() {
        this.subscribers = new AtomicReference<ForwardingSubscriber11<T>[]>(EMPTY);
    }

    // the RS onXXX methods expect non-null arguments

    @Override
    public void onSubscribe(StateListener2 d) {
        if (subscribers.get() == TERMINATED) {
            d.dispose();
        }
    }

    @Override
    public void onNext(T t) {
        if (subscribers.get() == TERMINATED) {
            return;
        }
        if (t == null) {
            signalNullError();
            return;
        }
        value = t;
    }

    public void signalNullError() {
        value = null;
        error = new NullPointerException(StringDecryptor.decryptShift("", (short) (SeedGenerator.seedInt() ^ 0xffff9039)));
        for (ForwardingSubscriber11<T> as : subscribers.getAndSet(TERMINATED)) {
            as.onError(error);
        }
    }

    @Override
    public void onError(Throwable t) {
        if (t == null) {
            t = new NullPointerException(StringDecryptor.decryptAndOr("", (short) (RandomSource.nextInt() ^ 0xffff9776)));
        }
        if (subscribers.get() == TERMINATED) {
            ErrorReporter2.report(t);
            return;
        }

        value = null;
        error = t;
        for (ForwardingSubscriber11<T> as : subscribers.getAndSet(TERMINATED)) {
            as.onError(t);
        }
    }

    @Override
    public void onComplete() {
        if (subscribers.get() == TERMINATED) {
            return;
        }

        T v = value;
        if (v == null) {
            for (ForwardingSubscriber11<T> as : subscribers.getAndSet(TERMINATED)) {
                as.onComplete();
            }
        } else {
            for (ForwardingSubscriber11<T> as : subscribers.getAndSet(TERMINATED)) {
                as.onNext(v);
            }
        }
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        ForwardingSubscriber11<T> as = new ForwardingSubscriber11<T>(observer, this);
        observer.onSubscribe(as);
        if (add(as)) {
            if (as.isDisposed2()) {
                remove(as);
            }
        } else {
            Throwable ex = error;
            if (ex != null) {
                observer.onError(ex);
            } else {
                T v = value;
                if (v != null) {
                    as.onNext(v);
                } else {
                    as.onComplete();
                }
            }
        }
    }

    @Override
    public boolean hasObservers() {
        return subscribers.get().length != 0;
    }

    /**
     * Returns the current value if the AsyncSubject has this Value
     * and has successfully terminated.
     *
     * @return the value or null if the AsyncSubject doesn't have a value
     * @see #hasValue()
     * @see #hasComplete()
     */
    public T getValue() {
        if (subscribers.get() == TERMINATED) {
            return value;
        }
        return null;
    }

    /**
     * @return true if the subject has successfully terminated and has a value
     * @see #getValue()
     */
    public boolean hasValue() {
        return subscribers.get() == TERMINATED && value != null;
    }

    /**
     * @return true if the subject has terminated without an error
     * @see #getError()
     */
    @Override
    public boolean hasComplete() {
        return subscribers.get() == TERMINATED && error == null;
    }

    /**
     * @return true if the subject has terminated with an exception
     * @see #getError()
     */
    @Override
    public boolean isCancelled() {
        return subscribers.get() == TERMINATED && error != null;
    }

    /**
     * @return the Throwable that terminated the subject, null if subject has not terminated
     * or hasComplete returns true
     * @see #hasComplete()
     * @see #isCancelled()
     */
    @Override
    public Throwable getError() {
        if (subscribers.get() == TERMINATED) {
            return error;
        }
        return null;
    }

    public boolean add(ForwardingSubscriber11<T> ds) {
        for (; ; ) {
            ForwardingSubscriber11<T>[] a = subscribers.get();
            if (a == TERMINATED) {
                return false;
            }

            int len = a.length;
            @SuppressWarnings("unchecked") ForwardingSubscriber11<T>[] b = new ForwardingSubscriber11[len + 1];
            System.arraycopy(a, 0, b, 0, len);
            b[len] = ds;

            if (subscribers.compareAndSet(a, b)) {
                return true;
            }
        }
    }

    @SuppressWarnings("unchecked")
    public void remove(ForwardingSubscriber11<T> ds) {
        for (; ; ) {
            ForwardingSubscriber11<T>[] a = subscribers.get();
            int len = a.length;
            if (len == 0) {
                return;
            }

            int j = -1;
            for (int i = 0; i < len; i++) {
                if (a[i] == ds) {
                    j = i;
                    break;
                }
            }

            if (j < 0) {
                return;
            }

            ForwardingSubscriber11<T>[] b;
            if (len == 1) {
                b = EMPTY;
            } else {
                b = new ForwardingSubscriber11[len - 1];
                System.arraycopy(a, 0, b, 0, j);
                System.arraycopy(a, j + 1, b, j, len - j - 1);
            }

            if (subscribers.compareAndSet(a, b)) {
                return;
            }
        }
    }

    /**
     * Returns an Object array containing snapshot all values of the Subject.
     * <p>The method is thread-safe.
     *
     * @return the array containing the snapshot of all values of the Subject
     */
    public Object[] toArray() {
        T v = getValue();
        if (v != null) {
            return new Object[]{v};
        }
        return new Object[0];
    }

    /**
     * Fills in the given array with the retained value or sets its first element to null
     * if there is no value available.
     * <p>The method is thread-safe.
     *
     * @param array the array to fill in
     * @return the array passed in
     */
    public T[] getValues(T[] array) {
        T v = getValue();
        if (v == null) {
            if (array.length != 0) {
                array[0] = null;
            }
            return array;
        }
        if (array.length == 0) {
            array = Arrays.copyOf(array, 1);
        }
        array[0] = v;
        if (array.length != 1) {
            array[1] = null;
        }
        return array;
    }

}
