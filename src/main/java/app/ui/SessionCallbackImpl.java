/*
 * Adapter that sends transfer requests and completions through SessionApi and passes each
 * ResultWrapper to a ResponseCallback4. A request result is reported together with its amount. A
 * completion sends a string built at runtime, the actor flag, a zero short and the IBAN source.
 */
package app.ui;

public class SessionCallbackImpl implements TransferCallback2 {
    public final SessionApi sessionA;
    public final ResponseCallback4 sessionB;

    public SessionCallbackImpl(SessionApi sessionA, ResponseCallback4 sessionB) {
        this.sessionA = sessionA;
        this.sessionB = sessionB;
    }

    @Override
    public void requestTransfer(String token, ConfigSource iban, String amount, String description) {
        // sendRequest takes amount before iban, the reverse of this method's parameter order.
        ResultWrapper result = SessionApi.sendRequest(sessionA, token, amount, iban, description);
        sessionB.onResultFor(amount, result);
    }

    @Override
    public void completeTransfer(String description, boolean actor, ConfigSource iban) {
        SessionApi provider = sessionA;
        short key = (short) (app.ui.RandomSource.nextInt() ^ -29514);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasMore()) {
            int codePoint = reader.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            // Each code point is reduced by twice the key plus its index.
            codes[count] = codec.encode(codec.decode(codePoint) - (key + key + count));
            count++;
        }
        ResultWrapper result = SessionApi.sendRequestWithFlag(provider, new String(codes, 0, count), actor, (short) 0, iban);
        sessionB.onResult(result);
    }
}
