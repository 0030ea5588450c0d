/*
 * Background task that runs a two-request exchange. It fetches a key resource, reads three string
 * fields from its body, and obtains a blob from CryptoSession, passing a fresh public key on API
 * 23 and later. It parses that blob into parameters for a second fetch and, if that fetch
 * succeeds, calls changeKeyPassword. The CryptoSession handle taken at the start is released on
 * both return paths of doInBackground. onPostExecute reports the status, unregisters the task and
 * routes the result to the callback's process or dispatch.
 */
package app.ui;

import android.os.AsyncTask;
import android.os.Build;

public class LoadSessionTask extends AsyncTask<Void, Void, ParsedMessage> {
    private String errorCode;
    private String errorMessage;
    /**
     * Holds the result of changeKeyPassword. It stays false whenever either fetch takes the
     * isSecure branch, which sends onPostExecute to process.
     */
    private boolean fallbackUsed;
    public final AsyncRunner requester;
    public final SettingsBase callback;
    /**
     * Passed unchanged to changeKeyPassword.
     */
    public final char[] secretChars;

    public LoadSessionTask(AsyncRunner requester, SettingsBase callback, char[] secretChars) {
        this.requester = requester;
        this.callback = callback;
        this.secretChars = secretChars;
    }

    @Override // android.os.AsyncTask
    public ParsedMessage doInBackground(Void... params) {
        // This handle identifies the session for fetchBlob, changeKeyPassword and releaseHandle.
        long handle = CryptoSession.getInstance().getTimestamp();
        ParsedMessage keyResult = this.requester.fetch(this.callback.getKeyName(), null);
        // A first result whose isSecure() is true ends the task early, with its mime type and
        // encoding stored as error code and message; the handle is released before returning.
        if (keyResult.isSecure()) {
            CryptoSession.getInstance().releaseHandle(handle);
            this.errorCode = keyResult.getMimeType();
            this.errorMessage = keyResult.getEncoding();
            return keyResult;
        }
        // The three fields read below are passed to changeKeyPassword later, in this order.
        ConfigSource body = keyResult.getBody();
        String firstField = body.getString(StringDecryptor.decryptXor("", (short) (SeedGenerator.seedInt() ^ -10670)));
        short shift = (short) (SeedGenerator2.nextInt() ^ 13660);
        int[] decoded = new int["".length()];
        CharReader charReader = new CharReader("");
        int i = 0;
        while (charReader.hasNext()) {
            int nextChar = charReader.nextChar();
            CodeUnitType codeUnit = CodeUnitType.forCodePoint(nextChar);
            decoded[i] = codeUnit.decodeChar(codeUnit.cipherKey(nextChar) - (shift + i));
            i++;
        }
        String secondField = body.getString(new String(decoded, 0, i));
        String thirdField = body.getString(StringDecryptor.decryptAndOr("", (short) (SeedGenerator2.nextInt() ^ 1368)));
        byte[] keyBytes = null;
        // On API 23 (M) and later, the key pair is replaced first and its public key is
        // hex-decoded for fetchBlob. On older versions, or when no public key is returned,
        // keyBytes stays null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            new KeyStoreManager().replaceKeyPair();
            String publicKey = new KeyStoreManager().getPublicKey();
            if (publicKey != null) {
                keyBytes = Hex2.decodeHex(publicKey.getBytes());
                StringBuilder sb = new StringBuilder();
                short prefixShift = (short) (RandomSource.nextInt() ^ -8543);
                short prefixOffset = (short) (RandomSource.nextInt() ^ -5107);
                int[] prefix = new int["".length()];
                CharReader prefixReader = new CharReader("");
                int k = 0;
                while (prefixReader.hasNext()) {
                    int nextChar = prefixReader.nextChar();
                    CodeUnitType codeUnit = CodeUnitType.forCodePoint(nextChar);
                    prefix[k] = codeUnit.decodeChar(codeUnit.cipherKey(nextChar) - ((prefixShift + k) + prefixOffset));
                    k++;
                }
                // Logs a fixed prefix followed by the decoded key re-encoded as hex.
                DebugLog.log(sb.append(new String(prefix, 0, k)).append(Hex2.toHex(keyBytes)).toString());
            }
        }
        // The blob bytes are decoded with the platform default charset and parsed into the
        // parameter map for the second request.
        ParamMap paramMap = ParamMap.parse(new String(CryptoSession.getInstance().fetchBlob(handle, keyBytes)));
        ParsedMessage valueResult = this.requester.fetch(this.callback.getValueName(), paramMap);
        // A second result whose isSecure() is true skips changeKeyPassword and records its mime
        // type and encoding as the error.
        if (valueResult.isSecure()) {
            this.errorCode = valueResult.getMimeType();
            this.errorMessage = valueResult.getEncoding();
        } else {
            this.fallbackUsed = CryptoSession.getInstance().changeKeyPassword(handle, firstField, secondField, AppSession2.getInstance().getSecret(), thirdField, this.secretChars);
            // When changeKeyPassword returns false, the fixed code and message pair from PairTable
            // is reported instead.
            if (!this.fallbackUsed) {
                this.errorCode = PairTable.stringPair28.first;
                this.errorMessage = PairTable.stringPair28.second;
            }
        }
        // Released after the second fetch, whatever its outcome.
        CryptoSession.getInstance().releaseHandle(handle);
        return valueResult;
    }

    @Override // android.os.AsyncTask
    public void onPostExecute(ParsedMessage message) {
        ServerConnection.reportStatus(message.getMimeType());
        AsyncTaskRegistry.unregister(this);
        // Either kind of failure, an isSecure result or a false changeKeyPassword, goes to process
        // with the stored error code and message. Only a second result that is not isSecure, with
        // changeKeyPassword returning true, reaches dispatch.
        if (message.isSecure() || !this.fallbackUsed) {
            this.callback.process(message.getSender(), message.getBody(), this.errorCode, this.errorMessage);
        } else {
            this.callback.dispatch(message.isValid(), message.getBody());
        }
    }
}
