package app.ui;

import java.io.Serializable;

/**
 * Signals stored as plain objects in queues and buffers: a value is stored as itself, completion as
 * COMPLETE, an error, a Disposable or a subscription inside a small holder.
 */
public class NotificationLite {

    /** The stored completion signal. */
    public static final Object COMPLETE = new Object();

    protected NotificationLite() {
    }

    static final class ErrorNotification implements Serializable {
        private static final long serialVersionUID = -8759979445933046293L;
        final Throwable e;

        ErrorNotification(Throwable e) {
            this.e = e;
        }
    }

    static final class SubscriptionNotification implements Serializable {
        private static final long serialVersionUID = -1322257508628817540L;
        final TimerListener upstream;

        SubscriptionNotification(TimerListener s) {
            this.upstream = s;
        }
    }

    static final class DisposableNotification implements Serializable {
        private static final long serialVersionUID = -7482590109178395495L;
        final StateListener2 upstream;

        DisposableNotification(StateListener2 d) {
            this.upstream = d;
        }
    }

    public static <T> Object next(T value) {
        return value;
    }

    public static <T> Object wrap(T value) {
        return next(value);
    }

    public static Object complete() {
        return COMPLETE;
    }

    public static Object error(Throwable e) {
        return new ErrorNotification(e);
    }

    public static Object subscription(TimerListener s) {
        return new SubscriptionNotification(s);
    }

    public static Object disposable(StateListener2 d) {
        return new DisposableNotification(d);
    }

    public static boolean isComplete(Object o) {
        return o == COMPLETE;
    }

    public static boolean isCompleted(Object o) {
        return isComplete(o);
    }

    public static boolean isError(Object o) {
        return o instanceof ErrorNotification;
    }

    public static boolean isDisposable(Object o) {
        return o instanceof DisposableNotification;
    }

    @SuppressWarnings("unchecked")
    public static <T> T getValue(Object o) {
        return (T) o;
    }

    public static <T> T unwrap(Object o) {
        return getValue(o);
    }

    public static <T> T value(Object o) {
        return getValue(o);
    }

    public static Throwable getError(Object o) {
        return ((ErrorNotification) o).e;
    }

    public static StateListener2 getDisposable(Object o) {
        return ((DisposableNotification) o).upstream;
    }

    public static boolean isSubscription(Object o) {
        return o instanceof SubscriptionNotification;
    }

    public static TimerListener getSubscription(Object o) {
        return ((SubscriptionNotification) o).upstream;
    }

    /** Emits the stored signal; true when it was a terminal one. */
    @SuppressWarnings("unchecked")
    public static <T> boolean accept(Object o, Subscriber2<? super T> s) {
        if (o == COMPLETE) {
            s.onComplete();
            return true;
        } else if (o instanceof ErrorNotification) {
            s.onError(((ErrorNotification) o).e);
            return true;
        }
        s.onNext((T) o);
        return false;
    }

    public static <T> boolean acceptObserver(Object o, Observer<? super T> observer) {
        return accept(o, observer);
    }

    /** Emits the stored signal; true when it was a terminal one. */
    @SuppressWarnings("unchecked")
    public static <T> boolean accept(Object o, Observer<? super T> observer) {
        if (o == COMPLETE) {
            observer.onComplete();
            return true;
        } else if (o instanceof ErrorNotification) {
            observer.onError(((ErrorNotification) o).e);
            return true;
        }
        observer.onNext((T) o);
        return false;
    }
}
