package app.ui;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Atomic handling of a Disposable held in an AtomicReference; DISPOSED marks a released slot.
 * The library reaches these helpers under several class names, each a subclass of this one.
 */
public class DisposableHelper {

    public static final Disposable DISPOSED = new Disposable() {
        @Override
        public void dispose() {
            // The marker itself holds nothing.
        }

        @Override
        public boolean isDisposed() {
            return true;
        }
    };

    protected DisposableHelper() {
    }

    public static boolean isDisposed(StateListener2 d) {
        return d == DISPOSED;
    }

    @SuppressWarnings("unchecked")
    private static AtomicReference<StateListener2> slot(AtomicReference<? extends StateListener2> field) {
        return (AtomicReference<StateListener2>) field;
    }

    /** Sets the new value, releasing the old one; a disposed slot releases the new one instead. */
    public static boolean set(AtomicReference<? extends StateListener2> field, StateListener2 d) {
        AtomicReference<StateListener2> ref = slot(field);
        for (;;) {
            StateListener2 current = ref.get();
            if (current == DISPOSED) {
                if (d != null) {
                    d.dispose();
                }
                return false;
            }
            if (ref.compareAndSet(current, d)) {
                if (current != null) {
                    current.dispose();
                }
                return true;
            }
        }
    }

    /** Sets the value once; a second set is a protocol error and releases the new value. */
    /**
     * Sets the value once. Operators pass either their AtomicReference slot (often themselves) or
     * the plain field they keep the upstream in; for a plain field the check is that of validate.
     */
    public static boolean setOnce(Object field, StateListener2 d) {
        if (!(field instanceof AtomicReference)) {
            return validate((StateListener2) field, d);
        }
        @SuppressWarnings("unchecked")
        AtomicReference<? extends StateListener2> slot = (AtomicReference<? extends StateListener2>) field;
        return setOnceAtomic(slot, d);
    }

    private static boolean setOnceAtomic(AtomicReference<? extends StateListener2> field, StateListener2 d) {
        if (d == null) {
            throw new NullPointerException();
        }
        if (!slot(field).compareAndSet(null, d)) {
            d.dispose();
            if (field.get() != DISPOSED) {
                reportDisposableSet();
            }
            return false;
        }
        return true;
    }

    /** Sets the new value without releasing the old one; a disposed slot releases the new one. */
    public static boolean replace(AtomicReference<? extends StateListener2> field, StateListener2 d) {
        AtomicReference<StateListener2> ref = slot(field);
        for (;;) {
            StateListener2 current = ref.get();
            if (current == DISPOSED) {
                if (d != null) {
                    d.dispose();
                }
                return false;
            }
            if (ref.compareAndSet(current, d)) {
                return true;
            }
        }
    }

    public static boolean dispose(AtomicReference<? extends StateListener2> field) {
        AtomicReference<StateListener2> ref = slot(field);
        StateListener2 current = ref.get();
        if (current != DISPOSED) {
            current = ref.getAndSet(DISPOSED);
            if (current != DISPOSED) {
                if (current != null) {
                    current.dispose();
                }
                return true;
            }
        }
        return false;
    }

    /** Checks that onSubscribe arrives once: a second one is released and reported. */
    public static boolean validate(StateListener2 current, StateListener2 next) {
        if (next == null) {
            ErrorReporter2.report(new NullPointerException());
            return false;
        }
        if (current != null) {
            next.dispose();
            reportDisposableSet();
            return false;
        }
        return true;
    }

    public static boolean setIfUnset(StateListener2 current, StateListener2 next) {
        return validate(current, next);
    }

    public static boolean replaceIfChanged(StateListener2 current, StateListener2 next) {
        return validate(current, next);
    }

    public static boolean setIfAbsent(StateListener2 current, StateListener2 next) {
        return validate(current, next);
    }

    public static boolean replaceIfUnset(StateListener2 current, StateListener2 next) {
        return validate(current, next);
    }

    public static boolean attach(Object field, StateListener2 d) {
        return setOnce(field, d);
    }

    public static boolean setDisposable(Object field, StateListener2 d) {
        return setOnce(field, d);
    }

    public static void reportDisposableSet() {
        ErrorReporter2.report(new IllegalStateException());
    }

    public static final Disposable CLOSED = DISPOSED;

    /** Sets the value only into an empty slot; a disposed slot releases it. */
    public static boolean trySet(AtomicReference<? extends StateListener2> field, StateListener2 d) {
        @SuppressWarnings("unchecked")
        AtomicReference<StateListener2> ref = (AtomicReference<StateListener2>) field;
        if (!ref.compareAndSet(null, d)) {
            if (ref.get() == DISPOSED) {
                d.dispose();
            }
            return false;
        }
        return true;
    }
}
