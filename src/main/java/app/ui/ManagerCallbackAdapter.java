package app.ui;

/** Answer of ProfileManager.fetchProfile, handed to the listener that asked unless it has since left. */
public class ManagerCallbackAdapter implements TransferCallback2 {
    public final ProfileManager manager;
    public final ResultListener4 listener;

    public ManagerCallbackAdapter(ProfileManager manager, ResultListener4 listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void completeTransfer(String operation, boolean success, ConfigSource answer) {
        ResultWrapper result = ProfileManager.accessCreateFlaggedResult(manager, operation, success, (short) 0, answer);
        result.setPayload(answer);
        if (ProfileManager.isListening(manager, listener)) {
            listener.hideMessage();
        }
    }

    @Override
    public void requestTransfer(String operation, ConfigSource answer, String message, String detail) {
        ResultWrapper result = ProfileManager.accessCreateResult(manager, operation, message, answer, detail);
        if (ProfileManager.isListening(manager, listener)) {
            listener.onPaymentFailure(message, result);
        }
    }
}
