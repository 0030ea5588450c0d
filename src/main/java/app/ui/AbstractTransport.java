package app.ui;

import java.util.HashMap;

/**
 * Base of the request classes that send one kind of server call through the session and pass the
 * answer, wrapped in a ResultWrapper, to the screen that asked.
 */
public abstract class AbstractTransport implements TransferCallback2 {
    /** Parameters of the call being built; subclasses fill it and clear it once the answer came. */
    protected HashMap<String, String> pending = new HashMap<>();
    private final TransferCallback5 listener;

    protected AbstractTransport(TransferCallback5 listener) {
        this.listener = listener;
    }

    /** The result of a completed call: its status fields; the subclass adds the payload. */
    protected ResultWrapper buildRequest(String operation, boolean success, short status, ConfigSource source) {
        return ResultWrapper.forResponse(operation, success, status, source);
    }

    /** The result of a failed call: the server's status fields, the message and its detail. */
    protected ResultWrapper createNotice(String operation, String message, ConfigSource source, String detail) {
        return ResultWrapper.forFailure(operation, message, source, detail);
    }

    protected void notifyReceived(ResultWrapper result) {
        if (listener != null) {
            listener.onSuccess(result);
        }
    }

    protected void notifyEvent(String message, ResultWrapper result) {
        if (listener != null) {
            listener.onFailure(message, result);
        }
    }
}
