/*
 * Implements TransferCallback2 with two empty callbacks that ignore every argument. It keeps the
 * RequestBuilder it was given, but neither callback reads it.
 */
package app.ui;

public class NoOpListener implements TransferCallback2 {
    public final RequestBuilder delegate;

    public NoOpListener(RequestBuilder requestBuilder) {
        this.delegate = requestBuilder;
    }

    @Override // app.ui.TransferCallback2
    public void completeTransfer(String str, boolean z, ConfigSource configSource) {
    }

    @Override // app.ui.TransferCallback2
    public void requestTransfer(String str, ConfigSource configSource, String str2, String str3) {
    }
}
