/*
 * Singleton that builds request headers, sends tasks through AppSession2 and caches results in the
 * inherited attributes map. loadSession returns a cached PaymentSummary directly unless refresh is
 * forced or no summary is cached; otherwise it sends a task whose SessionBridge reply can be
 * stored through storeSession. sendCredentials and sendDetails clear the shared headers map, fill
 * it from their arguments and send it. The static forward methods pass their arguments straight to
 * buildResponse or createNotice.
 */
package app.ui;

import java.util.ArrayList;

public class RequestHelper extends BaseHandler {

    private PaymentSummary session = null;

    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static RequestHelper instance;

    public static RequestHelper getInstance(){
        if(instance==null){
            instance = new RequestHelper();
        }
        return instance;
    }

    /**
     * This method and the two below make the same buildResponse call with the same arguments.
     */
    public static ResultWrapper forwardRequest(RequestHelper helper, String path, boolean flag, short type, ConfigSource listener) {
        return helper.buildResponse(path, flag, type, listener);
    }

    public static ResultWrapper forwardRequestB(RequestHelper helper, String path, boolean flag, short type, ConfigSource listener) {
        return helper.buildResponse(path, flag, type, listener);
    }

    public static ResultWrapper performRequestWith(RequestHelper helper, String path, boolean flag, short type, ConfigSource listener) {
        return helper.buildResponse(path, flag, type, listener);
    }

    /**
     * This method and the two below make the same createNotice call with the same arguments.
     */
    public static ResultWrapper forwardRegister(RequestHelper helper, String path, String body, ConfigSource listener, String tag) {
        return helper.createNotice(path, body, listener, tag);
    }

    public static ResultWrapper forwardSubmit(RequestHelper helper, String path, String body, ConfigSource listener, String tag) {
        return helper.createNotice(path, body, listener, tag);
    }

    public static ResultWrapper forwardVerify(RequestHelper helper, String path, String body, ConfigSource listener, String tag) {
        return helper.createNotice(path, body, listener, tag);
    }

    public static PaymentSummary getSession(RequestHelper helper) {
        return helper.session;
    }

    public static PaymentSummary setSession(RequestHelper helper, PaymentSummary summary) {
        helper.session = summary;
        return summary;
    }

    /**
     * The value must be a PaymentSummary, or the cast in saveSession throws ClassCastException.
     */
    public static void storeSession(RequestHelper helper, Object value) {
        helper.saveSession(value);
    }

    private void saveSession(Object value) {
        PaymentSummary summary = (PaymentSummary) value;
        attributes.put(StringDecoder.decryptOffset("", (short) (RandomSource.nextInt() ^ 0xffff8d34),
                (short) (RandomSource.nextInt() ^ 0xffff8b36)), summary);
    }

    public void loadSession(boolean forceRefresh, final ResultListener13 listener){
        // Uses the cache only when refresh is not forced, the attributes map exists and it holds a
        // non-null entry. The listener is then called at once through onFailure, even though this
        // is a cache hit, and no request is sent.
        if(!forceRefresh&&attributes!=null){
            String key = StringDecoder.decryptXor("", (short) (SeedGenerator2.nextInt() ^ 0xfbe));
            if (attributes.get(key)!=null) {
                session = (PaymentSummary) attributes.get(key);
                listener.onFailure(session);
                return;
            }
        }
        // On a cache miss or a forced refresh, the task is sent with no headers. SessionBridge
        // holds this helper and the listener for the reply.
        AppSession2 appSession = AppSession2.getInstance();
        SessionBridge bridge = new SessionBridge(this, listener);
        short seed = (short) (SeedGenerator.seedInt() ^ 0xffffc095);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            codes[count] = codec.encode(codec.decode(codePoint) - (seed + count));
            count++;
        }
        appSession.sendKuTask(new String(codes, 0, count), null, bridge);
    }
    public void sendCredentials(final AddressSearchListener listener, final String[] params){
        // headers is shared state, so it is cleared first to avoid resending earlier values.
        // params needs at least two entries, or params[1] throws ArrayIndexOutOfBoundsException.
        headers.clear();
        headers.put(StringDecoder.decryptMix("", (short) ( RandomSource2.nextRandomInt() ^ 0x493f) ), params[0]);
        headers.put(StringDecoder.decryptXorMix("", (short) (SeedGenerator.seedInt() ^ 0xffffad22)), params[1]);
        // Without an AppSession2 instance the headers are filled but nothing is sent, and the
        // listener is never called.
        if (AppSession2.getInstance()!=null) {
            AppSession2 appSession = AppSession2.getInstance();
            SessionSink sink = new SessionSink(this, listener);
            short seed = (short) (SeedGenerator.seedInt() ^ 0xffffbf9a);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int count = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.of(codePoint);
                codes[count] = codec.encode(codec.decode(codePoint) - (seed + seed + count));
                count++;
            }
            appSession.sendKuTask(new String(codes, 0, count), headers, sink);
        }
    }
    /**
     * Puts one header per profile field, mostly from profile3 and one label from profile, then
     * sends them with a TransferCallbackImpl that reports to skill.
     */
    public void sendDetails(final SkillView skill, final SessionInfo5 profile3, final ProfileData profile) {
        headers.clear();
        headers.put(StringDecoder.decryptMask("", (short) (SeedGenerator.seedInt() ^ 0xffff8335), (short) (SeedGenerator.seedInt() ^ 0xffff8600)), profile3.getLabel());
        headers.put(StringDecoder.decryptOrAnd("", (short) (SeedGenerator.seedInt() ^ 0xffff905d), (short) (SeedGenerator.seedInt() ^ 0xffffdf95)), profile3.getPrefix());
        headers.put(StringDecoder.decryptMix("", (short) (RandomSource2.nextRandomInt() ^ 0x1d74)), profile3.getFullName());

        short seed = (short) (SeedGenerator2.nextInt() ^ 0x7a74);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            codes[count] = codec.encode(seed + seed + seed + count + codec.decode(codePoint));
            count++;
        }
        // This header is sent with an empty value.
        headers.put(new String(codes, 0, count), "");

        String email = profile3.getEmail();
        short seed2 = (short) (SeedGenerator2.nextInt() ^ 0x1af7);
        int[] codes2 = new int["".length()];
        CodePointReader reader2 = new CodePointReader("");
        int count2 = 0;
        while (reader2.hasNext()) {
            int codePoint2 = reader2.next();
            CharCodec codec2 = CharCodec.of(codePoint2);
            codes2[count2] = codec2.encode(codec2.decode(codePoint2) - (seed2 + seed2 + count2));
            count2++;
        }
        headers.put(new String(codes2, 0, count2), email);

        headers.put(StringDecoder.decryptXor("", (short) (SeedGenerator.seedInt() ^ 0xffffb54f)), profile3.getTitle());

        String phone = profile3.getPhone();
        short seed3 = (short) (RandomSource.nextInt() ^ 0xffff8ffe);
        int[] codes3 = new int["".length()];
        CodePointReader reader3 = new CodePointReader("");
        int count3 = 0;
        while (reader3.hasNext()) {
            int codePoint3 = reader3.next();
            CharCodec codec3 = CharCodec.of(codePoint3);
            codes3[count3] = codec3.encode(codec3.decode(codePoint3) - (seed3 + count3));
            count3++;
        }
        headers.put(new String(codes3, 0, count3), phone);

        String summary = profile3.getSummary();
        short seed4 = (short) (RandomSource2.nextRandomInt() ^ 0x66dd);
        int[] codes4 = new int["".length()];
        CodePointReader reader4 = new CodePointReader("");
        int count4 = 0;
        while (reader4.hasNext()) {
            int codePoint4 = reader4.next();
            CharCodec codec4 = CharCodec.of(codePoint4);
            codes4[count4] = codec4.encode(seed4 + seed4 + count4 + codec4.decode(codePoint4));
            count4++;
        }
        headers.put(new String(codes4, 0, count4), summary);

        String label = profile.getLabel();
        short seed5 = (short) (RandomSource2.nextRandomInt() ^ 0x15a1);
        short offset5 = (short) (RandomSource2.nextRandomInt() ^ 0x498c);
        int[] codes5 = new int["".length()];
        CodePointReader reader5 = new CodePointReader("");
        int count5 = 0;
        while (reader5.hasNext()) {
            int codePoint5 = reader5.next();
            CharCodec codec5 = CharCodec.of(codePoint5);
            codes5[count5] = codec5.encode(codec5.decode(codePoint5) - (seed5 + count5) - offset5);
            count5++;
        }
        headers.put(new String(codes5, 0, count5), label);

        headers.put(StringDecoder.decryptOffset("", (short) (SeedGenerator.seedInt() ^ 0xffff9e71), (short) (SeedGenerator.seedInt() ^ 0xffffdacf)), profile3.getUrl());
        // As in sendCredentials, nothing is sent without an AppSession2 instance.
        if (AppSession2.getInstance()!=null) {
            AppSession2.getInstance().sendKuTask(StringDecoder.decryptMask("", (short) (RandomSource2.nextRandomInt() ^ 0x7acc), (short) ( RandomSource2.nextRandomInt() ^ 0x1226) ), headers, new TransferCallbackImpl(this, skill));
        }
    }
    public void submitDetails(SessionInfo5 profile3){
        // Stores the profile under a built key through the inherited setAttribute.
        setAttribute(StringDecoder.decryptAndOr("", (short) (RandomSource2.nextRandomInt() ^ 0x2d36) ), profile3);
    }

    public ArrayList<SelectableItem2> getDocuments(){
        ServerResponse response = (ServerResponse) getAttribute(StringDecoder.decryptOrAnd("", (short) ( RandomSource.nextInt() ^ 0xfffffbf1), (short) ( RandomSource.nextInt() ^ 0xffffb290)));
        ArrayList<SelectableItem2> items = new ArrayList<>();
        // If no response is stored, the empty list created above is returned.
        if (response!=null) {
            items = response.getItems();
        }
        return items;
    }

    public Object loadValue(String key) {
        return attributes.get(key);
    }
}
