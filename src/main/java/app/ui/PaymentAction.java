/*
 * Adapts request outcomes to an AuthCallback using a SessionManager4 client. sendRequest logs,
 * builds a result from the tag, hashed card number, PAN hash and arguments, and passes it to the
 * callback's onAuthFailed together with the hashed card number. handleResponse logs, builds a
 * status result from the validity flag and the response under a key decoded at run time, and
 * passes the result and key to onAuthSucceeded.
 */
package app.ui;

public class PaymentAction extends BaseRequest9 {
    public final AuthCallback callback;
    public final SessionManager4 client;

    public PaymentAction(SessionManager4 client2, AuthCallback callback2) {
        this.client = client2;
        this.callback = callback2;
    }

    @Override // app.ui.BaseRequest9
    public void sendRequest(String tag, String hashedCardNumber, String panHash, ConfigSource args) {
        LogUtil.verbose(StringDecryptor.decryptMask("", (short) (SeedGenerator.seedInt() ^ 0xffffef8f), (short) (SeedGenerator.seedInt() ^ 0xffffba2a)), StringDecryptor.decryptOrAnd("", (short) (RandomSource2.nextRandomInt() ^ 0x14cd), (short) (RandomSource2.nextRandomInt() ^ 0x6b7d)));
        // The argument order differs from this method's parameters: args goes before panHash.
        ResultWrapper result = SessionManager4.buildAuthResult(this.client, tag, hashedCardNumber, args, panHash);
        this.callback.onAuthFailed(hashedCardNumber, result);
    }

    @Override // app.ui.BaseRequest9
    public void handleResponse(boolean isHashedCardNumberValid, ConfigSource response) {
        short s = (short) (SeedGenerator.seedInt() ^ 0xfffff22f);
        int[] iArr = new int["".length()];
        CharReader charReader = new CharReader("");
        int i = 0;
        while (charReader.hasNext()) {
            int nextChar = charReader.nextChar();
            CodeUnitType forCodePoint = CodeUnitType.forCodePoint(nextChar);
            iArr[i] = forCodePoint.decodeChar(forCodePoint.cipherKey(nextChar) - (s + s + s + i));
            i++;
        }
        LogUtil.verbose(new String(iArr, 0, i), StringDecryptor.decryptXorMix("", (short) (SeedGenerator2.nextInt() ^ 0x5de2)));
        SessionManager4 sessionManager4 = this.client;
        // The key is decoded once and reused, so the status result and the callback receive the
        // same string.
        short s2 = (short) (SeedGenerator.seedInt() ^ 0xfffff8f8);
        int[] iArr2 = new int["".length()];
        CharReader charReader2 = new CharReader("");
        int i2 = 0;
        while (charReader2.hasNext()) {
            int nextChar2 = charReader2.nextChar();
            CodeUnitType forCodePoint2 = CodeUnitType.forCodePoint(nextChar2);
            iArr2[i2] = forCodePoint2.decodeChar(forCodePoint2.cipherKey(nextChar2) - (s2 + s2 + i2));
            i2++;
        }
        String key = new String(iArr2, 0, i2);
        ResultWrapper result = SessionManager4.newStatusResult(sessionManager4, key, isHashedCardNumberValid, (short) 0, response);
        this.callback.onAuthSucceeded(result, key);
    }
}
