/*
 * Builds request parameter maps for several server tasks and sends each one through the
 * AppSession2 singleton, passing itself as the callback. Each public request method fills the
 * inherited pending map under keys built at runtime from code-point shifts or StringDecryptor
 * calls, then calls sendKuTask with a task name built the same way. When a task completes,
 * completeTransfer clears pending, wraps the response, chooses a payload type by comparing the
 * task name against the same kind of built names, and notifies listeners through the superclass.
 * requestTransfer forwards a second kind of event unchanged in shape.
 */
package app.ui;

public class ScreenController2 extends AbstractTransport implements TransferCallback2 {

    /**
     * The callback is passed straight to AbstractTransport, which delivers the notifyReceived and
     * notifyEvent calls made below.
     */
    public ScreenController2(TransferCallback5 callback) {
        super(callback);
    }

    /**
     * Sends a task with no parameters; null is passed instead of the pending map.
     */
    public void navigateToHome(){
        AppSession2 session = AppSession2.getInstance();
        // Key derivation is the same as elsewhere: the XOR result truncated to 16 bits, shifting
        // each code point c at position i to c + 3*key + i.
        short key = (short) (RandomSource2.nextRandomInt() ^ 0x3684);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasMore()) {
            int codePoint = reader.read();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codes[count] = codec.encode(key + key + key + count + codec.decode(codePoint));
            count++;
        }
        session.sendKuTask(new String(codes, 0, count), null, this);
    }

    /**
     * Copies eighteen profile values into pending, each under its own key, then sends them all as
     * one task.
     */
    public void fillParams(final ProfileInfo2 data){
        String firstValue = data.getFirstValue();
        short key1 = (short) (SeedGenerator2.nextInt() ^ 0x2eb0);
        int[] codes1 = new int["".length()];
        CodePointReader reader1 = new CodePointReader("");
        int count1 = 0;
        while (reader1.hasMore()) {
            int codePoint = reader1.read();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codes1[count1] = codec.encode(key1 + key1 + key1 + count1 + codec.decode(codePoint));
            count1++;
        }
        // Keys are rebuilt on every call rather than cached, so each call repeats the same
        // character arithmetic.
        this.pending.put(new String(codes1, 0, count1), firstValue);
        // Keys for some values come from StringDecryptor variants and others from inline loops;
        // both only yield a key string and do not change the value stored.
        this.pending.put(StringDecryptor.decryptMix("", (short) (RandomSource2.nextRandomInt() ^ 0x24e8)), data.getSecondValue());
        this.pending.put(StringDecryptor.decryptXor("", (short) (SeedGenerator2.nextInt() ^ 0x69be)), data.getThirdValue());
        this.pending.put(StringDecryptor.decryptShift("", (short) (SeedGenerator2.nextInt() ^ 0x7a1c)), data.getFourthValue());
        this.pending.put(StringDecryptor.decryptShiftSub("", (short) (RandomSource.seedInt() ^ 0xffff9f17)), data.getFifthValue());
        this.pending.put(StringDecryptor.decryptMask("", (short) (RandomSource2.nextRandomInt() ^ 0x22a6), (short) (RandomSource2.nextRandomInt() ^ 0x7c14)), data.getSixthValue());
        this.pending.put(StringDecryptor.decryptOffset("", (short) (SeedGenerator2.nextInt() ^ 0x69f4), (short) (SeedGenerator2.nextInt() ^ 0x828)), data.getSeventhValue());
        String eighthValue = data.getEighthValue();
        short key8 = (short) (RandomSource.seedInt() ^ 0xffffcac4);
        short extra8 = (short) (RandomSource.seedInt() ^ 0xffffa302);
        int[] codes8 = new int["".length()];
        CodePointReader reader8 = new CodePointReader("");
        int count8 = 0;
        while (reader8.hasMore()) {
            int codePoint = reader8.read();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            // For this key, c at position i becomes c - (key8 + i) + extra8, so the extra term is
            // added, unlike the ninth key where it is subtracted.
            codes8[count8] = codec.encode(codec.decode(codePoint) - (key8 + count8) + extra8);
            count8++;
        }
        this.pending.put(new String(codes8, 0, count8), eighthValue);
        String ninthValue = data.getNinthValue();
        short key9 = (short) (RandomSource2.nextRandomInt() ^ 0x3d84);
        short extra9 = (short) (RandomSource2.nextRandomInt() ^ 0x3e16);
        int[] codes9 = new int["".length()];
        CodePointReader reader9 = new CodePointReader("");
        int count9 = 0;
        while (reader9.hasMore()) {
            int codePoint = reader9.read();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codes9[count9] = codec.encode(key9 + count9 + codec.decode(codePoint) - extra9);
            count9++;
        }
        this.pending.put(new String(codes9, 0, count9), ninthValue);
        this.pending.put(StringDecryptor.decryptAndOr("", (short) (SeedGenerator.seedInt() ^ 0xffffdd8e)), data.getTenthValue());
        String eleventhValue = data.getEleventhValue();
        short key11 = (short) (SeedGenerator2.nextInt() ^ 0x3fde);
        int[] codes11 = new int["".length()];
        CodePointReader reader11 = new CodePointReader("");
        int count11 = 0;
        while (reader11.hasMore()) {
            int codePoint = reader11.read();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codes11[count11] = codec.encode(key11 + key11 + key11 + count11 + codec.decode(codePoint));
            count11++;
        }
        this.pending.put(new String(codes11, 0, count11), eleventhValue);
        String twelfthValue = data.getTwelfthValue();
        short key12 = (short) (RandomSource.seedInt() ^ 0xffffacb2);
        int[] codes12 = new int["".length()];
        CodePointReader reader12 = new CodePointReader("");
        int count12 = 0;
        while (reader12.hasMore()) {
            int codePoint = reader12.read();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codes12[count12] = codec.encode(codec.decode(codePoint) - (key12 + key12 + count12));
            count12++;
        }
        this.pending.put(new String(codes12, 0, count12), twelfthValue);
        this.pending.put(StringDecryptor.decryptXor("", (short) (SeedGenerator2.nextInt() ^ 0x2d12)), data.getThirteenthValue());
        String fourteenthValue = data.getFourteenthValue();
        short key14 = (short) (RandomSource2.nextRandomInt() ^ 0x3f0e);
        int[] codes14 = new int["".length()];
        CodePointReader reader14 = new CodePointReader("");
        int count14 = 0;
        while (reader14.hasMore()) {
            int codePoint = reader14.read();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codes14[count14] = codec.encode(codec.decode(codePoint) - (key14 + count14));
            count14++;
        }
        this.pending.put(new String(codes14, 0, count14), fourteenthValue);
        this.pending.put(StringDecryptor.decryptShiftSub("", (short) (SeedGenerator.seedInt() ^ 0xffffd2e1)), data.getFifteenthValue());
        // The sixteenth value is turned into text with String.valueOf before it goes into the map,
        // unlike the other values, which are stored as returned.
        String sixteenthValue = String.valueOf(data.getSixteenthValue());
        short key16 = (short) (RandomSource.seedInt() ^ 0xffffe8c6);
        short extra16 = (short) (RandomSource.seedInt() ^ 0xfffffec1);
        int[] codes16 = new int["".length()];
        CodePointReader reader16 = new CodePointReader("");
        int count16 = 0;
        while (reader16.hasMore()) {
            int codePoint = reader16.read();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codes16[count16] = codec.encode(codec.decode(codePoint) - (key16 + count16) - extra16);
            count16++;
        }
        this.pending.put(new String(codes16, 0, count16), sixteenthValue);
        String seventeenthValue = data.getSeventeenthValue();
        short key17 = (short) (RandomSource2.nextRandomInt() ^ 0x47c1);
        short extra17 = (short) (RandomSource2.nextRandomInt() ^ 0x228);
        int[] codes17 = new int["".length()];
        CodePointReader reader17 = new CodePointReader("");
        int count17 = 0;
        while (reader17.hasMore()) {
            int codePoint = reader17.read();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codes17[count17] = codec.encode(key17 + count17 + codec.decode(codePoint) + extra17);
            count17++;
        }
        this.pending.put(new String(codes17, 0, count17), seventeenthValue);
        this.pending.put(StringDecryptor.decryptBlend("", (short) (SeedGenerator.seedInt() ^ 0xffff997c), (short) (SeedGenerator.seedInt() ^ 0xffffd0ce)), data.getEighteenthValue());
        // pending is cleared only in completeTransfer, so entries put here sit next to any left
        // over from a request whose completion has not yet arrived.
        AppSession2.getInstance().sendKuTask(StringDecryptor.decryptOrAnd("", (short) (RandomSource2.nextRandomInt() ^ 0x6921), (short) (RandomSource2.nextRandomInt() ^ 0x679)), this.pending, this);
    }

    @Override
    public void completeTransfer(String s, boolean b, ConfigSource b2) {
        // Cleared before anything else, so the next request starts from an empty parameter map
        // even if building the result fails.
        pending.clear();
        // The short argument is always 0 on this path.
        ResultWrapper transfer = super.buildRequest(s, b, (short) 0, b2);
        short key = (short) (SeedGenerator.seedInt() ^ 0xffff8333);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasMore()) {
            int codePoint = reader.read();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codes[count] = codec.encode(codec.decode(codePoint) - (key + key + key + count));
            count++;
        }
        Object payload;
        // The payload type depends only on which task name s equals: one name gives ServerConfig6,
        // a second gives ServerInfo, a third gives a single entry read from b2, and any other name
        // gives null.
        if (s.equals(new String(codes, 0, count))) payload = new ServerConfig6(b2);
        else {
            short key1 = (short) (RandomSource.seedInt() ^ 0xfffff068);
            int[] codes1 = new int["".length()];
            CodePointReader reader1 = new CodePointReader("");
            int count1 = 0;
            while (reader1.hasMore()) {
                int codePoint = reader1.read();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                codes1[count1] = codec.encode(key1 + key1 + key1 + count1 + codec.decode(codePoint));
                count1++;
            }
            if (s.equals(new String(codes1, 0, count1))) payload = new ServerInfo(b2);
            else if (s.equals(StringDecryptor.decryptMix("", (short) (RandomSource.seedInt() ^ 0xffffc854)))) {
                short key2 = (short) (SeedGenerator2.nextInt() ^ 0x528);
                int[] codes2 = new int["".length()];
                CodePointReader reader2 = new CodePointReader("");
                int count2 = 0;
                while (reader2.hasMore()) {
                    int codePoint = reader2.read();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    codes2[count2] = codec.encode(key2 + count2 + codec.decode(codePoint));
                    count2++;
                }
                // The entry key is built here, so this branch hands on one value from the response
                // instead of wrapping all of b2.
                payload = b2.getEntry(new String(codes2, 0, count2));
            }
            else payload = null;
        }
        // A null payload is still set and passed on, so listeners are notified for every completed
        // task, known name or not.
        transfer.setPayload(payload);
        super.notifyReceived(transfer);
    }

    @Override
    public void requestTransfer(String s, ConfigSource networkState, String newServerUrl, String callbackTag) {
        // The server URL is used both as the event key and inside the notice, so listeners receive
        // it twice.
        super.notifyEvent(newServerUrl, super.createNotice(s, newServerUrl, networkState, callbackTag));
    }

    /**
     * The three string arguments are always put; checkLastSuccess and newPartnerNum are optional
     * and left out of the map when null.
     */
    public void addRequestParams(String memberToken, String currentPartnerNum, String lastPartnerNum,
                                 Boolean checkLastSuccess, String newPartnerNum){
        short key1 = (short) (RandomSource2.nextRandomInt() ^ 0x3ac1);
        int[] codes1 = new int["".length()];
        CodePointReader reader1 = new CodePointReader("");
        int count1 = 0;
        while (reader1.hasMore()) {
            int codePoint = reader1.read();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codes1[count1] = codec.encode(key1 + key1 + count1 + codec.decode(codePoint));
            count1++;
        }
        // lastPartnerNum goes in first, but order does not matter to a keyed map; only the key
        // strings do.
        this.pending.put(new String(codes1, 0, count1), lastPartnerNum);
        short key2 = (short) (SeedGenerator.seedInt() ^ 0xffffa1f1);
        short extra2 = (short) (SeedGenerator.seedInt() ^ 0xfffff027);
        int[] codes2 = new int["".length()];
        CodePointReader reader2 = new CodePointReader("");
        int count2 = 0;
        while (reader2.hasMore()) {
            int codePoint = reader2.read();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codes2[count2] = codec.encode(codec.decode(codePoint) - (key2 + count2) - extra2);
            count2++;
        }
        this.pending.put(new String(codes2, 0, count2), memberToken);
        this.pending.put(StringDecryptor.decryptOffset("", (short) (RandomSource.seedInt() ^ 0xfffffadc), (short) (RandomSource.seedInt() ^ 0xffff9035)), currentPartnerNum);
        // A non-null Boolean is stored as the text "true" or "false".
        if (checkLastSuccess != null) this.pending.put(StringDecryptor.decryptBlend("", (short) (RandomSource2.nextRandomInt() ^ 0x6805), (short) (RandomSource2.nextRandomInt() ^ 0x7607)), String.valueOf(checkLastSuccess));
        if (newPartnerNum != null) {
            short key3 = (short) (SeedGenerator.seedInt() ^ 0xffff9074);
            short extra3 = (short) (SeedGenerator.seedInt() ^ 0xffffc8be);
            int[] codes3 = new int["".length()];
            CodePointReader reader3 = new CodePointReader("");
            int count3 = 0;
            while (reader3.hasMore()) {
                int codePoint = reader3.read();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                codes3[count3] = codec.encode(key3 + count3 + codec.decode(codePoint) - extra3);
                count3++;
            }
            this.pending.put(new String(codes3, 0, count3), newPartnerNum);
        }
        // Sent under the name built from StringDecryptor.decryptAndOr with the pending map as it
        // stands after these puts.
        AppSession2.getInstance().sendKuTask(StringDecryptor.decryptAndOr("", (short) (RandomSource.seedInt() ^ 0xffff9bb8)), this.pending, this);
    }

    /**
     * Both arguments are stored as values under two fixed keys, so the caller's paramKey is data
     * here, not a map key.
     */
    public void putParam(String paramKey, String paramValue) {
        short key1 = (short) (SeedGenerator.seedInt() ^ 0xffffc7fb);
        int[] codes1 = new int["".length()];
        CodePointReader reader1 = new CodePointReader("");
        int count1 = 0;
        while (reader1.hasMore()) {
            int codePoint = reader1.read();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codes1[count1] = codec.encode(codec.decode(codePoint) - (key1 + key1 + count1));
            count1++;
        }
        this.pending.put(new String(codes1, 0, count1), paramKey);
        short key2 = (short) (SeedGenerator.seedInt() ^ 0xffffd5a1);
        int[] codes2 = new int["".length()];
        CodePointReader reader2 = new CodePointReader("");
        int count2 = 0;
        while (reader2.hasMore()) {
            int codePoint = reader2.read();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codes2[count2] = codec.encode(key2 + count2 + codec.decode(codePoint));
            count2++;
        }
        // With key2 = k, c at position i becomes c + k + i.
        this.pending.put(new String(codes2, 0, count2), paramValue);
        AppSession2 session = AppSession2.getInstance();
        short key3 = (short) (SeedGenerator.seedInt() ^ 0xffffcdad);
        int[] codes3 = new int["".length()];
        CodePointReader reader3 = new CodePointReader("");
        int count3 = 0;
        while (reader3.hasMore()) {
            int codePoint = reader3.read();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codes3[count3] = codec.encode(codec.decode(codePoint) - (key3 + count3));
            count3++;
        }
        // Like the other senders, this passes itself as the callback, so the reply arrives in
        // completeTransfer.
        session.sendKuTask(new String(codes3, 0, count3), this.pending, this);
    }

    /**
     * Same pattern as navigateToHome but with a different key and a subtracting shift: c at
     * position i becomes c - (3*key + i).
     */
    public void navigateBack(){
        AppSession2 session = AppSession2.getInstance();
        short key = (short) (SeedGenerator.seedInt() ^ 0xffffab44);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasMore()) {
            int codePoint = reader.read();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codes[count] = codec.encode(codec.decode(codePoint) - (key + key + key + count));
            count++;
        }
        // Passes null instead of pending, so nothing stored in the map is sent with this task.
        session.sendKuTask(new String(codes, 0, count), null, this);
    }
}
