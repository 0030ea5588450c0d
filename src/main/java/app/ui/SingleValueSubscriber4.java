/*
 * Subscriber that lets through at most one value from its source. The first value is held in the
 * inherited value field; a second one cancels upstream and signals IllegalArgumentException
 * downstream. On completion it emits the held value, or the default when none came, or completes
 * empty when both are null. The done flag makes sure only one terminal signal reaches downstream.
 */
package app.ui;

public final class SingleValueSubscriber4<T> extends QueueSubscription4<T> implements Subscriber2<T> {

    private static final long serialVersionUID = -5526049321428043809L;

    public final T defaultValue;

    /**
     * Set once in onSubscribe. onNext and cancel call it directly, so they rely on onSubscribe
     * having run first.
     */
    public TimerListener subscription;

    /**
     * Becomes true on the first terminal event, including the too-many-values error. Later signals
     * are then dropped or reported elsewhere.
     */
    public boolean done;

    public SingleValueSubscriber4(Subscriber2<? super T> actual, T defaultValue) {
        super(actual);
        this.defaultValue = defaultValue;
    }

    @Override
    public void onSubscribe(TimerListener s) {
        // validate passes only for the first subscription. The whole stream is requested with
        // Long.MAX_VALUE, because a second value has to be seen in order to be refused.
        if (SubscriptionHelper.validate(this.subscription, s)) {
            this.subscription = s;

            downstream.onSubscribe(this);

            s.request(Long.MAX_VALUE);
        }
    }

    @Override
    public void onNext(T t) {
        if (done) {
            return;
        }

        // A second value ends the stream: upstream is cancelled and downstream gets the error,
        // while the held value stays in the field.
        if (value != null) {
            done = true;
            subscription.cancel();
            Subscriber2<? super T> actual = downstream;
            short key = (short) (RandomSource2.nextRandomInt() ^ 2814);
            short offset = (short) (RandomSource2.nextRandomInt() ^ 19325);
            int[] codePoints = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int index = 0;
            while (reader.hasNext()) {
                int codePoint = reader.nextCodePoint();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                codePoints[index] = codec.fromValue(codec.toValue(codePoint) - (key + index) - offset);
                index++;
            }
            actual.onError(new IllegalArgumentException(new String(codePoints, 0, index)));
            return;
        }

        value = t;
    }

    @Override
    public void onError(Throwable t) {
        // An error after termination cannot go downstream again, so it goes to
        // RxPlugins.reportUndeliverable.
        if (done) {
            RxPlugins.reportUndeliverable(t);
            return;
        }

        done = true;
        downstream.onError(t);
    }

    @Override
    public void onComplete() {
        if (done) {
            return;
        }

        done = true;

        T v = value;
        // The field is cleared before emitting, so the held value is not kept after completion.
        value = null;

        if (v == null) {
            v = defaultValue;
        }

        if (v == null) {
            downstream.onComplete();
        } else {
            // The value, held or default, is emitted through the inherited onNextValue.
            onNextValue(v);
        }
    }

    @Override
    public void cancel() {
        // Cancels the inherited downstream part as well as the upstream subscription.
        super.cancel();
        subscription.cancel();
    }
}
