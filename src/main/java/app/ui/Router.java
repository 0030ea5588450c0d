/*
 * Routes an activity after a verification response and also serves as a BaseHandler-backed sender.
 * dispatch compares the response's summary (status) and id case-insensitively against strings it
 * builds at call time. A match either starts a request through queueRequest, which hands a
 * KycResultHandler to the Session singleton, or opens a screen through Navigator: welcome, home or
 * yv setup. decode maps a few exact inputs to replacement strings. The two static wrappers forward
 * to the BaseHandler methods buildResponse and createNotice.
 */
package app.ui;

// Besides the verification routing, a Router is the service that sends a profile update; as a
// BaseHandler it builds the call's result and keeps the profile it answers with as an attribute.
public class Router extends BaseHandler {
    /** The result of a completed send. */
    public static ResultWrapper sendRetry(Router router, String operation, boolean success, short status, ConfigSource source) {
        return router.buildResponse(operation, success, status, source);
    }

    /** The result of a send the server refused. */
    public static ResultWrapper forwardRequest(Router router, String operation, String message, ConfigSource source, String detail) {
        return router.createNotice(operation, message, source, detail);
    }

    public static void queueRequest(String txnId,
                                    BaseActivity activity,
                                    boolean payMode,
                                    boolean yvMode,
                                    boolean yfigMode,
                                    int mode,
                                    String pid,
                                    DialogAssets assets) {
        Session session = Session.getInstance();
        KycResultHandler handler = new KycResultHandler(activity, payMode, session);
        // When AppUtils2.isBlank reports txnId blank, a query is submitted with no text; otherwise
        // txnId itself is submitted. In both cases the handler receives the result.
        if (AppUtils2.isBlank(txnId)) session.submitQuery(handler);
        else session.submitText(txnId, handler);
    }

    // Maps a few known keys to their replacement values; any other input is returned unchanged.
    public static String decode(String rawData) {
        int match;
        // Matching takes two steps: the hash code picks a candidate and equals confirms it,
        // because different strings can share a hash. The resulting match index then selects the
        // output in the second switch. A null rawData throws NullPointerException here.
        switch (rawData.hashCode()) {
            case 1044893632: {
                short key = (short) (RandomSource.nextInt() ^ 39394);
                int[] codes = new int["".length()];
                CharReader reader = new CharReader("");
                int length = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.nextChar();
                    CodeUnitType unitType = CodeUnitType.forCodePoint(codePoint);
                    codes[length] = unitType.decodeChar(unitType.cipherKey(codePoint) - (key + length));
                    length++;
                }
                // A string with the same hash but different content lands on -1, so it comes back
                // unchanged from the default branch.
                if (rawData.equals(new String(codes, 0, length))) {
                    match = 2;
                    break;
                }
                match = -1;
                break;
            }
            case 1171779265:
                if (rawData.equals(StringDecryptor.decryptKeyed("", (short) (RandomSource.nextInt() ^ 39587)))) {
                    match = 3;
                    break;
                }
                match = -1;
                break;
            case 1216777234: {
                short key = (short) (SeedGenerator.seedInt() ^ 43760);
                int[] codes = new int["".length()];
                CharReader reader = new CharReader("");
                int length = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.nextChar();
                    CodeUnitType unitType = CodeUnitType.forCodePoint(codePoint);
                    codes[length] = unitType.decodeChar(unitType.cipherKey(codePoint) - (key + key + length));
                    length++;
                }
                if (rawData.equals(new String(codes, 0, length))) {
                    match = 1;
                    break;
                }
                match = -1;
                break;
            }
            case 1519132810: {
                short key = (short) (RandomSource2.nextRandomInt() ^ 29643);
                int[] codes = new int["".length()];
                CharReader reader = new CharReader("");
                int length = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.nextChar();
                    CodeUnitType unitType = CodeUnitType.forCodePoint(codePoint);
                    codes[length] = unitType.decodeChar(key + key + key + length + unitType.cipherKey(codePoint));
                    length++;
                }
                if (rawData.equals(new String(codes, 0, length))) {
                    match = 0;
                    break;
                }
                match = -1;
                break;
            }
            default:
                match = -1;
                break;
        }

        // Each case builds its replacement fresh from code points, using its own key and offset,
        // rather than looking it up.
        switch (match) {
            case 0: {
                short key = (short) (RandomSource2.nextRandomInt() ^ 26912);
                short offset = (short) (RandomSource2.nextRandomInt() ^ 31297);
                int[] codes = new int["".length()];
                CharReader reader = new CharReader("");
                int length = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.nextChar();
                    CodeUnitType unitType = CodeUnitType.forCodePoint(codePoint);
                    codes[length] = unitType.decodeChar(unitType.cipherKey(codePoint) - (key + length) + offset);
                    length++;
                }
                return new String(codes, 0, length);
            }
            case 1: {
                short key = (short) (RandomSource.nextInt() ^ 40397);
                short offset = (short) (RandomSource.nextInt() ^ 53316);
                int[] codes = new int["".length()];
                CharReader reader = new CharReader("");
                int length = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.nextChar();
                    CodeUnitType unitType = CodeUnitType.forCodePoint(codePoint);
                    codes[length] = unitType.decodeChar(key + length + unitType.cipherKey(codePoint) + offset);
                    length++;
                }
                return new String(codes, 0, length);
            }
            case 2: {
                short key = (short) (SeedGenerator2.nextInt() ^ 3226);
                short offset = (short) (SeedGenerator2.nextInt() ^ 17264);
                int[] codes = new int["".length()];
                CharReader reader = new CharReader("");
                int length = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.nextChar();
                    CodeUnitType unitType = CodeUnitType.forCodePoint(codePoint);
                    codes[length] = unitType.decodeChar(unitType.cipherKey(codePoint) - (key + length) - offset);
                    length++;
                }
                return new String(codes, 0, length);
            }
            case 3: {
                short key = (short) (SeedGenerator.seedInt() ^ 52572);
                int[] codes = new int["".length()];
                CharReader reader = new CharReader("");
                int length = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.nextChar();
                    CodeUnitType unitType = CodeUnitType.forCodePoint(codePoint);
                    codes[length] = unitType.decodeChar(key + key + length + unitType.cipherKey(codePoint));
                    length++;
                }
                return new String(codes, 0, length);
            }
            default:
                // Every input without a confirmed match, including strings that only share a hash
                // with a known key, is returned as it was passed in.
                return rawData;
        }
    }

    // Screens inside a registration flow name the flow, not a dialog variant; they get the default dialog.
    public static void dispatch(BaseActivity activity, boolean payMode, boolean yvMode, boolean yfigMode,
            int topupFlag, String pid, FlowType flowType, ParsedResponse response) {
        dispatch(activity, payMode, yvMode, yfigMode, topupFlag, pid, DialogAssets.DEFAULT, response);
    }

    public static void dispatch(BaseActivity activity, boolean payMode, boolean yvMode, boolean yfigMode,
            int topupFlag, String pid, DialogAssets assets, ParsedResponse response) {
        // The session is cleared before the stored detail is read, so the clear happens first
        // whenever topupFlag is 1.
        if (topupFlag == 1) Session.getInstance().clearSession();
        // A stored detail replaces the response argument. If there is no stored detail and
        // response is null, the getId call below throws NullPointerException.
        if (Session.getInstance().fetchDetail() != null) {
            response = Session.getInstance().fetchDetail();
        }

        String respId = response.getId();
        String status = response.getSummary();
        short key1 = (short) (SeedGenerator2.nextInt() ^ 25001);
        short offset1 = (short) (SeedGenerator2.nextInt() ^ 30098);
        // Each numbered loop in this method builds one comparison string from code points at call
        // time, using a key from SeedGenerator, SeedGenerator2 or RandomSource. The string is
        // compared immediately and then discarded.
        int[] codes1 = new int["".length()];
        CharReader reader1 = new CharReader("");
        int length1 = 0;
        while (reader1.hasNext()) {
            int codePoint = reader1.nextChar();
            CodeUnitType unitType = CodeUnitType.forCodePoint(codePoint);
            codes1[length1] = unitType.decodeChar(key1 + length1 + unitType.cipherKey(codePoint) - offset1);
            length1++;
        }
        boolean statusMatches = status.equalsIgnoreCase(new String(codes1, 0, length1));
        // Despite its name, okStatus is only ever compared with the response id, never with
        // status.
        String okStatus = StringDecryptor.decryptMix("", (short) (RandomSource2.nextRandomInt() ^ 26600));
        // Any of three statuses together with the ok id queues the request.
        statusCheck:
        {
            // If the first status already matched, the other two checks are skipped. A status
            // matching none of the three breaks out of the labeled block to the later checks.
            if (!statusMatches) {
                short key2 = (short) (RandomSource.nextInt() ^ 45229);
                int[] codes2 = new int["".length()];
                CharReader reader2 = new CharReader("");
                int length2 = 0;
                while (reader2.hasNext()) {
                    int codePoint = reader2.nextChar();
                    CodeUnitType unitType = CodeUnitType.forCodePoint(codePoint);
                    codes2[length2] = unitType.decodeChar(key2 + key2 + key2 + length2 + unitType.cipherKey(codePoint));
                    length2++;
                }
                if (!status.equalsIgnoreCase(new String(codes2, 0, length2))) {
                    short key3 = (short) (RandomSource.nextInt() ^ 41218);
                    int[] codes3 = new int["".length()];
                    CharReader reader3 = new CharReader("");
                    int length3 = 0;
                    while (reader3.hasNext()) {
                        int codePoint = reader3.nextChar();
                        CodeUnitType unitType = CodeUnitType.forCodePoint(codePoint);
                        codes3[length3] = unitType.decodeChar(unitType.cipherKey(codePoint) - (key3 + key3 + length3));
                        length3++;
                    }
                    if (!status.equalsIgnoreCase(new String(codes3, 0, length3))) {
                        break statusCheck;
                    }
                }
            }
            // A matching status with a different id also falls through to the later checks. For
            // example, a status equal to the third string, paired with the ok id, starts a request
            // here.
            if (respId.equalsIgnoreCase(okStatus)) {
                activity.onRequestStart();
                // The status is passed as txnId, so queueRequest's blank test decides between
                // submitText and submitQuery.
                queueRequest(status, activity, payMode, yvMode, yfigMode, topupFlag, pid, assets);
                return;
            }
        }

        short key4 = (short) (SeedGenerator2.nextInt() ^ 17417);
        int[] codes4 = new int["".length()];
        CharReader reader4 = new CharReader("");
        int length4 = 0;
        while (reader4.hasNext()) {
            int codePoint = reader4.nextChar();
            CodeUnitType unitType = CodeUnitType.forCodePoint(codePoint);
            codes4[length4] = unitType.decodeChar(key4 + length4 + unitType.cipherKey(codePoint));
            length4++;
        }
        // The welcome screen needs both this status and the ok id; either one alone continues to
        // the next check.
        if (status.equalsIgnoreCase(new String(codes4, 0, length4)) && respId.equalsIgnoreCase(okStatus)) {
            Navigator.openWelcome(activity);
            return;
        }

        short key5 = (short) (SeedGenerator2.nextInt() ^ 11328);
        int[] codes5 = new int["".length()];
        CharReader reader5 = new CharReader("");
        int length5 = 0;
        while (reader5.hasNext()) {
            int codePoint = reader5.nextChar();
            CodeUnitType unitType = CodeUnitType.forCodePoint(codePoint);
            codes5[length5] = unitType.decodeChar(unitType.cipherKey(codePoint) - (key5 + length5));
            length5++;
        }
        // This status starts a request whatever the response id is.
        if (status.equalsIgnoreCase(new String(codes5, 0, length5))) {
            activity.onRequestStart();
            queueRequest(status, activity, payMode, yvMode, yfigMode, topupFlag, pid, assets);
            return;
        }

        short key6 = (short) (SeedGenerator2.nextInt() ^ 17922);
        int[] codes6 = new int["".length()];
        CharReader reader6 = new CharReader("");
        int length6 = 0;
        while (reader6.hasNext()) {
            int codePoint = reader6.nextChar();
            CodeUnitType unitType = CodeUnitType.forCodePoint(codePoint);
            codes6[length6] = unitType.decodeChar(key6 + key6 + length6 + unitType.cipherKey(codePoint));
            length6++;
        }
        // An id equal to either of these two strings skips everything and reaches openYvSetup at
        // the end.
        if (!respId.equalsIgnoreCase(new String(codes6, 0, length6))
                && !respId.equalsIgnoreCase(StringDecryptor.decryptSubtract("", (short) (RandomSource2.nextRandomInt() ^ 24978), (short) (RandomSource2.nextRandomInt() ^ 6952)))) {
            // An id equal to either of these two strings goes to openHome. Any other id goes on to
            // the status checks inside this branch.
            if (!respId.equalsIgnoreCase(StringDecryptor.decryptOffset("", (short) (RandomSource2.nextRandomInt() ^ 13918), (short) (RandomSource2.nextRandomInt() ^ 13068)))
                    && !respId.equalsIgnoreCase(StringDecryptor.decryptMask("", (short) (SeedGenerator.seedInt() ^ 59134),
                    (short) (SeedGenerator.seedInt() ^ 44612)))) {
                short key7 = (short) (SeedGenerator.seedInt() ^ 48908);
                short offset7 = (short) (SeedGenerator.seedInt() ^ 33980);
                int[] codes7 = new int["".length()];
                CharReader reader7 = new CharReader("");
                int length7 = 0;
                while (reader7.hasNext()) {
                    int codePoint = reader7.nextChar();
                    CodeUnitType unitType = CodeUnitType.forCodePoint(codePoint);
                    codes7[length7] = unitType.decodeChar(key7 + length7 + unitType.cipherKey(codePoint) - offset7);
                    length7++;
                }
                // A status equal to this string or to the next one goes straight to the request
                // start after the inner block.
                if (!status.equalsIgnoreCase(new String(codes7, 0, length7))) {
                    short key8 = (short) (RandomSource2.nextRandomInt() ^ 22051);
                    int[] codes8 = new int["".length()];
                    CharReader reader8 = new CharReader("");
                    int length8 = 0;
                    while (reader8.hasNext()) {
                        int codePoint = reader8.nextChar();
                        CodeUnitType unitType = CodeUnitType.forCodePoint(codePoint);
                        codes8[length8] = unitType.decodeChar(unitType.cipherKey(codePoint) - (key8 + key8 + key8 + length8));
                        length8++;
                    }
                    if (!status.equalsIgnoreCase(new String(codes8, 0, length8))) {
                        // The last chance to start a request needs both this status and the ok id.
                        if (status.equalsIgnoreCase(StringDecryptor.decryptXorMix("", (short) (RandomSource2.nextRandomInt() ^ 26387)))
                                && respId.equalsIgnoreCase(okStatus)) {
                            activity.onRequestStart();
                            queueRequest(null, activity, payMode, yvMode, yfigMode, topupFlag, pid, assets);
                        }
                        // Returns without starting a request or opening a screen when no status or
                        // id matched.
                        return;
                    }
                }
                // Only a status equal to one of the two strings checked above reaches this point.
                // The request starts with a null txnId, unlike the earlier calls that pass the
                // status.
                activity.onRequestStart();
                queueRequest(null, activity, payMode, yvMode, yfigMode, topupFlag, pid, assets);
                return;
            }
            // Reached only for the two ids tested in the inner condition.
            Navigator.openHome(activity, payMode);
            return;
        }

        // Reached only when the id equals one of the two strings tested in the outer condition.
        Navigator.openYvSetup(activity);
    }
}
