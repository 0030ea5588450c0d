/*
 * Presenter for a session view. At start it decides which prompt or navigation to show from app
 * settings, two constructor flags and values kept in the session's store and attributes. start()
 * sets an attribute to true, then shows a dialog, closes the screen once for a stored one-shot
 * flag, or refreshes the list when canProceed() allows, writing store flags as it goes. It then
 * shows content or progress according to isPlaying() and hides the keyboard when not offline.
 * Player callbacks map directly to view calls, and onEnded() and release() refresh enabled and
 * visible state through applyVerified().
 */
package app.ui;

public class SessionPresenter extends BaseScreen implements PlayerCallbacks {
    /**
     * Compared in release() with a built name to choose between navigating back and resetting the
     * view.
     */
    private String action = "";
    private boolean autoStart;
    /**
     * Only its hasEntries() result is used, to set the view's visible state.
     */
    private RecordDatabase clock;
    private boolean forced;
    private SessionManager5 session;
    private ActionCallback5 view;

    public SessionPresenter(
            SessionManager5 session, ActionCallback5 view, boolean autoStart, boolean forced,
            RecordDatabase clock, String actionName) {
        super(session, view);
        this.view = view;
        this.session = session;
        this.autoStart = autoStart;
        this.forced = forced;
        this.clock = clock;
        action = actionName;
        view.attachPresenter(this);
    }

    /**
     * Public static accessors that let other classes reach this presenter's view and session.
     */
    public static ActionCallback5 viewOf(SessionPresenter presenter) {
        return presenter.view;
    }

    public static SessionManager5 handlerOf(SessionPresenter presenter) {
        return presenter.session;
    }

    /**
     * True only when every condition holds: the value for the first built key is empty per
     * isEmptyValue, settings exist with crash reporting on, autoStart and forced are both set, the
     * stored flag read below is false, and the store has no entry for the last key.
     */
    private boolean shouldShowDialog() {
        AppSettings settings = session.getSettings();
        Boolean defaultValue = false;
        // Decode the obfuscated key
        short key = (short) (CipherCounter.nextInt() ^ 0xffffaa37);
        short offset = (short) (CipherCounter.nextInt() ^ 0xffffd03b);
        int[] codePoints = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            codePoints[count] = codec.fromValue(codec.toValue(codePoint) - (key + count) + offset);
            count++;
        }
        // The stored value is cast to Boolean and unboxed, so a non-Boolean value throws
        // ClassCastException and a null value throws NullPointerException.
        boolean storedFlag = (Boolean) session.getStoredOrDefault(new String(codePoints, 0, count), defaultValue);
        // Decode the obfuscated key
        short key2 = (short) (CipherRandom.nextRandomInt() ^ 0x3334);
        short offset2 = (short) (CipherRandom.nextRandomInt() ^ 0x77a9);
        int[] codePoints2 = new int["".length()];
        CodePointReader reader2 = new CodePointReader("");
        int count2 = 0;
        while (reader2.hasNext()) {
            int codePoint = reader2.next();
            CharCodec codec = CharCodec.of(codePoint);
            codePoints2[count2] = codec.fromValue(key2 + count2 + codec.toValue(codePoint) - offset2);
            count2++;
        }
        // The && chain short-circuits, so the final storeContains lookup runs only when all
        // earlier conditions pass, while both reads above always run.
        return session.isEmptyValue(new String(codePoints2, 0, count2)) &&
                (settings != null) && (settings.isCrashReporting()) && (autoStart) && (forced) &&
                (!storedFlag) &&
                (!session.storeContains(StringDecoder.decryptMix("", (short) (CipherCounter.nextInt() ^ 0xffff9e56))));
    }

    /**
     * Returns 1 when the store lacks the key; otherwise the stored value cast to Integer, with 1
     * as the lookup default.
     */
    private int readRetryCount() {
        String key = StringDecoder.decryptXor("", (short) (CipherCounter.nextInt() ^ 0xffffa33f));
        if (session.storeContains(key)) {
            return (Integer) session.getStoredOrDefault(key, 1);
        }
        return 1;
    }

    /**
     * Sets the view's enabled state from a config flag match and its visible state from whether
     * the record database has entries; called from onEnded() and at the end of release().
     */
    private void applyVerified() {
        // Decode the obfuscated key
        short key = (short) (CipherRandom.nextRandomInt() ^ 0x3460);
        int[] codePoints = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            codePoints[count] = codec.fromValue(key + key + key + count + codec.toValue(codePoint));
            count++;
        }
        boolean enabled = ConfigLookup.matchesConfigFlag(new String(codePoints, 0, count));
        view.setEnabledState(enabled);
        view.setVisibleState(clock.hasEntries());
    }

    /**
     * Shares the first conditions of shouldShowDialog: an empty value for a built key, settings
     * with crash reporting on, autoStart, forced and the first stored flag false. It then also
     * needs the second stored flag true or hasRetriesLeft(). Example: second flag false and retry
     * count 10, with getIntValue giving its default 10, so hasRetriesLeft() is true and this
     * returns true.
     */
    private boolean canProceed() {
        AppSettings settings = session.getSettings();
        Boolean defaultValue = false;
        // Decode the obfuscated key
        short key = (short) (CipherMask.maskInt() ^ 0x361d);
        int[] codePoints = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            codePoints[count] = codec.fromValue(key + key + count + codec.toValue(codePoint));
            count++;
        }
        boolean firstFlag = (Boolean) session.getStoredOrDefault(new String(codePoints, 0, count), defaultValue);
        // Decode the obfuscated key
        short key2 = (short) (CipherRandom.nextRandomInt() ^ 0x5352);
        short offset2 = (short) (CipherRandom.nextRandomInt() ^ 0x1ae3);
        int[] codePoints2 = new int["".length()];
        CodePointReader reader2 = new CodePointReader("");
        int count2 = 0;
        while (reader2.hasNext()) {
            int codePoint = reader2.next();
            CharCodec codec = CharCodec.of(codePoint);
            codePoints2[count2] = codec.fromValue(codec.toValue(codePoint) - (key2 + count2) - offset2);
            count2++;
        }
        boolean secondFlag = (Boolean) session.getStoredOrDefault(new String(codePoints2, 0, count2), defaultValue);
        // Decode the obfuscated key
        short key3 = (short) (CipherMask.maskInt() ^ 0x7c9b);
        short offset3 = (short) (CipherMask.maskInt() ^ 0x347e);
        int[] codePoints3 = new int["".length()];
        CodePointReader reader3 = new CodePointReader("");
        int count3 = 0;
        while (reader3.hasNext()) {
            int codePoint = reader3.next();
            CharCodec codec = CharCodec.of(codePoint);
            codePoints3[count3] = codec.fromValue(key3 + count3 + codec.toValue(codePoint) + offset3);
            count3++;
        }
        // Because || short-circuits, hasRetriesLeft() and its store reads run only when secondFlag
        // is false.
        return session.isEmptyValue(new String(codePoints3, 0, count3))
                && (settings != null) && (settings.isCrashReporting()) && (autoStart) &&
                (forced) && (!firstFlag) && (secondFlag || hasRetriesLeft());
    }

    /**
     * Checks equality rather than a remainder: true only when readRetryCount() equals the integer
     * read with default 10, e.g. a count of 3 against 10 gives false.
     */
    private boolean hasRetriesLeft() {
        int i = readRetryCount();
        // Decode the obfuscated key
        short key = (short) (CipherMask.maskInt() ^ 0x42e1);
        int[] codePoints = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            codePoints[count] = codec.fromValue(codec.toValue(codePoint) - (key + count));
            count++;
        }
        return i == session.getIntValue(new String(codePoints, 0, count), 10);
    }

    /**
     * Returns the settings' offline flag, or false without settings; start() hides the keyboard
     * when this is false.
     */
    private boolean hasSession() {
        AppSettings appSettings = session.getSettings();
        return appSettings != null ? appSettings.isOffline() : false;
    }

    /**
     * Returns whether the settings match the country code. With no settings it also finishes the
     * view, so every call from stop() or start() can have that side effect.
     */
    @Override
    public boolean isPlaying() {
        AppSettings appSettings = session.getSettings();
        boolean playing;
        if (appSettings != null) {
            playing = appSettings.matchesCountryCode();
        } else {
            view.finishView();
            playing = false;
        }
        return playing;
    }

    /**
     * Makes the same content-or-progress choice as the end of start().
     */
    @Override
    public void stop() {
        if (isPlaying()) {
            view.showContent();
        } else {
            view.hideProgress();
        }
    }

    @Override
    public void pause() {
        view.showProgress();
    }

    @Override
    public void onBuffering() {
        // Delegates to registerListener(), which this class does not declare.
        registerListener();
    }

    @Override
    public void onReady() {
        view.clearFields();
    }

    @Override
    public void onError(int error, String msg, String details) {
        view.showEmptyState();
    }

    @Override
    public void onEnded() {
        applyVerified();
    }

    @Override
    public void onTrackChanged(AccountDetail transfer, String text, boolean flag) {
        // Null transfers are ignored; otherwise the view opens a screen for the transfer with the
        // given text and flag.
        if (transfer != null) {
            view.openScreen(transfer, text, flag);
        }
    }

    /**
     * Shows the address of a stored ServerResponse attribute as a message. When the attribute or
     * its address is null, the view is only set checked.
     */
    @Override
    public void resume() {
        // Decode the obfuscated key
        short key = (short) (CipherSeed.seedInt() ^ 0xffffa47c);
        int[] codePoints = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            codePoints[count] = codec.fromValue(codec.toValue(codePoint) - (key + key + count));
            count++;
        }
        // An attribute of another type makes this cast throw ClassCastException.
        ServerResponse response = (ServerResponse) session.getAttribute(new String(codePoints, 0, count));
        if (response == null || response.getAddress() == null) {
            view.setChecked2(true);
            return;
        }
        view.showMessage(response.getAddress(), true);
    }

    @Override
    public void start() {
        view.setTitle3(session.getAccount().getKind());
        // Decode the obfuscated key
        short key = (short) (CipherMask.maskInt() ^ 0x5d54);
        int[] codePoints = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            codePoints[count] = codec.fromValue(key + key + count + codec.toValue(codePoint));
            count++;
        }
        // This attribute is set to true on every start, before the dialog decision below.
        session.setAttribute(new String(codePoints, 0, count), (Boolean) true);

        boolean showDialog = shouldShowDialog();
        // dialogKey is built before the branch because the dialog branch sets it true and the
        // canProceed() branch sets it false.
        String dialogKey = StringDecoder.decryptSubtract("", (short) (CipherCounter.nextInt() ^ 0xffffceb9), (short) (CipherCounter.nextInt() ^ 0xffff8e26));
        if (showDialog) {
            view.showDialog();
            session.putStored(dialogKey, (Boolean) true);

        } else {
            // Decode the obfuscated key
            short key2 = (short) (CipherCounter.nextInt() ^ 0xffffc24b);
            short offset2 = (short) (CipherCounter.nextInt() ^ 0xffffecb1);
            int[] codePoints2 = new int["".length()];
            CodePointReader reader2 = new CodePointReader("");
            int count2 = 0;
            while (reader2.hasNext()) {
                int codePoint = reader2.next();
                CharCodec codec = CharCodec.of(codePoint);
                codePoints2[count2] = codec.fromValue(key2 + count2 + codec.toValue(codePoint) + offset2);
                count2++;
            }
            String flagKey = new String(codePoints2, 0, count2);
            // Acts as a one-shot flag: when set, the screen is closed and the flag cleared, so the
            // next start() falls through to canProceed().
            if ((Boolean) session.getStoredOrDefault(flagKey, Boolean.valueOf(false))) {
                view.showLoading();
                view.closeScreen();
                session.putStored(flagKey, (Boolean) false);

            } else if (canProceed()) {

                // Reached only when the one-shot flag is false and canProceed() holds; if both
                // fail, nothing is shown or stored here.
                view.showLoading();
                view.refreshList();

                session.putStored(StringDecoder.decryptMask("", (short) (CipherRandom.nextRandomInt() ^ 0x5d6a), (short) (CipherRandom.nextRandomInt() ^ 0x57de)), 0);

                session.putStored(dialogKey, (Boolean) false);
            }
        }
        // Runs after whichever branch was taken above.
        if (isPlaying()) {

            view.showContent();
        } else {
            view.hideProgress();
        }
        if (!hasSession()) {

            view.hideKeyboard();
        }
    }

    @Override
    public void release() {
        // When action equals the built name the view navigates back; otherwise a true Boolean
        // attribute is cleared and the view reset, so each true value causes a single reset.
        // applyVerified() runs on both paths.
        if (StringDecoder.decryptXor("", (short) (CipherSeed.seedInt() ^ 0xffff81d1)).equals(action)) {

            view.navigateBack();

        } else {
            String flagKey = StringDecoder.decryptShift("", (short) (CipherMask.maskInt() ^ 0x6654));
            // The attribute is unboxed directly, so on this path it must hold a Boolean, or a
            // NullPointerException or ClassCastException follows.
            if ((Boolean) session.getAttribute(flagKey)) {
                session.setAttribute(flagKey, (Boolean) false);

                view.resetView();
            }
        }
        applyVerified();
    }
}
