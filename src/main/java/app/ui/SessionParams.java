/*
 * A lazily created shared handler. It stores a value, forwards uploads and requests to the
 * inherited createNotice and buildResponse, and sends two kinds of session tasks. fetchParams
 * refills the inherited headers map from a DualSlotHolder and sends it through
 * AppSession2.sendKuTask with a RequestCallback2 that wraps the caller's callback. fetchSimple
 * sends a task with no headers and a ChannelAdapter2 wrapper. Header keys and task names are built
 * at runtime by shifting code units with seed-derived offsets.
 */
package app.ui;

public class SessionParams extends BaseHandler {

    private static SessionParams sessionParams;

    public static void putValue(SessionParams bagl, Object value) {
        bagl.storeValue(value);
    }

    private void storeValue(Object value) {
        short kc = (short) (RandomSource.nextInt() ^ 0xFFFFF5F7);
        short ko = (short) (RandomSource.nextInt() ^ 0xFFFFA40C);
        // The value is stored in the inherited attributes map under a key from
        // StringDecryptor.decryptMask, with both shorts taken from RandomSource.
        super.attributes.put(StringDecryptor.decryptMask("", kc, ko), value);
    }

    public static SessionParams getInstance() {
        if (null == sessionParams) {
            // The instance is made on the first getInstance call, and later calls return that same
            // object.
            sessionParams = new SessionParams();
        }
        return sessionParams;
    }

    public static ResultWrapper delegateUpload(SessionParams bagl, String uri, String method, ConfigSource dynamicEntity, String token) {
        return bagl.createNotice(uri, method, dynamicEntity, token);
    }

    /**
     * The static delegates pass every argument through unchanged. The Alt variants call the same
     * two methods.
     */
    public static ResultWrapper delegateRequest(SessionParams bagl, String uri, boolean encryption, short status, ConfigSource headers) {
        return bagl.buildResponse(uri, encryption, status, headers);
    }

    public static ResultWrapper delegateUploadAlt(SessionParams bagl, String uri, String method, ConfigSource dynamicEntity, String token) {
        return bagl.createNotice(uri, method, dynamicEntity, token);
    }

    public static ResultWrapper delegateRequestAlt(SessionParams bagl, String uri, boolean encryption, short status, ConfigSource headers) {
        return bagl.buildResponse(uri, encryption, status, headers);
    }

    public void fetchParams(DualSlotHolder dualSlotEntity, ResultListener10 callBack) {
        // Clearing first means headers left by an earlier call are not sent along with this
        // request.
        headers.clear();
        {
            String v = dualSlotEntity.getPrimaryLabel();
            short k = (short) (RandomSource.nextInt() ^ 0xFFFFC974);
            int[] d = new int["".length()];
            CharReader r = new CharReader("");
            int i = 0;
            while (r.hasNext()) {
                int cp = r.nextChar();
                CodeUnitType foc = CodeUnitType.forCodePoint(cp);
                // The two label headers are always added; each key comes from its own seed-derived
                // offset and the index.
                d[i] = foc.decodeChar(foc.cipherKey(cp) - (k + k + k + i));
                i++;
            }
            headers.put(new String(d, 0, i), v);
        }
        {
            String v = dualSlotEntity.getSecondaryLabel();
            short k = (short) (SeedGenerator.seedInt() ^ 0xFFFFE7A2);
            int[] d = new int["".length()];
            CharReader r = new CharReader("");
            int i = 0;
            while (r.hasNext()) {
                int cp = r.nextChar();
                CodeUnitType foc = CodeUnitType.forCodePoint(cp);
                d[i] = foc.decodeChar(k + k + k + i + foc.cipherKey(cp));
                i++;
            }
            headers.put(new String(d, 0, i), v);
        }
        // The tag header is added only when isPrimaryReady is true; otherwise the request carries
        // just the two labels.
        if ((dualSlotEntity.isPrimaryReady())) {
            String v = dualSlotEntity.getTag();
            short k = (short) (SeedGenerator.seedInt() ^ 0xFFFFF4A7);
            int[] d = new int["".length()];
            CharReader r = new CharReader("");
            int i = 0;
            while (r.hasNext()) {
                int cp = r.nextChar();
                CodeUnitType foc = CodeUnitType.forCodePoint(cp);
                d[i] = foc.decodeChar(foc.cipherKey(cp) - (k + k + i));
                i++;
            }
            headers.put(new String(d, 0, i), v);
        }
        AppSession2 session = AppSession2.getInstance();
        RequestCallback2 callback = new RequestCallback2(this, callBack);
        short k = (short) (SeedSource.seedValue() ^ 0x5B2A);
        int[] d = new int["".length()];
        CharReader r = new CharReader("");
        int i = 0;
        while (r.hasNext()) {
            int cp = r.nextChar();
            CodeUnitType foc = CodeUnitType.forCodePoint(cp);
            d[i] = foc.decodeChar(k + i + foc.cipherKey(cp));
            i++;
        }
        // The same headers field object is passed, so it holds exactly the entries put above.
        session.sendKuTask(new String(d, 0, i), headers, callback);
    }

    public void fetchSimple(ActionCallback7 callBack) {
        AppSession2 session = AppSession2.getInstance();
        ChannelAdapter2 callback = new ChannelAdapter2(this, callBack);
        short k = (short) (SeedGenerator.seedInt() ^ 0xFFFFBA7C);
        short k2 = (short) (SeedGenerator.seedInt() ^ 0xFFFFD4FD);
        int[] d = new int["".length()];
        CharReader r = new CharReader("");
        int i = 0;
        while (r.hasNext()) {
            int cp = r.nextChar();
            CodeUnitType foc = CodeUnitType.forCodePoint(cp);
            d[i] = foc.decodeChar(k + i + foc.cipherKey(cp) - k2);
            i++;
        }
        // Unlike fetchParams, this sends null instead of a headers map and leaves the headers
        // field untouched.
        session.sendKuTask(new String(d, 0, i), null, callback);
    }

}
