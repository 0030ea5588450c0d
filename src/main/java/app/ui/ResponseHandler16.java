/*
 * Relays TransferCallback2 events to an AsyncCallback. Completion becomes onComplete, with all its
 * arguments ignored. A transfer request is posted as a cancel through Navigator2, and its result
 * is passed to onError together with str2.
 */
package app.ui;

public class ResponseHandler16 implements TransferCallback2 {
    public final Navigator2 view;
    public final AsyncCallback callback;

    public ResponseHandler16(Navigator2 navigator2, AsyncCallback asyncCallback) {
        this.view = navigator2;
        this.callback = asyncCallback;
    }

    @Override
    public void completeTransfer(String str, boolean z, ConfigSource configSource) {
        this.callback.onComplete();
    }

    @Override
    public void requestTransfer(String str, ConfigSource configSource, String str2, String str3) {
        this.callback.onError(str2, Navigator2.postCancel(this.view, str, str2, configSource, str3));
    }
}
