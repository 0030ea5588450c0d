/*
 * Single shared object that fills a header map for each server call and hands it to AppSession2,
 * together with a callback object bound to this builder. Each request method first clears the
 * headers map inherited from BaseHandler and puts its own key/value pairs. It then calls
 * sendKuTask, or sendWithTask when a stored value and a BlockSet must also be sent. Header names
 * and request targets are computed at call time, either by StringDecryptor or by inline loops that
 * shift each character's code by seed and index values. Because every method writes to the same
 * headers map, a request carries only what was put since its own clear. The static helpers forward
 * to buildResponse or createNotice, or read and write the handler and session fields.
 */
package app.ui;

public class RequestBuilder extends BaseHandler {

    /**
     * Null until the first getInstance call creates the object.
     */
    private static RequestBuilder instance;

    /**
     * Written only by setHandler and read by getHandler; putHandler stores its value in attributes
     * instead and does not touch this field.
     */
    private FeedItem handler = null;
    /**
     * Written by setSession and read by getSession; the local AppSession2 variables named session
     * in the request methods shadow this field and never change it.
     */
    private ContactData session = null;

    /** The signed-in customer's settings, as the request screens read their switches. */
    public AppSettings getSettings() {
        return getServerInfo();
    }

    /** The app configuration answer; the services share their attributes, so it is the one RequestCache keeps. */
    public ServerResponse getAccount() {
        return RequestCache.getInstance().getAccount();
    }

    /**
     * Creates the instance on the first call and returns that same object on later calls.
     */
    public static RequestBuilder getInstance() {
        if (instance == null) {
            instance = new RequestBuilder();
        }
        return instance;
    }

    /**
     * Sends appId and apiKey as two headers to a target from StringDecryptor; the reply goes to a
     * NavigationHandler that wraps the caller's callback.
     */
    public void requestPair(String apiKey, String appId, ResultListener2 callback) {

        // 헤더 구성
        headers.clear();
        // The first header name is built by converting each character to a code through its
        // CharCodec and adding three times the seed plus the character's index; with seed 1, the
        // character at index 2 moves up by 1+1+1+2 = 5.
        short keySeed = (short) (SeedGenerator.seedInt() ^ 0xffffbd16);
        int[] keyChars = new int["".length()];
        CharIterator keyIterator = new CharIterator("");
        // Counts the slots written so far, so new String below uses only those slots.
        int keyLength = 0;
        while (keyIterator.hasNext()) {
            int ch = keyIterator.next();
            // The codec is picked per character, so toCode and fromCode convert between that
            // character and the number the shift is applied to.
            CharCodec codec = CharCodec.forChar(ch);
            keyChars[keyLength] = codec.fromCode(keySeed + keySeed + keySeed + keyLength + codec.toCode(ch));
            keyLength++;
        }
        headers.put(new String(keyChars, 0, keyLength), appId);
        headers.put(StringDecryptor.decryptShiftSub("", (short) (SeedGenerator2.nextInt() ^ 0x62a9)), apiKey);

        // This local AppSession2 shadows the ContactData field of the same name.
        AppSession2 session = AppSession2.getInstance();
        session.sendKuTask(
                StringDecryptor.decryptXor("", (short) (SeedGenerator2.nextInt() ^ 0x6d77)),
                headers,
                new NavigationHandler(this, callback)
        );
    }

    /**
     * Sends apiKey under one computed header name to a computed target; the reply goes to a
     * ServiceCallbackAdapter2 that wraps the callback.
     */
    public void requestWithParams(String apiKey, ResultListener11 callback) {

        // 헤더 구성
        headers.clear();
        short keySeed = (short) (RandomSource2.nextRandomInt() ^ 0x809);
        short keyOffset = (short) (RandomSource2.nextRandomInt() ^ 0x3829);
        int[] keyChars = new int["".length()];
        CharIterator keyIterator = new CharIterator("");
        int keyLength = 0;
        while (keyIterator.hasNext()) {
            int ch = keyIterator.next();
            CharCodec codec = CharCodec.forChar(ch);
            // Key characters move down by seed plus index and then by the offset; with keySeed 3
            // and keyOffset 1, index 0 shifts down by 3+0+1 = 4.
            keyChars[keyLength] = codec.fromCode(codec.toCode(ch) - (keySeed + keyLength) - keyOffset);
            keyLength++;
        }
        headers.put(new String(keyChars, 0, keyLength), apiKey);
        // 요청 실행
        AppSession2 session = AppSession2.getInstance();
        short targetSeed = (short) (RandomSource2.nextRandomInt() ^ 0x7983);
        short targetOffset = (short) (RandomSource2.nextRandomInt() ^ 0xfb0);
        int[] targetChars = new int["".length()];
        CharIterator targetIterator = new CharIterator("");
        int targetLength = 0;
        while (targetIterator.hasNext()) {
            int ch = targetIterator.next();
            CharCodec codec = CharCodec.forChar(ch);
            // Target characters move up instead; with seed 3 and offset 1, the character at index
            // 2 shifts up by 3+2+1 = 6.
            targetChars[targetLength] = codec.fromCode(targetSeed + targetLength + codec.toCode(ch) + targetOffset);
            targetLength++;
        }
        session.sendKuTask(
                new String(targetChars, 0, targetLength),
                headers,
                new ServiceCallbackAdapter2(this, callback)
        );
    }

    /**
     * Sends one appId header. The header name and the target both come from StringDecryptor with
     * two seed arguments each, and the reply is handled by a RequestCallback.
     */
    public void requestWithCp(String appId, ResultCallback3 callback) {
        // 헤더 구성
        headers.clear();
        headers.put(StringDecryptor.decryptMask("", (short) (RandomSource.nextInt() ^ 0xffffdfc4), (short) (RandomSource.nextInt() ^ 0xffffc51a)), appId);

        // 요청 실행
        AppSession2 session = AppSession2.getInstance();
        session.sendKuTask(
                StringDecryptor.decryptOrAnd("", (short) (RandomSource2.nextRandomInt() ^ 0x7bf1), (short) (RandomSource2.nextRandomInt() ^ 0x69d2)),
                headers,
                new RequestCallback(this, callback)
        );
    }

    /**
     * Sends sessionKey as a header through sendWithTask, together with a stored value and a
     * BlockSet. The last argument is null, and the reply goes to a ServiceCallback.
     */
    public void requestSigned(String sessionKey, DevicesCallback callback) {

        // 헤더 구성
        headers.clear();
        short keySeed = (short) (RandomSource.nextInt() ^ 0xffffe583);
        int[] keyChars = new int["".length()];
        CharIterator keyIterator = new CharIterator("");
        int keyLength = 0;
        while (keyIterator.hasNext()) {
            int ch = keyIterator.next();
            CharCodec codec = CharCodec.forChar(ch);
            keyChars[keyLength] = codec.fromCode(keySeed + keyLength + codec.toCode(ch));
            keyLength++;
        }
        headers.put(new String(keyChars, 0, keyLength), sessionKey);

        // The BlockSet here holds four null parts and has all four switches set to false, so it
        // carries no key material.
        BlockSet profile = new BlockSet(null, null, null, null);
        profile.setEnabled(false);
        profile.setLocked(false);
        profile.setVisible(false);
        profile.setActive(false);

        // The lookup name subtracts seed plus index from each character; with seed 2, index 1
        // shifts down by 3.
        short lookupSeed = (short) (RandomSource2.nextRandomInt() ^ 0x731a);
        int[] lookupChars = new int["".length()];
        CharIterator lookupIterator = new CharIterator("");
        int lookupLength = 0;
        while (lookupIterator.hasNext()) {
            int ch = lookupIterator.next();
            CharCodec codec = CharCodec.forChar(ch);
            lookupChars[lookupLength] = codec.fromCode(codec.toCode(ch) - (lookupSeed + lookupLength));
            lookupLength++;
        }
        // Read from the base handler under the computed name before sending; it becomes
        // sendWithTask's first argument.
        String storedValue = getStringValue(new String(lookupChars, 0, lookupLength));

        // 요청 실행
        AppSession2 session = AppSession2.getInstance();
        short targetSeed = (short) (RandomSource2.nextRandomInt() ^ 0x691f);
        int[] targetChars = new int["".length()];
        CharIterator targetIterator = new CharIterator("");
        int targetLength = 0;
        while (targetIterator.hasNext()) {
            int ch = targetIterator.next();
            CharCodec codec = CharCodec.forChar(ch);
            // The seed is added twice; with seed 2, index 1 shifts up by 2+2+1 = 5.
            targetChars[targetLength] = codec.fromCode(targetSeed + targetSeed + targetLength + codec.toCode(ch));
            targetLength++;
        }
        session.sendWithTask(
                storedValue,
                new String(targetChars, 0, targetLength),
                headers,
                profile,
                new ServiceCallback(this, callback),
                null
        );
    }

    /**
     * Sends gameId plus two headers whose values depend on the booleans. No caller callback
     * exists; the reply goes to a NoOpListener bound to this builder.
     */
    public void requestFlags(String gameId, boolean useSlot, boolean isMobile) {

        // 헤더 구성
        headers.clear();
        short keySeed = (short) (SeedGenerator2.nextInt() ^ 0x6796);
        int[] keyChars = new int["".length()];
        CharIterator keyIterator = new CharIterator("");
        int keyLength = 0;
        while (keyIterator.hasNext()) {
            int ch = keyIterator.next();
            CharCodec codec = CharCodec.forChar(ch);
            // The seed is subtracted twice; with seed 2, index 0 shifts down by 4.
            keyChars[keyLength] = codec.fromCode(codec.toCode(ch) - (keySeed + keySeed + keyLength));
            keyLength++;
        }
        headers.put(new String(keyChars, 0, keyLength), gameId);

        // valueIfTrue and valueIfFalse are each computed once and then used for both flag headers,
        // so both headers choose from the same pair of strings.
        String valueIfTrue = StringDecryptor.decryptXor("", (short) (RandomSource.nextInt() ^ 0xffffb37a));
        short falseSeed = (short) (SeedGenerator.seedInt() ^ 0xffffc93d);
        int[] falseChars = new int["".length()];
        CharIterator falseIterator = new CharIterator("");
        int falseLength = 0;
        while (falseIterator.hasNext()) {
            int ch = falseIterator.next();
            CharCodec codec = CharCodec.forChar(ch);
            falseChars[falseLength] = codec.fromCode(codec.toCode(ch) - (falseSeed + falseLength));
            falseLength++;
        }
        String valueIfFalse = new String(falseChars, 0, falseLength);

        // useSlot decides which of the two strings is sent under this name; isMobile decides the
        // same for the next header.
        headers.put(
                StringDecryptor.decryptKeyed("", (short) (SeedGenerator2.nextInt() ^ 0x3583)),
                useSlot
                        ? valueIfTrue
                        : valueIfFalse

        );

        short flagKeySeed = (short) (SeedGenerator2.nextInt() ^ 0x4976);
        short flagKeyOffset = (short) (SeedGenerator2.nextInt() ^ 0x1969);
        int[] flagKeyChars = new int["".length()];
        CharIterator flagKeyIterator = new CharIterator("");
        int flagKeyLength = 0;
        while (flagKeyIterator.hasNext()) {
            int ch = flagKeyIterator.next();
            CharCodec codec = CharCodec.forChar(ch);
            // With flagKeySeed 4 and flagKeyOffset 2, the character at index 1 shifts down by
            // 4+1+2 = 7.
            flagKeyChars[flagKeyLength] = codec.fromCode(codec.toCode(ch) - (flagKeySeed + flagKeyLength) - flagKeyOffset);
            flagKeyLength++;
        }
        headers.put(
                new String(flagKeyChars, 0, flagKeyLength),
                isMobile
                        ? valueIfTrue
                        : valueIfFalse
        );


        // 요청 실행
        AppSession2 session = AppSession2.getInstance();
        short targetSeed = (short) (RandomSource2.nextRandomInt() ^ 0x7cab);
        short targetOffset = (short) (RandomSource2.nextRandomInt() ^ 0x2488);
        int[] targetChars = new int["".length()];
        CharIterator targetIterator = new CharIterator("");
        int targetLength = 0;
        while (targetIterator.hasNext()) {
            int ch = targetIterator.next();
            CharCodec codec = CharCodec.forChar(ch);
            // With seed 1 and offset 2, index 0 shifts up by 3.
            targetChars[targetLength] = codec.fromCode(targetSeed + targetLength + codec.toCode(ch) + targetOffset);
            targetLength++;
        }
        session.sendKuTask(
                new String(targetChars, 0, targetLength),
                headers,
                new NoOpListener(this)
        );
    }

    /**
     * Sends status and flag as two headers, in that order, to a target from decryptSubtract;
     * replies go to a ConnectionHandler3.
     */
    public void requestTagged(String status, String flag, ResultCallback40 callback) {
        // 헤더 구성
        headers.clear();
        short keySeed = (short) (RandomSource2.nextRandomInt() ^ 0x49fc);
        int[] keyChars = new int["".length()];
        CharIterator keyIterator = new CharIterator("");
        int keyLength = 0;
        while (keyIterator.hasNext()) {
            int ch = keyIterator.next();
            CharCodec codec = CharCodec.forChar(ch);
            // Subtracts seed plus index; with seed 5, index 2 shifts down by 7.
            keyChars[keyLength] = codec.fromCode(codec.toCode(ch) - (keySeed + keyLength));
            keyLength++;
        }
        headers.put(new String(keyChars, 0, keyLength), status);
        headers.put(StringDecryptor.decryptKeyed("", (short) (SeedGenerator.seedInt() ^ 0xffffde51)), flag);
        // 요청 실행
        AppSession2 session = AppSession2.getInstance();
        session.sendKuTask(
                StringDecryptor.decryptSubtract("", (short) (RandomSource2.nextRandomInt() ^ 0x658e), (short) (RandomSource2.nextRandomInt() ^ 0x2c94)),
                headers,
                new ConnectionHandler3(this, callback)
        );
    }

    /**
     * Sends clientId under one header name from StringDecryptor; the reply goes to a
     * PaymentCallbackAdapter2.
     */
    public void requestWithFp(String clientId, StatusListener callback) {

        // 헤더 구성
        headers.clear();
        headers.put(StringDecryptor.decryptShiftSub("", (short) (SeedGenerator.seedInt() ^ 0xffffaecc)), clientId);
        // 요청 실행
        AppSession2 session = AppSession2.getInstance();
        short targetSeed = (short) (SeedGenerator2.nextInt() ^ 0x5533);
        int[] targetChars = new int["".length()];
        CharIterator targetIterator = new CharIterator("");
        int targetLength = 0;
        while (targetIterator.hasNext()) {
            int ch = targetIterator.next();
            CharCodec codec = CharCodec.forChar(ch);
            // Adds seed plus index; with seed 5, index 3 shifts up by 8.
            targetChars[targetLength] = codec.fromCode(targetSeed + targetLength + codec.toCode(ch));
            targetLength++;
        }
        session.sendKuTask(
                new String(targetChars, 0, targetLength),
                headers,
                new PaymentCallbackAdapter2(this, callback)
        );
    }

    /**
     * Sends three headers in the order gameId, gameName, categoryId, each under its own computed
     * name, then routes the reply to a PaymentCallback2.
     */
    public void requestTriple(String gameId, String gameName, String categoryId, ResultCallback21 callback) {

        // 헤더 구성
        headers.clear();
        short firstKeySeed = (short) (SeedGenerator.seedInt() ^ 0xffffd1b8);
        int[] firstKeyChars = new int["".length()];
        CharIterator firstKeyIterator = new CharIterator("");
        int firstKeyLength = 0;
        while (firstKeyIterator.hasNext()) {
            int ch = firstKeyIterator.next();
            CharCodec codec = CharCodec.forChar(ch);
            // The first name subtracts seed plus index, the second adds twice the seed plus index,
            // and the third subtracts seed, index and offset.
            firstKeyChars[firstKeyLength] = codec.fromCode(codec.toCode(ch) - (firstKeySeed + firstKeyLength));
            firstKeyLength++;
        }
        headers.put(new String(firstKeyChars, 0, firstKeyLength), gameId);

        short secondKeySeed = (short) (RandomSource.nextInt() ^ 0xffffe8a2);
        int[] secondKeyChars = new int["".length()];
        CharIterator secondKeyIterator = new CharIterator("");
        int secondKeyLength = 0;
        while (secondKeyIterator.hasNext()) {
            int ch = secondKeyIterator.next();
            CharCodec codec = CharCodec.forChar(ch);
            // With seed 3, index 1 shifts up by 3+3+1 = 7.
            secondKeyChars[secondKeyLength] = codec.fromCode(secondKeySeed + secondKeySeed + secondKeyLength + codec.toCode(ch));
            secondKeyLength++;
        }
        headers.put(new String(secondKeyChars, 0, secondKeyLength), gameName);

        short thirdKeySeed = (short) (RandomSource2.nextRandomInt() ^ 0x5a66);
        short thirdKeyOffset = (short) (RandomSource2.nextRandomInt() ^ 0x4969);
        int[] thirdKeyChars = new int["".length()];
        CharIterator thirdKeyIterator = new CharIterator("");
        int thirdKeyLength = 0;
        while (thirdKeyIterator.hasNext()) {
            int ch = thirdKeyIterator.next();
            CharCodec codec = CharCodec.forChar(ch);
            // With seed 2 and offset 4, index 0 shifts down by 6.
            thirdKeyChars[thirdKeyLength] = codec.fromCode(codec.toCode(ch) - (thirdKeySeed + thirdKeyLength) - thirdKeyOffset);
            thirdKeyLength++;
        }
        headers.put(new String(thirdKeyChars, 0, thirdKeyLength), categoryId);

        // 요청 실행
        AppSession2 session = AppSession2.getInstance();
        short targetSeed = (short) (SeedGenerator2.nextInt() ^ 0x4e5c);
        short targetOffset = (short) (SeedGenerator2.nextInt() ^ 0x5bc9);
        int[] targetChars = new int["".length()];
        CharIterator targetIterator = new CharIterator("");
        int targetLength = 0;
        while (targetIterator.hasNext()) {
            int ch = targetIterator.next();
            CharCodec codec = CharCodec.forChar(ch);
            // With seed 1 and offset 2, index 0 shifts up by 3.
            targetChars[targetLength] = codec.fromCode(targetSeed + targetLength + codec.toCode(ch) + targetOffset);
            targetLength++;
        }
        session.sendKuTask(
                new String(targetChars, 0, targetLength),
                headers,
                new PaymentCallback2(this, callback)
        );
    }

    /**
     * Sends chatId and the state; String.valueOf turns the state into the text "true" or "false".
     */
    public void requestBool(String chatId, boolean state, ResultCallback10 callback) {

        // 헤더 구성
        headers.clear();
        headers.put(StringDecryptor.decryptAndOr("", (short) (SeedGenerator.seedInt() ^ 0xffffec70), (short) (SeedGenerator.seedInt() ^ 0xffffc334)), chatId);
        headers.put(StringDecryptor.decryptMask("", (short) (RandomSource.nextInt() ^ 0xffffe7fa), (short) (RandomSource.nextInt() ^ 0xffffc2f4)), String.valueOf(state));

        // 요청 실행
        AppSession2 session = AppSession2.getInstance();
        session.sendKuTask(
                StringDecryptor.decryptOrAnd("", (short) (SeedGenerator2.nextInt() ^ 0x35c7), (short) (SeedGenerator2.nextInt() ^ 0x578d)),
                headers,
                new ChatRequestAdapter(this, callback)
        );
    }

    /**
     * True when either of two attributes is true; the second is read only when the first is false.
     * Each cast unboxes the stored object, so a null value throws NullPointerException and a
     * non-Boolean value throws ClassCastException instead of returning false.
     */
    public boolean hasFlag() {
        return
                (boolean)
                        attributes.get(
                                StringDecryptor.decryptMix("", (short) (SeedGenerator.seedInt() ^ 0xffffa1fd))
                        )
                        || (boolean)
                        attributes.get(
                                StringDecryptor.decryptXorMix("", (short) (SeedGenerator.seedInt() ^ 0xffff905c))
                        );
    }

    /**
     * Sends nonce under one computed header name; the reply goes to a SessionActionDispatcher.
     */
    public void requestWithNu(String nonce, ResultSink callback) {
        // 헤더 구성
        headers.clear();
        short keySeed = (short) (SeedGenerator.seedInt() ^ 0xfffffb6b);
        short keyOffset = (short) (SeedGenerator.seedInt() ^ 0xffff97d6);
        int[] keyChars = new int["".length()];
        CharIterator keyIterator = new CharIterator("");
        int keyLength = 0;
        while (keyIterator.hasNext()) {
            int ch = keyIterator.next();
            CharCodec codec = CharCodec.forChar(ch);
            // Subtracts seed plus index and then adds the offset; with seed 4 and offset 6, index
            // 1 shifts by -5+6 = +1.
            keyChars[keyLength] = codec.fromCode(codec.toCode(ch) - (keySeed + keyLength) + keyOffset);
            keyLength++;
        }
        headers.put(new String(keyChars, 0, keyLength), nonce);
        // 요청 실행
        AppSession2 session = AppSession2.getInstance();
        short targetSeed = (short) (SeedGenerator2.nextInt() ^ 0x510d);
        short targetOffset = (short) (SeedGenerator2.nextInt() ^ 0x86a);
        int[] targetChars = new int["".length()];
        CharIterator targetIterator = new CharIterator("");
        int targetLength = 0;
        while (targetIterator.hasNext()) {
            int ch = targetIterator.next();
            CharCodec codec = CharCodec.forChar(ch);
            // The target adds seed plus index and subtracts the offset; with seed 4 and offset 1,
            // index 2 shifts up by 5.
            targetChars[targetLength] = codec.fromCode(targetSeed + targetLength + codec.toCode(ch) - targetOffset);
            targetLength++;
        }
        session.sendKuTask(
                new String(targetChars, 0, targetLength),
                headers,
                new SessionActionDispatcher(this, callback)
        );
    }

    /**
     * Sends img.getV() as a header, then sends a BlockSet built from the image's hex fields
     * through sendWithTask, with a stored value as the first argument.
     */
    public void requestSyncKeys(ImageRecord img, DataSink callback) {

        // 헤더 구성
        headers.clear();
        headers.put(StringDecryptor.decryptMask("", (short) (SeedGenerator2.nextInt() ^ 0xfbb), (short) (SeedGenerator2.nextInt() ^ 0x3d6c)), img.getV());

        // 요청 실행
        String storedValue = getStringValue(StringDecryptor.decryptOrAnd("", (short) (SeedGenerator2.nextInt() ^ 0x5a26), (short) (SeedGenerator2.nextInt() ^ 0x770e)));

        // Parts are passed in the order R, G, R, G, so the third and fourth repeat the first two;
        // each is decoded by a fresh HexCodec2.
        BlockSet profile = new BlockSet(
                new HexCodec2().decodeHex(img.getR()),
                new HexCodec2().decodeHex(img.getG()),
                new HexCodec2().decodeHex(img.getR()),
                new HexCodec2().decodeHex(img.getG())
        );

        AppSession2 session = AppSession2.getInstance();
        session.sendWithTask(
                storedValue,
                StringDecryptor.decryptMix("", (short) (SeedGenerator.seedInt() ^ 0xfffff92f)),
                headers,
                profile,
                new RemoteCallbackHandler(this, callback),
                null
        );
    }

    /**
     * Sends messageId under one computed header name; the reply goes to a ConsentCallbackImpl.
     */
    public void requestSimple(String messageId, ConsentFlowListener callback) {

        // 헤더 구성
        headers.clear();
        short keySeed = (short) (SeedGenerator2.nextInt() ^ 0x6842);
        int[] keyChars = new int["".length()];
        CharIterator keyIterator = new CharIterator("");
        int keyLength = 0;
        while (keyIterator.hasNext()) {
            int ch = keyIterator.next();
            CharCodec codec = CharCodec.forChar(ch);
            // Subtracts three times the seed plus index; with seed 1, index 2 shifts down by 5.
            keyChars[keyLength] = codec.fromCode(codec.toCode(ch) - (keySeed + keySeed + keySeed + keyLength));
            keyLength++;
        }
        headers.put(new String(keyChars, 0, keyLength), messageId);

        // 요청 실행
        AppSession2 session = AppSession2.getInstance();
        short targetSeed = (short) (RandomSource.nextInt() ^ 0xffffb057);
        int[] targetChars = new int["".length()];
        CharIterator targetIterator = new CharIterator("");
        int targetLength = 0;
        while (targetIterator.hasNext()) {
            int ch = targetIterator.next();
            CharCodec codec = CharCodec.forChar(ch);
            // The target adds the same amounts; with seed 1, index 0 shifts up by 3.
            targetChars[targetLength] = codec.fromCode(targetSeed + targetSeed + targetSeed + targetLength + codec.toCode(ch));
            targetLength++;
        }
        session.sendKuTask(
                new String(targetChars, 0, targetLength),
                headers,
                new ConsentCallbackImpl(this, callback)
        );
    }

    /**
     * Each sendFlagged helper passes its four arguments, in order, to buildResponse on the given
     * builder; the parameter names differ between helpers but do not change the call.
     */
    public static ResultWrapper sendFlagged1(RequestBuilder builder, String chatId, boolean state, short clientJobId, ConfigSource config) {
        return builder.buildResponse(chatId, state, clientJobId, config);
    }

    /**
     * Each sendPlain helper passes its four arguments, in order, to createNotice on the given
     * builder and returns that result.
     */
    public static ResultWrapper sendPlain1(RequestBuilder builder, String threadId, String text, ConfigSource config, String extra) {
        return builder.createNotice(threadId, text, config, extra);
    }

    public static ResultWrapper sendFlagged2(RequestBuilder builder, String customId, boolean flag, short messageIndex, ConfigSource settings) {
        return builder.buildResponse(customId, flag, messageIndex, settings);
    }

    public static ResultWrapper sendFlagged3(RequestBuilder builder, String status, boolean enabled, short code, ConfigSource config) {
        return builder.buildResponse(status, enabled, code, config);
    }

    public static ResultWrapper sendPlain2(RequestBuilder builder, String channelId, String content, ConfigSource settings, String optional) {
        return builder.createNotice(channelId, content, settings, optional);
    }

    public static ResultWrapper sendPlain3(RequestBuilder builder, String sessionId, String action, ConfigSource config, String extra) {
        return builder.createNotice(sessionId, action, config, extra);
    }

    public static ResultWrapper sendFlagged4(RequestBuilder builder, String profileId, boolean active, short extra, ConfigSource settings) {
        return builder.buildResponse(profileId, active, extra, settings);
    }

    public static ResultWrapper sendPlain4(RequestBuilder builder, String userId, String text, ConfigSource context, String tag) {
        return builder.createNotice(userId, text, context, tag);
    }

    public static ResultWrapper sendPlain5(RequestBuilder builder, String traceId, String summary, ConfigSource metadata, String layer) {
        return builder.createNotice(traceId, summary, metadata, layer);
    }

    /**
     * Returns null until setHandler has run.
     */
    public static FeedItem getHandler(RequestBuilder x) {
        return x.handler;
    }

    public static ResultWrapper sendFlagged5(RequestBuilder builder, String pageId, boolean visible, short priority, ConfigSource params) {
        return builder.buildResponse(pageId, visible, priority, params);
    }

    public static ResultWrapper sendFlagged6(RequestBuilder builder, String context, boolean active, short seed, ConfigSource settings) {
        return builder.buildResponse(context, active, seed, settings);
    }

    public static ResultWrapper sendPlain6(RequestBuilder builder, String command, String data, ConfigSource source, String marker) {
        return builder.createNotice(command, data, source, marker);
    }

    public static ResultWrapper sendPlain7(RequestBuilder builder, String message, String payload, ConfigSource options, String route) {
        return builder.createNotice(message, payload, options, route);
    }

    public static ResultWrapper sendFlagged7(RequestBuilder builder, String packetId, boolean ok, short checksum, ConfigSource env) {
        return builder.buildResponse(packetId, ok, checksum, env);
    }

    public static ResultWrapper sendPlain8(RequestBuilder builder, String entry, String action, ConfigSource metadata, String label) {
        return builder.createNotice(entry, action, metadata, label);
    }

    /**
     * Stores the handler in the shared attributes map under a name computed at call time, not in
     * the handler field; other classes reach this through storeHandler.
     */
    private void putHandler(FeedItem handler) {
        attributes.put(StringDecryptor.decryptShiftSub("", (short) (RandomSource.nextInt() ^ 0xffffc890)), handler);
    }

    public static ResultWrapper sendFlagged8(RequestBuilder builder, String nodeId, boolean success, short token, ConfigSource context) {
        return builder.buildResponse(nodeId, success, token, context);
    }

    public static ResultWrapper sendPlain9(RequestBuilder builder, String unitId, String message, ConfigSource context, String step) {
        return builder.createNotice(unitId, message, context, step);
    }

    /**
     * Returns the value it stored, so a caller can assign and use it in one expression.
     */
    public static ContactData setSession(RequestBuilder builder, ContactData session) {
        builder.session = session;
        return session;
    }

    public static void storeHandler(RequestBuilder builder, FeedItem handler) {
        builder.putHandler(handler);
    }

    public static ResultWrapper sendPlain10(RequestBuilder builder, String key, String value, ConfigSource source, String tag) {
        return builder.createNotice(key, value, source, tag);
    }

    /**
     * Returns its argument after storing it, in the same way as setSession.
     */
    public static FeedItem setHandler(RequestBuilder builder, FeedItem handler) {
        builder.handler = handler;
        return handler;
    }

    public static ResultWrapper sendFlagged9(RequestBuilder builder, String channel, boolean value, short retry, ConfigSource cfg) {
        return builder.buildResponse(channel, value, retry, cfg);
    }

    public static ResultWrapper sendPlain11(RequestBuilder builder, String id, String data, ConfigSource cfg, String trace) {
        return builder.createNotice(id, data, cfg, trace);
    }

    /**
     * Returns null until setSession has run.
     */
    public static ContactData getSession(RequestBuilder x) {
        return x.session;
    }
}
