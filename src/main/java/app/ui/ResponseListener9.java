/*
 * Bridges TransferCallback2 to RequestService and ResultListener12. On completion it sends a
 * flagged request under a name built at run time, then reports a loaded directory that wraps the
 * config in PaymentRecord2. On a transfer request it sends with the token and passes the service's
 * return value to onDirectoryError along with str2.
 */
package app.ui;

public class ResponseListener9 implements TransferCallback2 {
    public final RequestService service;
    public final ResultListener12 listener;

    public ResponseListener9(RequestService requestService, ResultListener12 resultListener12) {
        this.service = requestService;
        this.listener = resultListener12;
    }

    @Override
    public void completeTransfer(String str, boolean z, ConfigSource configSource) {
        RequestService requestService = this.service;
        short nextRandomInt = (short) (RandomSource2.nextRandomInt() ^ 15535);
        int[] iArr = new int["".length()];
        CharReader charReader = new CharReader("");
        int i = 0;
        while (charReader.hasNext()) {
            int nextChar = charReader.nextChar();
            CodeUnitType forCodePoint = CodeUnitType.forCodePoint(nextChar);
            // Each code unit's key is raised by the generator value plus its position.
            iArr[i] = forCodePoint.decodeChar(nextRandomInt + i + forCodePoint.cipherKey(nextChar));
            i++;
        }
        // The incoming str is not forwarded; z and configSource are, together with a zero short.
        RequestService.sendFlagged(requestService, new String(iArr, 0, i), z, (short) 0, configSource);
        // The listener is notified only after the send call returns.
        this.listener.onDirectoryLoaded(new PaymentRecord2(configSource));
    }

    @Override
    public void requestTransfer(String str, ConfigSource configSource, String str2, String str3) {
        this.listener.onDirectoryError(str2, RequestService.sendWithToken(this.service, str, str2, configSource, str3));
    }
}
