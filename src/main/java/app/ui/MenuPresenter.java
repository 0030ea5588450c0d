/*
 * Builds and drives a sectioned menu screen. When a session opens, it reads profile and
 * configuration values from the shared attribute store and assembles an ordered list of
 * TaskOptions: headers created with type 0 and priority 0, and selectable rows keyed by numeric
 * priority codes. It then hands the list to the view and may start a session at once. Store keys
 * and config-flag names come either from StringCodec calls or from loops that map each source code
 * point through its GlyphTable. Later PlaybackEventSink callbacks use onErrorCode, which turns a
 * tapped row index into view actions or store requests whose listeners receive this presenter.
 */
package app.ui;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

/**
 * Presenter that owns the menu item list. It reacts to view and playback events by calling the
 * view, the attribute store (store) and the settings store (client).
 */
public class MenuPresenter extends ActionHandler3 implements PlaybackEventSink {
    /**
     * Attribute store shared with the superclass; almost every decision below reads a typed value
     * from it, so a missing or wrongly typed attribute surfaces as a NullPointerException or
     * ClassCastException.
     */
    private AccountSetupPresenter store;
    /**
     * Second store: it supplies the busy flag in checkStatus and sends the verification request in
     * retryLoad.
     */
    private SettingsStore5 client;
    private ScreenView19 view;

    // State
    private Map<Integer, String> labels = null;
    /**
     * Header titles; buildItems reads indexes 0 to 5, so the list the view returns needs at least
     * six entries.
     */
    private ArrayList<String> labelList = null;
    /**
     * title, prefix and footer are joined by addAddressItems as prefix + code + footer + title;
     * onSessionOpened assigns them from customerNumber, address and mobileNumber.
     */
    private String title = "";
    private String prefix = "";
    private String footer = "";
    /**
     * Menu rows in display order; recreated by buildItems, shared with the view through setItems,
     * and indexed by onErrorCode.
     */
    private ArrayList<TaskOptions> items;

    /**
     * Set by loadConfig and read by updateAddressLine for the displayed name.
     */
    private ProfileData profile;

    /**
     * Threshold compared with the stored chunks count in checkStatus and isSpecialCommand; set by
     * loadConfig, 5 when the server value is blank.
     */
    private int limit;
    /**
     * Busy state last read from the settings store in checkStatus, or set through setFlagState;
     * passed to view.setBusy.
     */
    private boolean flag = false;

    /**
     * Passes the state and view to the superclass, keeps all three collaborators, and registers
     * itself with the view so the view can call back into this presenter.
     */
    public MenuPresenter(ScreenView19 menuScreenView, AccountSetupPresenter observableState, SettingsStore5 preferencesManager) {
        super(observableState, menuScreenView);
        store = observableState;
        client = preferencesManager;
        view = menuScreenView;
        menuScreenView.setPresenter(this);
    }

    /**
     * Chooses what the view shows after a status check, and only when a stored boolean is false.
     * Example with limit 5: chunks 7 and tries 0 shows the server message; chunks 3 sets busy;
     * chunks 0 shows items; chunks -1 retries loading.
     */
    private void checkStatus() {
        // Key construction used throughout: each source code point is replaced by the GlyphTable
        // character at its own index shifted by the seeds and by its position, giving one output
        // code point per input.
        short seed = (short) (RandomSource.nextInt() ^ 0xffffe303);
        short seed2 = (short) (RandomSource.nextInt() ^ 0xffffcdb4);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            GlyphTable glyphs = GlyphTable.forCodePoint(codePoint);
            codes[length] = glyphs.charAt(seed + length + glyphs.indexOf(codePoint) + seed2);
            length++;
        }
        // The attribute is cast to Boolean and unboxed, so it must be present; null throws
        // NullPointerException here.
        if (!(Boolean) store.getAttribute(new String(codes, 0, length))) {
            short chunksSeed = (short) (SeedGenerator.seedInt() ^ 0xffffca54);
            short chunksSeed2 = (short) (SeedGenerator.seedInt() ^ 0xfffff7d3);
            int[] chunksCodes = new int["".length()];
            CodePointReader chunksReader = new CodePointReader("");
            int chunksLength = 0;
            while (chunksReader.hasNext()) {
                int codePoint = chunksReader.next();
                GlyphTable glyphs = GlyphTable.forCodePoint(codePoint);
                chunksCodes[chunksLength] = glyphs.charAt(glyphs.indexOf(codePoint) - (chunksSeed + chunksLength) + chunksSeed2);
                chunksLength++;
            }
            // chunks and tries are stored as decimal strings; Integer.parseInt throws
            // NumberFormatException on anything else.
            int chunks = Integer.parseInt((String) store.getAttribute(new String(chunksCodes, 0, chunksLength)));

            short triesSeed = (short) (SeedGenerator2.nextInt() ^ 0x396a);
            short triesSeed2 = (short) (SeedGenerator2.nextInt() ^ 0x3e82);
            int[] triesCodes = new int["".length()];
            CodePointReader triesReader = new CodePointReader("");
            int triesLength = 0;
            while (triesReader.hasNext()) {
                int codePoint = triesReader.next();
                GlyphTable glyphs = GlyphTable.forCodePoint(codePoint);
                triesCodes[triesLength] = glyphs.charAt(triesSeed + triesLength + glyphs.indexOf(codePoint) - triesSeed2);
                triesLength++;
            }
            int tries = Integer.parseInt((String) store.getAttribute(new String(triesCodes, 0, triesLength)));

            short flagSeed = (short) (SeedGenerator.seedInt() ^ 0xfffff5da);
            int[] flagCodes = new int["".length()];
            CodePointReader flagReader = new CodePointReader("");
            int flagLength = 0;
            while (flagReader.hasNext()) {
                int codePoint = flagReader.next();
                GlyphTable glyphs = GlyphTable.forCodePoint(codePoint);
                flagCodes[flagLength] = glyphs.charAt(glyphs.indexOf(codePoint) - (flagSeed + flagSeed + flagSeed + flagLength));
                flagLength++;
            }
            String flagKey = new String(flagCodes, 0, flagLength);

            // An absent busy attribute in the settings store counts as false.
            flag = client.getAttribute(flagKey) == null ? false : ((Boolean) client.getAttribute(flagKey)).booleanValue();

            // When this config flag does not match, the counters are ignored and the items are
            // simply shown.
            if (!FeatureFlags.matchesConfigFlag(StringCodec.decode("", (short) (SeedGenerator2.nextInt() ^ 0x405d)))) {
                view.showItems();
            } else {
                // -1 is handled separately as a signal to retry loading; zero or any other
                // negative value falls through to showItems.
                if (chunks != -1) {
                    if (chunks > 0) {
                        // Both conditions must hold: the count has reached limit and no tries
                        // remain.
                        if (chunks >= limit && tries <= 0) {
                            String message = ((ServerResponse) store.getAttribute(StringCodec.decodeKey("", (short) (RandomSource.nextInt() ^ 0xffffb600)))).getText();
                            // A null or whitespace-only server message leaves the view unchanged.
                            if (message != null && message.trim().length() > 0) {
                                String custom = message.trim();
                                view.showLoading();
                                view.setHint(custom);
                            }
                        } else {
                            // Below the limit, or with tries left, the view only reflects the
                            // stored busy flag.
                            view.setBusy(flag);
                        }
                    } else {
                        view.showItems();
                    }
                } else {
                    retryLoad();
                }
            }
        }
    }

    /**
     * Starts login only when the config flag matches and the session attribute is absent; in every
     * other case error code 89 is shown.
     */
    private void checkSession() {
        if (FeatureFlags.matchesConfigFlag(StringCodec.decodeKey("", (short) (SeedGenerator.seedInt() ^ 0xffffe4f3)))) {
            short seed = (short) (SeedGenerator2.nextInt() ^ 0x5225);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int length = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                GlyphTable glyphs = GlyphTable.forCodePoint(codePoint);
                codes[length] = glyphs.charAt(seed + length + glyphs.indexOf(codePoint));
                length++;
            }
            if (store.getAttribute(new String(codes, 0, length)) == null) {
                startLogin();
                // Returning here prevents the error below from also being shown after login
                // starts.
                return;
            }
        }
        view.showError(89);
    }

    /**
     * Shows the stored PaymentSummary: a dialog with title and subtitle when authenticated,
     * otherwise a message with the title only. A missing summary throws NullPointerException.
     */
    private void openItem() {
        short seed = (short) (SeedGenerator.seedInt() ^ 0xffffe4fa);
        short seed2 = (short) (SeedGenerator.seedInt() ^ 0xffffbaad);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            GlyphTable glyphs = GlyphTable.forCodePoint(codePoint);
            codes[length] = glyphs.charAt(seed + length + glyphs.indexOf(codePoint) + seed2);
            length++;
        }
        PaymentSummary address = (PaymentSummary) store.getAttribute(new String(codes, 0, length));
        if (SessionConfig3.getInstance().getHandler().isAuthenticated()) {
            view.showDialog(address.getTitle(), address.getSubtitle());
        } else {
            view.showMessage(address.getTitle());
        }
    }

    /**
     * Switches the view's bound model to help mode; showSettings below does the same for list
     * mode.
     */
    private void showHelp() {
        view.bindModel(ViewModel2.MODE_HELP);
    }

    private void showSettings() {
        view.bindModel(ViewModel2.MODE_LIST);
    }

    /**
     * Closes the screen before reading its title and subtitle. The array passes subtitle first,
     * then title, and BridgeListener receives this presenter for the result.
     */
    private void showShare() {
        view.closeScreen();
        String text = view.getTitle();
        String image = view.getSubtitle();
        String[] shareText = new String[]{image, text};
        store.fetchWithCredentials(true, shareText, new BridgeListener(this));
    }

    /**
     * Navigates back, then fetches the account; ReportLabelListener is given this presenter and
     * the path it was called with. Several event callbacks end here.
     */
    private void startSession(String filePath) {
        view.goBack();
        store.fetchAccount(true, new ReportLabelListener(this, filePath));
    }

    /**
     * Navigates back, then loads the PIN status with a listener that reports to this presenter.
     */
    private void startLogin() {
        view.goBack();
        store.loadPinStatus(true, new PinChallengeListener(this));
    }

    /**
     * Opens settings and asks the settings store to send a verification, with false as its first
     * argument.
     */
    private void retryLoad() {
        view.openSettings();
        client.sendVerification(false, new ResponseCallback3(this));
    }
    /**
     * Forwards the form values unchanged to the store with a listener bound to this presenter;
     * used by onStateChanged when currency is false.
     */
    private void requestTokens(String mAccounts, boolean isChecked, boolean returnSyncId) {
        store.submitForm(mAccounts, isChecked, returnSyncId, new ActionListener2(this));
    }

    /**
     * Caches the profile and derives limit from a stored ServerResponse; this must run before
     * checkStatus or isSpecialCommand, which compare against limit.
     */
    private void loadConfig() {
        short seed = (short) (RandomSource2.nextRandomInt() ^ 0x1f98);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            GlyphTable glyphs = GlyphTable.forCodePoint(codePoint);
            codes[length] = glyphs.charAt(seed + seed + length + glyphs.indexOf(codePoint));
            length++;
        }
        profile = (ProfileData) store.getAttribute(new String(codes, 0, length));

        short responseSeed = (short) (SeedGenerator.seedInt() ^ 0xfffff21a);
        short responseSeed2 = (short) (SeedGenerator.seedInt() ^ 0xffff86f2);
        int[] responseCodes = new int["".length()];
        CodePointReader responseReader = new CodePointReader("");
        int responseLength = 0;
        while (responseReader.hasNext()) {
            int codePoint = responseReader.next();
            GlyphTable glyphs = GlyphTable.forCodePoint(codePoint);
            responseCodes[responseLength] = glyphs.charAt(glyphs.indexOf(codePoint) - (responseSeed + responseLength) - responseSeed2);
            responseLength++;
        }
        ServerResponse response = (ServerResponse) store.getAttribute(new String(responseCodes, 0, responseLength));
        // Example: source "3" gives limit 3; blank gives 5; a non-numeric source throws
        // NumberFormatException. A missing response throws NullPointerException.
        limit = AppUtils2.isBlank(response.getSource()) ? 5 : Integer.parseInt(response.getSource());
    }

    /**
     * Returns fallback unchanged unless the session handler has a date; otherwise it formats that
     * date with a pattern built around its day of month.
     */
    private String formatDate(String fallback) {
        if (SessionConfig3.getInstance().getHandler() != null) {
            Date date = SessionConfig3.getInstance().getHandler().getDate();
            // Rejects a date whose toString is empty, in addition to null.
            if (date != null && !date.toString().equals("")) {
                Calendar dateCal = Calendar.getInstance();
                dateCal.setTime(date);
                int day = dateCal.get(Calendar.DATE);
                String dayAsString = FormatUtils.getString(day);
                String head = StringCodec.decodeText("", (short) (SeedGenerator2.nextInt() ^ 0x4e60));
                short seed = (short) (SeedGenerator2.nextInt() ^ 0x67bf);
                short seed2 = (short) (SeedGenerator2.nextInt() ^ 0x23f0);
                int[] codes = new int["".length()];
                CodePointReader reader = new CodePointReader("");
                int length = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.next();
                    GlyphTable glyphs = GlyphTable.forCodePoint(codePoint);
                    codes[length] = glyphs.charAt(glyphs.indexOf(codePoint) - (seed + length) - seed2);
                    length++;
                }
                // Example: for the 3rd, the text FormatUtils gives for 3 sits between the head and
                // tail pattern parts, so each day of month yields a different pattern.
                String formatString = head + dayAsString + new String(codes, 0, length);
                // Locale.US fixes month and day names regardless of the device locale.
                SimpleDateFormat df = new SimpleDateFormat(formatString, Locale.US);
                try {
                    fallback = df.format(date);
                } catch (Exception e) {
                    fallback = df.format(date);
                }
            }
        }
        return fallback;
    }

    private String buildAddress(ContactDetails custom) {
        String address = "";
        if (custom != null) {
            String separator = StringCodec.decodeValue("\f", (short) (SeedGenerator.seedInt() ^ 0xffffd7e8));
            if (!AppUtils2.isBlank(custom.getLine1())) {
                address += custom.getLine1() + separator;
            }
            if (!AppUtils2.isBlank(custom.getLine2())) {
                address += custom.getLine2() + separator;
            }
            if (!AppUtils2.isBlank(custom.getLine3())) {
                address += custom.getLine3() + separator;
            }
            if (!AppUtils2.isBlank(custom.getTown())) {
                address += custom.getTown() + separator;
            }
            if (!AppUtils2.isBlank(custom.getCounty())) {
                address += custom.getCounty() + separator;
            }
            if (!AppUtils2.isBlank(custom.getPostcode())) {
                address += custom.getPostcode() + separator;
            }
            if (!AppUtils2.isBlank(custom.getCountry())) {
                address += custom.getCountry() + separator;
            }
        }
        return address;
    }

    /**
     * Picks the text for the contact row. When authenticated, subtitle and title are joined if
     * both are non-blank, otherwise whichever one is non-blank is used. When not, the title is
     * used if non-blank. If neither applies, accountName is returned unchanged.
     */
    private String formatAddress(PaymentSummary address, String accountName) {
        if (SessionConfig3.getInstance().getHandler().isAuthenticated()) {
            if (!AppUtils2.isBlank(address.getSubtitle()) && !AppUtils2.isBlank(address.getTitle())) {
                short seed = (short) (SeedGenerator.seedInt() ^ 0xfffff708);
                int[] codes = new int["".length()];
                CodePointReader reader = new CodePointReader("");
                int length = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.next();
                    GlyphTable glyphs = GlyphTable.forCodePoint(codePoint);
                    codes[length] = glyphs.charAt(glyphs.indexOf(codePoint) - (seed + length));
                    length++;
                }
                // The joining text between subtitle and title comes from the key-construction loop
                // above.
                accountName = address.getSubtitle() + new String(codes, 0, length) + address.getTitle();
            } else if (!AppUtils2.isBlank(address.getSubtitle())) {
                accountName = address.getSubtitle();
            } else if (!AppUtils2.isBlank(address.getTitle())) {
                accountName = address.getTitle();
            }
        } else {
            if (!AppUtils2.isBlank(address.getTitle())) {
                accountName = address.getTitle();
            }
        }
        return accountName;
    }

    /**
     * Requests a code from the store; ResponseHandler11 receives this presenter for the reply.
     */
    private void registerListener2() {
        store.requestCode(new ResponseHandler11(this));
    }

    /**
     * Reads the current position first, then writes the same position back to the view only when a
     * stored boolean is false.
     */
    private void checkNext() {
        // The position comes from the view's own presenter reference, not from this object.
        int position = view.getPresenter().getCurrentPosition();
        short seed = (short) (RandomSource2.nextRandomInt() ^ 0x100c);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            GlyphTable glyphs = GlyphTable.forCodePoint(codePoint);
            codes[length] = glyphs.charAt(glyphs.indexOf(codePoint) - (seed + length));
            length++;
        }
        if (!(Boolean) store.getAttribute(new String(codes, 0, length))) {
            view.setPosition(position);
        }
    }

    /**
     * Variant of checkStatus for row 10010. At the limit with no tries left, it opens a screen for
     * s and shows the server hint. Otherwise it clears errors on a hidden view or runs checkStatus
     * on a visible one.
     */
    private void isSpecialCommand(String s) {
        // Both counters are parsed before any flag is checked, so both attributes must hold
        // numeric strings even when the limit branch is not taken.
        int chunks = Integer.parseInt((String) store.getAttribute(StringCodec.decodeMasked("", (short) (SeedGenerator2.nextInt() ^ 0x5546), (short) (SeedGenerator2.nextInt() ^ 0x2893))));
        int tries = Integer.parseInt((String) store.getAttribute(StringCodec.decodeShifted("", (short) (RandomSource2.nextRandomInt() ^ 0x17b7), (short) (RandomSource2.nextRandomInt() ^ 0x7c48))));
        short seed = (short) (SeedGenerator2.nextInt() ^ 0x1304);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            GlyphTable glyphs = GlyphTable.forCodePoint(codePoint);
            codes[length] = glyphs.charAt(glyphs.indexOf(codePoint) - (seed + seed + seed + length));
            length++;
        }
        // Same threshold as checkStatus: for example, limit 5, chunks 5 and tries 0 qualifies,
        // while chunks -1 never does.
        if (FeatureFlags.matchesConfigFlag(new String(codes, 0, length)) && chunks != -1
                && chunks >= limit && tries <= 0) {
            String message = ((ServerResponse) store.getAttribute(StringCodec.decode("", (short) (SeedGenerator.seedInt() ^ 0xfffff217)))).getText();
            if (message != null && message.trim().length() > 0) {
                String custom = message.trim();
                view.openScreen(null, s, false, false);
                view.setHint(custom);
            }
        } else {
            // The non-limit branch runs checkStatus only when the view is visible.
            if (!view.isVisible()) {
                view.clearErrors();
            } else {
                checkStatus();
            }
        }
    }

    /**
     * Appends the main menu rows; the order of the checks is the order the rows appear in.
     */
    private void addMenuItems(Map<Integer, String> labels) {
        short seed = (short) (SeedGenerator2.nextInt() ^ 0x1efa);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            GlyphTable glyphs = GlyphTable.forCodePoint(codePoint);
            codes[length] = glyphs.charAt(glyphs.indexOf(codePoint) - (seed + seed + length));
            length++;
        }
        // Each row is added only when its config flag or session feature is on; labels.get returns
        // null for a code missing from the map, giving a row with a null label.
        if (FeatureFlags.matchesConfigFlag(new String(codes, 0, length))) {
            items.add(new TaskOptions(1, labels.get(10024), 10024));
        }
        if (SessionConfig3.getInstance().getHandler().isFeatureOne()) {
            items.add(new TaskOptions(1, labels
                    .get(10005), 10005));
        }
        // Authenticated sessions get two rows together, 10006 and 10007.
        if (SessionConfig3.getInstance().getHandler().isAuthenticated()) {
            items.add(new TaskOptions(1, labels.get(10006), 10006));
            items.add(new TaskOptions(1, labels.get(10007), 10007));
        }
        // Feature three adds row 10008 unless the app is in its special state.
        if (SessionConfig3.getInstance().getHandler().isFeatureThree()) {
            if (!AppUtils2.isSpecialState()) {
                items.add(new TaskOptions(1, labels.get(10008), 10008));
            }
        }
        short refreshSeed = (short) (SeedGenerator.seedInt() ^ 0xffffc003);
        int[] refreshCodes = new int["".length()];
        CodePointReader refreshReader = new CodePointReader("");
        int refreshLength = 0;
        while (refreshReader.hasNext()) {
            int codePoint = refreshReader.next();
            GlyphTable glyphs = GlyphTable.forCodePoint(codePoint);
            refreshCodes[refreshLength] = glyphs.charAt(refreshSeed + refreshLength + glyphs.indexOf(codePoint));
            refreshLength++;
        }
        // Refresh row 10009 requires this flag to be off, the stored hidden flag to be false, and
        // isFlagEnabled to be true.
        if (!FeatureFlags.matchesConfigFlag(new String(refreshCodes, 0, refreshLength))) {
            // Without feature four, a stored flag hides the refresh item
            boolean hidden = false;
            // With feature four on, the stored flag is not read and hidden stays false.
            if (!SessionConfig3.getInstance().getHandler().isFeatureFour()) {
                short hiddenSeed = (short) (RandomSource2.nextRandomInt() ^ 0x1f33);
                int[] hiddenCodes = new int["".length()];
                CodePointReader hiddenReader = new CodePointReader("");
                int hiddenLength = 0;
                while (hiddenReader.hasNext()) {
                    int codePoint = hiddenReader.next();
                    GlyphTable glyphs = GlyphTable.forCodePoint(codePoint);
                    hiddenCodes[hiddenLength] = glyphs.charAt(glyphs.indexOf(codePoint) - (hiddenSeed + hiddenLength));
                    hiddenLength++;
                }
                hidden = (Boolean) store.getAttribute(new String(hiddenCodes, 0, hiddenLength));
            }
            if (!hidden && isFlagEnabled()) {
                items.add(new TaskOptions(1, labels.get(10009), 10009, false));
            }
        }
        // Row 10010 is built with the long TaskOptions constructor, whose last argument is true.
        if (FeatureFlags.matchesConfigFlag(StringCodec.decodeText("", (short) (RandomSource2.nextRandomInt() ^ 0xf88)))) {
            items.add(new TaskOptions(1, labels.get(10010), 10010, false, false, false, false, true));
        }
    }

    /**
     * Appends the optional rows 10012 to 10015, each behind its own config flag or session
     * feature.
     */
    private void addOptionalItems(Map<Integer, String> labels) {
        if (FeatureFlags.matchesConfigFlag(ConfigValues3.FLAG_KEY)) {
            boolean loading = false;
            // Timeouts 95, 96 and 98 mark loading; the same three values make hideBadge skip
            // hiding.
            if (SessionConfig3.getInstance().getTimeout() == 95
                    || SessionConfig3.getInstance().getTimeout() == 96
                    || SessionConfig3.getInstance().getTimeout() == 98) {
                loading = true;
            }
            // While loading, the last constructor argument is false.
            items.add(new TaskOptions(1, labels.get(10012), 10012,
                    false, false, false, !loading));
        }
        short seed = (short) (SeedGenerator2.nextInt() ^ 0x559a);
        short seed2 = (short) (SeedGenerator2.nextInt() ^ 0x66b);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            GlyphTable glyphs = GlyphTable.forCodePoint(codePoint);
            codes[length] = glyphs.charAt(glyphs.indexOf(codePoint) - (seed + length) - seed2);
            length++;
        }
        if (FeatureFlags.matchesConfigFlag(new String(codes, 0, length))) {
            items.add(new TaskOptions(1, labels.get(10013), 10013));
        }
        short historySeed = (short) (RandomSource2.nextRandomInt() ^ 0x2072);
        short historySeed2 = (short) (RandomSource2.nextRandomInt() ^ 0x69a8);
        int[] historyCodes = new int["".length()];
        CodePointReader historyReader = new CodePointReader("");
        int historyLength = 0;
        while (historyReader.hasNext()) {
            int codePoint = historyReader.next();
            GlyphTable glyphs = GlyphTable.forCodePoint(codePoint);
            historyCodes[historyLength] = glyphs.charAt(historySeed + historyLength + glyphs.indexOf(codePoint) + historySeed2);
            historyLength++;
        }
        if (FeatureFlags.matchesConfigFlag(new String(historyCodes, 0, historyLength))) {
            // Row 10014 carries a stored boolean, which must be present or unboxing throws.
            items.add(new TaskOptions(1, labels.get(10014), 10014, ((Boolean) store.getAttribute(StringCodec.decodeMasked("", (short) (SeedGenerator.seedInt() ^ 0xffffe218), (short) (SeedGenerator.seedInt() ^ 0xffffb353)))).booleanValue()));
        }
        if (SessionConfig3.getInstance().getHandler().isFeatureTwo()) {
            items.add(new TaskOptions(1, labels.get(10015), 10015));
        }
    }

    /**
     * Rows for an unauthenticated session: 10002 with the address text, then 10004 with the
     * contact text.
     */
    private void addCallItems(Map<Integer, String> labels, String callDetails, String contactDetails) {
        short seed = (short) (SeedGenerator2.nextInt() ^ 0x4490);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            GlyphTable glyphs = GlyphTable.forCodePoint(codePoint);
            codes[length] = glyphs.charAt(glyphs.indexOf(codePoint) - (seed + seed + seed + length));
            length++;
        }
        // The row flag is the negation of a stored boolean.
        items.add(new TaskOptions(1, labels.get(10002), 10002, callDetails,
                !(Boolean) store.getAttribute(new String(codes, 0, length))));
        items.add(new TaskOptions(1, labels.get(10004), 10004, contactDetails));
    }

    /**
     * Rows for an authenticated session: 10003 replaces 10002, and 10004 follows just as in
     * addCallItems.
     */
    private void addContactItems(Map<Integer, String> labels, String callDetails, String contactDetails) {
        items.add(new TaskOptions(1, labels.get(10003), 10003, callDetails, !((Boolean) store.getAttribute(StringCodec.decodeShifted("", (short) (RandomSource2.nextRandomInt() ^ 0x4e2a), (short) (RandomSource2.nextRandomInt() ^ 0x5a67)))).booleanValue()));
        items.add(new TaskOptions(1, labels.get(10004), 10004, contactDetails));
    }

    /**
     * Four fixed rows for the last section, added with no conditions.
     */
    private void addExtraItems(Map<Integer, String> labels) {
        items.add(new TaskOptions(1, labels.get(10020), 10020));
        items.add(new TaskOptions(1, labels.get(10021), 10021));
        items.add(new TaskOptions(1, labels.get(10026), 10026));
        items.add(new TaskOptions(1, labels.get(10027), 10027));
    }

    /**
     * Adds row 10001 and the address and contact rows after it. The announce flag is read first
     * and must be present even when address is null.
     */
    private void addAddressItems(PaymentSummary address, Map<Integer, String> labels, String status) {
        short seed = (short) (SeedGenerator.seedInt() ^ 0xffffc937);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            GlyphTable glyphs = GlyphTable.forCodePoint(codePoint);
            codes[length] = glyphs.charAt(seed + seed + seed + length + glyphs.indexOf(codePoint));
            length++;
        }
        boolean isAnnounceMessage = ((Boolean) store
                .getAttribute(new String(codes, 0, length))).booleanValue();

        if (address != null) {
            String itemTitle = "";
            // A code of 0 leaves the suffix empty. Example: prefix "P", code 12, footer "F", title
            // "T" gives "P12FT" after the base label.
            if (address.getCode() != 0) {
                itemTitle = prefix + address.getCode() + footer + title;
            }
            items.add(new TaskOptions(1, labels.get(10001), 10001,
                    SessionConfig3.getInstance().getHandler().getBaseLabel() + itemTitle,
                    !isAnnounceMessage));

            // status is only a fallback name: formatAddress returns it when no usable title or
            // subtitle exists.
            if (SessionConfig3.getInstance().getHandler().isAuthenticated()) {
                addContactItems(labels, buildAddress(address.getDetails()),
                        formatAddress(address, status));
            } else {
                addCallItems(labels, buildAddress(address.getDetails()),
                        formatAddress(address, status));
            }
        } else {
            // With no stored summary, the row shows just the base label, and both detail texts are
            // empty.
            items.add(new TaskOptions(1, labels.get(10001), 10001,
                    SessionConfig3.getInstance().getHandler().getBaseLabel(), !isAnnounceMessage));

            if (SessionConfig3.getInstance().getHandler().isAuthenticated()) {
                addContactItems(labels, "", "");
            } else {
                addCallItems(labels, "", "");
            }
        }
    }

    /**
     * Shared check for the refresh row; it reads one config flag named by a StringCodec key.
     */
    private boolean isFlagEnabled() {
        return FeatureFlags.matchesConfigFlag(StringCodec.decodeOffset("", (short) (SeedGenerator2.nextInt() ^ 0x26ff), (short) (SeedGenerator2.nextInt() ^ 0x4441)));
    }

    /**
     * Hides content except for timeouts 95, 96 and 98, the states addOptionalItems treats as
     * loading.
     */
    private void hideBadge() {
        if (SessionConfig3.getInstance().getTimeout() != 95
                && SessionConfig3.getInstance().getTimeout() != 96
                && SessionConfig3.getInstance().getTimeout() != 98) {

            view.hideContent();
        }
    }

    /**
     * Sets the view title from the profile when a profile with a handler exists; otherwise the
     * title is left untouched.
     */
    private void updateAddressLine() {
        String name = "";
        if (profile != null && profile.getHandler() != null) {
            // The display name wins; given plus family name is used only when both are non-null,
            // and otherwise the name stays empty.
            if (profile.getHandler().getDisplayName() != null) {
                name = AppUtils2.toTitleCaseName(profile.getHandler().getDisplayName());
            } else {
                String forename = profile.getHandler().getGivenName();
                String lastname = profile.getHandler().getFamilyName();
                if (forename != null && lastname != null) {
                    name = AppUtils2.toTitleCaseName(forename
                            + StringCodec.decodeSeparator("", (short) (RandomSource.nextInt() ^ 0xfffff42f))
                            + lastname);
                }
            }
            // Runs even when no name was found, so the title can be cleared to an empty string.
            view.setTitle(name);
        }
    }

    /**
     * Full refresh on session open. It replaces the labels, loads the config, rebuilds items,
     * stores the three address fields, pushes the list to the view and refreshes it, and may start
     * a session.
     */
    @Override
    public void onSessionOpened(String address, String mobileNumber, String customerNumber, String chargeAccount, String chargeDate) {
        // chargeDate is the fallback text for formatDate, used when the session has no date.
        labels = view.mapValues(labels, formatDate(chargeDate));
        labelList = view.filterItems(labelList);

        // loadConfig runs before buildItems, and before anything else that reads limit.
        loadConfig();
        buildItems(labels, labelList, chargeAccount);

        title = customerNumber;
        prefix = address;
        footer = mobileNumber;

        // The view receives the list object itself, so later removals in onSeekRequested show up
        // after refreshView.
        view.setItems(items);
        view.refreshView();
        updateAddressLine();
        view.refreshList();
        // Runs last so the menu is on screen before any session fetch navigates away.
        continueWith(chargeAccount);
    }

    /**
     * Shows the path as a toast; no other state changes.
     */
    @Override
    public void onQualityChanged(String filePath) {
        view.showToast(filePath);
    }

    @Override
    public void onBufferStarted(String s) {
        startSession(s);
    }

    /**
     * Starts a session for chargeAccount when the first attribute is absent or the second stored
     * boolean is true; the second is read only when the first exists.
     */
    private void continueWith(String chargeAccount) {
        short seed = (short) (SeedGenerator2.nextInt() ^ 0xf4);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            GlyphTable glyphs = GlyphTable.forCodePoint(codePoint);
            codes[length] = glyphs.charAt(seed + seed + length + glyphs.indexOf(codePoint));
            length++;
        }
        // If the first attribute exists but the second is missing, unboxing throws
        // NullPointerException.
        if (store.getAttribute(new String(codes, 0, length)) == null ||
                (Boolean) store.getAttribute(StringCodec.decodePair("", (short) (SeedGenerator2.nextInt() ^ 0x79dc), (short) (SeedGenerator2.nextInt() ^ 0x1c83)))) {
            startSession(chargeAccount);
        }
    }

    /**
     * Reports the stored boolean; a missing attribute throws NullPointerException.
     */
    @Override
    public boolean isMuted() {
        short seed = (short) (SeedGenerator2.nextInt() ^ 0x3fd7);
        short seed2 = (short) (SeedGenerator2.nextInt() ^ 0x23f0);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            GlyphTable glyphs = GlyphTable.forCodePoint(codePoint);
            codes[length] = glyphs.charAt(glyphs.indexOf(codePoint) - (seed + length) + seed2);
            length++;
        }
        return (Boolean) store.getAttribute(new String(codes, 0, length));
    }

    /**
     * Hides loading before startSession navigates back.
     */
    @Override
    public void onTrackSelected(String s) {
        view.hideLoading();
        startSession(s);
    }

    /**
     * Without feature one, drops row 10005 from the live list. Then, if a stored flag is true, it
     * clears the flag and starts a session.
     */
    @Override
    public void onSeekRequested(String s) {
        if (!SessionConfig3.getInstance().getHandler().isFeatureOne()) {
            for (TaskOptions task : items) {
                if (task.getPriority() == 10005) {
                    // The break right after remove keeps the for-each loop from continuing over a
                    // changed list, which would throw ConcurrentModificationException.
                    items.remove(task);
                    view.refreshView();
                    break;
                }
            }
        }
        // One-shot flag: it is reset to false before startSession, so a repeated event does not
        // start a second session.
        String flagKey = StringCodec.decodeFlagKey("", (short) (SeedGenerator.seedInt() ^ 0xffffb0a4));
        if (store.getAttribute(flagKey) != null &&
                (Boolean) store.getAttribute(flagKey)) {
            store.setAttribute(flagKey, false);
            startSession(s);
        }
    }

    /**
     * Same one-shot pattern as onSeekRequested, without the null check: a missing flag throws
     * NullPointerException.
     */
    @Override
    public void onPlaybackResumed(String s) {
        String flagKey = StringCodec.decodeShifted("", (short) (RandomSource.nextInt() ^ 0xffffae1c), (short) (RandomSource.nextInt() ^ 0xffffc145));
        if ((Boolean) store.getAttribute(flagKey)) {
            store.setAttribute(flagKey, false);
            startSession(s);
        }
    }

    /**
     * true ends progress and clears busy; false submits the form with the other three values.
     */
    @Override
    public void onStateChanged(boolean currency, String firstName, boolean dob, boolean pii) {
        if (currency) {
            view.showProgress();
            view.setBusy(false);
        } else {
            requestTokens(firstName, dob, pii);
        }
    }

    /**
     * Handles a tap on row chargeDate: an index into items, which throws IndexOutOfBoundsException
     * when out of range. Only rows whose getLimit is 1 or 2 and which are sticky act.
     */
    @Override
    public void onErrorCode(int chargeDate, String nrc) {
        TaskOptions taskOptions = items.get(chargeDate);
        int priority = taskOptions.getPriority();
        short seed = (short) (SeedGenerator.seedInt() ^ 0xffffb6f3);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            GlyphTable glyphs = GlyphTable.forCodePoint(codePoint);
            codes[length] = glyphs.charAt(seed + seed + seed + length + glyphs.indexOf(codePoint));
            length++;
        }
        // replaceAll treats the constructed text as a regular expression. This local title shadows
        // the field and is used only by rows 10016 and 10017.
        String title = taskOptions.getTitle().replaceAll(new String(codes, 0, length), "");

        if (taskOptions.getLimit() == 1 || taskOptions.getLimit() == 2) {

            // Header rows and any priority without a case, such as 10025, do nothing.
            if (taskOptions.isSticky()) {
                switch (priority) {
                    case 10001: {
                        short countSeed = (short) (RandomSource.nextInt() ^ 0xffffff3e);
                        int[] countCodes = new int["".length()];
                        CodePointReader countReader = new CodePointReader("");
                        int countLength = 0;
                        while (countReader.hasNext()) {
                            int codePoint = countReader.next();
                            GlyphTable glyphs = GlyphTable.forCodePoint(codePoint);
                            countCodes[countLength] = glyphs.charAt(glyphs.indexOf(codePoint) - (countSeed + countLength));
                            countLength++;
                        }
                        // Shows the stored summary code plus one, for example code 4 gives a count
                        // of 5; a missing summary throws NullPointerException.
                        view.setCount(((PaymentSummary) store.getAttribute(new String(countCodes, 0, countLength))).getCode() + 1);
                        break;
                    }
                    case 10002:
                    case 10003:
                        // Both call rows store the same value and mark the view checked.
                        store.setAttribute(StringCodec.decodeKey("", (short) (SeedGenerator.seedInt() ^ 0xfffff8e5)), StringCodec.decodeValue("", (short) (RandomSource2.nextRandomInt() ^ 0x201a)));
                        view.setChecked(true);
                        break;
                    case 10004:
                        openItem();
                        break;
                    case 10005:
                        view.showEmpty();
                        break;
                    case 10006:
                        view.closeScreen();
                        registerListener2();
                        break;
                    case 10007:
                        view.openActivity();
                        break;
                    case 10008:
                        view.hideProgress();
                        break;
                    case 10009:
                        checkNext();
                        break;
                    case 10010:
                        isSpecialCommand(nrc);
                        break;
                    case 10012:
                        hideBadge();
                        break;
                    case 10013:
                        checkSession();
                        break;
                    case 10014:
                        view.clearSelection();
                        break;
                    case 10015:
                        showShare();
                        break;
                    case 10016:
                        // Rows 10016 and 10017 pass the cleaned title to navigation and URL
                        // opening.
                        view.navigateTo(title);
                        break;
                    case 10017:
                        view.openUrl(title);
                        break;
                    case 10020:
                        view.resetForm();
                        break;
                    case 10021:
                        view.showBanner();
                        break;
                    case 10023:
                        view.openFooterLink();
                        break;
                    case 10024:
                        view.openOnboarding();
                        break;
                    case 10026:
                        showHelp();
                        break;
                    case 10027:
                        showSettings();
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Re-runs checkStatus only for the configured event, and only when the first sample equals
     * bookmark; an empty sample array is skipped before sample[0] is read.
     */
    @Override
    public void onBitrateSamples(int event, int[] sample, int bookmark) {
        if (event == ConfigValues3.BITRATE_EVENT && sample.length > 0 && sample[0] == bookmark) {
            checkStatus();
        }
    }

    /**
     * Reports success with s and a null third argument through deliverResult, which is not
     * declared in this class.
     */
    @Override
    public void onSourceLoaded(String s) {
        deliverResult(true, s, null);
    }

    /**
     * The remaining callbacks each forward to a single view call.
     */
    @Override
    public void onCaptionChanged(String s) {
        view.showWarning(s);
    }

    @Override
    public void onPlaybackEnded() {
        view.hideRetry();
    }

    @Override
    public void onPlaybackPaused() {
        view.hideKeyboard();
    }

    /**
     * Recreates items in section order. Each section is a header row (type 0, priority 0) with
     * titles from permissionTitles, followed by its rows; a footer row of type 2 and a final row
     * of type 3 close the list.
     */
    private void buildItems(Map<Integer, String> labels, ArrayList<String> permissionTitles, String status) {
        items = new ArrayList<>();

        // Index 0 is the first header when authenticated, index 1 otherwise.
        if (SessionConfig3.getInstance().getHandler().isAuthenticated()) {
            items.add(new TaskOptions(0, permissionTitles.get(0), 0));
        } else {
            items.add(new TaskOptions(0, permissionTitles.get(1), 0));
        }
        // The address section's summary comes from a StringCodec key; null is allowed and yields a
        // row with just the base label.
        addAddressItems((PaymentSummary) store.getAttribute(StringCodec.decodeKey("", (short) (SeedGenerator2.nextInt() ^ 0x463d))), labels, status);

        items.add(new TaskOptions(0, permissionTitles.get(2), 0));

        // Add Menu
        addMenuItems(labels);

        // Header 3 opens the optional section.
        items.add(new TaskOptions(0, permissionTitles.get(3), 0));
        addOptionalItems(labels);

        short seed = (short) (SeedGenerator.seedInt() ^ 0xffff9236);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            GlyphTable glyphs = GlyphTable.forCodePoint(codePoint);
            codes[length] = glyphs.charAt(seed + length + glyphs.indexOf(codePoint));
            length++;
        }
        // The section with rows 10016 and 10017, and its header 4, is added only when this flag
        // does not match.
        if (!FeatureFlags.matchesConfigFlag(new String(codes, 0, length))) {
            items.add(new TaskOptions(0, permissionTitles.get(4), 0));
            items.add(new TaskOptions(1, labels.get(10016), 10016));
            items.add(new TaskOptions(1, labels.get(10017), 10017));
        }
        items.add(new TaskOptions(0, permissionTitles.get(5), 0));
        addExtraItems(labels);

        // The last two rows use types 2 and 3, unlike the type-1 rows above.
        items.add(new TaskOptions(2, labels.get(10023), 10023));
        items.add(new TaskOptions(3, labels.get(10025), 10025));
    }

    /**
     * Static accessors give code holding a presenter instance access to its private state.
     */
    public static SettingsStore5 getClient(MenuPresenter owner) {
        return owner.client;
    }

    public static String getFooter(MenuPresenter owner) {
        return owner.footer;
    }

    public static ArrayList<TaskOptions> getItems(MenuPresenter owner) {
        return owner.items;
    }

    public static int getLimit(MenuPresenter owner) {
        return owner.limit;
    }

    public static String getPrefix(MenuPresenter owner) {
        return owner.prefix;
    }

    public static String getTitle(MenuPresenter owner) {
        return owner.title;
    }

    public static ScreenView19 getView(MenuPresenter owner) {
        return owner.view;
    }

    public static boolean isFlag(MenuPresenter owner) {
        return owner.flag;
    }

    /**
     * Stores and returns the given flag, which the next setBusy call uses if checkStatus does not
     * read the settings store first.
     */
    public static boolean setFlagState(MenuPresenter owner, boolean flag) {
        owner.flag = flag;
        return flag;
    }

    public static AccountSetupPresenter getCache(MenuPresenter owner) {
        return owner.store;
    }

    public static String formatAddress(MenuPresenter owner, ContactDetails details) {
        return owner.buildAddress(details);
    }

    public static String formatAddressFor(MenuPresenter owner, PaymentSummary summary, String accountName) {
        return owner.formatAddress(summary, accountName);
    }
}
