/*
 * Prepares a signed request for a BaseRequest from a secret and a tag. submitPlain passes on the
 * secret's bytes and submitEncrypted a hash of them; when either string is null or empty, both
 * instead call execute with preset Defaults values. submitRequest logs, then runs a TaskLauncher4
 * first if no resource file exists for the tag, or otherwise goes straight to deliverResult.
 * deliverResult wraps the bytes with the CryptoSession under the tag, hex-encodes the result,
 * signs its digest and sets both values as request params. A failed wrap deletes the tag's file
 * and calls execute with another preset pair.
 */
package app.ui;

import android.os.Build;

import java.util.HashMap;
import java.util.Map;

public class SecureRequester {

    private void sendRequest(String tag, BaseRequest3 submitCallback) {
        // A new TaskLauncher4 is created for each call and given the tag and callback.
        new TaskLauncher4().logAndRun(tag, submitCallback);
    }

    private void deliverResult(byte[] bArr, String tag, BaseRequest baseRequest) {
        StringBuilder logBuilder = new StringBuilder().append(SecureRequester.class.getSimpleName());
        short seed = (short) (RandomSource2.nextRandomInt() ^ 0x1fe2);
        short seed2 = (short) (RandomSource2.nextRandomInt() ^ 0x7f9f);
        int[] codes = new int["".length()];
        CharReader reader = new CharReader("");
        int i = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextChar();
            CodeUnitType codeUnit = CodeUnitType.forCodePoint(codePoint);
            codes[i] = codeUnit.decodeChar(seed + i + codeUnit.cipherKey(codePoint) - seed2);
            i++;
        }
        Logger3.log(logBuilder.append(new String(codes, 0, i)).toString());
        byte[] wrapped = CryptoSession.getInstance().wrapKey(bArr, tag);
        // A null wrap result deletes any stored file for the tag, so the next submitRequest with
        // this tag takes the sendRequest path again.
        if (wrapped == null) {
            if (ResourceStore.fileExists(tag)) {
                ResourceStore.deleteByName(tag);
            }
            baseRequest.execute(null, Defaults.stringPair41.first, Defaults.stringPair41.second, null);
            return;
        }
        Map<String, String> params = new HashMap<>();
        // The wrapped bytes, not the input bytes, are hex-encoded and sent.
        String wrappedHex = Hex2.toHex(wrapped);
        short seed3 = (short) (SeedGenerator.seedInt() ^ 0xffff9703);
        int[] codes2 = new int["".length()];
        CharReader reader2 = new CharReader("");
        int i2 = 0;
        while (reader2.hasNext()) {
            int codePoint = reader2.nextChar();
            CodeUnitType codeUnit = CodeUnitType.forCodePoint(codePoint);
            codes2[i2] = codeUnit.decodeChar(codeUnit.cipherKey(codePoint) - (seed3 + seed3 + seed3 + i2));
            i2++;
        }
        params.put(new String(codes2, 0, i2), wrappedHex);
        // The signature is made over the digest of the wrapped bytes, so it matches the hex value
        // placed in the first param.
        byte[] digest = AppSession2.getInstance().digest(wrapped);
        // signWithKey is used from API 23 (M) up; below that, a Hex2.randomBlock value is
        // hex-encoded in its place.
        String signatureHex = Hex2.toHex(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? new KeyStoreManager().signWithKey(digest) : Hex2.randomBlock());
        short seed4 = (short) (SeedGenerator.seedInt() ^ 0xffff8099);
        int[] codes3 = new int["".length()];
        CharReader reader3 = new CharReader("");
        int i3 = 0;
        while (reader3.hasNext()) {
            int codePoint = reader3.nextChar();
            CodeUnitType codeUnit = CodeUnitType.forCodePoint(codePoint);
            codes3[i3] = codeUnit.decodeChar(seed4 + seed4 + seed4 + i3 + codeUnit.cipherKey(codePoint));
            i3++;
        }
        params.put(new String(codes3, 0, i3), signatureHex);
        // Both calls receive the same map, and only after both entries are in it.
        baseRequest.setParams(params);
        baseRequest.applyParams(params);
    }

    public void submitRequest(byte[] bArr, String tag, BaseRequest baseRequest) {
        StringBuilder logBuilder = new StringBuilder().append(SecureRequester.class.getSimpleName())
                .append(StringDecryptor.decryptXor("", (short) (SeedGenerator2.nextInt() ^ 0x76df))).append(tag);
        short seed = (short) (SeedGenerator.seedInt() ^ 0xffffedd6);
        int[] codes = new int["".length()];
        CharReader reader = new CharReader("");
        int i = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextChar();
            CodeUnitType codeUnit = CodeUnitType.forCodePoint(codePoint);
            codes[i] = codeUnit.decodeChar(codeUnit.cipherKey(codePoint) - (seed + i));
            i++;
        }
        StringBuilder logBuilder2 = logBuilder.append(new String(codes, 0, i)).append(BaseRequest.class.getSimpleName());
        short seed2 = (short) (SeedGenerator.seedInt() ^ 0xffffd751);
        int[] codes2 = new int["".length()];
        CharReader reader2 = new CharReader("");
        int i2 = 0;
        while (reader2.hasNext()) {
            int codePoint = reader2.nextChar();
            CodeUnitType codeUnit = CodeUnitType.forCodePoint(codePoint);
            codes2[i2] = codeUnit.decodeChar(seed2 + seed2 + i2 + codeUnit.cipherKey(codePoint));
            i2++;
        }
        Logger3.log(logBuilder2.append(new String(codes2, 0, i2)).toString());
        short seed3 = (short) (SeedGenerator.seedInt() ^ 0xffffb956);
        short seed4 = (short) (SeedGenerator.seedInt() ^ 0xfffff605);
        int[] codes3 = new int["".length()];
        CharReader reader3 = new CharReader("");
        int i3 = 0;
        while (reader3.hasNext()) {
            int codePoint = reader3.nextChar();
            CodeUnitType codeUnit = CodeUnitType.forCodePoint(codePoint);
            codes3[i3] = codeUnit.decodeChar(codeUnit.cipherKey(codePoint) - (seed3 + i3) - seed4);
            i3++;
        }
        String decoded = new String(codes3, 0, i3);
        // Only a non-empty tag together with a non-empty byte array reaches the signing path;
        // every other combination falls through to the execute call at the end.
        if (tag != null) {
            if (!tag.equals("")) {
                if (bArr != null && bArr.length != 0) {
                    // The callback holds the same bytes, tag and request that deliverResult would
                    // receive.
                    DownloadCallback2 downloadCallback = new DownloadCallback2(this, bArr, tag, baseRequest);
                    // With no file stored under the tag, the request starts through sendRequest;
                    // with a file present, the bytes are wrapped at once.
                    if (!ResourceStore.fileExists(tag)) {
                        sendRequest(tag, downloadCallback);
                        return;
                    } else {
                        deliverResult(bArr, tag, baseRequest);
                        return;
                    }
                }
            }
        }
        // The fallback passes the first value of stringPair11, and a message built from the two
        // Defaults second values around the local text.
        baseRequest.execute(tag, Defaults.stringPair11.first, Defaults.stringPair11.second + decoded + Defaults.stringPair40.second, null);
    }

    public void submitEncrypted(String str, String str2, BaseRequest baseRequest) {
        String decoded = StringDecryptor.decryptWithKey("", (short) (RandomSource2.nextRandomInt() ^ 0x6c21));
        // A null or empty tag is checked before the secret; both fallback branches make the same
        // execute call and pass the tag through as given.
        if (str2 == null || str2.equals("")) {
            baseRequest.execute(str2, Defaults.stringPair11.first, Defaults.stringPair11.second + decoded + Defaults.stringPair40.second, null);
        } else if (str == null || str.equals("")) {
            baseRequest.execute(str2, Defaults.stringPair11.first, Defaults.stringPair11.second + decoded + Defaults.stringPair40.second, null);
        } else {
            // Only the hash of the secret's bytes goes on, so deliverResult wraps the hash rather
            // than the text; getBytes uses the platform default charset.
            submitRequest(CryptoSession.getInstance().hashOf(str.getBytes()), str2, baseRequest);
        }
    }

    public void submitPlain(String str, String str2, BaseRequest baseRequest) {
        short seed = (short) (RandomSource.nextInt() ^ 0xffffb76f);
        short seed2 = (short) (RandomSource.nextInt() ^ 0xffff8c87);
        int[] codes = new int["".length()];
        CharReader reader = new CharReader("");
        int i = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextChar();
            CodeUnitType codeUnit = CodeUnitType.forCodePoint(codePoint);
            codes[i] = codeUnit.decodeChar(seed + i + codeUnit.cipherKey(codePoint) + seed2);
            i++;
        }
        String decoded = new String(codes, 0, i);
        if (str2 == null || str2.equals("")) {
            baseRequest.execute(str2, Defaults.stringPair11.first, Defaults.stringPair11.second + decoded + Defaults.stringPair40.second, null);
        } else if (str == null || str.equals("")) {
            baseRequest.execute(str2, Defaults.stringPair11.first, Defaults.stringPair11.second + decoded + Defaults.stringPair40.second, null);
        } else {
            // Unlike submitEncrypted, this passes the raw bytes of the secret to submitRequest.
            submitRequest(str.getBytes(), str2, baseRequest);
        }
    }
}
