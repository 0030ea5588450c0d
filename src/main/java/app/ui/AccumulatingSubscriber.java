/*
 * Folds each incoming item into a running value and forwards signals downstream. onNext applies
 * the accumulator to the stored value and the item, requires a non-null result, stores it and
 * counts one more produced item. A failure in either step cancels the upstream and goes through
 * onError, which clears the stored value. onComplete hands the current stored value to
 * completeWith.
 */
package app.ui;

public final class AccumulatingSubscriber<T, R> extends SingleSubscriberBase<T, R> {

    private static final long serialVersionUID = -1776795561228106469L;
    /**
     * Called once per item with the stored value and the item; it may throw, and it must not
     * return null.
     */
    public final ThrowingBiFunction<R, ? super T, R> accumulator;

    public AccumulatingSubscriber(Subscriber2<? super R> subscriber, ThrowingBiFunction<R, ? super T, R> accumulator, R value) {
        super(subscriber);
        this.accumulator = accumulator;
        // The seed becomes the first value that onNext passes to the accumulator.
        super.value = value;
    }

    @Override
    public void onError(Throwable e) {
        // The value is cleared before the error is forwarded, so completeWith is not handed a
        // stale value after a failure.
        super.value = null;
        downstream.onError(e);
    }


    @Override
    @SuppressWarnings("unchecked")
    public void onNext(T t) {
        R current = super.value;
        R updated;
        try {
            updated = accumulator.apply(current, t);
        } catch (Throwable ex) {
            // Fatal throwables are rethrown here; any other throwable cancels the upstream so no
            // more items arrive, and is then routed through onError.
            ExceptionUtils.rethrowFatal(ex);
            upstream.cancel();
            onError(ex);
            return;
        }
        // The message is built from the key plus each character's index, which is subtracted from
        // each code point's mapped value.
        short key = (short) (SeedGenerator2.nextInt() ^ 0x29f8);
        int[] messageChars = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int messageLength = 0;
        // Decode the null-check message
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            messageChars[messageLength] = mapper.fromValue(mapper.toValue(codePoint) - (key + messageLength));
            messageLength++;
        }
        String cns = new String(messageChars, 0, messageLength);
        try {
            // A null result from the accumulator is turned into an error here rather than being
            // stored.
            updated = Functions.requireNonNull(updated, cns);
        } catch (Throwable ex) {
            ExceptionUtils.rethrowFatal(ex);
            upstream.cancel();
            onError(ex);
            return;
        }
        super.value = updated;
        super.produced += 1;
        downstream.onNext(current);
    }

    @Override
    public void onComplete() {
        completeWith(super.value);
    }
}
