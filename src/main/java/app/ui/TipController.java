/*
 * Builds the requests of a registration, verification and PIN exchange and sends them through the
 * AppSession2 singleton, handing replies to its AbstractTransport base. startRegistration and
 * startVerification store their argument in the inherited pending map under a key built by a
 * code-point loop and send it with an inactive BlockSet. submitWithPin goes through the private
 * submit, which adds session-dependent headers and dispatches the PIN. Replies come back through
 * requestTransfer and completeTransfer, which both clear pending first, so values stored by a
 * start call do not carry into the next request.
 */
package app.ui;

import java.util.HashMap;

public class TipController extends AbstractTransport implements TransferCallback2 {
    /**
     * Captured once at construction; requestCode and verifyKeys use this reference, while the
     * other methods call getInstance each time.
     */
    private AppSession2 manager = AppSession2.getInstance();

    public TipController(TransferCallback5 viewController) {
        super(viewController);
    }

    public void startRegistration(String endpoint) {
        // Decode the request parameter key
        short seed = (short) (SeedGenerator2.nextInt() ^ 0x1B96);
        // Sized by the source string's char count: a code point never needs more than its chars,
        // so the array always has room, and new String uses only the count slots filled.
        int[] codePoints = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            // Each code point is shifted through its CharCodec by twice the seed plus its
            // position; with seed 5 the code point at position 2 is moved by 12.
            codePoints[count] = codec.fromValue(seed + seed + count + codec.toValue(codePoint));
            count++;
        }
        // The stored endpoint is read by the send below and is cleared again when a reply reaches
        // requestTransfer or completeTransfer.
        pending.put(new String(codePoints, 0, count), endpoint);
        // A progress holder with every flag switched off, passed along with the request.
        BlockSet progress = new BlockSet(null, null, null, null);
        progress.setEnabled(false);
        progress.setLocked(false);
        progress.setVisible(false);
        progress.setActive(false);
        // The current instance is passed as the callback, so the reply comes back to this class's
        // TransferCallback2 methods.
        AppSession2.getInstance().sendWithTask(ConfigLookup.lookupConfig(
                StringDecryptor.decryptSubtract("", (short) (SeedGenerator.seedInt() ^ 0xFFFFC10C), (short) (SeedGenerator.seedInt() ^ 0xFFFFA097))),
                StringDecryptor.decryptOffset("", (short) (RandomSource2.nextRandomInt() ^ 0x3296), (short) (RandomSource2.nextRandomInt() ^ 0x7927)),
                pending, progress, this, null);
    }

    /**
     * Same flow as startRegistration with the token as the stored value, but here the
     * configuration key is built by a loop too instead of a StringDecryptor call.
     */
    public void startVerification(String token) {
        // Decode the request parameter key
        short base = (short) (SeedGenerator2.nextInt() ^ 0x66A9);
        short offset = (short) (SeedGenerator2.nextInt() ^ 0x13A8);
        int[] codePoints = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            // Shift here is the offset minus the base minus the position, so later code points
            // move one step further down.
            codePoints[count] = codec.fromValue(codec.toValue(codePoint) - (base + count) + offset);
            count++;
        }
        pending.put(new String(codePoints, 0, count), token);
        BlockSet progress = new BlockSet(null, null, null, null);
        progress.setEnabled(false);
        progress.setLocked(false);
        progress.setVisible(false);
        progress.setActive(false);
        AppSession2 session = AppSession2.getInstance();
        // Decode the configuration key
        short configBase = (short) (RandomSource.nextInt() ^ 0xFFFF811A);
        short configOffset = (short) (RandomSource.nextInt() ^ 0xFFFFB4D5);
        int[] configCodePoints = new int["".length()];
        CodePointReader configReader = new CodePointReader("");
        int configCount = 0;
        while (configReader.hasNext()) {
            int codePoint = configReader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            configCodePoints[configCount] = codec.fromValue(configBase + configCount + codec.toValue(codePoint) - configOffset);
            configCount++;
        }
        // The looked-up configuration and a StringDecryptor result name the request; pending,
        // progress and this are passed as in startRegistration.
        session.sendWithTask(ConfigLookup.lookupConfig(new String(configCodePoints, 0, configCount)),
                StringDecryptor.decryptMix("", (short) (SeedGenerator2.nextInt() ^ 0x1929)), pending, progress, this, null);
    }

    public void requestCode(char[] mpinValue) {
        // The reply goes to a ReportHandler bound to this controller rather than to the
        // TransferCallback2 methods.
        manager.dispatchCodeRequest(mpinValue, new ReportHandler(this));
    }

    public void retry() {
        // Passes no headers, PIN or token, so every entry in the request comes from submit's own
        // session checks.
        submit(null, null, null);
    }

    /**
     * tokenValue is accepted but not read; params is written into and then sent as the request
     * headers.
     */
    private void submit(HashMap params, char[] mpinValue, String tokenValue) {
        BaseRequest9 call = new ServiceCallbacks4(this);
        // Only when the session passes checkSecure is its property string added under a loop-built
        // key.
        if (AppSession2.getInstance().checkSecure()) {
            String property = AppSession2.getInstance().getPropertyString();
            // Decode the parameter key
            short seed = (short) (RandomSource.nextInt() ^ 0xFFFF895C);
            int[] codePoints = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int count = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                codePoints[count] = codec.fromValue(codec.toValue(codePoint) - (seed + seed + seed + count));
                count++;
            }
            params.put(new String(codePoints, 0, count), property);
        }
        // A logged-in session also adds its count, turned into decimal text, as a header value.
        if (AppSession2.getInstance().isLoggedIn()) {
            String countValue = Integer.toString(AppSession2.getInstance().getCount());
            // Decode the parameter key
            short seed = (short) (SeedGenerator2.nextInt() ^ 0x78D3);
            int[] codePoints = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int count = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                codePoints[count] = codec.fromValue(seed + seed + seed + count + codec.toValue(codePoint));
                count++;
            }
            params.put(new String(codePoints, 0, count), countValue);
        }
        // The base URL and session id are set on each call before the headers, then the call is
        // handed to the session with the PIN.
        call.setBaseUrl(StringDecryptor.decryptShiftSub("", (short) (SeedGenerator2.nextInt() ^ 0x6848)));
        // Decode the session identifier
        short seed = (short) (SeedGenerator.seedInt() ^ 0xFFFFB83F);
        int[] codePoints = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codePoints[count] = codec.fromValue(seed + count + codec.toValue(codePoint));
            count++;
        }
        call.setSessionId(new String(codePoints, 0, count));
        call.setHeaders(params);
        AppSession2.getInstance().dispatchTask(call, mpinValue);
    }

    /**
     * pending is cleared before the base class builds the notice from the response, the action,
     * the key source and the user.
     */
    @Override
    public void requestTransfer(String responseData, ConfigSource pinKey, String action, String user) {
        pending.clear();
        super.notifyEvent(action, super.createNotice(responseData, action, pinKey, user));
    }

    /**
     * csr is compared in turn against up to five names, each built only when the previous one
     * failed to match. Every match sends the same buildRequest notice with code 0; if none
     * matches, nothing is notified.
     */
    @Override
    public void completeTransfer(String csr, boolean status, ConfigSource response) {
        pending.clear();

        // Each candidate name is decoded only when the previous one did not match
        short firstSeed = (short) (RandomSource.nextInt() ^ 0xFFFF835B);
        int[] firstCodePoints = new int["".length()];
        CodePointReader firstReader = new CodePointReader("");
        int firstCount = 0;
        while (firstReader.hasNext()) {
            int codePoint = firstReader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            firstCodePoints[firstCount] = codec.fromValue(firstSeed + firstSeed + firstSeed + firstCount + codec.toValue(codePoint));
            firstCount++;
        }
        if (csr.equals(new String(firstCodePoints, 0, firstCount))) {
            super.notifyReceived(super.buildRequest(csr, status, (short) 0, response));
        } else {
            short secondSeed = (short) (RandomSource2.nextRandomInt() ^ 0x3F5F);
            int[] secondCodePoints = new int["".length()];
            CodePointReader secondReader = new CodePointReader("");
            int secondCount = 0;
            while (secondReader.hasNext()) {
                int codePoint = secondReader.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                secondCodePoints[secondCount] = codec.fromValue(codec.toValue(codePoint) - (secondSeed + secondSeed + secondCount));
                secondCount++;
            }
            if (csr.equals(new String(secondCodePoints, 0, secondCount))) {
                super.notifyReceived(super.buildRequest(csr, status, (short) 0, response));
            } else {
                short thirdSeed = (short) (SeedGenerator.seedInt() ^ 0xFFFF8DD4);
                int[] thirdCodePoints = new int["".length()];
                CodePointReader thirdReader = new CodePointReader("");
                int thirdCount = 0;
                while (thirdReader.hasNext()) {
                    int codePoint = thirdReader.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    thirdCodePoints[thirdCount] = codec.fromValue(thirdSeed + thirdCount + codec.toValue(codePoint));
                    thirdCount++;
                }
                if (csr.equals(new String(thirdCodePoints, 0, thirdCount))) {
                    super.notifyReceived(super.buildRequest(csr, status, (short) 0, response));
                } else {
                    short fourthSeed = (short) (SeedGenerator.seedInt() ^ 0xFFFFE0FD);
                    int[] fourthCodePoints = new int["".length()];
                    CodePointReader fourthReader = new CodePointReader("");
                    int fourthCount = 0;
                    while (fourthReader.hasNext()) {
                        int codePoint = fourthReader.next();
                        CharCodec codec = CharCodec.forCodePoint(codePoint);
                        fourthCodePoints[fourthCount] = codec.fromValue(codec.toValue(codePoint) - (fourthSeed + fourthCount));
                        fourthCount++;
                    }
                    if (csr.equals(new String(fourthCodePoints, 0, fourthCount))) {
                        // Only on this match is the response stored as the SessionConfig3 session,
                        // before the notice is sent.
                        SessionConfig3.getInstance().setSession(response);
                        super.notifyReceived(super.buildRequest(csr, status, (short) 0, response));
                    } else if (csr.equals(StringDecryptor.decryptAndOr("", (short) (RandomSource.nextInt() ^ 0xFFFF8B34)))) {
                        super.notifyReceived(super.buildRequest(csr, status, (short) 0, response));
                    }
                }
            }
        }
    }

    public void submitCredentials(char[] mpinValue, String channelData) {
        // The PIN and channel data ride inside a CallbackWrapper, so the check's result can carry
        // on the submission.
        AppSession2.getInstance().dispatchCredentialCheck(mpinValue, new CallbackWrapper(this, mpinValue, channelData));
    }

    // Sends the PIN once the credential check (SessionHandler4) has passed.
    public void submit(char[] mpinValue, String channelData) {
        submitWithPin(mpinValue, channelData);
    }

    /**
     * Puts one fixed request value under a decoded key, then lets the private submit add the
     * session headers and send the PIN; channelData arrives there as the unread token.
     */
    public void submitWithPin(char[] mpinValue, String channelData) {
        HashMap params = new HashMap<>();
        params.put(StringDecryptor.decryptKey("", (short) (RandomSource.nextInt() ^ 0xFFFFC4B9)), ConfigValues3.REQUEST_PARAM_VALUE);
        submit(params, mpinValue, channelData);
    }

    public boolean verifyKeys(char[] cpinValue, char[] primaryKey, ConfigSource response) {
        // Delegates the signature check to the captured session, passing the response on
        // unchanged.
        return manager.verifySign(cpinValue, primaryKey, response);
    }

    /**
     * endpoint is not read; the request carries one fixed parameter and goes out through
     * checkAndDispatch, with the FingerprintEventHandler bound to this controller.
     */
    public void sendReport(String endpoint) {
        AbstractRequest request = new FingerprintEventHandler(this);
        HashMap<String, String> params = new HashMap<>();
        params.put(StringDecryptor.decryptSubtract("", (short) (RandomSource.nextInt() ^ 0xFFFFE95E), (short) (RandomSource.nextInt() ^ 0xFFFFC932)), ConfigValues3.REQUEST_PARAM_VALUE);
        request.setParams(params);
        AppSession2.getInstance().checkAndDispatch(request);
    }
}
