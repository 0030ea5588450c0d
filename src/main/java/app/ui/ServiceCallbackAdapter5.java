/*
 * Turns transfer callbacks into RequestService calls and page events. completeTransfer sends a
 * flagged request with code 0, then reports onPageError. requestTransfer sends the payload with a
 * token and hands both the payload and the call's result to onPageReceived.
 */
package app.ui;

public class ServiceCallbackAdapter5 implements TransferCallback2 {
    public final RequestService service;
    public final PageEditorListener callback;

    public ServiceCallbackAdapter5(RequestService service, PageEditorListener callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override // app.ui.TransferCallback2
    public void completeTransfer(String destination, boolean flag, ConfigSource configSource) {
        RequestService requestService = this.service;
        short seed = (short) (SeedGenerator2.nextInt() ^ 0x5046);
        // Decode the obfuscated request name
        int[] chars = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int index = 0;
        while (cursor.hasNext()) {
            int ch = cursor.nextChar();
            CharShifter shifter = CharShifter.forChar(ch);
            // Each code is shifted up by three times the seed plus its position.
            chars[index] = shifter.charOf(seed + seed + seed + index + shifter.codeOf(ch));
            index++;
        }
        // Sent before onPageError, so the listener is told of the error only after the request has
        // gone out.
        RequestService.sendFlaggedN(requestService, new String(chars, 0, index), flag, (short) 0, configSource);
        this.callback.onPageError();
    }

    @Override // app.ui.TransferCallback2
    public void requestTransfer(String url, ConfigSource configSource, String payload, String headerValue) {
        this.callback.onPageReceived(payload, RequestService.sendWithTokenC(this.service, url, payload, configSource, headerValue));
    }
}
