/*
 * Bridges transfer callbacks to a RequestBuilder and a ResultListener2. Completion sends a flagged
 * request and then reports a TransferInfo built from the source. A transfer request sends a plain
 * request and hands its result to the navigator's subscribe, keyed by str2.
 */
package app.ui;

public class NavigationHandler implements TransferCallback2 {

    public final RequestBuilder client;

    public final ResultListener2 navigator;

    public NavigationHandler(RequestBuilder requestBuilder, ResultListener2 listener) {
        this.client = requestBuilder;
        this.navigator = listener;
    }

    @Override // app.ui.TransferCallback2
    public void completeTransfer(String str, boolean flag, ConfigSource source) {
        RequestBuilder.sendFlagged8(this.client, StringDecryptor.decryptShift("", (short) (RandomSource.nextInt() ^ -17229)), flag, (short) 0, source);
        // Runs only after sendFlagged8 returns, so an exception from the send leaves the navigator
        // uninformed.
        this.navigator.onResult(new TransferInfo(source));
    }

    @Override // app.ui.TransferCallback2
    public void requestTransfer(String str, ConfigSource source, String str2, String str3) {
        this.navigator.subscribe(str2, RequestBuilder.sendPlain3(this.client, str, str2, source, str3));
    }
}
