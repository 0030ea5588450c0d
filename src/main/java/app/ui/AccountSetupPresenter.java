/*
 * Keeps one shared presenter that caches account, top-up and secure-configuration objects in the
 * inherited attributes map and sends background tasks through AppSession2. Each loader checks the
 * map under a key computed at run time unless the caller forces a refresh, and on a hit it hands
 * the stored object straight to its listener. On a miss it wraps the listener in a callback object
 * and sends a task, sometimes with entries first written into the inherited headers map. The
 * static helpers let outside callers reach the private save methods, the three state fields and
 * the inherited createNotice and buildResponse builders.
 */
package app.ui;

public class AccountSetupPresenter extends BaseHandler {
    /**
     * Created on the first getInstance call and reused afterwards, so every caller shares the same
     * attributes, headers and state fields.
     */
    private static AccountSetupPresenter instance;
    /**
     * TopupConfig most recently read from the cache by loadPinStatus or assigned through
     * setSecondaryState; null until one of those runs.
     */
    private TopupConfig secondaryState = null;
    /**
     * SecureConfig most recently read from the cache by fetchWithCredentials or assigned through
     * setPrimaryState; null until then.
     */
    private SecureConfig primaryState = null;
    /**
     * PaymentSummary most recently read from the cache by fetchAccount or assigned through
     * setCurrentState; null until then.
     */
    private PaymentSummary currentState = null;

    /**
     * Stores the whole SecureConfig under one key, then its return URL and its message as two
     * separate entries, so later lookups can read the object or either value on its own. The
     * argument is cast without a check, so any other type throws ClassCastException before
     * anything is stored.
     */
    private void persistSession(Object secureConfig) {
        SecureConfig config = (SecureConfig) secureConfig;
        // Both shorts are a KeyProvider3 value XORed with a constant, so the key depends on what
        // the generator returns at the time of the call.
        this.attributes.put(StringDecryptor.decryptOrAnd("", (short) (KeyProvider3.nextInt() ^ 0x78c3), (short) (KeyProvider3.nextInt() ^ 0x46df)), config);
        String returnUrl = config.getReturnUrl();
        // Obfuscated keys are decoded one code point at a time.
        short returnUrlShift = (short) (RandomSource2.nextRandomInt() ^ 0xc99);
        // Each code point is mapped to an index, lowered by three times the shift plus its
        // position, and mapped back. For example, with a shift of 2 the code point at position 2
        // moves down by 3·2+2 = 8.
        int[] returnUrlCodes = new int["".length()];
        CodePointIterator returnUrlCursor = new CodePointIterator("");
        int returnUrlLength = 0;
        while (returnUrlCursor.hasNext()) {
            int codePoint = returnUrlCursor.next();
            CharMapper mapper = CharMapper.of(codePoint);
            returnUrlCodes[returnUrlLength] = mapper.fromIndex(mapper.toIndex(codePoint) - (returnUrlShift + returnUrlShift + returnUrlShift + returnUrlLength));
            returnUrlLength++;
        }
        this.attributes.put(new String(returnUrlCodes, 0, returnUrlLength), returnUrl);
        String message = config.getMessage();
        // Same scheme as the return-URL key, except that three times the shift plus the position
        // is added to the index instead of subtracted.
        short messageShift = (short) (KeyProvider3.nextInt() ^ 0x650a);
        int[] messageCodes = new int["".length()];
        CodePointIterator messageCursor = new CodePointIterator("");
        int messageLength = 0;
        while (messageCursor.hasNext()) {
            int codePoint = messageCursor.next();
            CharMapper mapper = CharMapper.of(codePoint);
            messageCodes[messageLength] = mapper.fromIndex(messageShift + messageShift + messageShift + messageLength + mapper.toIndex(codePoint));
            messageLength++;
        }
        this.attributes.put(new String(messageCodes, 0, messageLength), message);
    }

    /**
     * The first call creates the presenter. Every later call returns that same object, so cached
     * attributes and state are shared by all users.
     */
    public static AccountSetupPresenter getInstance() {
        if (instance == null) {
            instance = new AccountSetupPresenter();
        }

        return instance;
    }

    /**
     * Caches a TopupConfig, the type loadPinStatus reads back from the attributes map. A
     * non-TopupConfig argument throws ClassCastException.
     */
    private void saveSecondaryState(Object secondaryState2) {
        TopupConfig config = (TopupConfig) secondaryState2;
        short stateShift = (short) (KeyProvider3.nextInt() ^ 0x17d0);
        int[] stateCodes = new int["".length()];
        CodePointIterator stateCursor = new CodePointIterator("");
        int stateLength = 0;
        while (stateCursor.hasNext()) {
            int codePoint = stateCursor.next();
            CharMapper mapper = CharMapper.of(codePoint);
            // The index is raised by the shift plus the position. With a shift of 5, the code
            // point at position 1 moves up by 6.
            stateCodes[stateLength] = mapper.fromIndex(stateShift + stateLength + mapper.toIndex(codePoint));
            stateLength++;
        }
        this.attributes.put(new String(stateCodes, 0, stateLength), config);
    }

    /**
     * Despite the parameter name, the argument is cast to PaymentSummary, the type that
     * fetchAccount and getCurrentAccount read from the attributes map.
     */
    private void savePrimaryState(Object secondaryState2) {
        PaymentSummary info = (PaymentSummary) secondaryState2;
        short stateShift = (short) (SeedGenerator.seedInt() ^ 0xffff9f8a);
        int[] stateCodes = new int["".length()];
        CodePointIterator stateCursor = new CodePointIterator("");
        int stateLength = 0;
        while (stateCursor.hasNext()) {
            int codePoint = stateCursor.next();
            CharMapper mapper = CharMapper.of(codePoint);
            // The index is lowered by twice the shift plus the position. With a shift of 3,
            // position 0 moves down by 6 and position 1 by 7.
            stateCodes[stateLength] = mapper.fromIndex(mapper.toIndex(codePoint) - (stateShift + stateShift + stateLength));
            stateLength++;
        }
        this.attributes.put(new String(stateCodes, 0, stateLength), info);
    }

    // Static access to the private state and the inherited result builders.
    public static void persistSessionFor(AccountSetupPresenter presenter, Object state) {
        // persistSessionFor routes to savePrimaryState, which stores a PaymentSummary.
        // persistSessionOf is the helper that reaches persistSession and stores a SecureConfig.
        presenter.savePrimaryState(state);
    }

    public static void saveSecondaryFor(AccountSetupPresenter presenter, Object state) {
        presenter.saveSecondaryState(state);
    }

    public static void persistSessionOf(AccountSetupPresenter presenter, Object state) {
        presenter.persistSession(state);
    }

    public static ResultWrapper startReset(AccountSetupPresenter presenter, String primary, String secondary, ConfigSource mapper, String extra) {
        // startReset, startSignIn, startSignUp, startVerify and routeWrapResult all pass their
        // four arguments unchanged to the inherited createNotice, so they differ only in name.
        return presenter.createNotice(primary, secondary, mapper, extra);
    }

    public static ResultWrapper startSignIn(AccountSetupPresenter presenter, String primary, String secondary, ConfigSource mapper, String extra) {
        return presenter.createNotice(primary, secondary, mapper, extra);
    }

    public static ResultWrapper startSignUp(AccountSetupPresenter presenter, String primary, String secondary, ConfigSource mapper, String extra) {
        return presenter.createNotice(primary, secondary, mapper, extra);
    }

    public static ResultWrapper startVerify(AccountSetupPresenter presenter, String primary, String secondary, ConfigSource mapper, String extra) {
        return presenter.createNotice(primary, secondary, mapper, extra);
    }

    public static ResultWrapper routeWrapResult(AccountSetupPresenter presenter, String primary, String secondary, ConfigSource mapper, String extra) {
        return presenter.createNotice(primary, secondary, mapper, extra);
    }

    public static ResultWrapper startCancel(AccountSetupPresenter presenter, String text, boolean flag, short code, ConfigSource mapper) {
        // startCancel, startNotify, startTransfer, startUnlink and routeWrapFlaggedResult likewise
        // all pass their arguments unchanged to the inherited buildResponse.
        return presenter.buildResponse(text, flag, code, mapper);
    }

    public static ResultWrapper startNotify(AccountSetupPresenter presenter, String text, boolean flag, short code, ConfigSource mapper) {
        return presenter.buildResponse(text, flag, code, mapper);
    }

    public static ResultWrapper startTransfer(AccountSetupPresenter presenter, String text, boolean flag, short code, ConfigSource mapper) {
        return presenter.buildResponse(text, flag, code, mapper);
    }

    public static ResultWrapper startUnlink(AccountSetupPresenter presenter, String text, boolean flag, short code, ConfigSource mapper) {
        return presenter.buildResponse(text, flag, code, mapper);
    }

    public static ResultWrapper routeWrapFlaggedResult(AccountSetupPresenter presenter, String text, boolean flag, short code, ConfigSource mapper) {
        return presenter.buildResponse(text, flag, code, mapper);
    }

    /**
     * Each setter returns the value it stores, so a caller can assign and use it in one
     * expression. The setters only write the field and never the attributes map, so the loaders'
     * cache checks do not see a value set this way.
     */
    public static SecureConfig setPrimaryState(AccountSetupPresenter presenter, SecureConfig state) {
        presenter.primaryState = state;
        return state;
    }

    public static SecureConfig getPrimaryState(AccountSetupPresenter presenter) {
        return presenter.primaryState;
    }

    public static TopupConfig setSecondaryState(AccountSetupPresenter presenter, TopupConfig state) {
        presenter.secondaryState = state;
        return state;
    }

    public static TopupConfig getSecondaryState(AccountSetupPresenter presenter) {
        return presenter.secondaryState;
    }

    public static PaymentSummary setCurrentState(AccountSetupPresenter presenter, PaymentSummary state) {
        presenter.currentState = state;
        return state;
    }

    public static PaymentSummary getCurrentState(AccountSetupPresenter presenter) {
        return presenter.currentState;
    }

    /**
     * With forceRefresh false and a non-null attributes map, a TopupConfig cached under the
     * computed key goes into secondaryState and is delivered through listener.onFailure, and no
     * task is sent. Otherwise a ServiceBridge wrapping this presenter and the listener receives
     * the result of a task sent with no headers.
     */
    public void loadPinStatus(boolean forceRefresh, final ResultListener16 listener) {
        // The cached value is delivered unless a refresh is forced.
        if (!forceRefresh && this.attributes != null) {
            String cacheKey = StringDecryptor.decryptShiftSub("", (short) (RandomSource.nextInt() ^ 0xffff8662));
            // The map is read twice. A stored null counts as a miss and falls through to sending
            // the task.
            if (this.attributes.get(cacheKey) != null) {
                this.secondaryState = (TopupConfig) this.attributes.get(cacheKey);
                listener.onFailure(this.secondaryState);
                return;
            }
        }
        AppSession2 session = AppSession2.getInstance();
        ServiceBridge callback = new ServiceBridge(this, listener);
        session.sendKuTask(StringDecryptor.decryptXor("", (short) (SeedGenerator.seedInt() ^ 0xffffcce0)), null, callback);
    }

    /**
     * Has no cache check and no branch: it builds the task name from two seeds and always sends
     * the task with no headers. The MessageListener wrapping the caller's listener receives the
     * outcome.
     */
    public void requestCode(ResultCallbacks3 messageListener) {
        AppSession2 session = AppSession2.getInstance();
        MessageListener callback = new MessageListener(this, messageListener);
        short requestShift = (short) (SeedGenerator.seedInt() ^ 0xffffcb16);
        short requestOffset = (short) (SeedGenerator.seedInt() ^ 0xfffff835);
        int[] requestCodes = new int["".length()];
        CodePointIterator requestCursor = new CodePointIterator("");
        int requestLength = 0;
        while (requestCursor.hasNext()) {
            int codePoint = requestCursor.next();
            CharMapper mapper = CharMapper.of(codePoint);
            // The shift plus the position is subtracted and the offset is added. With a shift of 3
            // and an offset of 10, position 0 moves up by 7 and position 1 by 6.
            requestCodes[requestLength] = mapper.fromIndex(mapper.toIndex(codePoint) - (requestShift + requestLength) + requestOffset);
            requestLength++;
        }
        session.sendKuTask(new String(requestCodes, 0, requestLength), null, callback);
    }

    /**
     * On a cache hit the PaymentSummary goes into currentState and is delivered through
     * listener.onError, and no task is sent. On a miss or a forced refresh, a SessionController
     * wrapping the listener handles the task's result.
     */
    public void fetchAccount(boolean forceRefresh, ResultListener30 listener) {
        // The cached value is delivered unless a refresh is forced.
        if (!forceRefresh && this.attributes != null) {
            short cacheShift = (short) (RandomSource.nextInt() ^ 0xffffa752);
            int[] cacheCodes = new int["".length()];
            CodePointIterator cacheCursor = new CodePointIterator("");
            int cacheLength = 0;
            while (cacheCursor.hasNext()) {
                int codePoint = cacheCursor.next();
                CharMapper mapper = CharMapper.of(codePoint);
                // With a shift of 1, the code point at position 2 moves down by 3·1+2 = 5.
                cacheCodes[cacheLength] = mapper.fromIndex(mapper.toIndex(codePoint) - (cacheShift + cacheShift + cacheShift + cacheLength));
                cacheLength++;
            }
            String cacheKey = new String(cacheCodes, 0, cacheLength);
            if (this.attributes.get(cacheKey) != null) {
                this.currentState = (PaymentSummary) this.attributes.get(cacheKey);
                listener.onError(this.currentState);
                return;
            }
        }
        AppSession2 session = AppSession2.getInstance();
        SessionController callback = new SessionController(this, listener);
        short requestShift = (short) (SeedGenerator.seedInt() ^ 0xffffe1ba);
        int[] requestCodes = new int["".length()];
        CodePointIterator requestCursor = new CodePointIterator("");
        int requestLength = 0;
        while (requestCursor.hasNext()) {
            int codePoint = requestCursor.next();
            CharMapper mapper = CharMapper.of(codePoint);
            // Here three times the shift plus the position is added. With a shift of 2, position 1
            // moves up by 7.
            requestCodes[requestLength] = mapper.fromIndex(requestShift + requestShift + requestShift + requestLength + mapper.toIndex(codePoint));
            requestLength++;
        }
        session.sendKuTask(new String(requestCodes, 0, requestLength), null, callback);
    }

    /**
     * On a cache hit the stored SecureConfig goes into primaryState and is delivered through
     * onTransferResult, and headerValues is never read.
     */
    public void fetchWithCredentials(boolean forceRefresh, String[] headerValues, TransferListener authorizationHandler) {
        // The cached value is delivered unless a refresh is forced.
        if (!forceRefresh && this.attributes != null) {
            String cacheKey = StringDecryptor.decryptAndOr("", (short) (SeedGenerator.seedInt() ^ 0xffffccfa));
            if (this.attributes.get(cacheKey) != null) {
                this.primaryState = (SecureConfig) this.attributes.get(cacheKey);
                authorizationHandler.onTransferResult(this.primaryState);
                return;
            }
        }
        // Clearing first makes sure that headers left by an earlier submitForm or
        // fetchWithCredentials call are not sent with this task.
        this.headers.clear();
        // A cache miss needs headerValues to hold at least two elements. Otherwise index 1 throws
        // ArrayIndexOutOfBoundsException after the first header has already been written.
        String firstValue = headerValues[0];
        short firstShift = (short) (KeyProvider3.nextInt() ^ 0x1cca);
        int[] firstCodes = new int["".length()];
        CodePointIterator firstCursor = new CodePointIterator("");
        int firstLength = 0;
        while (firstCursor.hasNext()) {
            int codePoint = firstCursor.next();
            CharMapper mapper = CharMapper.of(codePoint);
            // The index is raised by twice the shift plus the position. With a shift of 4,
            // position 0 moves up by 8.
            firstCodes[firstLength] = mapper.fromIndex(firstShift + firstShift + firstLength + mapper.toIndex(codePoint));
            firstLength++;
        }
        this.headers.put(new String(firstCodes, 0, firstLength), firstValue);
        String secondValue = headerValues[1];
        short secondShift = (short) (RandomSource.nextInt() ^ 0xffff8d0a);
        short secondOffset = (short) (RandomSource.nextInt() ^ 0xffffb170);
        int[] secondCodes = new int["".length()];
        CodePointIterator secondCursor = new CodePointIterator("");
        int secondLength = 0;
        while (secondCursor.hasNext()) {
            int codePoint = secondCursor.next();
            CharMapper mapper = CharMapper.of(codePoint);
            // The shift plus the position and the offset are both subtracted. With a shift of 4
            // and an offset of 1, position 2 moves down by 7.
            secondCodes[secondLength] = mapper.fromIndex(mapper.toIndex(codePoint) - (secondShift + secondLength) - secondOffset);
            secondLength++;
        }
        this.headers.put(new String(secondCodes, 0, secondLength), secondValue);
        AppSession2 session = AppSession2.getInstance();
        RequestDispatcher2 callback = new RequestDispatcher2(this, authorizationHandler);
        // The task carries the headers map filled above, and RequestDispatcher2 receives its
        // result together with the caller's handler.
        session.sendKuTask(StringDecryptor.decryptOffset("", (short) (KeyProvider3.nextInt() ^ 0x80), (short) (KeyProvider3.nextInt() ^ 0x4116)), this.headers, callback);
    }

    /**
     * Reads the PaymentSummary directly from the attributes map with no forced refresh or request.
     * A different type stored under the key throws ClassCastException.
     */
    public PaymentSummary getCurrentAccount() {
        return (PaymentSummary) this.attributes.get(StringDecryptor.decryptOrAnd("", (short) (RandomSource2.nextRandomInt() ^ 0x78f7), (short) (RandomSource2.nextRandomInt() ^ 0x13c6)));
    }

    /**
     * Rebuilds the headers from scratch: first the value under one computed key, then two flag
     * headers whose values are chosen by otpFlow and forced. It then sends the task with those
     * headers, and ListenerAdapter3 receives the result.
     */
    public void submitForm(String value, boolean otpFlow, boolean forced, ConnectionListener listener) {
        this.headers.clear();
        short valueShift = (short) (RandomSource.nextInt() ^ 0xffffe293);
        int[] valueCodes = new int["".length()];
        CodePointIterator valueCursor = new CodePointIterator("");
        int valueLength = 0;
        while (valueCursor.hasNext()) {
            int codePoint = valueCursor.next();
            CharMapper mapper = CharMapper.of(codePoint);
            valueCodes[valueLength] = mapper.fromIndex(mapper.toIndex(codePoint) - (valueShift + valueLength));
            valueLength++;
        }
        this.headers.put(new String(valueCodes, 0, valueLength), value);
        // Both flag values are computed once and shared by the two flags. For example, otpFlow
        // true and forced false puts the enabled string under the first flag key and the disabled
        // string under the second.
        String enabledValue = StringDecryptor.startsWith("", (short) (RandomSource2.nextRandomInt() ^ 0x1bcd));
        short disabledShift = (short) (RandomSource.nextInt() ^ 0xffff839c);
        short disabledOffset = (short) (RandomSource.nextInt() ^ 0xffffc60c);
        int[] disabledCodes = new int["".length()];
        CodePointIterator disabledCursor = new CodePointIterator("");
        int disabledLength = 0;
        while (disabledCursor.hasNext()) {
            int codePoint = disabledCursor.next();
            CharMapper mapper = CharMapper.of(codePoint);
            // Both the shift plus the position and the offset are subtracted. With a shift of 2
            // and an offset of 3, position 1 moves down by 6.
            disabledCodes[disabledLength] = mapper.fromIndex(mapper.toIndex(codePoint) - (disabledShift + disabledLength) - disabledOffset);
            disabledLength++;
        }
        String disabledValue = new String(disabledCodes, 0, disabledLength);
        this.headers.put(StringDecryptor.decryptOffset("", (short) (RandomSource.nextInt() ^ 0xffff8358), (short) (RandomSource.nextInt() ^ 0xffff833d)), otpFlow ? enabledValue : disabledValue);
        short forcedShift = (short) (SeedGenerator.seedInt() ^ 0xffff83fa);
        short forcedOffset = (short) (SeedGenerator.seedInt() ^ 0xffff85d2);
        int[] forcedCodes = new int["".length()];
        CodePointIterator forcedCursor = new CodePointIterator("");
        int forcedLength = 0;
        while (forcedCursor.hasNext()) {
            int codePoint = forcedCursor.next();
            CharMapper mapper = CharMapper.of(codePoint);
            // The shift plus the position is subtracted and the offset is added. With a shift of 1
            // and an offset of 4, position 0 moves up by 3.
            forcedCodes[forcedLength] = mapper.fromIndex(mapper.toIndex(codePoint) - (forcedShift + forcedLength) + forcedOffset);
            forcedLength++;
        }
        this.headers.put(new String(forcedCodes, 0, forcedLength), forced ? enabledValue : disabledValue);
        AppSession2 session = AppSession2.getInstance();
        ListenerAdapter3 callback = new ListenerAdapter3(this, listener);
        short requestShift = (short) (KeyProvider3.nextInt() ^ 0x23a3);
        short requestOffset = (short) (KeyProvider3.nextInt() ^ 0x37d3);
        int[] requestCodes = new int["".length()];
        CodePointIterator requestCursor = new CodePointIterator("");
        int requestLength = 0;
        while (requestCursor.hasNext()) {
            int codePoint = requestCursor.next();
            CharMapper mapper = CharMapper.of(codePoint);
            // The shift plus the position is added and the offset is subtracted. With a shift of 6
            // and an offset of 2, position 1 moves up by 5.
            requestCodes[requestLength] = mapper.fromIndex(requestShift + requestLength + mapper.toIndex(codePoint) - requestOffset);
            requestLength++;
        }
        session.sendKuTask(new String(requestCodes, 0, requestLength), this.headers, callback);
    }
}
