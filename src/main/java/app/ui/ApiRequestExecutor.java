package app.ui;

import java.util.HashMap;
import java.util.Map;

/**
 * Runs a request in two steps through {@link LookupTask}: the request's first operation opens a
 * session with the server, the second is sent sealed with that session's keys. Unlike
 * {@link SignedRequestClient} no user secret goes into the seal.
 */
public final class ApiRequestExecutor extends RequestBuilder5 {

    // The session answer names its format bytes under the same hidden key UploadTask2 reads; hidden keys read as empty.
    private static final String KEY_FORMAT = "";

    public void execute(AbstractRequest request) {
        if (request == null) {
            throw new IllegalArgumentException();
        }
        AsyncTaskRegistry.register(new LookupTask(this, request).execute(new Void[0]));
    }

    private ItemModel sendSealed(String url, HashMap<String, String> headers, SessionHandle connSession) {
        ServerConfig9 sessionAnswer = connSession.getCallback();
        ConfigSource sessionConfig = sessionAnswer.getParser();
        Map<String, String> sessionHeaders = readParams(sessionConfig);
        CryptoSession crypto = CryptoSession.getInstance();
        RequestConfig config = AppSession2.getInstance().getApplication().getHandler();

        ParamMap params = new ParamMap();
        if (sessionHeaders != null) {
            params.putAll(sessionHeaders);
        }
        if (headers != null) {
            params.putAll(headers);
        }

        long sessionId = connSession.getSessionId();
        long stamp = crypto.getTimestamp();
        byte[] format = Hex2.fromHexString(sessionConfig.getValue(KEY_FORMAT));
        byte[] region = Hex2.fromHexString(config.getRegion());
        byte[] sealed = crypto.encryptLong(sessionId, stamp, url, params.toString().getBytes(), crypto.deviceId(), format, region);

        ServerConnection connection = new ServerConnection(config.getBaseUrl(), url);
        connection.setTimestamp(sessionId);
        ServerConfig9 answer = connection.sendRequest(sealed);
        boolean success = answer.isEnabled() && answer.isValidated();
        // The stamp is kept only when the server took the call; otherwise its nonce is thrown away.
        if (success) {
            crypto.setStamp(stamp);
        } else {
            crypto.releaseHandle(stamp);
        }
        connSession.release();
        return new ItemModel(success, answer.getUrl(), answer.getMessage(), answer);
    }

    public static ItemModel callStatic(ApiRequestExecutor executor, String url, HashMap<String, String> headers, SessionHandle session) {
        return executor.sendSealed(url, headers, session);
    }
}
