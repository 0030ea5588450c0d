/*
 * Maps each incoming item with mapper before passing it to a downstream subscriber that can also
 * test values. A mapper exception or a null result goes to fail instead of downstream. In fused
 * mode, onNext only signals downstream with null, and values are pulled and mapped in poll. test
 * returns the downstream verdict, false once done, and true after a failure.
 */
package app.ui;

public final class MappingSubscriber<T, U> extends OperatorSubscriber<T, U> {

    public final ThrowingFunction<? super T, ? extends U> mapper;

    public MappingSubscriber(Predicate2<? super U> actual, ThrowingFunction<? super T, ? extends U> mapper) {
        super(actual);
        this.mapper = mapper;
    }

    @Override
    public boolean test(T value) {
        if (done) {
            return false;
        }
        U v;

        try {
            v = mapper.apply(value);
        } catch (Throwable ex) {
            fail(ex);
            return true;
        }
        // The null-check message is produced at run time; a null mapped value goes to fail and
        // never reaches downstream.
        String message = StringDecryptor.decryptAndOr("", (short) (SeedGenerator.seedInt() ^ -29600));
        U checked;
        try {
            checked = NullChecks.requireNonNull(v, message);
        } catch (Throwable ex) {
            fail(ex);
            return true;
        }
        // The result is whatever the downstream test decides for the mapped value.
        return downstream.test(checked);
    }

    @Override
    public int resolveState(int mode) {
        // Fusion negotiation is handed to requestFusion, and its mode is returned unchanged.
        return requestFusion(mode);
    }

    @Override
    public U poll() throws Exception {
        // Returns null when the fused queue is empty, otherwise the mapped value, which must be
        // non-null; exceptions from mapper or the null check propagate to the caller of poll.
        T t = queueSubscription.poll();
        return t != null ? NullChecks.requireNonNull(mapper.apply(t), StringDecryptor.decryptShift("", (short) (SeedGenerator2.nextInt() ^ 24907))) : null;
    }

    @Override
    public void onNext(T value) {
        if (done) {
            return;
        }

        // In fused mode the item argument is not mapped here: downstream receives null and the
        // mapping happens in poll.
        if (fusionMode != 0) {
            downstream.onNext(null);
            return;
        }

        U v;

        try {
            v = mapper.apply(value);
        } catch (Throwable ex) {
            fail(ex);
            return;
        }
        // Builds the null-check message with a per-character loop before the mapped value is
        // checked.
        short offset = (short) (SeedGenerator.seedInt() ^ -432);
        int[] decrypted7 = new int["".length()];
        CharReader charReader9 = new CharReader("");
        int index8 = 0;
        while (charReader9.hasNext()) {
            int codePoint9 = charReader9.nextChar();
            CodeUnitType codeUnitType9 = CodeUnitType.forCodePoint(codePoint9);
            int cipher9 = codeUnitType9.cipherKey(codePoint9);
            decrypted7[index8] = codeUnitType9.decodeChar(offset + index8 + cipher9);
            index8++;
        }
        String message = new String(decrypted7, 0, index8);
        U checked;
        try {
            checked = NullChecks.requireNonNull(v, message);
        } catch (Throwable ex) {
            fail(ex);
            return;
        }
        downstream.onNext(checked);
    }
}
