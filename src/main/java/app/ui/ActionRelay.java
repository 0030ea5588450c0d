package app.ui;

public class ActionRelay implements TransferCallback2 {

    public final PageNavigator navigator;
    public final ConfigStore6 listener;

    public ActionRelay(final ConfigStore6 listener, final PageNavigator navigator) {
        this.listener = listener;
        this.navigator = navigator;
    }

    @Override
    public void completeTransfer(final String deliveryMode, final boolean payStatus, final ConfigSource outcome) {
        ConfigStore6.postRequestFlagged(this.listener, deliveryMode, payStatus, (short)0, outcome);
        this.navigator.onCancel();
    }

    @Override
    public void requestTransfer(final String message, final ConfigSource destination, final String description, final String token) {
        final ResultWrapper resultWrapper = ConfigStore6.postRequest(this.listener, message, description, destination, token);
        this.navigator.openPage(description, resultWrapper);
    }

}
