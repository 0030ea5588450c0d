/*
 * Passes transfer callbacks to an ApiClient4 and reports the outcome to an ErrorCallback2 view.
 */
package app.ui;

public class NavigationPresenter implements TransferCallback2 {

    public final ApiClient4 navigator;
    public final ErrorCallback2 view;

    public NavigationPresenter(ApiClient4 nav, ErrorCallback2 v) {
        this.navigator = nav;
        this.view = v;
    }

    @Override
    public void completeTransfer(String payload, boolean isResponse, ConfigSource msg) {
        // The send always uses a short flag of 0; the label for the view is then read from the
        // same msg after the send.
        ApiClient4.sendWith(navigator, payload, isResponse, (short) 0, msg);
        String label = msg.getString(StringDecoder.decodeSplit("", (short) (KeySeed.value() ^ 0x5c1), (short) (KeySeed.value() ^ 0x94b)));
        view.onTransferCompleted(label);
    }

    @Override
    public void requestTransfer(String payload, ConfigSource msg, String hostname, String requestId) {
        // The hostname goes to the client and is also passed to the view together with the
        // returned ResultWrapper.
        ResultWrapper response = ApiClient4.requestWith(navigator, payload, hostname, msg, requestId);
        view.onTransferRequested(hostname, response);
    }
}
