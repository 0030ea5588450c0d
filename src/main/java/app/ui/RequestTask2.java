/*
 * Runs one cached server request off the main thread and reports the result to a
 * TransferCallback6. doInBackground sends the target with a tag from CryptoSession. If the
 * response is both enabled and validated, it keeps the response's parser and checks one of its
 * values as a token string; otherwise it stores the response's url and message. onPostExecute
 * reports the status, removes the task from AsyncTaskRegistry, and calls onStatusChanged or
 * onDataLoaded based on the same two checks.
 */
package app.ui;

import android.os.AsyncTask;

public class RequestTask2 extends AsyncTask<Void, Void, ServerConfig9> {
    private String errorMessage;
    private String errorTitle;
    private ConfigSource result;
    /**
     * Starts as true, but is read only in the enabled-and-validated case, where doInBackground
     * always overwrites it.
     */
    private boolean success;
    public final TransferCallback6 callback;
    public final String target;
    public final RequestRunner owner;

    public RequestTask2(final RequestRunner requestRunner, final String serverUri, final TransferCallback6 transferCallback) {
        this.success = true;
        this.owner = requestRunner;
        this.target = serverUri;
        this.callback = transferCallback;
    }

    @Override
    public ServerConfig9 doInBackground(final Void... array) {
        final CryptoSession instance = CryptoSession.getInstance();
        final String baseUrl = AppSession2.getInstance().getApplication().getHandler().getBaseUrl();
        final ServerConnection serverConnection = new ServerConnection(baseUrl, this.target);
        serverConnection.setCached(true);
        // The tag covers the target and the string form of a new, empty ParamMap.
        final byte[] computeTag = instance.computeTag(this.target, new ParamMap().toString());
        final ServerConfig9 response = serverConnection.sendRequest(computeTag);
        if (response.isEnabled() && response.isValidated()) {
            // result is set only on this path. For a failed response it stays null, so
            // onDataLoaded receives null as its last argument.
            final ConfigSource parser = this.result = response.getParser();
            final short key = (short)(SeedGenerator.seedInt() ^ 0xFFFFB365);
            final int[] codes = new int["".length()];
            final CharReader charReader = new CharReader("");
            int count = 0;
            while (charReader.hasNext()) {
                final int nextChar = charReader.nextChar();
                final CodeUnitType type = CodeUnitType.forCodePoint(nextChar);
                codes[count] = type.decodeChar(type.encodeChar(nextChar) - (key + count));
                ++count;
            }
            this.success = instance.isValidTokenString(parser.getValue(new String(codes, 0, count)));
        } else {
            // The response url is stored as the error message and the response message as the
            // error title, and both are passed to onDataLoaded in that order.
            this.errorMessage = response.getUrl();
            this.errorTitle = response.getMessage();
        }
        return response;
    }

    @Override
    public void onPostExecute(final ServerConfig9 serverConfig9) {
        // The status is reported for every response, before the task removes itself from the
        // registry and before either callback runs.
        ServerConnection.reportStatus(serverConfig9.getUrl());
        AsyncTaskRegistry.unregister(this);
        if (serverConfig9.isEnabled() && serverConfig9.isValidated()) {
            this.callback.onStatusChanged(this.success, this.result);
        } else {
            this.callback.onDataLoaded(serverConfig9.getLabel(), this.errorMessage, this.errorTitle, this.result);
        }
    }
}
