/*
 * Background task that sends a hex-encoded payload, with listener and client parameters, to the
 * server. doInBackground gathers the parameters and has CryptoSession encrypt them with the
 * session id, timestamp, token, device id and two hex-decoded values. It sends the result over a
 * ServerConnection, then keeps or releases the timestamp depending on the reply. onPostExecute
 * clears the session on RequestBuilder5, reports the reply's URL, unregisters the task, and routes
 * the reply to handleResult or submitRequest.
 */
package app.ui;

import android.os.AsyncTask;

import java.util.Map;

public class UploadTask2 extends AsyncTask<Void, Void, ServerConfig9> {

    public final FingerprintAuthenticator client;
    public final SessionHandle callback;
    public final BaseRequest4 listener;
    public final byte[] payload;
    /**
     * Written in doInBackground and read in onPostExecute. AsyncTask makes the background thread's
     * writes visible to the later main-thread callback.
     */
    private String token;

    public UploadTask2(FingerprintAuthenticator client, SessionHandle callback, BaseRequest4 listener, byte[] payload) {
        this.client = client;
        this.callback = callback;
        this.listener = listener;
        this.payload = payload;
    }

    @Override
    public void onPostExecute(ServerConfig9 integerResultWrapper) {

        RequestBuilder5.setSession(null);
        ServerConnection.reportStatus(integerResultWrapper.getUrl());
        AsyncTaskRegistry.unregister(UploadTask2.this);
        // The reply must be both enabled and validated to take the result branch. Otherwise
        // submitRequest gets the token captured in the background together with the parser, URL
        // and message.
        if (integerResultWrapper.isEnabled() && integerResultWrapper.isValidated()) {
            listener.handleResult(integerResultWrapper.isCompatible(), integerResultWrapper.getParser());
        } else {
            listener.submitRequest(token, integerResultWrapper.getParser(), integerResultWrapper.getUrl(), integerResultWrapper.getMessage());
        }

    }

    @Override
    public ServerConfig9 doInBackground(Void... voids) {

        // Client parameters are read with the callback's parser and added to the map last, after
        // the payload entry and the listener's parameters.
        Map<String, String> headers = client.readParams(callback.getCallback().getParser());

        CryptoSession instance = CryptoSession.getInstance();
        long sessionId = callback.getSessionId();
        ConfigSource sharedPrefs = callback.getCallback().getParser();
        RequestConfig configuration = AppSession2.getInstance().getApplication().getRequestConfig();
        String url = configuration.getBaseUrl();
        long time = instance.getTimestamp();

        token = listener.getSecondValue();
        ParamMap params = new ParamMap();
        // The payload is hex-encoded before it goes into the parameter map.
        String encrypted = Hex2.toHex(payload);

        params.put(StringDecryptor.decryptShift("", (short)(SeedSource.nextSeed() ^ 0x2447), (short)(SeedSource.nextSeed() ^ 0x4447)), encrypted);

        params.putAll(listener.getParams());

        params.putAll(headers);

        // The no-argument getBytes uses the platform default charset.
        byte[] encryptInput = params.toString().getBytes();

        String handle = instance.deviceId();
        short key = (short)(SeedGenerator.seedInt() ^ 0xffff8855);
        short offset = (short)(SeedGenerator.seedInt() ^ 0xffffdb9d);
        int[] codes = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int count = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharCodec codec = CharCodec.of(codePoint);
            codes[count] = codec.fromInt(key + count + codec.toInt(codePoint) - offset);
            count++;
        }
        // The preference key maps each code point to key + index + value - offset; with key 5,
        // offset 2 and index 1 this is value + 4. The stored hex string is decoded to bytes.
        byte[] format = Hex2.fromHexString(sharedPrefs.getValue(new String(codes, 0, count)));

        byte[] region = Hex2.fromHexString(configuration.getRegion());

        // The timestamp taken above is passed to the encryption here and later kept or released,
        // so both steps use the same value.
        byte[] json = instance.encryptLong(sessionId, time, token, encryptInput, handle, format, region);
        ServerConnection connection = new ServerConnection(url, token);
        connection.setTimestamp(sessionId);
        ServerConfig9 httpResponse = connection.sendRequest(json);

        // save stamp is the server action was successful else discard the generated nonce

        if (httpResponse.isEnabled() && httpResponse.isValidated()) {
            instance.setStamp(time);
        } else {
            instance.releaseHandle(time);
        }

        // The callback is released after the timestamp has been settled, on both branches, before
        // the reply is returned to onPostExecute.
        callback.release();


        return httpResponse;
    }
}
