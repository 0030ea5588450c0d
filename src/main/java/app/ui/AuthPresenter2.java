/*
 * Drives a ProcessingView from a SessionManager2 store and from flags given at construction,
 * mapping each ControlCallbacks call to one or two view actions. start picks one of navigating
 * back, clearing input or sending a configuration request through store.configure. onWindowFocused
 * runs syncData, which parses the stored response, shows a title and toast, and through
 * processAddress sets hasPendingRequest. That flag is then read by stop, reset, seekToStart and
 * prepare, so their output depends on whether a sync has run. mute reads the result set through
 * setSession, which must be called before it.
 */
package app.ui;

import java.util.HashMap;

public class AuthPresenter2 extends ActionHandler3 implements ControlCallbacks {
    static {
        KEY_A = StringDecryptor.decryptAndOr("", (short)(RandomSource2.nextRandomInt() ^ 0x15b3));

        // KEY_B and KEY_C are built the same way at class load: each code point of a source string
        // goes through its CodeUnitType, shifted by its position and by values from the sources
        // XORed with constants.
        short shiftB = (short)(RandomSource.nextInt() ^ 0xffffb848);
        short offsetB = (short)(RandomSource.nextInt() ^ 0xffffd03c);
        int[] codesB = new int["".length()];
        CharReader readerB = new CharReader("");
        // indexB counts written entries, so the String below uses only those even if codesB has
        // slots left unused.
        int indexB = 0;
        while (readerB.hasNext()) {
            int codePoint = readerB.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
            // Subtracts both the position-dependent shift and the offset; the KEY_C loop below
            // adds them instead.
            codesB[indexB] = type.decodeChar(type.cipherKey(codePoint) - (shiftB + indexB) - offsetB);
            indexB++;
        }
        KEY_B = new String(codesB, 0, indexB);

        short shiftC = (short)(SeedSource.nextSeed() ^ 0x530b);
        short offsetC = (short)(SeedSource.nextSeed() ^ 0xea2);
        int[] codesC = new int["".length()];
        CharReader readerC = new CharReader("");
        int indexC = 0;
        while (readerC.hasNext()) {
            int codePoint = readerC.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
            codesC[indexC] = type.decodeChar(shiftC + indexC + type.cipherKey(codePoint) + offsetC);
            indexC++;
        }
        KEY_C = new String(codesC, 0, indexC);
    }

    private static final String  KEY_A;
    private static final String  KEY_B;
    private static final String KEY_C;
    /**
     * When set, processAddress, showOutcome and prepare take their confirm branches whatever the
     * address is.
     */
    private       boolean      confirmRequired;
    /**
     * Read by isPlaying, skip and mute; only setCompleted changes it.
     */
    private       boolean      completed    = false;
    private       boolean      hasStoredSession;
    private       boolean      isRestart;
    /**
     * Set only by processAddress: true once a sync finds a non-blank address without the marker,
     * and cleared whenever confirmRequired holds.
     */
    private       boolean      hasPendingRequest = false;

    private       SessionManager2 store;
    private       ProcessingView       view;
    private       String VALUE_A;
    private       String VALUE_B;
    private       String VALUE_C;
    private       String VALUE_D;
    private       boolean      requiresVerification;
    private       boolean      optional;

    public AuthPresenter2(SessionManager2 store, ProcessingView view, String valueA, String valueB, String valueC, String valueD, boolean restart, boolean confirm, boolean verification, boolean optional) {
        super(store, view);
        this.store              = store;
        this.view           = view;
        VALUE_A   = valueA;
        VALUE_B  = valueB;
        VALUE_C         = valueC;
        VALUE_D = valueD;
        isRestart            = restart;
        confirmRequired            = confirm;
        requiresVerification   = verification;
        this.optional   = optional;
        boolean defaultValue = false;
        // Reads a stored flag with false as the default; the cast throws if the store holds a
        // non-Boolean under that key.
        hasStoredSession = (Boolean)(store.getStoredOrDefault(StringDecryptor.decryptMask("", (short)(RandomSource.nextInt() ^ 0xfffff04b), ((short)(RandomSource.nextInt() ^ 0xffffdb19))), defaultValue));
        // Registers with the view only after every field is set, so any call back into this
        // presenter sees complete state.
        view.setPresenter(this);
    }

    /**
     * Static setter that returns the value it stored, so a caller can set and test the flag in one
     * expression.
     */
    public static boolean setCompleted(AuthPresenter2 instance, boolean value) {
        instance.completed = value;
        return value;
    }

    /**
     * Four outcomes: with confirmRequired it hides the empty state and clears the pending flag
     * whatever the address; a non-blank address lacking the computed marker is shown and marks a
     * request pending; a non-blank address containing it changes nothing; a blank address shows
     * progress.
     */
    private void processAddress(String address) {
        if(!AppUtils2.isBlank(address) || (confirmRequired)) {
            if(confirmRequired) {
                view.hideEmpty();
                hasPendingRequest = false;
            }
            else if(!AppUtils2.isBlank(address)) {
                short shift = (short)(SeedSource.nextSeed() ^ 0x578a);
                int[] codes = new int["".length()];
                CharReader reader = new CharReader("");
                int index = 0;
                while(reader.hasNext()) {
                    int codePoint = reader.nextChar();
                    CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
                    codes[index] = type.decodeChar(shift + index + type.cipherKey(codePoint));
                    index++;
                }
                if(!address.contains(new String(codes, 0, index))) {
                    view.showMessage(address);
                    hasPendingRequest = true;
                }
            }
        }
        else {
            view.showProgress();
        }
    }

    public static SessionManager2 getStore(AuthPresenter2 instance) {
        return instance.store;
    }

    public static ProcessingView getView(AuthPresenter2 instance) {
        return instance.view;
    }

    /**
     * Sends a one-entry map, keyed by the string computed below and valued by
     * CONFIG_REQUEST_VALUE, to the store together with a RegistrationCallback built around this
     * presenter.
     */
    private void requestConfig() {
        HashMap map = new HashMap<>();
        String value = ConfigValues3.CONFIG_REQUEST_VALUE;
        short shift = (short)(RandomSource2.nextRandomInt() ^ 0x6b3f);
        int[] codes = new int["".length()];
        CharReader reader = new CharReader("");
        int index = 0;
        while(reader.hasNext()) {
            int codePoint = reader.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
            codes[index] = type.decodeChar(type.cipherKey(codePoint) - (shift + index));
            index++;
        }
        map.put(new String(codes, 0, index), value);
        store.configure(map, new RegistrationCallback(this));
    }

    /**
     * A missing session only triggers a warning and the read still runs; any exception leaves
     * response empty, so the blank check below ends the method.
     */
    private void syncData() {
        String response = "";
        try {
            if(store.getSession() == null) {
                short shift = (short)(SeedGenerator.seedInt() ^ 0xffffb025);
                short offset = (short)(SeedGenerator.seedInt() ^ 0xffffaacd);
                int[] codes = new int["".length()];
                CharReader reader = new CharReader("");
                int index = 0;
                while(reader.hasNext()) {
                    int codePoint = reader.nextChar();
                    CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
                    codes[index] = type.decodeChar(shift + index + type.cipherKey(codePoint) - offset);
                    index++;
                }
                view.showWarning(new String(codes, 0, index));
            }
            response = store.resolveString(ConfigValues3.RESPONSE_DATA_KEY);
        }
        catch(Exception e) {
            // a failed read leaves the response empty
        }

        try {
            if(AppUtils2.isBlank(response)) {
                return;
            }
            ConfigSource source = new ConfigSource(response);

            short keyShift = (short)(RandomSource.nextInt() ^ 0xffff8fc1);
            int[] keyCodes = new int["".length()];
            CharReader keyReader = new CharReader("");
            int keyIndex = 0;
            while(keyReader.hasNext()) {
                int codePoint = keyReader.nextChar();
                CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
                keyCodes[keyIndex] = type.decodeChar(type.cipherKey(codePoint) - (keyShift + keyShift + keyShift + keyIndex));
                keyIndex++;
            }
            String address = source.getValue(new String(keyCodes, 0, keyIndex));
            String name = source.getValue(StringDecryptor.decryptXorMix("", (short)(RandomSource.nextInt() ^ 0xffffed5b)));
            // showTitle runs even for a blank name, before the blank check.
            view.showTitle(name);
            // The address is processed before the name is checked, so hasPendingRequest is updated
            // even when a blank name ends the method at showEmpty.
            this.processAddress(address);
            if(AppUtils2.isBlank(name)) {
                view.showEmpty();
                return;
            }
            view.hideButton();
            StringBuilder builder = new StringBuilder();

            short prefixShift = (short)(RandomSource2.nextRandomInt() ^ 0x3461);
            int[] prefixCodes = new int["".length()];
            CharReader prefixReader = new CharReader("");
            int prefixIndex = 0;
            while(prefixReader.hasNext()) {
                int codePoint = prefixReader.nextChar();
                CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
                prefixCodes[prefixIndex] = type.decodeChar(type.cipherKey(codePoint) - (prefixShift + prefixShift + prefixIndex));
                prefixIndex++;
            }
            // The toast text is a computed prefix followed by the name in title case.
            view.showToast(builder.append(new String(prefixCodes, 0, prefixIndex)).append(AppUtils2.toTitleCaseName(name)).toString());
        }
        catch(Exception e) {
            // an unreadable response is ignored
        }
    }

    private void showOutcome() {
        if(confirmRequired) {
            view.hideLoading();
        }
        else {
            view.showUnconfirmedState();
        }
    }

    @Override
    public void pause() {
        view.refreshList();
    }

    @Override
    public void stop() {
        // Depends on the last processAddress result: a pending request disables the button,
        // otherwise loading is hidden.
        if(hasPendingRequest) {
            view.disableButton();
        }
        else {
            view.hideLoading();
        }
    }

    @Override
    public boolean isPlaying() {
        return completed;
    }

    @Override
    public void release() {
        // Uses the same path as start's fallback, so each release sends another configuration
        // request.
        this.requestConfig();
    }

    @Override
    public void setMuted(boolean muted) {
        // Changes the flag prepare uses to choose the help screen.
        requiresVerification = muted;
    }

    public void setSession(ResultWrapper session) {
        super.result = session;
    }

    @Override
    public void reset() {
        if(hasPendingRequest) {
            view.showDetails();
        }
        else {
            view.hideDetails();
        }
    }

    @Override
    public void prepare() {
        // Needs one of requiresVerification or optional and one of confirmRequired or
        // hasPendingRequest; e.g. verification false, optional true, confirm false, pending true
        // gives hideKeyboard then openSettings, while all false gives finishScreen.
        if((requiresVerification || optional) && (confirmRequired || hasPendingRequest)) {
            if(confirmRequired) {
                view.dismissDialog();
            }
            else {
                view.hideKeyboard();
            }

            // Verification wins when both flags are set.
            if(requiresVerification) {
                view.openHelp();
            }
            else if(optional) {
                view.openSettings();
            }
        }
        else {
            view.finishScreen();
        }
    }

    @Override
    public void seekToStart() {
        if(hasPendingRequest) {
            view.showLoading();
        }
        else {
            view.showNoPendingState();
        }
    }

    @Override
    public void resume() {
        view.enableButton();
    }

    @Override
    public void skip() {
        // When completed is false the list refreshes without touching the store; only when it is
        // true is cancelIfPending called, and its result decides the refresh.
        if(!completed || (store.cancelIfPending())) {
            view.refreshList();
        }
    }

    @Override
    public void setLooping(boolean looping) {
        // Changes optional, which prepare falls back to when verification is not required.
        optional = looping;
    }

    @Override
    public void rewind() {
        this.prepare();
    }

    @Override
    public void mute() {
        // super.result must have been set through setSession, otherwise this dereference throws.
        String headline = super.result.getHeadline();
        String footer = super.result.getFooter();
        if(headline != null) {
            boolean footerMatches = StringDecryptor.decryptAndOr("", (short)(RandomSource.nextInt() ^ 0xffffbdf2)).equalsIgnoreCase(footer);
            String flagKey = StringDecryptor.decryptSubtract("", (short)(RandomSource2.nextRandomInt() ^ 0x61c2), ((short)(RandomSource2.nextRandomInt() ^ 0x4095)));
            // A case-insensitive footer match only clears the flag; otherwise a headline matching
            // one of the four constructor values sets a second stored key to true and clears the
            // flag; with neither match nothing is stored.
            if(footerMatches) {
                store.putStored(flagKey, false);
            }
            else if(((VALUE_A.equalsIgnoreCase(headline)) || (VALUE_B.equalsIgnoreCase(headline)) || (VALUE_C.equalsIgnoreCase(headline)) || (VALUE_D.equalsIgnoreCase(headline)))) {
                short shift = (short)(RandomSource2.nextRandomInt() ^ 0x5418);
                short offset = (short)(RandomSource2.nextRandomInt() ^ 0x7914);
                int[] codes = new int["".length()];
                CharReader reader = new CharReader("");
                int index = 0;
                while(reader.hasNext()) {
                    int codePoint = reader.nextChar();
                    CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
                    codes[index] = type.decodeChar(shift + index + type.cipherKey(codePoint) + offset);
                    index++;
                }
                store.putStored(new String(codes, 0, index), true);
                store.putStored(flagKey, false);
            }

        }

        // Runs even when headline is null, with the same rule as skip.
        if(!completed || (store.cancelIfPending())) {
            view.refreshList();
        }
    }

    @Override
    public void unmute() {
        short shift = (short)(SeedGenerator.seedInt() ^ 0xffffb929);
        short offset = (short)(SeedGenerator.seedInt() ^ 0xffffac58);
        int[] codes = new int["".length()];
        CharReader reader = new CharReader("");
        int index = 0;
        while(reader.hasNext()) {
            int codePoint = reader.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
            codes[index] = type.decodeChar(type.cipherKey(codePoint) - (shift + index) + offset);
            index++;
        }
        // The attribute must be a non-null Boolean; null or another type makes this line throw.
        if(((Boolean)store.getAttribute(new String(codes, 0, index))).booleanValue()) {
            view.showSuccess();
        }
        else {
            view.enableButton();
        }
    }

    @Override
    public void start() {
        // showOutcome always runs first; then isRestart wins over hasStoredSession, and only when
        // both are false is a configuration request sent.
        this.showOutcome();
        if(isRestart) {
            view.navigateBack();
        }
        else if(hasStoredSession) {
            view.clearInput();
        }
        else {
            this.requestConfig();
        }
    }

    @Override
    public void onWindowFocused() {
        // Each focus event re-runs syncData, so the view and hasPendingRequest are refreshed from
        // the store every time.
        this.syncData();
    }
}
