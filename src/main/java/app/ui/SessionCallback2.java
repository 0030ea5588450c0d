/*
 * Passes transfer callbacks on to an ApiClient2 connector and reports results to a StringCallback.
 * completeTransfer sends the confirmed flag and the confirmation source through sendFlaggedK,
 * reads a status string from that source and passes it to onValue. requestTransfer sends the
 * lastPan, amount text, model and pin through sendTaggedV. It then gives the response to the
 * handler together with the amount text.
 */
package app.ui;

public class SessionCallback2 implements TransferCallback2 {

    public final ApiClient2 connector;

    public final StringCallback handler;

    public SessionCallback2(ApiClient2 connector, StringCallback handler) {
        this.connector = connector;
        this.handler = handler;
    }

    @Override
    public void completeTransfer(String reference, boolean confirmed, ConfigSource confirmation) {
        String txRef;
        {
            short key = (short) (RandomSource2.nextRandomInt() ^ 0xb67);
            String ret = StringDecryptor.decryptMix("", key);
            txRef = ret;
        }
        ApiClient2.sendFlaggedK(this.connector, txRef, confirmed, (short) 0, confirmation);
        String status;
        {
            short key = (short) (RandomSource.nextInt() ^ 0xffff9fbc);
            int[] ret = new int["".length()];
            int ret_i = 0;

            CharReader ret_cr = new CharReader("");

            while (ret_cr.hasNext()) {
                int ret_codePoint = ret_cr.nextChar();
                CodeUnitType ret_codeUnitType = CodeUnitType.forCodePoint(ret_codePoint);
                ret[ret_i] = ret_codeUnitType.decodeChar(key + key + key + ret_i + ret_codeUnitType.cipherKey(ret_codePoint));
                ret_i++;
            }
            String ret_2 = new String(ret, 0, ret_i);
            // The status reported to handler is read from the confirmation source, not from any
            // result of the connector call above.
            status = confirmation.getString(ret_2);
        }
        handler.onValue(status);
    }

    @Override
    public void requestTransfer(String lastPan, ConfigSource model, String amountText, String pin) {
        // The handler receives the original amount text together with the response wrapper.
        ResultWrapper response = ApiClient2.sendTaggedV(connector, lastPan, amountText, model, pin);
        handler.onValueWithInfo(amountText, response);
    }
}
