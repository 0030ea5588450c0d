/*
 * Runs a two-step registration off the main thread and reports the outcome to a BaseRequest8.
 * doInBackground sends a signed empty ParamMap to the address from view.getTitle(); if that reply
 * is enabled and validated, it reads a value from the reply for CryptoSession.getJID, creates a
 * handle, and sends a second signed request to view.getUrl() holding the handle data and the value
 * given to the constructor. onPostExecute then calls view.execute on success, or view.submit with
 * the recorded error code and message.
 */
package app.ui;

import android.os.AsyncTask;

public class RegisterTask extends AsyncTask<Void, Void, ServerConfig9>		{

    public final TaskLauncher3 callback;
    public final BaseRequest8 view;
    public final String value;
    private ConfigSource session;
    /**
     * Written by doInBackground and read by onPostExecute; AsyncTask runs these in that order.
     */
    private String errorCode, errorMessage;
    private boolean success;


    public RegisterTask(TaskLauncher3 callback, BaseRequest8 view, String value) {
        this.callback = callback;
        this.view = view;
        this.value = value;
    }

    @Override
    public void onPostExecute(ServerConfig9 sr) {
        ServerConnection.reportStatus(sr.getUrl());
        AsyncTaskRegistry.unregister(this);
        // All three must hold: the reply enabled, the reply validated and success set, which needs
        // a created handle and a successful activation.
        if (sr.isEnabled() && sr.isValidated() && success) {
            view.execute(sr.isCompatible(), this.session);
        } else {
            view.submit(sr.getLabel(), errorCode, errorMessage, sr.getParser());
        }
    }

    @Override
    public ServerConfig9 doInBackground(Void... params) {
        CryptoSession securitySessionProvider = CryptoSession.getInstance();
        String path = AppSession2.getInstance().getApplication().getHandler().getEndpoint();
        String url = view.getTitle();
        ServerConnection conn = new ServerConnection(path, url);
        (conn).setCached(true);
        ParamMap obj = new ParamMap();
        String requestContent = obj.toString();
        // The tag covers both the url and the content, so it is recomputed after either changes
        // for the second request.
        byte[] tag = CryptoSession.getInstance().computeTag(url, requestContent);
        ServerConfig9 sr = (conn).sendRequest(tag);
        if (sr.isEnabled() && sr.isValidated()) {
            this.session = sr.getParser();
            String props = TextDecoder.decodeMixed("", (short) (MaskSeed.value() ^ 0x5ddf), (short) (MaskSeed.value() ^ 0x2934));
            String xref = session.getValue(props);
            CryptoSession.getInstance().getJID(xref);
            url = view.getUrl();
            conn = new ServerConnection(path, url);
            (conn).setCached(true);
            long handle = securitySessionProvider.getTimestamp();
            byte[] handleBuffer = securitySessionProvider.createHandle(handle);
            // A null handle buffer means creation failed; the handle is then released and a
            // disabled result is returned with the create-failure code.
            this.success = handleBuffer != null;
            if (!this.success) {
                errorCode = PairTable.CREATE_FAILED.first;
                errorMessage = PairTable.CREATE_FAILED.second;
                securitySessionProvider.releaseHandle(handle);
                return new ServerConfig9(false, errorCode, null);
            }
            ParamMap paramMap = ParamMap.fromBytes(handleBuffer);
            paramMap.put(TextDecoder.decodePair("", (short) (KeySeed.value() ^ 0xffffd179), (short) (KeySeed.value() ^ 0xffffd0ff)), value);
            requestContent = paramMap.toString();
            tag = CryptoSession.getInstance().computeTag(url, requestContent);
            sr = (conn).sendRequest(tag);
            if (sr.isEnabled() && sr.isValidated()) {
                this.session = sr.getParser();
                // The name for the second value is built here from a key derived from MaskSeed,
                // read from the second reply.
                short key = (short) (MaskSeed.value() ^ 0x39ee);
                int[] codes = new int["".length()];
                CodePointReader reader = new CodePointReader("");
                int index = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.nextCodePoint();
                    GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
                    codes[index] = mapper.fromOffset(mapper.toOffset(codePoint) - (key + key + key + index));
                    index++;
                }
                xref = session.getValue(new String(codes, 0, index));
                // The same name used on the first reply is now read from the second reply's
                // parser.
                String btId = session.getValue(props);
                this.success = securitySessionProvider.activateWithCode(value, handle, xref, btId);
                // The handle is released after activation whether it worked or not.
                securitySessionProvider.releaseHandle(handle);
                if (!this.success) {
                    errorCode = PairTable.ACTIVATE_FAILED.first;
                    errorMessage = PairTable.ACTIVATE_FAILED.second;
                    // Both branches return sr; a failed activation shows only through success
                    // being false and the error fields.
                    return sr;
                }
                return sr;
            }
            // Second request rejected: the error code and message come from this reply's getUrl
            // and getMessage.
            errorCode = sr.getUrl();
            errorMessage = sr.getMessage();
            return sr;
        } else {
            errorCode = sr.getUrl();
            errorMessage = sr.getMessage();
            return sr;
        }

    }

}
