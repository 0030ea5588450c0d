package app.ui;

/** Defaults of the test subscriber. */
final class Defaults5 {

    /** Downstream of a test subscriber made without one: takes every signal and does nothing. */
    static final Subscriber2<Object> EMPTY_SUBSCRIBER = new Subscriber2<Object>() {
        @Override
        public void onSubscribe(TimerListener subscription) {
            // The test subscriber itself requests from upstream.
        }

        @Override
        public void onNext(Object item) {
            // The test subscriber records values itself.
        }

        @Override
        public void onError(Throwable error) {
            // The test subscriber records errors itself.
        }

        @Override
        public void onComplete() {
            // The test subscriber counts completions itself.
        }
    };

    private Defaults5() {
    }
}
