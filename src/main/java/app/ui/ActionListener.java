/*
 * Adapts transfer callbacks onto a SocketCallback, using a gateway and a submit mode fixed at
 * construction; a transfer request is sent through ApiClient2.sendTagged and its result is passed
 * to onEvent.
 */
package app.ui;

public class ActionListener implements TransferCallback2 {
    public final SocketCallback callback;
    public final ApiClient2 gateway;
    public final SubmitMode mode;

    public ActionListener(ApiClient2 apiClient2, SubmitMode fcmRegistrationMode, SocketCallback listener) {
        this.gateway = apiClient2;
        this.mode = fcmRegistrationMode;
        this.callback = listener;
    }

    @Override
    public void completeTransfer(String str, boolean z, ConfigSource mobileServerConfig) {
        // REGISTER mode maps completion to onClose; every other mode, null included, maps it to
        // onOpen.
        if (this.mode == SubmitMode.REGISTER) {
            this.callback.onClose();
        } else {
            this.callback.onOpen();
        }
    }

    @Override
    public void requestTransfer(String str, ConfigSource mobileServerConfig, String str2, String str3) {
        this.callback.onEvent(str2, ApiClient2.sendTagged(this.gateway, str, str2, mobileServerConfig, str3));
    }
}
