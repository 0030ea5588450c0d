/*
 * Adapts transfer callbacks to an ApiCallback for one ApiSession. completeTransfer turns non-null
 * details into a PaymentRecord, refreshes its type, dispatches it through the session when the
 * payer is TYPE_A, caches it and reports it as a response. requestTransfer updates the session and
 * reports failure in both branches, with a message read from the source when a source is given.
 */
package app.ui;

public class MessageCallbackHandler
implements TransferCallback2 {
    public final ApiSession session;
    public final ApiCallback callback;

    public MessageCallbackHandler(ApiSession session, ApiCallback callback) {
        this.session = session;
        this.callback = callback;
    }

    @Override
    public void completeTransfer(String key, boolean value, ConfigSource details) {
        // Null details produce no callback at all, not even a failure.
        if (details != null) {
            PaymentRecord payment = new PaymentRecord(details);
            UserHelper.refreshType(payment);
            if (payment.getPayer() == ActionType.TYPE_A) {
                ApiSession.dispatchRequest(this.session, payment);
            }
            // The record is cached and reported whatever its payer; only the extra dispatch
            // depends on TYPE_A.
            this.session.cacheRequest(payment);
            this.callback.onResponse(payment);
        }
    }

    @Override
    public void requestTransfer(String action, ConfigSource source, String value, String balance) {
        // The session update runs first, and its result is handed to onFailure in both branches.
        ResultWrapper response = ApiSession.update(this.session, action, value, source, balance);
        String fallback = "";
        if (source != null) {
            short salt = (short) (RandomSource2.nextRandomInt() ^ 0x36b4);
            short key = (short) (RandomSource2.nextRandomInt() ^ 0x2cb2);
            int[] codes = new int["".length()];
            CharReader reader = new CharReader("");
            int index = 0;
            while (reader.hasNext()) {
                int codePoint = reader.nextChar();
                CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
                codes[index] = type.decodeChar(salt + index + type.cipherKey(codePoint) - key);
                index++;
            }
            String message = source.getField(new String(codes, 0, index));
            // A field missing from the source falls back to the empty string, so onFailure never
            // receives a null message from this path.
            this.callback.onFailure(message != null ? message : fallback, response);
        } else {
            this.callback.onFailure("", response);
        }
    }
}
