/*
 * Runnable that hands one stored value to the subscriber's downstream onNext when run, so the
 * delivery can happen later or elsewhere.
 */
package app.ui;

public class DeliverTask implements Runnable {

        public final TimedSubscriber subscriber;
        public final Object value;

        public DeliverTask(TimedSubscriber subscriber, Object value) {
            this.subscriber = subscriber;
            this.value = value;
        }

        @Override
        public void run() {
            subscriber.downstream.onNext(value);
        }
    }
