package app.ui;

/**
 * Hands the answer to ApiSession.fetchProfile on to its listener: the result of the call, or the
 * operation that failed (the notice is kept in the session, as BaseHandler.submitTask does).
 */
public class ClientHandler implements TransferCallback2 {

    private final ApiSession session;
    private final MessageHandler3 callback;

    public ClientHandler(ApiSession session, MessageHandler3 callback) {
        this.session = session;
        this.callback = callback;
    }

    @Override
    public void completeTransfer(String operation, boolean success, ConfigSource answer) {
        ResultWrapper result = session.buildResponse(operation, success, ResultWrapper.STATUS_SUCCESS, answer);
        result.setPayload(answer);
        callback.onMessage(operation, result);
    }

    @Override
    public void requestTransfer(String operation, ConfigSource answer, String message, String detail) {
        session.createNotice(operation, message, answer, detail);
        callback.onError(operation);
    }
}
