/*
 * Static helpers that keep terminal signals apart from item delivery, using a shared AtomicInteger
 * wip counter and an ErrorCollector. An emit call delivers its value only if it can move wip from
 * 0 to 1. A complete or error call increments wip and sends the terminal signal itself only if wip
 * was 0. Otherwise the emitting thread sees wip above zero after its decrement and sends the
 * signal. Each operation has Observer and Subscriber2 versions, and the class cannot be
 * instantiated.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicInteger;

public final class QueueDrainHelper {
    public static void drainCompleteSubscriber(Subscriber2<?> subscriber, AtomicInteger wip, ErrorCollector errors) {
        // Only a caller that finds wip at 0 terminates. While an emit is running, wip is left
        // raised, and the emitter sends onComplete or the collected error when onNext returns.
        if (wip.getAndIncrement() == 0) {
            Throwable error = errors.terminate();
            if (error != null) {
                subscriber.onError(error);
            } else {
                subscriber.onComplete();
            }
        }
    }

    public static <T> void drainEmitObserver(Observer<? super T> observer, T value, AtomicInteger wip, ErrorCollector errors) {
        // The plain get is a cheap early check, and compareAndSet then claims delivery. When wip
        // is not 0, this value is not delivered.
        if (wip.get() == 0 && wip.compareAndSet(0, 1)) {
            observer.onNext(value);
            // A nonzero value after the decrement means a complete or error came in during onNext,
            // so the emitter delivers it now.
            if (wip.decrementAndGet() != 0) {
                Throwable error = errors.terminate();
                if (error != null) {
                    observer.onError(error);
                } else {
                    observer.onComplete();
                }
            }
        }
    }

    public static void drainErrorObserver(Observer<?> observer, Throwable error, AtomicInteger wip, ErrorCollector errors) {
        // An error the collector does not accept goes to ErrorReporter2 instead of downstream.
        if (errors.addError(error)) {
            // If an emit is in progress, wip stays raised and that emitter delivers the collected
            // error when it finishes.
            if (wip.getAndIncrement() == 0) {
                observer.onError(errors.terminate());
                return;
            }
            return;
        }
        ErrorReporter2.report(error);
    }

    public static void drainErrorSubscriber(Subscriber2<?> subscriber, Throwable error, AtomicInteger wip, ErrorCollector errors) {
        if (errors.addError(error)) {
            if (wip.getAndIncrement() == 0) {
                subscriber.onError(errors.terminate());
                return;
            }
            return;
        }
        ErrorReporter2.report(error);
    }

    public static void drainCompleteObserver(Observer<?> observer, AtomicInteger wip, ErrorCollector errors) {
        if (wip.getAndIncrement() == 0) {
            Throwable error = errors.terminate();
            if (error != null) {
                observer.onError(error);
            } else {
                observer.onComplete();
            }
        }
    }

    public static <T> void drainEmitSubscriber(Subscriber2<? super T> subscriber, T value, AtomicInteger wip, ErrorCollector errors) {
        if (wip.get() == 0 && wip.compareAndSet(0, 1)) {
            subscriber.onNext(value);
            // The same handoff as the Observer version: any terminal call made during onNext is
            // delivered here.
            if (wip.decrementAndGet() != 0) {
                Throwable error = errors.terminate();
                if (error != null) {
                    subscriber.onError(error);
                } else {
                    subscriber.onComplete();
                }
            }
        }
    }

    private QueueDrainHelper() {
        // The private constructor always throws, so the class is used only through its static
        // methods.
        short s = (short) (KeyProvider3.keyInt() ^ 21627);
        int[] iArr = new int["".length()];
        CharReader charReader = new CharReader("");
        int i = 0;
        while (charReader.hasNext()) {
            int nextChar = charReader.nextChar();
            CodeUnitType forCodePoint = CodeUnitType.forCodePoint(nextChar);
            iArr[i] = forCodePoint.decodeChar(s + i + forCodePoint.cipherKey(nextChar));
            i++;
        }
        throw new IllegalStateException(new String(iArr, 0, i));
    }

    // Some subscribers reach the Subscriber2 versions under the Observer names.

    public static <T> void drainEmitObserver(Subscriber2<? super T> subscriber, T value, AtomicInteger wip, ErrorCollector errors) {
        drainEmitSubscriber(subscriber, value, wip, errors);
    }

    public static void drainErrorObserver(Subscriber2<?> subscriber, Throwable error, AtomicInteger wip, ErrorCollector errors) {
        drainErrorSubscriber(subscriber, error, wip, errors);
    }

    public static void drainCompleteObserver(Subscriber2<?> subscriber, AtomicInteger wip, ErrorCollector errors) {
        drainCompleteSubscriber(subscriber, wip, errors);
    }
}
