/*
 * Sends requests through the AppSession2 singleton with this object as the callback, and turns the
 * replies into notifications for the AbstractTransport callback. Outgoing parameters are collected
 * in the inherited pending map: storeAndRequest adds one entry, and fillFromResponse copies the
 * fields of a SessionInfo5, each under a key built at run time, before the task is sent with the
 * map. Only completeTransfer clears the map, so entries from earlier calls build up until a reply
 * arrives.
 */
package app.ui;

public class ParamsSubscriber extends AbstractTransport implements TransferCallback2 {
    public ParamsSubscriber(TransferCallback5 callback) {
        super(callback);
    }

    public void requestConfig() {
        AppSession2 appSession = AppSession2.getInstance();
        short seed = (short) (-3068 ^ SeedGenerator.seedInt());
        // Builds the task name one character at a time: each output code is twice the seed plus
        // the character's position plus its codec value, so with seed 3 a character of value 10 at
        // position 1 becomes 17. The array is sized to the input, and count gives the used length.
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int count = 0;
        while (cursor.hasMore()) {
            int code = cursor.nextChar();
            CharCodec codec = CharCodec.of(code);
            codes[count] = codec.fromValue(seed + seed + count + codec.toValue(code));
            count++;
        }
        // No parameter map is sent with this task.
        appSession.sendKuTask(new String(codes, 0, count), null, this);
    }

    public void storeAndRequest(String str) {
        short seedA = (short) (-11819 ^ SeedGenerator.seedInt());
        short seedB = (short) (-16343 ^ SeedGenerator.seedInt());
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int count = 0;
        while (cursor.hasMore()) {
            int code = cursor.nextChar();
            CharCodec codec = CharCodec.of(code);
            // Here each character becomes its value minus (seedA plus its position) plus seedB.
            codes[count] = codec.fromValue(codec.toValue(code) - (seedA + count) + seedB);
            count++;
        }
        // The string is stored in the shared pending map, which is sent whole, so any entries left
        // over from an earlier fillFromResponse go out with it.
        pending.put(new String(codes, 0, count), str);
        AppSession2.getInstance().sendKuTask(StringDecryptor.decryptOrAnd("", (short) (-7977 ^ RandomSource.nextInt()), (short) (-25439 ^ RandomSource.nextInt())), pending, this);
    }

    @Override
    public void completeTransfer(String str, boolean proceed, ConfigSource data) {
        // Clearing first means the parameters of the request just answered are not sent again with
        // the next one.
        pending.clear();
        // The response is built with a zero code before the payload is chosen. Only a reply whose
        // name matches the decoded task name gets a ChatModel; every other reply carries a null
        // payload.
        ResultWrapper response = super.buildRequest(str, proceed, (short) 0, data);
        ChatModel model;
        if (str.equals(StringDecryptor.decryptSubtract("", (short) (26501 ^ RandomSource2.nextRandomInt()), (short) (7899 ^ RandomSource2.nextRandomInt())))) {
            model = new ChatModel(data);
        } else {
            short seedA = (short) (-16703 ^ RandomSource.nextInt());
            short seedB = (short) (-1062 ^ RandomSource.nextInt());
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int count = 0;
            while (cursor.hasMore()) {
                int code = cursor.nextChar();
                CharCodec codec = CharCodec.of(code);
                codes[count] = codec.fromValue(seedA + count + codec.toValue(code) + seedB);
                count++;
            }
            // result is not used
            str.equals(new String(codes, 0, count));
            model = null;
        }
        response.setPayload(model);
        // Receivers are notified only after the payload is set, so they see either the final model
        // or null.
        super.notifyReceived(response);
    }

    @Override
    public void requestTransfer(String str, ConfigSource data, String submission, String callback) {
        // Forwards the submission as an event, together with a notice built from the same
        // arguments.
        super.notifyEvent(submission, super.createNotice(str, submission, data, callback));
    }

    public void requestDefault() {
        AppSession2 appSession = AppSession2.getInstance();
        appSession.sendKuTask(StringDecryptor.decryptShift("", (short) (20523 ^ RandomSource2.nextRandomInt())), null, this);
    }

    public void fillFromResponse(Object model) {
        // The cast fails with ClassCastException for any model that is not a SessionInfo5.
        SessionInfo5 paramsInfo = (SessionInfo5) model;
        pending.put(StringDecryptor.decryptXor("", (short) (5814 ^ RandomSource2.nextRandomInt())), paramsInfo.getLabel());
        pending.put(StringDecryptor.decryptShift("", (short) (-10790 ^ RandomSource.nextInt())), paramsInfo.getPrefix());

        short firstNameSeed = (short) (5235 ^ SeedGenerator2.nextInt());
        int[] firstNameCodes = new int["".length()];
        CharCursor firstNameCursor = new CharCursor("");
        int firstNameLength = 0;
        while (firstNameCursor.hasMore()) {
            int code = firstNameCursor.nextChar();
            CharCodec codec = CharCodec.of(code);
            // Key transform: twice the seed plus the position plus the character's value, the same
            // shape as in requestConfig.
            firstNameCodes[firstNameLength] = codec.fromValue(firstNameSeed + firstNameSeed + firstNameLength + codec.toValue(code));
            firstNameLength++;
        }
        pending.put(new String(firstNameCodes, 0, firstNameLength), paramsInfo.getFirstName());

        short lastNameSeedA = (short) (-1137 ^ RandomSource.nextInt());
        short lastNameSeedB = (short) (-8796 ^ RandomSource.nextInt());
        int[] lastNameCodes = new int["".length()];
        CharCursor lastNameCursor = new CharCursor("");
        int lastNameLength = 0;
        while (lastNameCursor.hasMore()) {
            int code = lastNameCursor.nextChar();
            CharCodec codec = CharCodec.of(code);
            // Key transform: the value minus (lastNameSeedA plus the position) minus
            // lastNameSeedB.
            lastNameCodes[lastNameLength] = codec.fromValue(codec.toValue(code) - (lastNameSeedA + lastNameLength) - lastNameSeedB);
            lastNameLength++;
        }
        pending.put(new String(lastNameCodes, 0, lastNameLength), paramsInfo.getLastName());

        pending.put(StringDecryptor.decryptOffset("", (short) (28168 ^ SeedGenerator2.nextInt()), (short) (26741 ^ SeedGenerator2.nextInt())), paramsInfo.getEmail());

        short titleSeedA = (short) (990 ^ SeedGenerator2.nextInt());
        short titleSeedB = (short) (3064 ^ SeedGenerator2.nextInt());
        int[] titleCodes = new int["".length()];
        CharCursor titleCursor = new CharCursor("");
        int titleLength = 0;
        while (titleCursor.hasMore()) {
            int code = titleCursor.nextChar();
            CharCodec codec = CharCodec.of(code);
            titleCodes[titleLength] = codec.fromValue(codec.toValue(code) - (titleSeedA + titleLength) + titleSeedB);
            titleLength++;
        }
        pending.put(new String(titleCodes, 0, titleLength), paramsInfo.getTitle());

        pending.put(StringDecryptor.decryptOrAnd("", (short) (-19033 ^ RandomSource.nextInt()), (short) (-20327 ^ RandomSource.nextInt())), paramsInfo.getPhone());

        short summarySeed = (short) (-22495 ^ SeedGenerator.seedInt());
        int[] summaryCodes = new int["".length()];
        CharCursor summaryCursor = new CharCursor("");
        int summaryLength = 0;
        while (summaryCursor.hasMore()) {
            int code = summaryCursor.nextChar();
            CharCodec codec = CharCodec.of(code);
            // Key transform: the value minus three times the seed minus the position; with seed 2,
            // value 20 at position 1 gives 20 - 7 = 13.
            summaryCodes[summaryLength] = codec.fromValue(codec.toValue(code) - (summarySeed + summarySeed + summarySeed + summaryLength));
            summaryLength++;
        }
        pending.put(new String(summaryCodes, 0, summaryLength), paramsInfo.getSummary());

        short nicknameSeed = (short) (-31401 ^ SeedGenerator.seedInt());
        int[] nicknameCodes = new int["".length()];
        CharCursor nicknameCursor = new CharCursor("");
        int nicknameLength = 0;
        while (nicknameCursor.hasMore()) {
            int code = nicknameCursor.nextChar();
            CharCodec codec = CharCodec.of(code);
            // Key transform: three times the seed plus the position plus the character's value.
            nicknameCodes[nicknameLength] = codec.fromValue(nicknameSeed + nicknameSeed + nicknameSeed + nicknameLength + codec.toValue(code));
            nicknameLength++;
        }
        pending.put(new String(nicknameCodes, 0, nicknameLength), paramsInfo.getNickname());

        pending.put(StringDecryptor.decryptShiftSub("", (short) (-24112 ^ RandomSource.nextInt())), paramsInfo.getUrl());

        // All ten fields are sent in one task, together with whatever pending already held.
        AppSession2.getInstance().sendKuTask(StringDecryptor.decryptXor("", (short) (-14622 ^ RandomSource.nextInt())), pending, this);
    }
}
