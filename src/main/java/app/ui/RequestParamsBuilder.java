/*
 * Builds the parameter map for a request, sends it to a dispatcher and relays the dispatcher's
 * callbacks to a view. Callers get the map from loadSettings and pass it to saveSettings.
 * saveSettings sends it under a decoded name with this object as the callback, so results come
 * back through onTransferComplete and onTransferRequest.
 */
package app.ui;

import java.util.HashMap;

public class RequestParamsBuilder implements ConfigStore3, BrowserCallback {
    private HashMap params;
    private DataHandler dispatcher;
    private Listener4 view;

    public RequestParamsBuilder(Listener4 view2, DataHandler dispatcher2) {
        this.view = view2;
        this.dispatcher = dispatcher2;
    }

    @Override // app.ui.BrowserCallback
    public void onTransferComplete(String url, boolean success, String tag) {
        // onCancel runs on every completion, and onDone also runs only when the url matches a
        // decoded value, ignoring case.
        this.view.onCancel();
        if (url.equalsIgnoreCase(StringDecryptor.decryptMix("", (short) (SeedGenerator2.nextInt() ^ 0x7b70)))) {
            this.view.onDone();
        }
    }

    @Override // app.ui.ConfigStore3
    public HashMap<String, String> loadSettings(String panHash, String hashFromQr, String action) {
        // Each call builds a fresh map that replaces the previous one in the field. It holds three
        // entries (PAN hash, QR hash and action), each under a key decoded at run time. If two
        // decoded keys were equal, the later put would overwrite the earlier one.
        this.params = new HashMap();
        HashMap hashMap = this.params;
        short s = (short) (RandomSource2.nextRandomInt() ^ 0x507c);
        short s2 = (short) (RandomSource2.nextRandomInt() ^ 0x619c);
        int[] iArr = new int["".length()];
        CharReader charReader = new CharReader("");
        int i = 0;
        while (charReader.hasNext()) {
            int nextChar = charReader.nextChar();
            CodeUnitType forCodePoint = CodeUnitType.forCodePoint(nextChar);
            iArr[i] = forCodePoint.decodeChar(forCodePoint.cipherKey(nextChar) - (s + i) - s2);
            i++;
        }
        hashMap.put(new String(iArr, 0, i), panHash);
        HashMap hashMap2 = this.params;
        short s3 = (short) (SeedGenerator.seedInt() ^ 0xffffd0d6);
        short s4 = (short) (SeedGenerator.seedInt() ^ 0xffff9193);
        int[] iArr2 = new int["".length()];
        CharReader charReader2 = new CharReader("");
        int i2 = 0;
        while (charReader2.hasNext()) {
            int nextChar2 = charReader2.nextChar();
            CodeUnitType forCodePoint2 = CodeUnitType.forCodePoint(nextChar2);
            iArr2[i2] = forCodePoint2.decodeChar(s3 + i2 + forCodePoint2.cipherKey(nextChar2) + s4);
            i2++;
        }
        hashMap2.put(new String(iArr2, 0, i2), hashFromQr);
        this.params.put(StringDecryptor.decryptMask("", (short) (RandomSource.nextInt() ^ 0xffffc2e0), (short) (RandomSource.nextInt() ^ 0xffffdafe)), action);
        return this.params;
    }

    @Override // app.ui.ConfigStore3
    public void saveSettings(HashMap<String, String> params2) {
        this.dispatcher.handleSettings(StringDecryptor.decryptOrAnd("", (short) (RandomSource.nextInt() ^ 0xffffcd35), (short) (RandomSource.nextInt() ^ 0xffffbf84)), params2, this);
    }

    @Override // app.ui.BrowserCallback
    public void onTransferRequest(String url, String errorDesc, String tag, String queryParams) {
        // Only the tag and query parameters reach the view; the url and error description are
        // dropped.
        this.view.onAction(tag, queryParams);
    }
}
