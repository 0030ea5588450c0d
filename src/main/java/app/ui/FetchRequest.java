/*
 * Posts parameters to a server path through AsyncPostTask and routes the returned ServerConfig9 to
 * one of two callback styles. Constructors without an address take the endpoint address and
 * attempt from the current AppSession2 environment. Each constructor sets only one of callback or
 * handler, and handleResult checks for a handler first. Without a handler, the TransferCallback2
 * completes the transfer when the result is both enabled and validated, and otherwise requests one
 * with the result's URL and message.
 */
package app.ui;

import java.util.HashMap;

public final class FetchRequest extends ServerConnection {
    private TransferCallback2 callback;
    private ResponseCallback9 handler;

    public FetchRequest(String path, String url, TransferCallback2 callback) {
        this(path, url, AppSession2.getInstance().getEnvironment().getEndpoint().getAddress(), AppSession2.getInstance().getEnvironment().getAttempt(), callback);
    }

    public FetchRequest(String path, String url, ResponseCallback9 handler) {
        this(path, url, AppSession2.getInstance().getEnvironment().getEndpoint().getAddress(),
                AppSession2.getInstance().getEnvironment().getAttempt(), handler);
    }

    public FetchRequest(String path, String url, ServerAddress serverAddress, int attempt, TransferCallback2 callback) {
        super(path, url, serverAddress, attempt);
        this.callback = callback;

    }

    public FetchRequest(String path, String url, ServerAddress serverAddress, int attempt, ResponseCallback9 handler) {
        super(path, url, serverAddress, attempt);
        this.handler = handler;
    }

    public static void deliverResult(FetchRequest fetchRequest, ServerConfig9 result) {
        fetchRequest.handleResult(result);
    }

    private void handleResult(ServerConfig9 result) {
        // Status is reported from the result's URL before either callback runs, whichever path
        // follows.
        reportStatus(result.getUrl());
        if (handler != null) {
            handler.handleResult(result);
        } else {
            if (result.isEnabled() && result.isValidated()) {

                callback.completeTransfer(getPath(), result.isCompatible(), result.getParser());
            } else {

                callback.requestTransfer(getPath(), result.getParser(),
                        result.getUrl(), result.getMessage());
            }

        }

    }

    public void execute7(HashMap<String, String> postDataParams) {
        new AsyncPostTask(FetchRequest.this, postDataParams).execute();

    }


}
