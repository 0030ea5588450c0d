/*
 * In the background, encrypts a secret key under a password, using a salt and token read from a
 * ConfigSource. It then sends the key, its encrypted form, a device UUID, an account id and the
 * callback's headers as one tagged request body. On the main thread it unregisters itself, records
 * success or failure on the session helper, and reports to the callback. If encryption returns
 * null, no request is sent.
 */
package app.ui;

import android.os.AsyncTask;

@SuppressWarnings("squid:MaximumInheritanceDepth")
public class SecureRequestTask extends AsyncTask<Void, Void, ServerConfig9> {

    private String errorCode = null;
    private String errorMessage = null;

    private String message;

    /**
     * Supplies the request message and extra headers, and receives the outcome.
     */
    public final CancellableRequest callback;
    public final ConfigSource cipher;
    public final byte[] secretKey;
    public final char[] password;
    public final String acctId;
    public final DeviceAuthenticator session;

    public SecureRequestTask(DeviceAuthenticator session, CancellableRequest callback, ConfigSource cipher, byte[] skey, char[] pwd, String acctId) {
        this.session = session;
        this.callback = callback;
        this.cipher = cipher;
        this.secretKey = skey;
        this.password = pwd;
        this.acctId = acctId;
    }

    @Override
    public ServerConfig9 doInBackground(Void... voids) {

        String device = AppSession2.getInstance().getApplication().getServerConfig().getBaseUrl();
        // Kept in a field so onPostExecute can pass it to onRequest on failure.
        message = callback.getMessage2();

        String uuidHex = DeviceAuthenticator.getHelper(session).getUuidHex();
        String salt =  cipher.getValue(StringDecryptor.decryptOffset("", (short)(SeedGenerator.seedInt() ^ 0xffffce6c), (short)(SeedGenerator.seedInt() ^ 0xffffef7b)));
        String token = cipher.getValue(StringDecryptor.decryptMask("", (short)(SeedGenerator2.nextInt() ^ 0x39d7), (short)(SeedGenerator2.nextInt() ^ 0x1667)));

        byte[] skek = CryptoSession.getInstance().encryptWithPassword(secretKey, salt, token, password);

        // Returns a result built with false and the preset error code and text, labelled with the
        // message, without contacting the server.
        if (skek == null) {
            errorCode = Defaults.stringPair26.first;
            errorMessage = Defaults.stringPair26.second;
            ServerConfig9 pmd = new ServerConfig9(false , errorCode , null);
            pmd.setLabel(message);
            pmd.setMessage(errorMessage);
            return pmd;
        }

        String uploadData;
        ParamMap body = new ParamMap();

        // The body keys are decoded at run time. The values are hex strings of the raw and the
        // encrypted key, then the UUID and the account id.
        String hexSharedKey = Hex2.toHex(secretKey);
        body.put(StringDecryptor.decryptOrAnd("", (short)(RandomSource2.nextRandomInt() ^ 0x5d37), (short)(RandomSource2.nextRandomInt() ^ 0x251b)), hexSharedKey);

        String hexSkek = Hex2.toHex(skek);
        body.put(StringDecryptor.decryptMix("", (short)(RandomSource2.nextRandomInt() ^ 0x11f3)), hexSkek);
        body.put(StringDecryptor.decryptXorMix("", (short)(SeedGenerator.seedInt() ^ 0xffffb68d)), uuidHex);

        short key = (short)(SeedGenerator.seedInt() ^ 0xffff9d51);
        int[] keyChars = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int keyLength = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextCodePoint();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            keyChars[keyLength] = mapper.fromOffset(mapper.toOffset(codePoint) - (key + key + keyLength));
            keyLength++;
        }
        body.put(new String(keyChars, 0, keyLength), acctId);
        body.putAll(callback.getHeaders());
        uploadData = body.toString();

        // The tag is computed from the message and the final body string, so the body must not
        // change after this point.
        byte[] digest = CryptoSession.getInstance().computeTag(message, uploadData);

        ServerConnection conn = new ServerConnection(device, message);
        conn.setCached(true);
        return conn.sendRequest(digest);
    }


    @Override
    public void onPostExecute(ServerConfig9 pmd) {

        ServerConnection.reportStatus(pmd.getUrl());
        // The task is removed from the registry before the callback runs.
        AsyncTaskRegistry.unregister(this);

        // Success needs both isEnabled and isValidated. Any other combination marks failure and
        // hands the message, parser, URL and text to onRequest.
        if(pmd.isEnabled() && pmd.isValidated()) {
            DeviceAuthenticator.getHelper(session).markSuccess();
            callback.onResponse(pmd.isCompatible() , pmd.getParser());
        } else {
            DeviceAuthenticator.getHelper(session).markFailure();
            callback.onRequest(message, pmd.getParser(), pmd.getUrl() , pmd.getMessage());
        }
    }
}
