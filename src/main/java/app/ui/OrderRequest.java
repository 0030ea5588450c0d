package app.ui;

/**
 * Places the order for a basket through the session and hands the answer, with an OrderConfirmation as its
 * payload, to the screen that asked.
 */
public class OrderRequest extends AbstractTransport {
    // Hidden like the other operation names: the summary screen checks the answer's title against its
    // hidden name, which is empty at run time.
    static final String OPERATION = "";
    static final String KEY_REFERENCE = "basketReference";
    static final String KEY_RETRY = "retry";

    public OrderRequest(TransferCallback5 listener) {
        super(listener);
    }

    public void submit(String reference) {
        pending.put(KEY_REFERENCE, reference);
        AppSession2.getInstance().sendKuTask(OPERATION, pending, this);
    }

    // A second attempt after the server asked for one; the flag tells it the order is being repeated.
    public void resubmit(String reference, boolean retry) {
        pending.put(KEY_RETRY, String.valueOf(retry));
        submit(reference);
    }

    @Override
    public void completeTransfer(String operation, boolean success, ConfigSource source) {
        pending.clear();
        ResultWrapper result = buildRequest(operation, success, (short) 0, source);
        if (source != null) {
            result.setPayload(new OrderConfirmation(source));
        }
        notifyReceived(result);
    }

    @Override
    public void requestTransfer(String operation, ConfigSource source, String message, String detail) {
        pending.clear();
        notifyEvent(message, createNotice(operation, message, source, detail));
    }
}
