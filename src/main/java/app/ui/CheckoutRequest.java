package app.ui;

// Asks the server for the checkout offer of the basket; the answer's payload is the Account to pay from.
public class CheckoutRequest extends AbstractTransport {

    public CheckoutRequest(TransferCallback5 callback) {
        super(callback);
    }

    public void send(String customerId, String authToken) {
        // Parameter and operation names are hidden like the others and decode to the empty string,
        // so the two values share one key here.
        this.pending.put("", customerId);
        this.pending.put("", authToken);
        AppSession2.getInstance().sendKuTask("", this.pending, this);
    }

    @Override
    public void completeTransfer(String operation, boolean success, ConfigSource config) {
        this.pending.clear();
        ResultWrapper wrapper = super.buildRequest(operation, success, (short) 0, config);
        wrapper.setPayload(new Account(config));
        super.notifyReceived(wrapper);
    }

    @Override
    public void requestTransfer(String operation, ConfigSource config, String message, String detail) {
        this.pending.clear();
        super.notifyEvent(message, super.createNotice(operation, message, config, detail));
    }
}
