/*
 * Background task that runs a two-step signed exchange with the configured server and then changes
 * a key password. doInBackground signs and sends a first request built from the callback's name
 * and headers, then reads several values from its parser. On API 23 and above it replaces a
 * keystore key pair. It then fetches a blob for the session timestamp, merges it with the
 * callback's params into a second signed request and finally calls changeKeyPassword. Any failed
 * response ends the sequence early, keeps its error text and is returned, so onPostExecute routes
 * it to the callback's error path.
 */
package app.ui;

import android.os.AsyncTask;
import android.os.Build;

public class RequestTask3 extends AsyncTask<Void, Void, ServerConfig9> {
    public final Runner session;
    public final ScreenModel callback;
    public final char[] password;

    /**
     * Set by doInBackground when a step fails and read by onPostExecute on the main thread.
     */
    private String errorMessage;
    private String errorDetail;
    /**
     * True only when changeKeyPassword returned true.
     */
    private boolean succeeded;

    public RequestTask3(Runner session, ScreenModel callback, char[] password) {
        super();
        this.session = session;
        this.callback = callback;
        this.password = password;
    }

    @Override
    public ServerConfig9 doInBackground(Void... voids) {
        String serverAddress = AppSession2.getInstance().getApplication().getServerConfig().getServerAddress();
        // The timestamp names the crypto session handle; each return below releases it with
        // releaseHandle first.
        long timestamp = CryptoSession.getInstance().getTimestamp();

        String callName = callback.getName();
        String paramString = new ParamMap(callback.getHeaders()).toString();

        // Sign the first request.
        byte[] bytes = CryptoSession.getInstance().computeTag(callName, paramString);

        // Send the first request.
        ServerConnection httpConnection = new ServerConnection(serverAddress, callName);
        httpConnection.setCached(true);
        ServerConfig9 loadResponse = httpConnection.sendRequest(bytes);
        // A response fails if it is not enabled or not validated; then the handle is released and
        // the response returned without sending the second request.
        if (!loadResponse.isEnabled() || !loadResponse.isValidated()) {
            CryptoSession.getInstance().releaseHandle(timestamp);
            errorMessage = loadResponse.getUrl();
            errorDetail = loadResponse.getMessage();

            return loadResponse;
        }
        ConfigSource parser = loadResponse.getParser();

        // prefix, currentPassword and newPassword are read from the first response's parser and
        // used later by changeKeyPassword.
        String prefix = parser.getString(StringDecryptor.decryptXorMix("", (short) (RandomSource.nextInt() ^ 0xffffd55f)));

        // Decode the key name for the current password.
        short currentKey = (short) (RandomSource2.nextRandomInt() ^ 0x673d);
        // Sized by the source string's char length, which bounds how many code points the reader
        // can yield.
        int[] currentCodes = new int["".length()];
        CodePointReader currentReader = new CodePointReader("");
        int currentCount = 0;
        while (currentReader.hasNext()) {
            int codePoint = currentReader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            // Each code point is decoded, shifted down by twice the key plus its index, then
            // re-encoded by the same codec.
            currentCodes[currentCount] = codec.encode(codec.decode(codePoint) - (currentKey + currentKey + currentCount));
            currentCount++;
        }
        String currentPassword = parser.getString(new String(currentCodes, 0, currentCount));

        // Decode the key name for the new password.
        short newKey = (short) (SeedGenerator.seedInt() ^ 0xffffd2b9);
        int[] newCodes = new int["".length()];
        CodePointReader newReader = new CodePointReader("");
        int newCount = 0;
        while (newReader.hasNext()) {
            int codePoint = newReader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            // This shift goes upward by the key plus the index.
            newCodes[newCount] = codec.encode(newKey + newCount + codec.decode(codePoint));
            newCount++;
        }
        String newPassword = parser.getString(new String(newCodes, 0, newCount));

        byte[] secret = null;
        // The key pair is replaced only on API 23 (M) or newer; below that secret stays null and
        // fetchBlob receives null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Generate the key.
            KeyStoreManager keyStoreManager = new KeyStoreManager();
            keyStoreManager.replaceKeyPair();
            // A second KeyStoreManager reads the public key; if it is null, secret stays null just
            // as on older devices.
            String publicKey = new KeyStoreManager().getPublicKey();
            if (publicKey != null) {
                // The hex text is turned into raw bytes that fetchBlob later receives as the
                // secret.
                secret = Hex2.decodeHex(publicKey.getBytes());

                short logKey = (short) (RandomSource.nextInt() ^ 0xffff806b);
                int[] logCodes = new int["".length()];
                CodePointReader logReader = new CodePointReader("");
                int logCount = 0;
                while (logReader.hasNext()) {
                    int codePoint = logReader.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    logCodes[logCount] = codec.encode(codec.decode(codePoint) - (logKey + logCount));
                    logCount++;
                }
                DebugLog.log(new String(logCodes, 0, logCount) + Hex2.toHex(secret));
            }
        }

        String name = callback.getUrl();

        // The blob bytes are read as a parameter string, and the callback's params are then merged
        // into it for the second request.
        byte[] blob = CryptoSession.getInstance().fetchBlob(timestamp, secret);
        ParamMap params = ParamMap.parse(new String(blob));
        params.putAll(callback.getParams());

        // Sign the second request.
        byte[] bytes2 = CryptoSession.getInstance().computeTag(name, params.toString());

        // Send the second request.
        ServerConnection httpConnection2 = new ServerConnection(serverAddress, name);
        httpConnection2.setCached(true);
        ServerConfig9 loadResponse2 = httpConnection2.sendRequest(bytes2);
        // Same failure check as for the first response, again releasing the handle before
        // returning.
        if (!loadResponse2.isEnabled() || !loadResponse2.isValidated()) {
            CryptoSession.getInstance().releaseHandle(timestamp);
            errorMessage = loadResponse2.getUrl();
            errorDetail = loadResponse2.getMessage();

            return loadResponse2;
        }
        ConfigSource parser2 = loadResponse2.getParser();

        short labelKey = (short) (SeedGenerator.seedInt() ^ 0xffff93b7);
        int[] labelCodes = new int["".length()];
        CodePointReader labelReader = new CodePointReader("");
        int labelCount = 0;
        while (labelReader.hasNext()) {
            int codePoint = labelReader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            labelCodes[labelCount] = codec.encode(labelKey + labelKey + labelCount + codec.decode(codePoint));
            labelCount++;
        }
        String label = parser2.getString(new String(labelCodes, 0, labelCount));

        // The label from the second response is saved before the password change is tried.
        CryptoSession.getInstance().saveLabel(label);

        // The change uses the timestamp handle, the first response's values, the app session
        // secret and the supplied password.
        succeeded = CryptoSession.getInstance().changeKeyPassword(timestamp, prefix, currentPassword, AppSession2.getInstance().getSecret(), newPassword, password);

        if (succeeded) {
            SecureStore.logValue(100);
        } else {
            // On failure the error text comes from the fixed keyUpdateFailure pair, while the
            // valid second response is still returned.
            errorMessage = PairTable.keyUpdateFailure.first;
            errorDetail = PairTable.keyUpdateFailure.second;
        }

        CryptoSession.getInstance().releaseHandle(timestamp);
        return loadResponse2;
    }

    @Override
    public void onPostExecute(ServerConfig9 loadResponse2) {
        ServerConnection.reportStatus(loadResponse2.getUrl());

        // The task drops itself from AsyncTaskRegistry before the callback is told anything.
        AsyncTaskRegistry.unregister(this);

        // Failed responses go to callback.sendRequest with the stored error text; all others go to
        // deliverResult with the compatibility flag and parser.
        if (!loadResponse2.isEnabled() || !loadResponse2.isValidated()) {
            // Invoke callback.
            callback.sendRequest(loadResponse2.getLabel(), errorMessage, errorDetail, loadResponse2.getParser());
            return;
        }

        boolean compatible = loadResponse2.isCompatible();
        ConfigSource parser = loadResponse2.getParser();
        callback.deliverResult(compatible, parser);
    }
}
