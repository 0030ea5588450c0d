/*
 * Presenter that passes data between a key-value store (ApiClient6) and a progress view, with keys
 * and compared strings built at run time from seed-derived shorts. Input arrives as StringBuffers:
 * onInput and reportLength pass its length to the view. submitForm combines the characters with
 * session and stored values into SecureCredentials, saves them, and asks the store to fetch
 * details with this presenter as the callback. onResult stores the returned group, its item list
 * and its map, then either shows a message or opens one account. verifyLogin reads the headline
 * and footer of the result field from ActionHandler3 to choose the view action.
 */
package app.ui;

import android.os.Process;

import java.util.ArrayList;
import java.util.Hashtable;

public class SessionPresenter2 extends ActionHandler3 implements TextSink, ResultListener22, StatusCallback {
    private ProgressView2 view;
    private ApiClient6 store;
    /**
     * Set in onResult to the response's proxy when that is present and not blank, otherwise to a
     * built-in default; it decides whether onResult ends early.
     */
    private String selectedName;

    /**
     * Both fields are set before attachPresenter, so any call the view makes back into this
     * presenter during attachment finds them initialized.
     */
    public SessionPresenter2(ApiClient6 store, ProgressView2 view) {
        super(store, view);
        this.view = view;
        this.store = store;
        this.view.attachPresenter(this);
    }

    /**
     * Stores the parsed config under a run-time key and resets a second attribute to false. It
     * then navigates to HomeActivity with an empty flags array.
     */
    private void saveAndNavigate(ParsedConfig config) {
        short configKey = (short)(SeedGenerator.seedInt() ^ -6453);
        int[] configCodes = new int["".length()];
        CharReader configReader = new CharReader("");
        int configLen = 0;

        while(configReader.hasNext()) {
            int c = configReader.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(c);
            configCodes[configLen] = type.decodeChar(type.cipherKey(c) - (configKey + configKey + configKey + configLen));
            ++configLen;
        }

        this.store.setAttribute(new String(configCodes, 0, configLen), config);
        Boolean flag = false;
        short flagKey = (short)(SeedGenerator2.nextInt() ^ 23174);
        int[] flagCodes = new int["".length()];
        CharReader flagReader = new CharReader("");
        int flagLen = 0;

        while(flagReader.hasNext()) {
            int c = flagReader.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(c);
            flagCodes[flagLen] = type.decodeChar(flagKey + flagKey + flagKey + flagLen + type.cipherKey(c));
            ++flagLen;
        }

        this.store.setAttribute(new String(flagCodes, 0, flagLen), flag);
        this.view.navigateTo(HomeActivity.class, new int[0]);
    }

    /**
     * Returns true when the table has more than one key, or exactly one key whose list holds more
     * than one element; an empty table gives false. Values must be ArrayLists, or the cast throws.
     * Examples: {a:[x]} gives false, while {a:[x,y]} and {a:[x], b:[y]} both give true.
     */
    private boolean hasMultipleEntries(Hashtable table) {
        ArrayList keys = new ArrayList(table.keySet());
        int keyCount = keys.size();
        boolean multiple = false;
        if(keyCount != 0) {
            ArrayList firstEntries = (ArrayList)table.get(keys.get(0));
            if(keyCount > 1 || firstEntries.size() > 1) {
                multiple = true;
            }
        }

        return multiple;
    }

    public void dismiss() {
        this.view.dismissDialog();
    }

    /**
     * Nothing happens when result is null. First, the expected headline with a matching progress
     * footer hides progress. Next, a matching details footer hides details. Next, a headline that
     * is neither the expected nor the alternate text is checked against three values: one ends the
     * process, the other two call handleStatus, and anything else returns silently. Any other case
     * ends in dismissDialog.
     */
    public void verifyLogin() {
        if(this.result != null) {
            String headline = this.result.getHeadline();
            String footer = this.result.getFooter();
            short headlineKey = (short)(SeedGenerator.seedInt() ^ -15782);
            int[] headlineCodes = new int["".length()];
            CharReader headlineReader = new CharReader("");
            int headlineLen = 0;

            while(headlineReader.hasNext()) {
                int c = headlineReader.nextChar();
                CodeUnitType type = CodeUnitType.forCodePoint(c);
                headlineCodes[headlineLen] = type.decodeChar(headlineKey + headlineLen + type.cipherKey(c));
                ++headlineLen;
            }

            String expectedHeadline = new String(headlineCodes, 0, headlineLen);
            // The footer is null-checked before use, but the headline is used directly here and in
            // every later comparison, so it must be non-null.
            if(footer != null && headline.equalsIgnoreCase(expectedHeadline)) {
                short progressKey = (short)(SeedProvider.seed() ^ -29090);
                int[] progressCodes = new int["".length()];
                CharReader progressReader = new CharReader("");
                int progressLen = 0;

                while(progressReader.hasNext()) {
                    int c = progressReader.nextChar();
                    CodeUnitType type = CodeUnitType.forCodePoint(c);
                    progressCodes[progressLen] = type.decodeChar(type.cipherKey(c) - (progressKey + progressLen));
                    ++progressLen;
                }

                if(footer.equalsIgnoreCase(new String(progressCodes, 0, progressLen))) {
                    this.view.hideProgress();
                    return;
                }
            }

            // Reached whenever the first check did not return, including when the headline differs
            // from the expected one; the details footer is tested regardless of the headline.
            if(footer != null) {
                short detailsKey = (short)(SeedGenerator2.nextInt() ^ 25211);
                int[] detailsCodes = new int["".length()];
                CharReader detailsReader = new CharReader("");
                int detailsLen = 0;

                while(detailsReader.hasNext()) {
                    int c = detailsReader.nextChar();
                    CodeUnitType type = CodeUnitType.forCodePoint(c);
                    detailsCodes[detailsLen] = type.decodeChar(detailsKey + detailsKey + detailsLen + type.cipherKey(c));
                    ++detailsLen;
                }

                if(footer.equalsIgnoreCase(new String(detailsCodes, 0, detailsLen))) {
                    this.view.hideDetails();
                    return;
                }
            }

            if(!headline.equalsIgnoreCase(expectedHeadline)) {
                short altKey = (short)(RandomSource2.nextRandomInt() ^ 18634);
                short altOffset = (short)(RandomSource2.nextRandomInt() ^ 13146);
                int[] altCodes = new int["".length()];
                CharReader altReader = new CharReader("");
                int altLen = 0;

                while(altReader.hasNext()) {
                    int c = altReader.nextChar();
                    CodeUnitType type = CodeUnitType.forCodePoint(c);
                    altCodes[altLen] = type.decodeChar(type.cipherKey(c) - (altKey + altLen) - altOffset);
                    ++altLen;
                }

                if(!headline.equalsIgnoreCase(new String(altCodes, 0, altLen))) {
                    // Kills this app's own process at once; no view method is called.
                    if(headline.equalsIgnoreCase(StringDecryptor.decryptOffset("", (short)(SeedGenerator2.nextInt() ^ 24837), (short)(SeedGenerator2.nextInt() ^ 9942)))) {
                        Process.killProcess(Process.myPid());
                        return;
                    }

                    // Both this value and the status value below lead to handleStatus; any other
                    // headline returns without changing the view.
                    if(!headline.equalsIgnoreCase(StringDecryptor.decryptMask("", (short)(SeedGenerator.seedInt() ^ -30608), (short)(SeedGenerator.seedInt() ^ -4233)))) {
                        short statusKey = (short)(SeedProvider.seed() ^ -28443);
                        short statusOffset = (short)(SeedProvider.seed() ^ -24952);
                        int[] statusCodes = new int["".length()];
                        CharReader statusReader = new CharReader("");
                        int statusLen = 0;

                        while(statusReader.hasNext()) {
                            int c = statusReader.nextChar();
                            CodeUnitType type = CodeUnitType.forCodePoint(c);
                            statusCodes[statusLen] = type.decodeChar(statusKey + statusLen + type.cipherKey(c) - statusOffset);
                            ++statusLen;
                        }

                        if(!headline.equalsIgnoreCase(new String(statusCodes, 0, statusLen))) {
                            return;
                        }
                    }

                    this.view.handleStatus();
                    return;
                }
            }

            // Reached when the headline equals the expected or the alternate text and neither
            // footer check returned.
            this.view.dismissDialog();
        }

    }

    /**
     * selectedName is resolved first. If FormatUtils.isExpired reports it, the view is cleared and
     * the dialog dismissed without reading the payload. Otherwise the group, its items and its map
     * are each stored under their own key before the count-based branching. The source argument is
     * not used.
     */
    public void onResult(ResultWrapper wrapper, ConfigSource source) {
        short responseKey = (short)(SeedGenerator.seedInt() ^ -6061);
        int[] responseCodes = new int["".length()];
        CharReader responseReader = new CharReader("");
        int responseLen = 0;

        while(responseReader.hasNext()) {
            int c = responseReader.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(c);
            responseCodes[responseLen] = type.decodeChar(type.cipherKey(c) - (responseKey + responseLen));
            ++responseLen;
        }

        // The response attribute may be missing; a null response or a blank proxy falls back to
        // the built-in name.
        ServerResponse response = (ServerResponse)this.store.getAttribute(new String(responseCodes, 0, responseLen));
        if(response != null && !AppUtils2.isBlank(response.getProxy())) {
            this.selectedName = response.getProxy();
        } else {
            short nameKey = (short)(SeedProvider.seed() ^ -26696);
            int[] nameCodes = new int["".length()];
            CharReader nameReader = new CharReader("");
            int nameLen = 0;

            while(nameReader.hasNext()) {
                int c = nameReader.nextChar();
                CodeUnitType type = CodeUnitType.forCodePoint(c);
                nameCodes[nameLen] = type.decodeChar(nameKey + nameKey + nameLen + type.cipherKey(c));
                ++nameLen;
            }

            this.selectedName = new String(nameCodes, 0, nameLen);
        }

        if(FormatUtils.isExpired(this.selectedName)) {
            this.view.showLoading();
            this.view.clearView();
            this.view.dismissDialog();
        } else {
            this.view.showLoading();
            GroupInfo group = (GroupInfo)wrapper.getPayload();
            short groupKey = (short)(SeedGenerator2.nextInt() ^ 3481);
            short groupOffset = (short)(SeedGenerator2.nextInt() ^ 27884);
            int[] groupCodes = new int["".length()];
            CharReader groupReader = new CharReader("");
            int groupLen = 0;

            while(groupReader.hasNext()) {
                int c = groupReader.nextChar();
                CodeUnitType type = CodeUnitType.forCodePoint(c);
                groupCodes[groupLen] = type.decodeChar(type.cipherKey(c) - (groupKey + groupLen) - groupOffset);
                ++groupLen;
            }

            this.store.setAttribute(new String(groupCodes, 0, groupLen), group);
            ArrayList items = group.getItems();
            Hashtable map = group.getMap();
            this.store.setAttribute(StringDecryptor.decryptOffset("", (short)(RandomSource2.nextRandomInt() ^ 22921), (short)(RandomSource2.nextRandomInt() ^ 29653)), items);
            short mapKey = (short)(RandomSource2.nextRandomInt() ^ 13675);
            short mapOffset = (short)(RandomSource2.nextRandomInt() ^ 19627);
            int[] mapCodes = new int["".length()];
            CharReader mapReader = new CharReader("");
            int mapLen = 0;

            while(mapReader.hasNext()) {
                int c = mapReader.nextChar();
                CodeUnitType type = CodeUnitType.forCodePoint(c);
                mapCodes[mapLen] = type.decodeChar(type.cipherKey(c) - (mapKey + mapLen) + mapOffset);
                ++mapLen;
            }

            this.store.setAttribute(new String(mapCodes, 0, mapLen), map);
            int itemCount;
            String message;
            AccountDetails3 account;
            // With no items and an empty map, the group's code is opened. Items and map both
            // non-empty, or more than one item with an empty map, shows the shared message. No
            // items with a map that hasMultipleEntries shows a second message. Exactly one item
            // and an empty map opens that item's token. Example: 0 items and map {k:[a]} fall
            // through every test and open a's token.
            if(items.size() == 0 && map.size() == 0) {
                this.view.openAccount(true, group.getCode());
            } else {
                itemCount = items.size();
                short messageKey = (short)(SeedGenerator.seedInt() ^ -831);
                short messageOffset = (short)(SeedGenerator.seedInt() ^ -13481);
                int[] messageCodes = new int["".length()];
                CharReader messageReader = new CharReader("");
                int messageLen = 0;

                while(messageReader.hasNext()) {
                    int c = messageReader.nextChar();
                    CodeUnitType type = CodeUnitType.forCodePoint(c);
                    messageCodes[messageLen] = type.decodeChar(messageKey + messageLen + type.cipherKey(c) - messageOffset);
                    ++messageLen;
                }

                // Built before the branches, although only the first two branches show it.
                message = new String(messageCodes, 0, messageLen);
                if(itemCount > 0 && map.size() > 0) {
                    this.view.showMessage(message);
                } else if(items.size() > 1 && map.size() == 0) {
                    this.view.showMessage(message);
                } else if(items.size() == 0 && this.hasMultipleEntries(map)) {
                    this.view.showMessage(StringDecryptor.decryptWithSeed("", (short)(RandomSource2.nextRandomInt() ^ 6977)));
                } else if(items.size() == 1 && map.size() == 0) {
                    account = (AccountDetails3)items.get(0);
                    this.view.openAccount(true, account.getToken());
                } else {
                    // Only reached with no items and a map of one key whose list holds at most one
                    // entry; that list must not be empty for get(0).
                    ArrayList firstEntries = (ArrayList)map.get(new ArrayList(map.keySet()).get(0));
                    AccountDetails3 firstAccount = (AccountDetails3)firstEntries.get(0);
                    this.view.openAccount(true, firstAccount.getToken());
                }
            }
        }

    }

    /**
     * Null or empty buffers are ignored; otherwise the character count goes to showCircle.
     */
    public void reportLength(StringBuffer buffer) {
        if(buffer != null && buffer.length() > 0) {
            int length = buffer.length();
            this.view.showCircle(length);
        }

    }

    /**
     * The busy attribute is always reset to false and the dialog is always dismissed at the end.
     * When loading is false the indicator is shown at 25 if enabled and 0 if not, with 15 as the
     * second argument in both cases. When loading is true only setLoading(false) runs. Both
     * arguments are unboxed, so a null argument throws.
     */
    public void setBusy(Boolean enabled, Boolean loading) {
        Boolean flag = false;
        short busyKey = (short)(SeedProvider.seed() ^ -19355);
        int[] busyCodes = new int["".length()];
        CharReader busyReader = new CharReader("");
        int busyLen = 0;

        while(busyReader.hasNext()) {
            int c = busyReader.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(c);
            busyCodes[busyLen] = type.decodeChar(type.cipherKey(c) - (busyKey + busyKey + busyLen));
            ++busyLen;
        }

        this.store.setAttribute(new String(busyCodes, 0, busyLen), flag);
        if(!loading.booleanValue()) {
            if(enabled.booleanValue()) {
                this.view.showIndicator(25, 15);
            } else {
                this.view.showIndicator(0, 15);
            }
        } else {
            this.view.setLoading(false);
        }

        this.view.dismissDialog();
    }

    /**
     * Turns loading on, then hands the message to handleResult2 from ActionHandler3. onResultSent
     * calls the same superclass method without changing loading.
     */
    public void onMessage(String message, ResultWrapper wrapper) {
        this.view.setLoading(true);
        this.handleResult2(message, wrapper);
    }

    /**
     * Responds to an error by asking the store for a status, with this presenter as the callback.
     */
    public void onError(ConfigSource source) {
        this.store.fetchStatus(this);
    }

    public void onResultSent(String message, ResultWrapper wrapper) {
        super.handleResult2(message, wrapper);
    }

    public void pause() {
        this.view.pauseProgress();
    }

    public void start() {
        this.view.showInitial();
    }

    /**
     * Non-empty input updates the count shown by the view; null or empty input dismisses the
     * dialog instead.
     */
    public void onInput(StringBuffer buffer) {
        if(buffer != null && buffer.length() > 0) {
            int length = buffer.length();
            this.view.updateCount(length);
        } else {
            this.view.dismissDialog();
        }

    }

    /**
     * The buffer must be non-null. Its characters are copied into a char array, so
     * SecureCredentials receives a char array, not a String. Two run-time values are saved in the
     * session with storeKey and then passed, together with a value read from the store, into the
     * credentials.
     */
    public void submitForm(StringBuffer buffer) {
        char[] chars = new char[buffer.length()];
        buffer.getChars(0, buffer.length(), chars, 0);
        AppSession2 session = AppSession2.getInstance();
        short firstKey = (short)(SeedProvider.seed() ^ -26507);
        int[] firstCodes = new int["".length()];
        CharReader firstReader = new CharReader("");
        int firstLen = 0;

        while(firstReader.hasNext()) {
            int c = firstReader.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(c);
            firstCodes[firstLen] = type.decodeChar(type.cipherKey(c) - (firstKey + firstKey + firstKey + firstLen));
            ++firstLen;
        }

        String first = new String(firstCodes, 0, firstLen);
        short secondKey = (short)(SeedGenerator2.nextInt() ^ 14311);
        int[] secondCodes = new int["".length()];
        CharReader secondReader = new CharReader("");
        int secondLen = 0;

        while(secondReader.hasNext()) {
            int c = secondReader.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(c);
            secondCodes[secondLen] = type.decodeChar(secondKey + secondKey + secondKey + secondLen + type.cipherKey(c));
            ++secondLen;
        }

        String second = new String(secondCodes, 0, secondLen);
        session.storeKey(first, second);
        short storedKey = (short)(SeedProvider.seed() ^ -27046);
        int[] storedCodes = new int["".length()];
        CharReader storedReader = new CharReader("");
        int storedLen = 0;

        while(storedReader.hasNext()) {
            int c = storedReader.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(c);
            storedCodes[storedLen] = type.decodeChar(type.cipherKey(c) - (storedKey + storedKey + storedLen));
            ++storedLen;
        }

        // The stored attribute is cast to String and may be null; it is passed into the
        // credentials as read.
        String stored = (String)this.store.getAttribute(new String(storedCodes, 0, storedLen));
        SecureCredentials credentials = new SecureCredentials(chars, second, first, stored);
        this.store.setAttribute(StringDecryptor.decryptXor("", (short)(SeedGenerator.seedInt() ^ -3832)), credentials);
        this.view.showSubmitting();
        // The credentials are saved and the view switched to its submitting state before the fetch
        // starts, with this presenter as the callback.
        this.store.fetchDetails(this, credentials);
    }
}
