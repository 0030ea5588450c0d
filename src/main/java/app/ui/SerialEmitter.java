package app.ui;

import java.util.concurrent.atomic.AtomicInteger;

/** The names some subscribers use for QueueDrainHelper's serialized Subscriber2 signals. */
public final class SerialEmitter {

    private SerialEmitter() {
    }

    // Callers hand over values already checked as Object, hence the raw subscriber.
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void onNext(Subscriber2 subscriber, Object value, AtomicInteger wip, ErrorCollector errors) {
        QueueDrainHelper.drainEmitSubscriber(subscriber, value, wip, errors);
    }

    public static void onError(Subscriber2<?> subscriber, Throwable error, AtomicInteger wip, ErrorCollector errors) {
        QueueDrainHelper.drainErrorSubscriber(subscriber, error, wip, errors);
    }

    public static void onComplete(Subscriber2<?> subscriber, AtomicInteger wip, ErrorCollector errors) {
        QueueDrainHelper.drainCompleteSubscriber(subscriber, wip, errors);
    }
}
