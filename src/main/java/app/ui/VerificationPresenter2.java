/*
 * Presents the home tab's account verification flow: it turns account data held in SessionManager
 * into rows, keyword records and a featured RequestBuilder4, and answers the PlaybackControls2 and
 * ResultListener19 callbacks by updating HomeTabView or starting requests on its stores and
 * clients. A finished load goes through completeLoad, which builds the rows, follows any deep link
 * parked in the ApiClient2 session store under keys derived from requestId, and may route by the
 * server's remote config. Attempt counters and flags read from RequestHelper2 decide whether a
 * stored code is validated, the limit path is taken or the footer is shown. File timestamps live
 * in a map that pauseAfterCall loads before cleanupOldFiles prunes and saves it. Public static
 * methods give the callback objects created here access to private state and methods.
 */
package app.ui;

import android.net.Uri;

import com.cyterex.apps.pingit.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class VerificationPresenter2 extends ActionHandler3 implements PlaybackControls2, ResultListener19 {
    /**
     * Source of the search dialog that validateCode opens when a code is not verified; it is set
     * once, in the constructor.
     */
    private final SearchRequester dialogs;
    private Session accountManager;
    private SessionManager preferences;
    private RequestHelper2 config;
    private Ticket settings;
    private HomeTabView view;
    private ProfileSettings2 listener;
    private ApiClient2 sessionStore;
    private RecordDatabase messageSource;
    private ItemStore messageService;
    /**
     * Entry accepted by the last rebuild in buildMessage; currentMessage is created in the same
     * step, so a non-null currentEntry means currentMessage is non-null too. isCurrentEntryCode
     * and isCurrentEntryFlagged read it.
     */
    private ConfigSettings currentEntry;
    /**
     * Guards hideHeader in completeLoad, so the header is hidden on the first completed load only.
     */
    private boolean initialized = false;
    /**
     * Set by pauseAfterCall to the message of the last matching entry; when non-null it is shown
     * as a one-item list.
     */
    private RequestBuilder4 featuredMessage;
    /**
     * Text shown by syncAccountState when the push flag is set but the checked preference value is
     * not empty.
     */
    private String sessionKey = StringDecryptor.decryptMask("", (short)(RandomSource.nextInt() ^ 0xffffdd11), (short)(RandomSource.nextInt() ^ 0xffffaf4d));
    /**
     * Index that names the per-request session keys: AppUtils2.intWithSuffix gives the go-ahead
     * flag and AppUtils2.formatIndex gives the stored link. It starts at 0 and handleDeepLink
     * replaces it when the session store holds an id.
     */
    private int requestId;
    private boolean restricted = false;
    /**
     * pauseAfterCall clears this list before its account scan and passes its emptiness to
     * updateActionVisibility.
     */
    private ArrayList<SearchRequest> listItems;
    private static final String tag;

    static {
        // Runs once at class load. Each code point from the reader goes through its CodeUnitType,
        // shifted by the two shorts, and new String(chars, 0, length) keeps only the positions
        // that were filled.
        short mask = (short) (SeedGenerator2.nextInt() ^ 0x70d8);
        short offset = (short) (SeedGenerator2.nextInt() ^ 0x31cd);
        int[] chars = new int["".length()];
        CharReader reader = new CharReader("");
        int length = 0;
        while (reader.hasNext()) {
            int code = reader.nextChar();
            CodeUnitType unit = CodeUnitType.forCodePoint(code);
            // The position length is part of the shift, so the same input character at two
            // positions gives two different outputs.
            chars[length] = unit.decodeChar(mask + length + unit.cipherKey(code) + offset);
            length++;
        }
        tag = new String(chars, 0, length);
    }

    /**
     * Builder filled by buildMessage and reused by showLoading, dismissDialog and the caption
     * checks in setSubtitlesVisible; buildMessage hands back this same object when it declines to
     * rebuild.
     */
    private RequestBuilder4 currentMessage;
    /**
     * Copied from tokenStore in processPendingAction, false when absent, then passed to
     * view.setVisibleFlag; static setSecure and isSecure let callbacks change and read it.
     */
    private boolean secure;

    /**
     * Read and written only through the static setReady and isReady.
     */
    private boolean ready = false;
    /**
     * Raised by buildMessages when an entry has no valid config entry for its title; rewind
     * consumes it once and shows the account as active or inactive.
     */
    private boolean pendingUpdate = false;
    private static final long retentionDays = 30;
    private ConfigManager2 localPrefs;
    /**
     * Maps an id string to the time in milliseconds it was recorded. It stays null until
     * loadTimestamps runs, which is why pauseAfterCall loads it before cleanupOldFiles walks it.
     */
    private HashMap<String, Long> fileTimes;
    /**
     * Public list whose last element hasChangedAt compares with a view label; refreshLogin empties
     * it, so something must be added between the two calls.
     */
    public  List<String> history = new ArrayList<>();
    private boolean loaded= false;
    /**
     * Taken once at construction and used as the current time both when stamping ids and when
     * measuring their age, so every age counts from this presenter's creation.
     */
    private long startTime;
    private ApiClient3 networkClient;
    private SettingsStore5 tokenStore;
    /**
     * forceSync and forceRefresh keep the arguments of the last setControlsEnabled call, so mute
     * can replay the same setBuffering request.
     */
    private boolean forceSync = false;
    private boolean forceRefresh = false;
    /**
     * Read and written only through the static setDirty and isDirty.
     */
    private boolean dirty = false;
    /**
     * Must be true for setSubtitlesVisible to run its caption checks; otherwise that method only
     * sets the enabled state.
     */
    public boolean autoCheck = false;

    /**
     * Keeps each collaborator in a field, with preferencesManager becoming localPrefs; the
     * superclass receives preferences and view.
     */
    public VerificationPresenter2(SessionManager preferences, ItemStore messageService, ConfigManager2 preferencesManager, HomeTabView view, ApiClient2 sessionStore, RecordDatabase messageSource,
                                  Session accountManager, RequestHelper2 config, SearchRequester dialogs, ApiClient3 networkClient, SettingsStore5 tokenStore) {
        super(preferences, view);
        this.requestId=0;
        this.view = view;
        this.preferences = preferences;
        this.messageService = messageService;
        this.localPrefs = preferencesManager;
        this.startTime = System.currentTimeMillis();
        this.sessionStore = sessionStore;
        this.messageSource = messageSource;
        this.accountManager = accountManager;
        this.config = config;
        this.dialogs = dialogs;
        this.networkClient = networkClient;
        this.tokenStore = tokenStore;
        // Registers this presenter with the view so that view events come back here; this runs
        // after every collaborator has been stored.
        this.view.setPresenter(this);
        this.listItems = new ArrayList<>();
    }

    /**
     * Resumes a parked deep link. It needs both the ResultLists in the session store and a true
     * go-ahead flag for the current requestId; if either is missing, nothing happens.
     */
    private void resumeDeepLink(){
        ResultLists links = (ResultLists) this.sessionStore.getAttribute(StringDecryptor.decryptMix("", (short)(RandomSource.nextInt() ^ 0xffffb52c)));
        if (links != null && this.sessionStore.hasAttribute(AppUtils2.intWithSuffix(this.requestId))
                && (Boolean) sessionStore.getAttribute(AppUtils2.intWithSuffix(this.requestId))==true)
            handleDeepLink(links);
    }

    /**
     * Builds the account rows shown on the tab. For each account whose token matches the expected
     * value, every ConfigSettings with a non-blank name, code and email yields one KeywordDetails
     * record and two ProgressItems: one for the name and one for the code. Null entries and
     * entries missing any of the three fields are skipped. Example: one matching account with
     * three entries, one of which lacks an email, gives two keyword records and four rows.
     */
    private void buildMessages() {
        short listMask = (short) (SeedGenerator2.nextInt() ^ 0x64b4);
        short listOffset = (short) (SeedGenerator2.nextInt() ^ 0x35de);
        int[] listChars = new int["".length()];
        CharReader listReader = new CharReader("");
        int listLength = 0;
        while (listReader.hasNext()) {
            int code = listReader.nextChar();
            CodeUnitType unit = CodeUnitType.forCodePoint(code);
            listChars[listLength] = unit.decodeChar(unit.cipherKey(code) - (listMask + listLength) + listOffset);
            listLength++;
        }
        // A missing list builds no rows, and the view is not touched.
        ArrayList accountList = (ArrayList) this.preferences.getAttribute(new String(listChars, 0, listLength));
        ArrayList<ProgressItem> progressItems = new ArrayList<>();
        if (null != accountList) {
            // Unchecked cast: the attribute is expected to hold AccountInfo2 elements, and any
            // other element type throws ClassCastException here.
            for (AccountInfo2 account : (ArrayList<AccountInfo2>) accountList) {
                if (!AppUtils2.isBlank(account.getToken())) {
                    String token = account.getToken();
                    short tokenMask = (short) (RandomSource.nextInt() ^ 0xffff8fe0);
                    short tokenOffset = (short) (RandomSource.nextInt() ^ 0xffffc97f);
                    int[] tokenChars = new int["".length()];
                    CharReader tokenReader = new CharReader("");
                    int tokenLength = 0;
                    while (tokenReader.hasNext()) {
                        int code = tokenReader.nextChar();
                        CodeUnitType unit = CodeUnitType.forCodePoint(code);
                        tokenChars[tokenLength] = unit.decodeChar(tokenMask + tokenLength + unit.cipherKey(code) - tokenOffset);
                        tokenLength++;
                    }
                    // Only accounts with this token contribute; equalsIgnoreCase makes the match
                    // case-insensitive.
                    if (token.equalsIgnoreCase(new String(tokenChars, 0, tokenLength))) {
                        List<KeywordDetails> keywords = new ArrayList<>();
                        // Fetched once per account and consulted after each entry to decide
                        // whether that entry still needs an update.
                        ConfigSource settingsFactory = this.preferences.getConfigSource();
                        Iterator<ConfigSettings> iterator = account.getAccounts().iterator();
                        while (iterator.hasNext()) {
                            ConfigSettings accountInformation = iterator.next();
                            if (null != accountInformation) {
                                String name = accountInformation.getName();
                                String code = accountInformation.getCode();
                                if (!(AppUtils2.isBlank(name) || AppUtils2.isBlank(code) || AppUtils2.isBlank(accountInformation.getEmail()))) {
                                    // Title and masked code are both resolved against the account
                                    // number and then translated by the view, giving the readable
                                    // forms used in KeywordDetails and in the rows.
                                    String title = CachePaths.resolveUrl(name, String.valueOf(accountInformation.getAccountNumber()), false);
                                    String maskedCode = CachePaths.resolveUrl(code, String.valueOf(accountInformation.getAccountNumber()), false);
                                    String unmaskedAccountNumber = this.view.translate(title);
                                    String unmaskedCode = this.view.translate(maskedCode);
                                    String sessionId = accountInformation.getSessionId();
                                    String email = accountInformation.getEmail();
                                    ConfigSource emailSource = new ConfigSource(email);
                                    short regexMask = (short) (RandomSource2.nextInt() ^ 0x601b);
                                    int[] regexChars = new int["".length()];
                                    CharReader regexReader = new CharReader("");
                                    int regexLength = 0;
                                    while (regexReader.hasNext()) {
                                        int point = regexReader.nextChar();
                                        CodeUnitType unit = CodeUnitType.forCodePoint(point);
                                        regexChars[regexLength] = unit.decodeChar(unit.cipherKey(point) - (regexMask + regexMask + regexMask + regexLength));
                                        regexLength++;
                                    }
                                    // The email, wrapped in a ConfigSource, gives the pattern
                                    // stored as the last field of the keyword record.
                                    String regex = emailSource.extract(new String(regexChars, 0, regexLength));
                                    keywords.add(new KeywordDetails(title, unmaskedAccountNumber, unmaskedCode, sessionId, regex));
                                    short keywordsMask = (short) (RandomSource.nextInt() ^ 0xffffc633);
                                    int[] keywordsChars = new int["".length()];
                                    CharReader keywordsReader = new CharReader("");
                                    int keywordsLength = 0;
                                    while (keywordsReader.hasNext()) {
                                        int point = keywordsReader.nextChar();
                                        CodeUnitType unit = CodeUnitType.forCodePoint(point);
                                        keywordsChars[keywordsLength] = unit.decodeChar(keywordsMask + keywordsMask + keywordsMask + keywordsLength + unit.cipherKey(point));
                                        keywordsLength++;
                                    }
                                    // The list is stored again after each addition, so afterwards
                                    // the attribute holds every record of the current account. A
                                    // later matching account starts a fresh list and replaces it
                                    // under the same key.
                                    this.preferences.setAttribute(new String(keywordsChars, 0, keywordsLength), keywords);
                                    String accountNumber = accountInformation.getAccountNumber();
                                    String accountName = accountInformation.getName();
                                    String address = accountInformation.getAddress();
                                    // The zeros and nulls leave the numeric and trailing row
                                    // fields unset; the name row carries the address and the code
                                    // row carries the reference.
                                    progressItems.add(new ProgressItem(0, 0, accountNumber, 0, accountName, unmaskedAccountNumber, address, null, null, null));
                                    String codeAccountNumber = accountInformation.getAccountNumber();
                                    String accountCode = accountInformation.getCode();
                                    String reference = accountInformation.getReference();
                                    progressItems.add(new ProgressItem(0, 0, codeAccountNumber, 0, accountCode, unmaskedCode, reference, null, null, null));
                                    // An entry whose title already has a valid config entry is
                                    // finished here. Falling through marks pendingUpdate and also
                                    // stores the list under a second key.
                                    if (settingsFactory.hasEntry(title) && settingsFactory.isEntryValid(title)) {
                                        continue;
                                    }
                                    // Only set here; rewind is what resets it.
                                    this.pendingUpdate = true;
                                    short pendingMask = (short) (SeedGenerator2.nextInt() ^ 0x6e70);
                                    int[] pendingChars = new int["".length()];
                                    CharReader pendingReader = new CharReader("");
                                    int pendingLength = 0;
                                    while (pendingReader.hasNext()) {
                                        int point = pendingReader.nextChar();
                                        CodeUnitType unit = CodeUnitType.forCodePoint(point);
                                        pendingChars[pendingLength] = unit.decodeChar(unit.cipherKey(point) - (pendingMask + pendingMask + pendingLength));
                                        pendingLength++;
                                    }
                                    this.preferences.setAttribute(new String(pendingChars, 0, pendingLength), keywords);
                                }
                            }
                        }
                    }
                }
            }
        }

        // Rows go to the view only when at least one was built.
        if(progressItems.size()>0)
            view.showEntries(progressItems);
    }

    /**
     * Clears the go-ahead flag and stored link for the current requestId before requesting the
     * PIN, so resumeDeepLink cannot start the same request again. AddressLookupCallback receives
     * the links and resource to carry on.
     */
    private void requestPage(String resource, ResultLists links) {
        this.sessionStore.removeAttribute(AppUtils2.intWithSuffix(this.requestId));
        this.sessionStore.removeStored(AppUtils2.formatIndex(this.requestId));
        this.view.closeScreen();
        this.sessionStore.requestPin(resource, new AddressLookupCallback(this, links, resource));
    }

    /**
     * Returns the first primary AccountDetail, or null when none is primary. The account list
     * attribute must be set, because getDetails is called on it without a null check.
     */
    private AccountDetail findActiveItem() {
        AccountList accounts = (AccountList) this.preferences.getAttribute(StringDecryptor.decryptMix("", (short)(RandomSource.nextInt() ^ 0xffff80e5)));
        Iterator iterator = accounts.getDetails().iterator();
        while (iterator.hasNext()) {
            AccountDetail detail = (AccountDetail) iterator.next();
            if (detail.isPrimary()) {
                return detail;
            }
        }
        return null;
    }

    /**
     * Case-insensitive match against three fixed values; pauseAfterCall stores the result in
     * restricted. type must not be null.
     */
    private boolean isSpecialType(String type) {
        return type.equalsIgnoreCase(StringDecryptor.decryptXor("",  (short) (RandomSource2.nextInt() ^ 0x3118)))
                || type.equalsIgnoreCase(StringDecryptor.decryptShift("",  (short) (RandomSource2.nextInt() ^ 0x59a0)))
                || type.equalsIgnoreCase(StringDecryptor.decryptAndOr("", (short) (RandomSource2.nextInt() ^ 0x7c9e)));
    }

    /**
     * Empties history, then asks the session to fetch. It uses the remote config id when that id
     * matches one fixed value and submitQuery otherwise; both paths report to the same
     * DocumentResultHandler. Server info and its remote config must be present.
     */
    private void refreshLogin() {
        history.clear();
        String id = this.accountManager.getServerInfo().getRemoteConfig().getId();
        DocumentResultHandler handler = new DocumentResultHandler(this);
        short mask = (short) (RandomSource2.nextInt() ^ 0x3e74);
        int[] chars = new int["".length()];
        CharReader reader = new CharReader("");
        int length = 0;
        while (reader.hasNext()) {
            int code = reader.nextChar();
            CodeUnitType unit = CodeUnitType.forCodePoint(code);
            chars[length] = unit.decodeChar(mask + mask + mask + length + unit.cipherKey(code));
            length++;
        }
        boolean matches = id.equalsIgnoreCase(new String(chars, 0, length));
        if (matches) {
            this.accountManager.submitText(id, handler);
        } else {
            this.accountManager.submitQuery(handler);
        }
    }

    /**
     * Decides whether verification should start on its own. The result is true only when all of
     * these hold: not already verified, a session value is empty, the remote reference is blank,
     * the summary matches, the config reports valid, and the id equals one of three values.
     * Without a remote config, summary and id are empty and the valid flag is false, so the result
     * is false.
     */
    private boolean shouldAutoVerify() {
        Session session = this.accountManager;
        String verifiedKey = StringDecryptor.decryptXor("", (short)(SeedGenerator2.nextInt() ^ 0x2d85));
        Object stored = session.getAttribute(verifiedKey);
        boolean pendingVerification = false;
        // With no session value under the key, alreadyVerified is false; otherwise it is the
        // Boolean read from sessionStore under the same key.
        boolean alreadyVerified = (Boolean) (stored != null ? this.sessionStore.getAttribute(verifiedKey) : Boolean.valueOf(false));
        ParsedResponse remoteConfig = this.accountManager.getServerInfo().getRemoteConfig();
        String reference = "";
        String summary;
        String id;
        boolean autoVerifyEnabled;
        if (remoteConfig != null) {
            reference = remoteConfig.getReference();
            summary = remoteConfig.getSummary();
            id = remoteConfig.getId();
            autoVerifyEnabled = remoteConfig.isValid();
        } else {
            summary = "";
            id = "";
            autoVerifyEnabled = false;
        }
        if (!alreadyVerified && this.accountManager.isEmptyValue(StringDecryptor.decryptShift("",
                (short) (RandomSource.nextInt() ^ 0xffffa8ef))) && AppUtils2.isBlank(reference)) {
            short mask = (short) (SeedGenerator2.nextInt() ^ 0x35f3);
            int[] chars = new int["".length()];
            CharReader reader = new CharReader("");
            int length = 0;
            while (reader.hasNext()) {
                int code = reader.nextChar();
                CodeUnitType unit = CodeUnitType.forCodePoint(code);
                chars[length] = unit.decodeChar(mask + mask + length + unit.cipherKey(code));
                length++;
            }
            if (summary.equalsIgnoreCase(new String(chars, 0, length)) && autoVerifyEnabled && (id.equalsIgnoreCase(StringDecryptor.decryptOffset("",
                    (short) (SeedGenerator2.nextInt() ^ 0x1898), (short) (SeedGenerator2.nextInt() ^ 0x2d28)))
                    || id.equalsIgnoreCase(StringDecryptor.decryptRange("", (short) (SeedGenerator2.nextInt() ^ 0x1939), (short) (SeedGenerator2.nextInt() ^ 0x6160)))
                    || id.equalsIgnoreCase(StringDecryptor.decryptMask("", (short) (SeedGenerator.seedInt() ^ 0xffffdaec), (short) (SeedGenerator.seedInt() ^ 0xffffc937))))) {
                pendingVerification = true;
            }
        }
        return pendingVerification;
    }

    /**
     * Acts only when the view declines the confirmation and the PIN value is empty. The first
     * branch that applies wins: a non-empty config value shows the footer; attempts of -1 takes
     * the limit path; zero or fewer shows the footer; reaching the maximum with no pending count
     * validates the stored text; anything else applies secure as the visible flag. Example with a
     * maximum of 5: attempts 5 and pending 0 validates, while attempts 3 sets the flag.
     */
    private void processPendingAction() {
        if (!this.view.confirmAction(this.isConfigValid()) && this.isPinEnabled()) {
            short attemptsMask = (short) (SeedGenerator.seedInt() ^ 0xffffcb41);
            short attemptsOffset = (short) (SeedGenerator.seedInt() ^ 0xfffff972);
            int[] chars = new int["".length()];
            CharReader reader = new CharReader("");
            int length = 0;
            while (reader.hasNext()) {
                int code = reader.nextChar();
                CodeUnitType unit = CodeUnitType.forCodePoint(code);
                chars[length] = unit.decodeChar(attemptsMask + length + unit.cipherKey(code) + attemptsOffset);
                length++;
            }
            // Both counters are stored as strings and parsed here; a missing or non-numeric value
            // throws.
            int attempts = Integer.parseInt((String) this.config.getAttribute(new String(chars, 0, length)));
            int pendingCount = Integer.parseInt((String) this.config.getAttribute(StringDecryptor.decryptMask("",
                    (short) (SeedGenerator2.nextInt() ^ 0x1b7c), (short) (SeedGenerator2.nextInt() ^ 0x768a))));
            SettingsStore5 store = this.tokenStore;
            String secureKey = StringDecryptor.decryptOrAnd("",  (short) (RandomSource2.nextInt() ^ 0x6554),  (short) (RandomSource2.nextInt() ^ 0x6086));
            // Refreshed on every call so the final branch uses the current token-store value; an
            // absent value means false.
            this.secure = store.getAttribute(secureKey) == null ? false : ((Boolean) this.tokenStore.getAttribute(secureKey)).booleanValue();
            if (!this.config.isEmptyValue(StringDecryptor.decryptMix("", (short)(RandomSource.nextInt() ^ 0xffffac88)))) {
                this.view.showFooter();
            } else if (attempts == -1) {
                this.showLimitReached();
            } else if (attempts <= 0) {
                this.view.showFooter();
            } else if (attempts >= this.getMaxAttempts() && pendingCount <= 0) {
                // The account text is trimmed before use; blank or null text leaves the view
                // unchanged in this branch.
                String text = ((ServerResponse) this.config.getAttribute(StringDecryptor.decryptXorMix("", (short)(RandomSource.nextInt() ^ 0xfffff680)))).getText();
                if (text != null && text.trim().length() > 0) {
                    String trimmedText = text.trim();
                    short targetMask = (short) (SeedGenerator.seedInt() ^ 0xffffebb2);
                    int[] targetChars = new int["".length()];
                    CharReader targetReader = new CharReader("");
                    int targetLength = 0;
                    while (targetReader.hasNext()) {
                        int code = targetReader.nextChar();
                        CodeUnitType unit = CodeUnitType.forCodePoint(code);
                        targetChars[targetLength] = unit.decodeChar(unit.cipherKey(code) - (targetMask + targetMask + targetLength));
                        targetLength++;
                    }
                    this.view.navigateTo(new String(targetChars, 0, targetLength));
                    this.validateCode(trimmedText);
                }
            } else {
                this.view.setVisibleFlag(this.secure);
            }
        }
    }

    /**
     * The maximum comes from the account's source string and falls back to 5 when that is blank; a
     * source of 3 gives 3. A non-numeric source throws NumberFormatException.
     */
    private int getMaxAttempts() {
        return AppUtils2.isBlank(this.config.getAccount().getSource()) ? 5 : Integer.parseInt(this.config.getAccount().getSource());
    }

    /**
     * True when the config holds an empty value under the key built here.
     */
    private boolean isPinEnabled() {
        short mask = (short) (RandomSource.nextInt() ^ 0xffffbb88);
        short offset = (short) (RandomSource.nextInt() ^ 0xffffe97d);
        int[] chars = new int["".length()];
        CharReader reader = new CharReader("");
        int length = 0;
        while (reader.hasNext()) {
            int code = reader.nextChar();
            CodeUnitType unit = CodeUnitType.forCodePoint(code);
            chars[length] = unit.decodeChar(unit.cipherKey(code) - (mask + length) - offset);
            ++length;
        }

        return this.config.isEmptyValue(new String(chars, 0, length));
    }

    /**
     * Leaves fileTimes non-null, starting from an empty map when nothing was stored.
     */
    private void loadTimestamps() {
        this.fileTimes = this.readStoredMap();
        if (this.fileTimes == null) {
            this.fileTimes = new HashMap<>();
        }

    }

    /**
     * Delegates to ConfigLookup with a key built at run time; updateActionVisibility and
     * setSubtitlesVisible use the result to gate the enabled state.
     */
    private boolean isFeatureEnabled() {
        short mask = (short) (SeedGenerator.seedInt() ^ 0xffffa2dd);
        short offset = (short) (SeedGenerator.seedInt() ^ 0xffff9ee3);
        int[] chars = new int["".length()];
        CharReader reader = new CharReader("");
        int length = 0;
        while (reader.hasNext()) {
            int code = reader.nextChar();
            CodeUnitType unit = CodeUnitType.forCodePoint(code);
            chars[length] = unit.decodeChar(mask + length + unit.cipherKey(code) + offset);
            ++length;
        }

        return ConfigLookup.matchesConfigFlag(new String(chars, 0, length));
    }

    /**
     * Applies one pending preference action. It returns early unless the link flag or another
     * listed flag is set. After that the first match wins. The push flag either marks a sync and
     * calls scheduleSync or shows sessionKey. The detail flag shows the primary item and is then
     * cleared. An open link with a non-blank value is logged, then downloaded, shown as a pair
     * with one label, or shown with another label. Every flag read is unboxed, so each must be
     * present.
     */
    private void syncAccountState() {
        String linkKey = StringDecryptor.decryptXorMix("", (short)(SeedGenerator.seedInt() ^ 0xffffcca5));
        boolean hasLink = (Boolean) this.preferences.getAttribute(linkKey);
        String pushKey = StringDecryptor.decryptSubtract("", (short)(SeedGenerator.seedInt() ^ 0xffffc0d0));
        String detailKey = StringDecryptor.decryptXor("", (short)(SeedGenerator.seedInt() ^ 0xfffff5a5));
        if (!hasLink && !(Boolean) this.preferences.getAttribute(StringDecryptor.decryptShift("", (short) (RandomSource.nextInt() ^ 0xffffef38)))
                && !(Boolean) this.preferences.getAttribute(pushKey)
                && !(Boolean) this.preferences.getAttribute(StringDecryptor.decryptAndOr("", (short) (SeedGenerator.seedInt() ^ 0xffffb709)))) {
            short checkMask = (short) (SeedGenerator.seedInt() ^ 0xffff835e);
            short checkOffset = (short) (SeedGenerator.seedInt() ^ 0xffffa642);
            int[] checkChars = new int["".length()];
            CharReader checkReader = new CharReader("");
            int checkLength = 0;
            while (checkReader.hasNext()) {
                int code = checkReader.nextChar();
                CodeUnitType unit = CodeUnitType.forCodePoint(code);
                checkChars[checkLength] = unit.decodeChar(unit.cipherKey(code) - (checkMask + checkLength) - checkOffset);
                ++checkLength;
            }
            // Reached only when the first four flags are all false; the check flag and the detail
            // flag are the last ones that let the method continue.
            if (!(Boolean) this.preferences.getAttribute(new String(checkChars, 0, checkLength)) && !(Boolean) this.preferences.getAttribute(detailKey)) {
                return;
            }
        }

        short valueMask = (short) (RandomSource.nextInt() ^ 0xffff8bf4);
        short valueOffset = (short) (RandomSource.nextInt() ^ 0xfffff05a);
        int[] valueChars = new int["".length()];
        CharReader valueReader = new CharReader("");
        int valueLength = 0;
        while (valueReader.hasNext()) {
            int code = valueReader.nextChar();
            CodeUnitType unit = CodeUnitType.forCodePoint(code);
            valueChars[valueLength] = unit.decodeChar(valueMask + valueLength + unit.cipherKey(code) + valueOffset);
            ++valueLength;
        }
        String linkValue = (String) this.preferences.getAttribute(new String(valueChars, 0, valueLength));
        String downloadKey = StringDecryptor.decryptMask("", (short)(SeedGenerator2.nextInt() ^ 0x65b7), (short)(SeedGenerator2.nextInt() ^ 0x474e));
        boolean download = (Boolean) this.preferences.getAttribute(downloadKey);
        boolean showDetail = (Boolean) this.preferences.getAttribute(detailKey);
        short pairMask = (short) (RandomSource2.nextInt() ^ 0x6ed);
        short pairOffset = (short) (RandomSource2.nextInt() ^ 0x2bbe);
        int[] pairChars = new int["".length()];
        CharReader pairReader = new CharReader("");
        int pairLength = 0;
        while (pairReader.hasNext()) {
            int code = pairReader.nextChar();
            CodeUnitType unit = CodeUnitType.forCodePoint(code);
            pairChars[pairLength] = unit.decodeChar(pairMask + pairLength + unit.cipherKey(code) - pairOffset);
            ++pairLength;
        }
        String pairKey = new String(pairChars, 0, pairLength);
        boolean showPair = (Boolean) this.preferences.getAttribute(pairKey);
        boolean openLink = (Boolean) this.preferences.getAttribute(linkKey);

        // Push is checked before detail, and detail before link.
        if ((Boolean) this.preferences.getAttribute(pushKey)) {
            if (this.preferences.isEmptyValue(StringDecryptor.decryptMix("", (short)(SeedGenerator.seedInt() ^ 0xfffff885)))) {
                short syncMask = (short) (SeedGenerator.seedInt() ^ 0xffffe124);
                int[] syncChars = new int["".length()];
                CharReader syncReader = new CharReader("");
                int syncLength = 0;
                while (syncReader.hasNext()) {
                    int code = syncReader.nextChar();
                    CodeUnitType unit = CodeUnitType.forCodePoint(code);
                    syncChars[syncLength] = unit.decodeChar(syncMask + syncMask + syncMask + syncLength + unit.cipherKey(code));
                    ++syncLength;
                }
                // The sync is marked before scheduleSync starts the load through messageService.
                this.preferences.setAttribute(new String(syncChars, 0, syncLength), true);
                this.scheduleSync();
            } else {
                this.view.showMessage(this.sessionKey);
            }
        } else if (showDetail) {
            this.view.showDetailFor(this.findActiveItem(), this.preferences.getAttribute(StringDecryptor.decryptSubtract("", (short)(SeedGenerator2.nextInt() ^ 0x2f05))).toString());
            this.preferences.setAttribute(detailKey, false);
        } else if (openLink && !AppUtils2.isBlank(linkValue)) {
            String message = StringDecryptor.decryptXor("", (short)(SeedGenerator2.nextInt() ^ 0x7e36)) + linkValue;
            LogUtil.info(StringDecryptor.decryptShift("", (short)(SeedGenerator.seedInt() ^ 0xffffccb4)), message);
            // download is checked before showPair, and the chosen sub-flag is reset before the
            // action runs.
            if (download) {
                this.preferences.setAttribute(downloadKey, false);
                this.downloadFile(linkValue);
            } else if (showPair) {
                this.preferences.setAttribute(pairKey, false);
                this.view.showPair(StringDecryptor.decryptAndOr("", (short)(SeedGenerator.seedInt() ^ 0xffff9a61)), linkValue);
            } else {
                short otherMask = (short) (RandomSource2.nextInt() ^ 0x12bc);
                short otherOffset = (short) (RandomSource2.nextInt() ^ 0xd1);
                int[] otherChars = new int["".length()];
                CharReader otherReader = new CharReader("");
                int otherLength = 0;
                while (otherReader.hasNext()) {
                    int code = otherReader.nextChar();
                    CodeUnitType unit = CodeUnitType.forCodePoint(code);
                    otherChars[otherLength] = unit.decodeChar(unit.cipherKey(code) - (otherMask + otherLength) - otherOffset);
                    ++otherLength;
                }
                this.view.showPair(new String(otherChars, 0, otherLength), linkValue);
            }

            // Reset in all three link cases, so each link is handled once.
            this.preferences.setAttribute(linkKey, false);
        }

    }

    /**
     * Refreshes requestId from the session store when an id is stored there. When the go-ahead
     * flag for that id is true, the first path segment of the stored link becomes the resource for
     * requestPage; a path of /abc/def gives abc. A missing or empty link has no segments, so get
     * throws, the exception is reported and resource stays empty. Without the flag, a non-empty
     * link list shows the retry prompt and the items.
     */
    private void handleDeepLink(ResultLists links) {
        ApiClient2 store = this.sessionStore;
        short mask = (short) (RandomSource2.nextInt() ^ 0x1fb3);
        int[] chars = new int["".length()];
        CharReader reader = new CharReader("");
        int length = 0;

        while (reader.hasNext()) {
            int code = reader.nextChar();
            CodeUnitType unit = CodeUnitType.forCodePoint(code);
            chars[length] = unit.decodeChar(mask + length + unit.cipherKey(code));
            ++length;
        }

        String idKey = new String(chars, 0, length);
        if (store.hasAttribute(idKey)) {
            this.requestId = (Integer) this.sessionStore.getAttribute(idKey);
        }

        // The flag is unboxed only after hasAttribute succeeds, so a missing key reads as not set.
        if (this.sessionStore.hasAttribute(AppUtils2.intWithSuffix(this.requestId)) && (Boolean) this.sessionStore.getAttribute(AppUtils2.intWithSuffix(this.requestId))) {
            String resource = "";
            String link = (String) this.sessionStore.getStoredOrDefault(AppUtils2.formatIndex(this.requestId), "");
            try {
                resource = Uri.parse(link).getPathSegments().get(0);
            } catch (Exception e) {
                LogUtil.reportException(e);
            }
            this.requestPage(resource, links);
        } else if (links.getLinks() != null && links.getLinks().size() > 0) {
            this.view.showRetryPrompt();
            this.view.showItems(links.getLinks());
        }
    }

    /**
     * Deletes files whose recorded time is at least 30 of monthsBetween's periods before
     * startTime; the view turns each key into a path. Example: a time 900 days before startTime is
     * 7.776E10 ms, which is 30 periods, so the file is deleted. An entry leaves the map only when
     * its file existed and delete succeeded, so a failed deletion is tried again next time. The
     * map is saved afterwards in every case.
     */
    private void cleanupOldFiles() {
        // The iterator removes entries so the map is not modified while it is being walked.
        Iterator<String> iterator = this.fileTimes.keySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            if (this.fileTimes.containsKey(key) && this.monthsBetween(this.fileTimes.get(key).longValue(), this.startTime) >= 30L) {
                String path = this.view.formatText(key);
                File file = new File(path);
                if (file.exists() && file.delete()) {
                    iterator.remove();
                }
            }
        }

        this.saveTimestamps();
    }

    /**
     * Closes the screen, then requests the link with a DelegatingCallback2 that carries this
     * presenter.
     */
    private void downloadFile(String link) {
        this.view.closeScreen();
        this.preferences.requestWithCallback(link, new DelegatingCallback2(this));
    }

    /**
     * True when the current entry's title equals one fixed value, ignoring case; false when there
     * is no current entry or its title is blank.
     */
    private boolean isCurrentEntryFlagged() {
        return this.currentEntry != null && !AppUtils2.isBlank(this.currentEntry.getTitle()) && this.currentEntry.getTitle().equalsIgnoreCase(StringDecryptor.decryptOrAnd("", (short)(RandomSource.nextInt() ^ 0xffffeb10), (short)(RandomSource.nextInt() ^ 0xffffd974)));
    }

    /**
     * Consumes a one-shot preference flag. When not silent and the flag is true, the flag is reset
     * before setBuffering(true, false) reloads, so the reload happens once each time the flag is
     * raised.
     */
    private void clearPendingFlag(boolean silent) {
        if (!silent) {
            SessionManager store = this.preferences;
            String key = StringDecryptor.decryptOrAnd("", (short)(SeedGenerator2.nextInt() ^ 0x7236), (short)(SeedGenerator2.nextInt() ^ 0x7d5d));
            if (store.hasAttribute(key) && (Boolean)this.preferences.getAttribute(key)) {
                this.preferences.setAttribute(key, false);
                this.setBuffering(true, false);
            }
        }

    }

    /**
     * Reads the LoginState from localPrefs and returns its verified value, or false when none is
     * stored.
     */
    private boolean isTdlEnabled() {
        ConfigManager2 store = this.localPrefs;
        short mask = (short)(RandomSource.nextInt() ^ 0xffffd6f9);
        int[] chars = new int["".length()];
        CharReader reader = new CharReader("");
        int length = 0;

        while(reader.hasNext()) {
            int code = reader.nextChar();
            CodeUnitType unit = CodeUnitType.forCodePoint(code);
            chars[length] = unit.decodeChar(unit.cipherKey(code) - (mask + mask + length));
            ++length;
        }

        LoginState state = (LoginState) store.getAttribute(new String(chars, 0, length));
        return state != null ? state.getVerified() : false;
    }

    /**
     * Hides the dialog only while the view reports a connection.
     */
    private void checkFinished() {
        if (this.view.hasConnection()) {
            this.view.hideDialog();
        }

    }

    /**
     * Runs the code check through TaskLauncher2. A verified result shows loading and clears the
     * visible flag; any other result opens a flag search whose answers go to a ForwardingHandler.
     */
    private void validateCode(String code) {
        SuccessCallback success = (verified) -> {
            if (verified) {
                this.view.onLoading();
                this.view.setVisibleFlag(false);
            } else {
                SearchRequester dialogs = this.dialogs;
                ForwardingHandler handler = new ForwardingHandler(this);
                dialogs.searchByFlags(StringDecryptor.decryptAndOr("", (short)(SeedGenerator2.nextInt() ^ 0x6101)), true, true, handler);
            }
        };
        TaskLauncher2.launchTask(success, code);
    }

    /**
     * The action is enabled only when the feature flag, the hasItems argument and stored entries
     * in messageSource all hold, and the current entry is not the flagged one.
     */
    private void updateActionVisibility(boolean hasItems) {
        boolean visible = this.isFeatureEnabled() && hasItems && this.messageSource.hasEntries();
        this.view.setEnabledState(visible && !this.isCurrentEntryFlagged());
    }

    /**
     * Compares code with the current entry's title, ignoring case; code must not be null.
     */
    private boolean isCurrentEntryCode(String code) {
        return this.currentEntry != null && !AppUtils2.isBlank(this.currentEntry.getTitle()) && code.equalsIgnoreCase(this.currentEntry.getTitle());
    }

    /**
     * Persists the whole fileTimes map under a fixed key through putStored.
     */
    private void saveTimestamps() {
        SessionManager store = this.preferences;
        HashMap<String, Long> times = this.fileTimes;
        short mask = (short)(RandomSource.nextInt() ^ 0xffffdc2b);
        int[] chars = new int["".length()];
        CharReader reader = new CharReader("");
        int length = 0;

        while (reader.hasNext()) {
            int code = reader.nextChar();
            CodeUnitType unit = CodeUnitType.forCodePoint(code);
            chars[length] = unit.decodeChar(unit.cipherKey(code) - (mask + length));
            ++length;
        }

        store.putStored(new String(chars, 0, length), times);
    }

    /**
     * Returns the stored map, or null when there is no store or the key is absent; loadTimestamps
     * turns a null result into an empty map.
     */
    private HashMap readStoredMap(){
        HashMap map = null;
        if (this.preferences.getStore() != null) {
            PrefsStore store = this.preferences.getStore();
            short mask = (short)(SeedGenerator2.nextInt() ^ 0x2b44);
            short offset = (short)(SeedGenerator2.nextInt() ^ 0x6639);
            int[] chars = new int["".length()];
            CharReader reader = new CharReader("");
            int length = 0;

            while (reader.hasNext()) {
                int code = reader.nextChar();
                CodeUnitType unit = CodeUnitType.forCodePoint(code);
                chars[length] = unit.decodeChar(mask + length + unit.cipherKey(code) - offset);
                ++length;
            }

            String key = new String(chars, 0, length);
            if (store.contains(key)) {
                map = (HashMap)this.preferences.getStoredOrDefault(key, null);
            }
        }

        return map;
    }

    /**
     * Shows the toolbar, then stores and sends five strings in this order: first, second, from,
     * to, flag. Example: (a, b, 1, 3, true) becomes [a, b, 1, 3, true].
     */
    private void saveAndSend(String first, String second, int from, int to, boolean flag) {
        this.view.showToolbar();
        String[] values = new String[]{first, second, String.valueOf(from), String.valueOf(to), String.valueOf(flag)};
        this.preferences.setAttribute(StringDecryptor.decryptMask("", (short)(RandomSource.nextInt() ^ 0xfffffbff), (short)(RandomSource.nextInt() ^ 0xffffb61c)), values);
        this.sendMessages(values);
    }

    /**
     * Rebuilds currentMessage only when the entry's title is non-blank and equals one of two fixed
     * values, ignoring case. In every other case the previous currentMessage comes back unchanged,
     * and it is null before any rebuild. A rebuild also sets currentEntry, so the two change
     * together.
     */
    private RequestBuilder4 buildMessage(ConfigSettings accountInformation, AccountInfo2 account) {
        if (!AppUtils2.isBlank(accountInformation.getTitle())) {
            String title = accountInformation.getTitle();
            short firstMask = (short)(RandomSource.nextInt() ^ 0xffffae57);
            int[] firstChars = new int["".length()];
            CharReader firstReader = new CharReader("");
            int firstLength = 0;

            while(firstReader.hasNext()) {
                int code = firstReader.nextChar();
                CodeUnitType unit = CodeUnitType.forCodePoint(code);
                firstChars[firstLength] = unit.decodeChar(unit.cipherKey(code) - (firstMask + firstLength));
                ++firstLength;
            }

            if (!title.equalsIgnoreCase(new String(firstChars, 0, firstLength))) {
                String otherTitle = accountInformation.getTitle();
                short secondMask = (short)(SeedGenerator2.nextInt() ^ 0x19c0);
                int[] secondChars = new int["".length()];
                CharReader secondReader = new CharReader("");
                int secondLength = 0;

                while(secondReader.hasNext()) {
                    int code = secondReader.nextChar();
                    CodeUnitType unit = CodeUnitType.forCodePoint(code);
                    secondChars[secondLength] = unit.decodeChar(secondMask + secondMask + secondLength + unit.cipherKey(code));
                    ++secondLength;
                }

                if (!otherTitle.equalsIgnoreCase(new String(secondChars, 0, secondLength))) {
                    return this.currentMessage;
                }
            }

            this.currentEntry = accountInformation;
            this.currentMessage = new RequestBuilder4();
            // The index is derived from the region and title, and the image path from the account
            // number.
            int index = PromotionResources.selectPromotionRaw(accountInformation.getRegion(), accountInformation.getTitle());
            String imageUrl = PromotionResources.buildPromotionPath(String.valueOf(accountInformation.getAccountNumber()));
            this.currentMessage.setTag(account.getLabel());
            this.currentMessage.setOwner(accountInformation.getAccountNumber());
            RequestBuilder4 message = this.currentMessage;
            Locale locale = Locale.ENGLISH;
            Object[] args = new Object[]{account.getLabel(), accountInformation.getAccountNumber()};
            // Formatting with Locale.ENGLISH keeps the description independent of the device
            // locale; the arguments are the account label and the account number.
            message.setDescription(String.format(locale, StringDecryptor.decryptOffset("", (short) (SeedGenerator.seedInt() ^ 0xfffff101), (short) (SeedGenerator.seedInt() ^ 0xffffab9f)), args));
            this.currentMessage.setLevel(accountInformation.getRetryCount());
            this.currentMessage.setCategory(accountInformation.getSessionId());
            this.currentMessage.setSummary(accountInformation.getReference());
            this.currentMessage.setPath(accountInformation.getEmail());
            this.currentMessage.setCaption(accountInformation.getRegion());
            this.currentMessage.setNote(accountInformation.getName());
            this.currentMessage.setHost(accountInformation.getAddress());
            this.currentMessage.setIndex(index);
            this.currentMessage.setImageUrl(imageUrl);
            // Reads the title back from currentEntry, which was just set to accountInformation.
            this.currentMessage.setLink(this.currentEntry.getTitle());
            this.currentMessage.setLabel(accountInformation.getCode());
        }
        return this.currentMessage;
    }

    /**
     * Stamps the id with startTime rather than the current clock, so its age counts from this
     * presenter's creation.
     */
    private void recordTimestamp(int id) {
        this.fileTimes.put(String.valueOf(id), this.startTime);
    }

    private void scheduleSync() {
        this.messageService.load(new RequestHandler2(this));
    }

    private void requestVerification(boolean fresh, String code) {
        this.networkClient.requestByNumber(fresh, code, new TransactionCallbackHandler(this));
    }

    /**
     * Handles a finished load. The header is hidden on the first call only. buildMessages runs
     * first, then handleDeepLink, which may close the screen through requestPage, then
     * checkFinished. When the session has no loaded flag and a second session value is empty,
     * routeByServerConfig runs.
     */
    private void completeLoad(ResultLists links) {

        if (!this.initialized) {
            this.initialized = true;
            this.view.hideHeader();
        }

        this.buildMessages();
        this.handleDeepLink(links);
        this.checkFinished();
        AppSettings serverInfo = this.accountManager.getServerInfo();
        if (serverInfo != null) {
            serverInfo.getUserId();
        }
        Session session = this.accountManager;
        String loadedKey = StringDecryptor.decryptMix("", (short) (SeedGenerator.seedInt() ^ 0xffffcc3f));
        // loaded keeps the result of this read: false when the session holds no value under the
        // key, otherwise the Boolean from sessionStore.
        if (!(this.loaded = (Boolean) (session.getAttribute(loadedKey) != null ? this.sessionStore.getAttribute(loadedKey) : Boolean.valueOf(false)))
                && this.accountManager.isEmptyValue(StringDecryptor.decryptXorMix("", (short) (SeedGenerator.seedInt() ^ 0xffffdcb7)))) {
            this.routeByServerConfig();
        }
    }

    private void sendMessages(String[] values) {
        this.messageService.save(values, new MessageCallback2(this));
    }

    /**
     * Works like saveAndSend but with four strings (first, from, to, flag) stored under its own
     * key. Example: (x, 0, 2, false) becomes [x, 0, 2, false].
     */
    private void saveStatus(String first, int from, int to, boolean flag) {
        this.view.showToolbar();
        String[] values = new String[]{first, String.valueOf(from), String.valueOf(to), String.valueOf(flag)};
        SessionManager store = this.preferences;
        short mask = (short) (RandomSource.nextInt() ^ 0xffffaabf);
        short offset = (short) (RandomSource.nextInt() ^ 0xffff8cb2);
        int[] chars = new int["".length()];
        CharReader reader = new CharReader("");
        int length = 0;

        while (reader.hasNext()) {
            int code = reader.nextChar();
            CodeUnitType unit = CodeUnitType.forCodePoint(code);
            chars[length] = unit.decodeChar(mask + length + unit.cipherKey(code) + offset);
            ++length;
        }

        store.setAttribute(new String(chars, 0, length), values);
        this.sendMessages(values);
    }

    /**
     * Shows progress, then asks tokenStore for a verification with false as the first argument;
     * CounterCallback handles the reply.
     */
    private void showLimitReached() {
        this.view.showProgress();
        this.tokenStore.sendVerification(false, new CounterCallback(this));
    }

    // 2.592E9 ms is 30 days, so the result counts 30-day periods.
    private long monthsBetween(long from, long to) {
        // Math.round rounds to the nearest period: 45 days is 3.888E9 ms, or 1.5 periods, which
        // rounds to 2. A negative span gives a negative count.
        double elapsed = to - from;
        return Math.round(elapsed / 2.592E09);
    }

    /**
     * True when either of two config flags is present and true; the second is read only when the
     * first is missing or false.
     */
    private boolean isConfigValid() {
        short firstMask = (short) (RandomSource.nextInt() ^ 0xffffd00c);
        short firstOffset = (short) (RandomSource.nextInt() ^ 0xffffc417);
        int[] firstChars = new int["".length()];
        CharReader firstReader = new CharReader("");
        int firstLength = 0;
        while (firstReader.hasNext()) {
            int code = firstReader.nextChar();
            CodeUnitType unit = CodeUnitType.forCodePoint(code);
            firstChars[firstLength] = unit.decodeChar(unit.cipherKey(code) - (firstMask + firstLength) + firstOffset);
            firstLength++;
        }
        String firstKey = new String(firstChars, 0, firstLength);
        if (!this.config.hasAttribute(firstKey) || !(Boolean) this.config.getAttribute(firstKey)) {
            short secondMask = (short) (RandomSource.nextInt() ^ 0xffff94c3);
            short secondOffset = (short) (RandomSource.nextInt() ^ 0xffffba80);
            int[] secondChars = new int["".length()];
            CharReader secondReader = new CharReader("");
            int secondLength = 0;
            while (secondReader.hasNext()) {
                int code = secondReader.nextChar();
                CodeUnitType unit = CodeUnitType.forCodePoint(code);
                secondChars[secondLength] = unit.decodeChar(secondMask + secondLength + unit.cipherKey(code) - secondOffset);
                secondLength++;
            }
            String secondKey = new String(secondChars, 0, secondLength);
            if (!this.config.hasAttribute(secondKey) || !(Boolean) this.config.getAttribute(secondKey)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Routes by the server's remote config, which must be present with a non-null id. The id's
     * hashCode picks one comparison and equals confirms it, since different strings can share a
     * hash; a match gives idType 0, 1 or 2, anything else gives -1. A recognised id with a blank
     * reference and a matching summary is submitted. A non-blank reference is mapped the same way
     * to status 0 to 3, each showing its own status view.
     */
    private void routeByServerConfig() {
        ParsedResponse remoteConfig = this.accountManager.getServerInfo().getRemoteConfig();
        String summary = remoteConfig.getSummary();
        String reference = remoteConfig.getReference();
        String id = remoteConfig.getId();
        int hashCode = id.hashCode();
        int status = 0;
        int idType;
        if (hashCode != 1691) {
            if (hashCode != 1696) {
                if (hashCode == 1722) {
                    short mask = (short) (SeedGenerator.seedInt() ^ 0xffffd039);
                    int[] chars = new int["".length()];
                    CharReader reader = new CharReader("");
                    int length = 0;
                    while (reader.hasNext()) {
                        int code = reader.nextChar();
                        CodeUnitType unit = CodeUnitType.forCodePoint(code);
                        chars[length] = unit.decodeChar(unit.cipherKey(code) - (mask + mask + mask + length));
                        length++;
                    }
                    if (id.equals(new String(chars, 0, length))) {
                        idType = 2;
                    } else {
                        idType = -1;
                    }
                } else {
                    idType = -1;
                }
            } else {
                short mask = (short) (SeedGenerator2.nextInt() ^ 0x3054);
                int[] chars = new int["\n\t".length()];
                CharReader reader = new CharReader("\n\t");
                int length = 0;
                while (reader.hasNext()) {
                    int code = reader.nextChar();
                    CodeUnitType unit = CodeUnitType.forCodePoint(code);
                    chars[length] = unit.decodeChar(mask + mask + mask + length + unit.cipherKey(code));
                    length++;
                }
                if (id.equals(new String(chars, 0, length))) {
                    idType = 1;
                } else {
                    idType = -1;
                }
            }
        } else if (id.equals(StringDecryptor.decryptSubtract("", (short) (RandomSource.nextInt() ^ 0xffffb8b7)))) {
            idType = 0;
        } else {
            idType = -1;
        }
        // Submission happens only for a recognised id without a reference; a reference goes to the
        // status mapping below instead.
        if ((idType == 0 || idType == 1 || idType == 2) && AppUtils2.isBlank(reference)) {
            short mask = (short) (SeedGenerator2.nextInt() ^ 0x5018);
            int[] chars = new int["".length()];
            CharReader reader = new CharReader("");
            int length = 0;
            while (reader.hasNext()) {
                int code = reader.nextChar();
                CodeUnitType unit = CodeUnitType.forCodePoint(code);
                chars[length] = unit.decodeChar(mask + length + unit.cipherKey(code));
                length++;
            }
            if (summary.equalsIgnoreCase(new String(chars, 0, length))) {
                this.accountManager.submitText(id, new ResultHandler2(this));
            }
        }
        if (!AppUtils2.isBlank(reference)) {
            // status starts at 0, so a match in the second case leaves it at 0 and shows the
            // primary status.
            switch (reference.hashCode()) {
                case -670529065:
                    {
                        short mask = (short) (SeedGenerator.seedInt() ^ 0xfffff0ae);
                        short offset = (short) (SeedGenerator.seedInt() ^ 0xfffff666);
                        int[] chars = new int["".length()];
                        CharReader reader = new CharReader("");
                        int length = 0;
                        while (reader.hasNext()) {
                            int code = reader.nextChar();
                            CodeUnitType unit = CodeUnitType.forCodePoint(code);
                            chars[length] = unit.decodeChar(mask + length + unit.cipherKey(code) + offset);
                            length++;
                        }
                        if (reference.equals(new String(chars, 0, length))) {
                            status = 1;
                            break;
                        }
                        status = -1;
                        break;
                    }
                case 2201263:
                    {
                        short mask = (short) (RandomSource2.nextInt() ^ 0x6609);
                        short offset = (short) (RandomSource2.nextInt() ^ 0x7503);
                        int[] chars = new int["".length()];
                        CharReader reader = new CharReader("");
                        int length = 0;
                        while (reader.hasNext()) {
                            int code = reader.nextChar();
                            CodeUnitType unit = CodeUnitType.forCodePoint(code);
                            chars[length] = unit.decodeChar(unit.cipherKey(code) - (mask + length) - offset);
                            length++;
                        }
                        if (reference.equals(new String(chars, 0, length))) {
                            break;
                        }
                        status = -1;
                        break;
                    }
                case 355417861:
                    {
                        short mask = (short) (RandomSource2.nextInt() ^ 0x2eb7);
                        int[] chars = new int["".length()];
                        CharReader reader = new CharReader("");
                        int length = 0;
                        while (reader.hasNext()) {
                            int code = reader.nextChar();
                            CodeUnitType unit = CodeUnitType.forCodePoint(code);
                            chars[length] = unit.decodeChar(mask + mask + length + unit.cipherKey(code));
                            length++;
                        }
                        if (reference.equals(new String(chars, 0, length))) {
                            status = 3;
                            break;
                        }
                        status = -1;
                        break;
                    }
                case 1649210026:
                    if (reference.equals(StringDecryptor.decryptShift("", (short) (SeedGenerator.seedInt() ^ 0xffffef98)))) {
                        status = 2;
                        break;
                    }
                    status = -1;
                    break;
                default:
                    status = -1;
                    break;
            }
            // Status 0 shows primary, 1 secondary, 2 tertiary and 3 quaternary; -1 shows nothing.
            if (status != 0) {
                if (status != 1) {
                    if (status != 2) {
                        if (status == 3) {
                            this.view.showQuaternaryStatus();
                        }
                    } else {
                        this.view.showTertiaryStatus();
                    }
                } else {
                    this.view.showSecondaryStatus();
                }
            } else {
                this.view.showPrimaryStatus();
            }
        }
    }

    /**
     * True when the last history entry differs, ignoring case, from the view's label for index.
     * history must not be empty, or get throws IndexOutOfBoundsException.
     */
    private boolean hasChangedAt(int index) {
        List<String> entries = this.history;
        return !entries.get(entries.size() - 1).equalsIgnoreCase(this.view.labelFor(index));
    }

    // The count answer named an account to check: it is verified as a typed code would be.
    public static void applyValue(VerificationPresenter2 presenter, String accountText) {
        presenter.validateCode(accountText);
    }

    /**
     * The static methods from here on let callback objects reach private fields and methods; each
     * setter returns the value it assigns.
     */
    public static void finishLoad(VerificationPresenter2 presenter, ResultLists links) {
        presenter.completeLoad(links);
    }

    public static HomeTabView getView(VerificationPresenter2 present) {
        return present.view;
    }

    public static SessionManager getPreferences(VerificationPresenter2 present) {
        return present.preferences;
    }

    public static ProfileSettings2 getListener(VerificationPresenter2 present) {
        return present.listener;
    }

    public static ConfigManager2 getLocalPrefs(VerificationPresenter2 present) {
        return present.localPrefs;
    }

    public static Session getAccountManager(VerificationPresenter2 present) {
        return present.accountManager;
    }

    public static int getMaxAttemptsFor(VerificationPresenter2 present) {
        return present.getMaxAttempts();
    }

    public static RequestBuilder4 getCurrentMessageOf(VerificationPresenter2 present) {
        return present.currentMessage;
    }

    public static ApiClient2 getSessionStore(VerificationPresenter2 present) {
        return present.sessionStore;
    }

    public static RequestHelper2 getConfig(VerificationPresenter2 present) {
        return present.config;
    }

    public static boolean checkTdl(VerificationPresenter2 present) {
        return present.isTdlEnabled();
    }

    public static void saveStatusFor(VerificationPresenter2 present,String a,int b,int c,boolean d) {
        present.saveStatus(a,b,c,d);
    }

    public static boolean isReady(VerificationPresenter2 present) {
        return present.ready;
    }

    public static void applyStoredState(VerificationPresenter2 present) {
        present.syncAccountState();
    }

    public static boolean isChangedAt(VerificationPresenter2 present,int b) {
        return present.hasChangedAt(b);
    }

    public static void saveAndSendFor(VerificationPresenter2 present,String a,String b, int c, int d, boolean e) {
        present.saveAndSend(a,b,c,d,e);
    }

    public static boolean isAutoVerifyNeeded(VerificationPresenter2 present) {
        return present.shouldAutoVerify();
    }

    public static Ticket getSettings(VerificationPresenter2 present) {
        return present.settings;
    }

    public static boolean setReady(VerificationPresenter2 present,boolean a) {
        present.ready = a;
        return a;
    }

    public static boolean isSecure(VerificationPresenter2 present) {
        return present.secure;
    }

    public static boolean setSecure(VerificationPresenter2 present, boolean a) {
        present.secure = a;
        return a;
    }

    public static ApiClient3 getNetworkClient(VerificationPresenter2 present) {
        return present.networkClient;
    }

    public static boolean setDirty(VerificationPresenter2 present,boolean a) {
        present.dirty = a;
        return a;
    }

    public static boolean isCurrentEntry(VerificationPresenter2 present,String a) {
        return present.isCurrentEntryCode(a);
    }

    public static boolean isDirty(VerificationPresenter2 present) {
        return present.dirty;
    }

    public static ProfileSettings2 setListener(VerificationPresenter2 present, ProfileSettings2 a) {
        present.listener = a;
        return a;
    }

    public static void completeLoadFor(VerificationPresenter2 present,ResultLists a) {
        present.completeLoad(a);
    }

    public static void validateCodeFor(VerificationPresenter2 present,String a) {
        present.validateCode(a);
    }

    /**
     * Returns one fixed value when the preference is empty and an empty string otherwise;
     * pauseAfterCall puts the result in the last slot of its code list.
     */
    private String getStoredValue() {
        return preferences.isEmptyValue(StringDecryptor.decryptSubtract("", (short) (RandomSource2.nextInt() ^ 0x3542)))?StringDecryptor.decryptXor("",  (short) (RandomSource.nextInt() ^ 0xfffff96e)):"";
    }

    @Override
    public void resetState() {
    }

    /**
     * Reloads timestamps first, so cleanupOldFiles always finds a map. When the preference holds
     * an account list, it builds a 44-slot code list. For accounts with the expected token, each
     * entry whose region is in that list is built into featuredMessage and sets restricted, so the
     * last match wins. Saved messages and then the featured message are shown, and old files are
     * cleaned up last.
     */
    @Override
    public void pauseAfterCall() {
        ArrayList accountList = (ArrayList)this.preferences.getAttribute(StringDecryptor.decryptOffset("", (short)(RandomSource2.nextInt() ^ 0x5b42), (short)(RandomSource2.nextInt() ^ 0x494e)));
        this.loadTimestamps();
        if (null != accountList) {
            // Sized for 44 codes: slots 0 to 42 are built below, and slot 43 comes from
            // getStoredValue.
            String[] codeList = new String[44];
            short mask = (short)(SeedGenerator2.nextInt() ^ 0x1355);
            short offset = (short)(SeedGenerator2.nextInt() ^ 0x307a);
            int[] chars = new int["".length()];
            CharReader reader = new CharReader("");
            int length = 0;
            while(reader.hasNext()) {
                int code = reader.nextChar();
                CodeUnitType unit = CodeUnitType.forCodePoint(code);
                chars[length] = unit.decodeChar(mask + length + unit.cipherKey(code) + offset);
                ++length;
            }
            codeList[0] = new String(chars, 0, length);

            mask = (short)(RandomSource.nextInt() ^ 0xffffd859);
            offset = (short)(RandomSource.nextInt() ^ 0xffff9791);
            chars = new int["".length()];
            reader = new CharReader("");
            length = 0;
            while(reader.hasNext()) {
                int code = reader.nextChar();
                CodeUnitType unit = CodeUnitType.forCodePoint(code);
                chars[length] = unit.decodeChar(unit.cipherKey(code) - (mask + length) + offset);
                ++length;
            }
            codeList[1] = new String(chars, 0, length);
            codeList[2] = StringDecryptor.decryptOrAnd("", (short)(SeedGenerator.seedInt() ^ 0xffffa214), (short)(SeedGenerator.seedInt() ^ 0xffffa9ac));

            mask = (short)(RandomSource.nextInt() ^ 0xffffba4b);
            chars = new int["".length()];
            reader = new CharReader("");
            length = 0;
            while(reader.hasNext()) {
                int code = reader.nextChar();
                CodeUnitType unit = CodeUnitType.forCodePoint(code);
                chars[length] = unit.decodeChar(unit.cipherKey(code) - (mask + mask + mask + length));
                ++length;
            }
            codeList[3] = new String(chars, 0, length);

            mask = (short) (SeedGenerator2.nextInt() ^ 0x536);
            chars = new int["".length()];
            reader = new CharReader("");
            length = 0;
            while(reader.hasNext()) {
                int code = reader.nextChar();
                CodeUnitType unit = CodeUnitType.forCodePoint(code);
                chars[length] = unit.decodeChar(mask + mask + mask + length + unit.cipherKey(code));
                ++length;
            }
            codeList[4] = new String(chars, 0, length);

            mask = (short)(RandomSource2.nextInt() ^ 0x6153);
            chars = new int["".length()];
            reader = new CharReader("");
            length = 0;
            while(reader.hasNext()) {
                int code = reader.nextChar();
                CodeUnitType unit = CodeUnitType.forCodePoint(code);
                chars[length] = unit.decodeChar(unit.cipherKey(code) - (mask + mask + length));
                ++length;
            }
            codeList[5] = new String(chars, 0, length);
            codeList[6] = StringDecryptor.decryptXor("", (short)(SeedGenerator.seedInt() ^ 0xffffaaa4));
            codeList[7] = StringDecryptor.decryptShift("", (short)(RandomSource2.nextInt() ^ 0x5dcc));

            mask = (short)(SeedGenerator.seedInt() ^ 0xffffa2c2);
            chars = new int["".length()];
            reader = new CharReader("");
            length = 0;
            while(reader.hasNext()) {
                int code = reader.nextChar();
                CodeUnitType unit = CodeUnitType.forCodePoint(code);
                chars[length] = unit.decodeChar(mask + mask + length + unit.cipherKey(code));
                ++length;
            }
            codeList[8] = new String(chars, 0, length);

            mask = (short)(RandomSource.nextInt() ^ 0xfffff851);
            offset = (short)(RandomSource.nextInt() ^ 0xffff8ff0);
            chars = new int["".length()];
            reader = new CharReader("");
            length = 0;
            while(reader.hasNext()) {
                int code = reader.nextChar();
                CodeUnitType unit = CodeUnitType.forCodePoint(code);
                chars[length] = unit.decodeChar(unit.cipherKey(code) - (mask + length) - offset);
                ++length;
            }
            codeList[9] = new String(chars, 0, length);
            codeList[10] = StringDecryptor.decryptRange("", (short)(RandomSource.nextInt() ^ 0xffffdd2f), (short)(RandomSource.nextInt() ^ 0xffffd222));
            codeList[11] = StringDecryptor.decryptMask("", (short)(RandomSource2.nextInt() ^ 0x5b22), (short)(RandomSource2.nextInt() ^ 0x77ab));

            mask = (short)(RandomSource.nextInt() ^ 0xffff9b05);
            offset = (short)(RandomSource.nextInt() ^ 0xffffa7c5);
            chars = new int["".length()];
            reader = new CharReader("");
            length = 0;
            while(reader.hasNext()) {
                int code = reader.nextChar();
                CodeUnitType unit = CodeUnitType.forCodePoint(code);
                chars[length] = unit.decodeChar(mask + length + unit.cipherKey(code) - offset);
                ++length;
            }
            codeList[12] = new String(chars, 0, length);

            mask = (short)(SeedGenerator2.nextInt() ^ 0x6021);
            chars = new int["".length()];
            reader = new CharReader("");
            length = 0;
            while(reader.hasNext()) {
                int code = reader.nextChar();
                CodeUnitType unit = CodeUnitType.forCodePoint(code);
                chars[length] = unit.decodeChar(unit.cipherKey(code) - (mask + mask + mask + length));
                ++length;
            }
            codeList[13] = new String(chars, 0, length);
            codeList[14] = StringDecryptor.decryptXorMix("", (short)(SeedGenerator2.nextInt() ^ 0x2273));
            codeList[15] = StringDecryptor.decryptSubtract("", (short)(SeedGenerator.seedInt() ^ 0xffffaa61));

            mask = (short)(SeedGenerator.seedInt() ^ 0xffffec61);
            chars = new int["".length()];
            reader = new CharReader("");
            length = 0;
            while(reader.hasNext()) {
                int code = reader.nextChar();
                CodeUnitType unit = CodeUnitType.forCodePoint(code);
                chars[length] = unit.decodeChar(mask + length + unit.cipherKey(code));
                ++length;
            }
            codeList[16] = new String(chars, 0, length);
            codeList[17] = StringDecryptor.decryptShift("", (short)(SeedGenerator2.nextInt() ^ 0x2d21));

            mask = (short)(SeedGenerator.seedInt() ^ 0xffff8e20);
            chars = new int["".length()];
            reader = new CharReader("");
            length = 0;
            while(reader.hasNext()) {
                int code = reader.nextChar();
                CodeUnitType unit = CodeUnitType.forCodePoint(code);
                chars[length] = unit.decodeChar(mask + mask + length + unit.cipherKey(code));
                ++length;
            }
            codeList[18] = new String(chars, 0, length);
            codeList[19] = StringDecryptor.decryptOffset("", (short)(SeedGenerator.seedInt() ^ 0xffffe090), (short)(SeedGenerator.seedInt() ^ 0xffffb4db));

            mask = (short)(RandomSource.nextInt() ^ 0xfffff7f4);
            offset = (short)(RandomSource.nextInt() ^ 0xffffa547);
            chars = new int["".length()];
            reader = new CharReader("");
            length = 0;
            while(reader.hasNext()) {
                int code = reader.nextChar();
                CodeUnitType unit = CodeUnitType.forCodePoint(code);
                chars[length] = unit.decodeChar(mask + length + unit.cipherKey(code) + offset);
                ++length;
            }
            codeList[20] = new String(chars, 0, length);

            mask = (short)(SeedGenerator.seedInt() ^ 0xfffffac7);
            offset = (short)(SeedGenerator.seedInt() ^ 0xfffff29d);
            chars = new int["".length()];
            reader = new CharReader("");
            length = 0;
            while(reader.hasNext()) {
                int code = reader.nextChar();
                CodeUnitType unit = CodeUnitType.forCodePoint(code);
                chars[length] = unit.decodeChar(unit.cipherKey(code) - (mask + length) + offset);
                ++length;
            }
            codeList[21] = new String(chars, 0, length);

            mask = (short)(SeedGenerator2.nextInt() ^ 0x31b6);
            offset = (short)(SeedGenerator2.nextInt() ^ 0x982);
            chars = new int["".length()];
            reader = new CharReader("");
            length = 0;
            while(reader.hasNext()) {
                int code = reader.nextChar();
                CodeUnitType unit = CodeUnitType.forCodePoint(code);
                chars[length] = unit.decodeChar(mask + length + unit.cipherKey(code) - offset);
                ++length;
            }
            // Entry 22 is used again at index 24.
            String repeatedCode = codeList[22] = new String(chars, 0, length);

            mask = (short)(SeedGenerator.seedInt() ^ 0xffffcf78);
            chars = new int["".length()];
            reader = new CharReader("");
            length = 0;
            while(reader.hasNext()) {
                int code = reader.nextChar();
                CodeUnitType unit = CodeUnitType.forCodePoint(code);
                chars[length] = unit.decodeChar(unit.cipherKey(code) - (mask + mask + mask + length));
                ++length;
            }
            codeList[23] = new String(chars, 0, length);
            codeList[24] = repeatedCode;
            codeList[25] = StringDecryptor.decryptXorMix("", (short)(RandomSource.nextInt() ^ 0xffffd9fa));

            mask = (short)(RandomSource.nextInt() ^ 0xffffcfe1);
            chars = new int["".length()];
            reader = new CharReader("");
            length = 0;
            while(reader.hasNext()) {
                int code = reader.nextChar();
                CodeUnitType unit = CodeUnitType.forCodePoint(code);
                chars[length] = unit.decodeChar(unit.cipherKey(code) - (mask + mask + length));
                ++length;
            }
            codeList[26] = new String(chars, 0, length);
            codeList[27] = StringDecryptor.decryptXor("", (short)(RandomSource.nextInt() ^ 0xffffbbc0));

            mask = (short)(RandomSource.nextInt() ^ 0xffffbfa2);
            chars = new int["".length()];
            reader = new CharReader("");
            length = 0;
            while(reader.hasNext()) {
                int code = reader.nextChar();
                CodeUnitType unit = CodeUnitType.forCodePoint(code);
                chars[length] = unit.decodeChar(unit.cipherKey(code) - (mask + length));
                ++length;
            }
            codeList[28] = new String(chars, 0, length);

            mask = (short)(SeedGenerator2.nextInt() ^ 0x3789);
            chars = new int["".length()];
            reader = new CharReader("");
            length = 0;
            while(reader.hasNext()) {
                int code = reader.nextChar();
                CodeUnitType unit = CodeUnitType.forCodePoint(code);
                chars[length] = unit.decodeChar(mask + mask + length + unit.cipherKey(code));
                ++length;
            }
            codeList[29] = new String(chars, 0, length);
            codeList[30] = StringDecryptor.decryptOffset("", (short)(RandomSource2.nextInt() ^ 0x6796), (short)(RandomSource2.nextInt() ^ 0x7f4a));

            mask = (short)(RandomSource.nextInt() ^ 0xfffffbfb);
            offset = (short)(RandomSource.nextInt() ^ 0xffffb516);
            chars = new int["".length()];
            reader = new CharReader("");
            length = 0;
            while(reader.hasNext()) {
                int code = reader.nextChar();
                CodeUnitType unit = CodeUnitType.forCodePoint(code);
                chars[length] = unit.decodeChar(mask + length + unit.cipherKey(code) + offset);
                ++length;
            }
            codeList[31] = new String(chars, 0, length);
            codeList[32] = StringDecryptor.decryptMask("", (short)(RandomSource2.nextInt() ^ 0x15eb), (short)(RandomSource2.nextInt() ^ 0x23d9));
            codeList[33] = StringDecryptor.decryptOrAnd("", (short)(RandomSource.nextInt() ^ 0xfffffe54), (short)(RandomSource.nextInt() ^ 0xffffa383));
            codeList[34] = StringDecryptor.decryptMix("", (short)(SeedGenerator.seedInt() ^ 0xffffb52c));

            mask = (short)(RandomSource.nextInt() ^ 0xffff9cae);
            chars = new int["".length()];
            reader = new CharReader("");
            length = 0;
            while(reader.hasNext()) {
                int code = reader.nextChar();
                CodeUnitType unit = CodeUnitType.forCodePoint(code);
                chars[length] = unit.decodeChar(mask + mask + mask + length + unit.cipherKey(code));
                ++length;
            }
            codeList[35] = new String(chars, 0, length);

            mask = (short)(SeedGenerator2.nextInt() ^ 0x618a);
            chars = new int["".length()];
            reader = new CharReader("");
            length = 0;
            while(reader.hasNext()) {
                int code = reader.nextChar();
                CodeUnitType unit = CodeUnitType.forCodePoint(code);
                chars[length] = unit.decodeChar(unit.cipherKey(code) - (mask + mask + length));
                ++length;
            }
            codeList[36] = new String(chars, 0, length);
            codeList[37] = StringDecryptor.decryptXor("", (short)(SeedGenerator2.nextInt() ^ 0x5a0e));

            mask = (short)(RandomSource2.nextInt() ^ 0x164);
            chars = new int["".length()];
            reader = new CharReader("");
            length = 0;
            while(reader.hasNext()) {
                int code = reader.nextChar();
                CodeUnitType unit = CodeUnitType.forCodePoint(code);
                chars[length] = unit.decodeChar(unit.cipherKey(code) - (mask + length));
                ++length;
            }
            codeList[38] = new String(chars, 0, length);
            codeList[39] = StringDecryptor.decryptAndOr("", (short)(SeedGenerator2.nextInt() ^ 0x2c56));

            mask = (short)(SeedGenerator2.nextInt() ^ 0x25a1);
            offset = (short)(SeedGenerator2.nextInt() ^ 0x422d);
            chars = new int["".length()];
            reader = new CharReader("");
            length = 0;
            while(reader.hasNext()) {
                int code = reader.nextChar();
                CodeUnitType unit = CodeUnitType.forCodePoint(code);
                chars[length] = unit.decodeChar(unit.cipherKey(code) - (mask + length) - offset);
                ++length;
            }
            codeList[40] = new String(chars, 0, length);
            codeList[41] = StringDecryptor.decryptRange("", (short)(SeedGenerator2.nextInt() ^ 0x4582), (short)(SeedGenerator2.nextInt() ^ 0x10ca));

            mask = (short)(RandomSource.nextInt() ^ 0xffff8f56);
            offset = (short)(RandomSource.nextInt() ^ 0xffff8fc6);
            chars = new int["".length()];
            reader = new CharReader("");
            length = 0;
            while(reader.hasNext()) {
                int code = reader.nextChar();
                CodeUnitType unit = CodeUnitType.forCodePoint(code);
                chars[length] = unit.decodeChar(unit.cipherKey(code) - (mask + length) + offset);
                ++length;
            }
            codeList[42] = new String(chars, 0, length);
            codeList[43] = this.getStoredValue();
            // Arrays.asList wraps the array as a fixed-size list so that contains can test each
            // region.
            List codes = Arrays.asList(codeList);
            this.listItems.clear();

            for (AccountInfo2 account : (ArrayList<AccountInfo2>) accountList) {
                if (!AppUtils2.isBlank(account.getToken())) {
                    String token = account.getToken();
                    mask = (short)(SeedGenerator2.nextInt() ^ 0x4f4);
                    offset = (short)(SeedGenerator2.nextInt() ^ 0x6e89);
                    chars = new int["".length()];
                    reader = new CharReader("");
                    length = 0;
                    while(reader.hasNext()) {
                        int code = reader.nextChar();
                        CodeUnitType unit = CodeUnitType.forCodePoint(code);
                        chars[length] = unit.decodeChar(mask + length + unit.cipherKey(code) - offset);
                        ++length;
                    }

                    if (token.equalsIgnoreCase(new String(chars, 0, length))) {
                        for (ConfigSettings accountInformation : account.getAccounts()) {
                            // A blank region is skipped before the membership test.
                            if (!AppUtils2.isBlank(accountInformation.getRegion()) && codes.contains(accountInformation.getRegion())) {
                                this.featuredMessage = this.buildMessage(accountInformation, account);
                                this.restricted = this.isSpecialType(accountInformation.getRegion());
                            }
                        }
                    }
                }
            }

            // Called after the account scan; listItems was cleared before the scan began.
            this.updateActionVisibility(!this.listItems.isEmpty());
        }
        // Runs whether or not an account list was present.
        List<RequestBuilder4> savedMessages = this.messageSource.loadAll();
        if (!savedMessages.isEmpty()) {
            this.view.showList(savedMessages);
        }

        if (this.featuredMessage != null) {
            List<RequestBuilder4> featured = new ArrayList<>();
            featured.add(this.featuredMessage);
            if (!featured.isEmpty()) {
                this.view.showList(featured);
            }
        }

        // Cleanup runs last, after the lists have been shown.
        this.cleanupOldFiles();
    }

    @Override
    public void setLooping(boolean flag) {
        this.updateActionVisibility(flag);
    }

    @Override
    public void rewind() {
        // Consumes pendingUpdate once. The account shows as active only when it exists and is
        // active; a missing account shows as inactive.
        if (this.pendingUpdate) {
            this.pendingUpdate = false;
            ServerResponse account = this.preferences.getAccount();
            if (account != null && account.isActive()) {
                this.view.showActiveAccount(true);
            } else {
                this.view.showInactiveAccount(true);
            }
        }

    }

    @Override
    public void setFullscreen(boolean check) {
        // Only a true argument acts: the verification view is hidden and the verified-count
        // message is shown.
        if (check) {
            this.view.hideVerification();
            this.view.showCount(R.string.device_verified);
        }

    }

    @Override
    public void showError() {
        // Closes the screen, then fetches the profile; ProfileUpdater receives the result.
        this.view.closeScreen();
        this.preferences.fetchAsync(new ProfileUpdater(this));
    }

    @Override
    public void onBuffering() {
        // Submit is enabled according to the account's enabled flag; the account must be present.
        boolean enabled = this.preferences.getAccount().isEnabled();
        this.view.setSubmitEnabled(enabled);
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void stopPlayback() {
        this.view.closeScreen();
        this.preferences.saveRegistration(new AuthResponseHandler(this));
    }

    @Override
    public void onCancel() {
        // Shows loading, finishes the flow and disables the action.
        this.view.onLoading();
        this.view.finishFlow();
        this.view.setEnabledState(false);
    }

    /**
     * First consumes the pending flag and resumes any parked deep link. The caption checks run
     * only when keepState is false, autoCheck is on, the server reports suspended, fullscreen is
     * off and the current entry matches a given code. In that case the first or second fixed
     * caption finishes the flow, the third or fourth also starts showLoading, and the action is
     * then disabled. When the outer conditions fail, the action is enabled only if the feature is
     * on, messageSource has entries and the current entry is not flagged.
     */
    @Override
    public void setSubtitlesVisible(boolean silent, boolean keepState) {
        this.clearPendingFlag(silent);
        this.resumeDeepLink();
        boolean visible = false;
        if (!keepState && this.autoCheck && this.preferences.getServerInfo().isSuspended() && !this.isFullscreen()) {
            short entryMask = (short)(SeedGenerator.seedInt() ^ 0xffffa666);
            int[] entryChars = new int["".length()];
            CharReader entryReader = new CharReader("");
            int entryLength = 0;

            while(entryReader.hasNext()) {
                int code = entryReader.nextChar();
                CodeUnitType unit = CodeUnitType.forCodePoint(code);
                entryChars[entryLength] = unit.decodeChar(entryMask + entryMask + entryMask + entryLength + unit.cipherKey(code));
                ++entryLength;
            }

            // A matching current entry means currentMessage was built together with it, so
            // getCaption has a message to read.
            if (this.isCurrentEntryCode(new String(entryChars, 0, entryLength))) {
                String caption = this.currentMessage.getCaption();
                short firstMask = (short)(RandomSource2.nextInt() ^ 0x243a);
                int[] firstChars = new int["".length()];
                CharReader firstReader = new CharReader("");
                int firstLength = 0;

                while(firstReader.hasNext()) {
                    int code = firstReader.nextChar();
                    CodeUnitType unit = CodeUnitType.forCodePoint(code);
                    firstChars[firstLength] = unit.decodeChar(unit.cipherKey(code) - (firstMask + firstMask + firstLength));
                    ++firstLength;
                }

                if (!caption.equalsIgnoreCase(new String(firstChars, 0, firstLength))) {
                    String secondCaption = this.currentMessage.getCaption();
                    short secondMask = (short)(RandomSource.nextInt() ^ 0xffffca5a);
                    int[] secondChars = new int["".length()];
                    CharReader secondReader = new CharReader("");
                    int secondLength = 0;

                    while(secondReader.hasNext()) {
                        int code = secondReader.nextChar();
                        CodeUnitType unit = CodeUnitType.forCodePoint(code);
                        secondChars[secondLength] = unit.decodeChar(secondMask + secondLength + unit.cipherKey(code));
                        ++secondLength;
                    }

                    if (!secondCaption.equalsIgnoreCase(new String(secondChars, 0, secondLength))) {
                        String thirdCaption = this.currentMessage.getCaption();
                        short thirdMask = (short)(SeedGenerator.seedInt() ^ 0xffffcb6b);
                        int[] thirdChars = new int["".length()];
                        CharReader thirdReader = new CharReader("");
                        int thirdLength = 0;

                        while(thirdReader.hasNext()) {
                            int code = thirdReader.nextChar();
                            CodeUnitType unit = CodeUnitType.forCodePoint(code);
                            thirdChars[thirdLength] = unit.decodeChar(unit.cipherKey(code) - (thirdMask + thirdLength));
                            ++thirdLength;
                        }

                        if (thirdCaption.equalsIgnoreCase(new String(thirdChars, 0, thirdLength)) || this.currentMessage.getCaption().equalsIgnoreCase(StringDecryptor.decryptAndOr("", (short)(SeedGenerator2.nextInt() ^ 0x2ae2)))) {
                            this.view.finishFlow();
                            this.showLoading();
                        }
                    } else {
                        this.view.finishFlow();
                    }
                } else {
                    this.view.finishFlow();
                }

                this.view.setEnabledState(false);
            }
        } else {
            // visible is still false here, so the enabled state is the three-part condition.
            this.view.setEnabledState(this.isFeatureEnabled() && this.messageSource.hasEntries() && !this.isCurrentEntryFlagged() ? true : visible);
        }
    }

    @Override
    public void start() {
        // Starts a refreshing, non-silent account submit through setControlsEnabled.
        this.setControlsEnabled(true, false);
    }

    /**
     * On success it hides the silent or the normal progress and restarts when more than one
     * request came back. Then it reads a flag: true is reset and triggers setBuffering(true,
     * false); false opens the detail with the account list and the beta, trusted, auto-renew and
     * verified flags; an absent flag does nothing. A failed result does nothing at all.
     */
    @Override
    public void onVisibilityChanged(boolean failed, boolean silent, int count, ArrayList<SearchRequest> requests) {
        if (!failed) {
            if (silent) {
                this.view.hideSilentProgress();
            } else {
                this.view.hideProgress();
            }

            // Two or more requests trigger restart; one or none does not.
            if (requests != null && !requests.isEmpty() && requests.size() > 1) {
                this.restart();
            }

            SessionManager store = this.preferences;
            short mask = (short)(RandomSource.nextInt() ^ 0xffffb799);
            int[] chars = new int["".length()];
            CharReader reader = new CharReader("");
            int length = 0;

            while(reader.hasNext()) {
                int code = reader.nextChar();
                CodeUnitType unit = CodeUnitType.forCodePoint(code);
                chars[length] = unit.decodeChar(mask + length + unit.cipherKey(code));
                ++length;
            }

            String key = new String(chars, 0, length);
            if (store.hasAttribute(key)) {
                if ((Boolean)this.preferences.getAttribute(key)) {
                    this.preferences.setAttribute(key, false);
                    this.setBuffering(true, false);
                } else {
                    SessionManager accountsStore = this.preferences;
                    short accountsMask = (short)(SeedGenerator.seedInt() ^ 0xffff9a72);
                    int[] accountsChars = new int["".length()];
                    CharReader accountsReader = new CharReader("");
                    int accountsLength = 0;

                    while(accountsReader.hasNext()) {
                        int code = accountsReader.nextChar();
                        CodeUnitType unit = CodeUnitType.forCodePoint(code);
                        accountsChars[accountsLength] = unit.decodeChar(unit.cipherKey(code) - (accountsMask + accountsLength));
                        ++accountsLength;
                    }

                    // The detail opens only when the account list exists.
                    AccountList accounts = (AccountList) accountsStore.getAttribute(new String(accountsChars, 0, accountsLength));
                    boolean betaUser = this.isPlaying();
                    boolean trusted = this.isMuted();
                    boolean autoRenew = this.hasSubtitles();
                    boolean verified = this.isTdlEnabled();
                    if (accounts != null) {
                        this.view.openDetail(accounts, betaUser, trusted, autoRenew, verified);
                    }
                }
            }
        }

    }

    @Override
    public void mute() {
        // Replays the flags remembered by the last setControlsEnabled call.
        this.setBuffering(this.forceRefresh, this.forceSync);
    }

    @Override
    public boolean isFullscreen() {
        // The config attribute is unboxed, so it must be present as a Boolean.
        return (Boolean)this.config.getAttribute(StringDecryptor.decryptAndOr("", (short)(RandomSource.nextInt() ^ 0xffffdc9c)));
    }

    @Override
    public void clearCache() {
        String hint = LabelStrings.describe(this.preferences.getServerInfo());
        this.view.showHint(hint);
    }

    @Override
    public void setListener(ResultLists links) {
        // SyncTask carries the links into the login handler.
        this.preferences.handleLogin(new SyncTask(this, links));
    }

    @Override
    public void nextTrack() {
        // Reloads the login through refreshLogin, the same as release.
        this.refreshLogin();
    }

    @Override
    public void release() {
        // Reloads the login through refreshLogin, the same as nextTrack.
        this.refreshLogin();
    }

    @Override
    public void loadUrl(String url) {
        // A non-blank url is stored under a preference key; a blank or null url is ignored.
        if (!AppUtils2.isBlank(url)) {
            SessionManager store = this.preferences;
            short mask = (short) (RandomSource2.nextInt() ^ 0x7151);
            int[] chars = new int["".length()];
            CharReader reader = new CharReader("");
            int length = 0;

            while (reader.hasNext()) {
                int code = reader.nextChar();
                CodeUnitType unit = CodeUnitType.forCodePoint(code);
                chars[length] = unit.decodeChar(mask + mask + mask + length + unit.cipherKey(code));
                ++length;
            }

            store.setAttribute(new String(chars, 0, length), url);
        }
    }

    /**
     * When a config value is empty, attempts is not -1, attempts reach the maximum and nothing is
     * pending, the stored text is validated after navigating. Otherwise a view that is not ready
     * shows the not-ready message, and a ready view falls through to processPendingAction. Example
     * with a maximum of 5: attempts 6 and pending 0 validates, while attempts 2 goes to the
     * readiness check.
     */
    @Override
    public void fastForward() {
        // Both counters are parsed before any branch is chosen, so they must be numeric strings
        // whichever branch is taken.
        int attempts = Integer.parseInt((String)this.config.getAttribute(StringDecryptor.decryptOffset("", (short) (SeedGenerator2.nextInt() ^ 0x6fe8), (short) (SeedGenerator2.nextInt() ^ 0x65d3))));
        int pendingCount = Integer.parseInt((String)this.config.getAttribute(StringDecryptor.decryptRange("", (short) (SeedGenerator2.nextInt() ^ 0x56e6), (short) (SeedGenerator2.nextInt() ^ 0x2f75))));
        if (this.config.isEmptyValue(StringDecryptor.decryptMask("", (short) (RandomSource2.nextInt() ^ 0xc16), (short) (RandomSource2.nextInt() ^ 0x6f8e))) && attempts != -1 && attempts >= this.getMaxAttempts() && pendingCount <= 0) {
            RequestHelper2 store = this.config;
            short mask = (short) (SeedGenerator2.nextInt() ^ 0x1e07);
            short offset = (short) (SeedGenerator2.nextInt() ^ 0x63ee);
            int[] chars = new int["".length()];
            CharReader reader = new CharReader("");
            int length = 0;

            while (reader.hasNext()) {
                int code = reader.nextChar();
                CodeUnitType unit = CodeUnitType.forCodePoint(code);
                chars[length] = unit.decodeChar(mask + length + unit.cipherKey(code) - offset);
                ++length;
            }

            String text = ((ServerResponse) store.getAttribute(new String(chars, 0, length))).getText();
            if (text != null && text.trim().length() > 0) {
                String trimmedText = text.trim();
                this.view.navigateTo(StringDecryptor.decryptMix("", (short) (SeedGenerator.seedInt() ^ 0xffffd912)));
                this.validateCode(trimmedText);
            }
        } else if (!this.view.isReady()) {
            this.view.showNotReady();
        } else {
            this.processPendingAction();
        }

    }

    /**
     * Consumes a one-shot flag: when it is set and true, pauseAfterCall runs and only then is the
     * flag reset.
     */
    @Override
    public void restart() {
        SessionManager store = this.preferences;
        String key = StringDecryptor.decryptOffset("", (short) (RandomSource.nextInt() ^ 0xffff8af2), (short) (RandomSource.nextInt() ^ 0xffffb43b));
        if (store.hasAttribute(key) && (Boolean)this.preferences.getAttribute(key)) {
            this.pauseAfterCall();
            this.preferences.setAttribute(key, false);
        }

    }

    @Override
    public void setTitle(String title) {
        // A non-blank title is shown as a toast; a blank or null title refreshes the data instead.
        if (!AppUtils2.isBlank(title)) {
            this.view.showToast(title);
        } else {
            this.view.refreshData();
        }

    }

    @Override
    public void onCompletion() {
        // An enabled account shows the submitted state; otherwise previousTrack decides what
        // opens.
        if (this.preferences.getAccount().isEnabled()) {
            this.view.showSubmitted();
        } else {
            this.previousTrack();
        }

    }

    /**
     * A user id equal to one fixed value shows the unavailable view, and missing server info
     * counts as an empty id. Otherwise a stored flag in localPrefs separates the first visit,
     * which sets the flag and calls selectSecond, from later visits, which call openSecond.
     */
    @Override
    public void previousTrack() {
        AppSettings serverInfo = this.preferences.getServerInfo();
        String userId = serverInfo == null ? "" : serverInfo.getUserId();
        short mask = (short)(RandomSource.nextInt() ^ 0xffff9c73);
        int[] chars = new int["".length()];
        CharReader reader = new CharReader("");
        int length = 0;

        while (reader.hasNext()) {
            int code = reader.nextChar();
            CodeUnitType unit = CodeUnitType.forCodePoint(code);
            chars[length] = unit.decodeChar(mask + mask + mask + length + unit.cipherKey(code));
            ++length;
        }

        if (userId.equals(new String(chars, 0, length))) {
            this.view.showUnavailable();
        } else {
            ConfigManager2 store = this.localPrefs;
            Boolean fallback = false;
            String shownKey = StringDecryptor.decryptSubtract("", (short)(RandomSource.nextInt() ^ 0xffff848c));
            if ((Boolean) store.getStoredOrDefault(shownKey, fallback)) {
                this.view.openSecond();
            } else {
                this.localPrefs.putStored(shownKey, true);
                this.view.selectSecond();
            }
        }
    }

    @Override
    public void refreshUi() {
        this.processPendingAction();
    }

    @Override
    public void setControlsEnabled(boolean check, boolean check2) {
        // Remembers both flags for mute, closes the screen unless check2 is set, then submits with
        // check as the refresh flag; AccountsCallback receives both flags.
        this.forceRefresh = check;
        this.forceSync = check2;
        if(!check2)
         this.view.closeScreen();
        this.preferences.submitAsync(check, this.messageSource, new AccountsCallback(this, check,check2));
    }

    @Override
    public void toggleFullscreen() {
        // Closes the screen, then resolves with refresh on and hands the result to
        // PresenterBridge.
        this.view.closeScreen();
        this.preferences.resolveAndNotify(true, new PresenterBridge(this));
    }

    @Override
    public void onSeekComplete() {
        this.view.hideHeader();
    }

    @Override
    public void updateProgress() {
        this.view.updateProgress();
    }

    @Override
    public void configure(AccountList accounts, boolean var2, boolean var3, boolean var4, boolean var5) {
        this.view.showScreen(accounts, var2, var3, var4, var5);
    }

    @Override
    public void onResult(String key, ResultWrapper result) {
        // Passes the result to the inherited handleResult2.
        this.handleResult2(key, result);
    }

    @Override
    public void setBuffering(boolean refresh, boolean silent) {
        // refresh goes to resolveAndNotify, and silent goes to LoadCallback4.
        this.preferences.resolveAndNotify(refresh, new LoadCallback4(this, silent));
    }

    /**
     * hasSubtitles, isMuted and isPlaying each read one server-info flag and give false when
     * server info is missing; onVisibilityChanged passes all three to the detail screen.
     */
    @Override
    public boolean hasSubtitles() {
        AppSettings serverInfo = this.preferences.getServerInfo();
        return serverInfo != null ? serverInfo.isAutoRenew() : false;
    }

    @Override
    public boolean isMuted() {
        AppSettings serverInfo = this.preferences.getServerInfo();
        return serverInfo != null ? serverInfo.isTrusted() : false;
    }

    /**
     * Follows the same pattern as previousTrack, but uses the config's server info, its own stored
     * key, and selectFirst or openFirst.
     */
    @Override
    public void showControls() {
        AppSettings serverInfo = this.config.getServerInfo();
        String userId = serverInfo == null ? "" : serverInfo.getUserId();
        short mask = (short)(RandomSource.nextInt() ^ 0xffffced5);
        short offset = (short)(RandomSource.nextInt() ^ 0xffff9707);
        int[] chars = new int["".length()];
        CharReader reader = new CharReader("");
        int length = 0;

        while (reader.hasNext()) {
            int code = reader.nextChar();
            CodeUnitType unit = CodeUnitType.forCodePoint(code);
            chars[length] = unit.decodeChar(mask + length + unit.cipherKey(code) - offset);
            ++length;
        }

        if (userId.equals(new String(chars, 0, length))) {
            this.view.showUnavailable();
        } else {
            ConfigManager2 store = this.localPrefs;
            Boolean fallback = false;
            String shownKey = StringDecryptor.decryptMix("", (short)(SeedGenerator.seedInt() ^ 0xffffebcb));
            if ((Boolean) store.getStoredOrDefault(shownKey, fallback)) {
                this.view.openFirst();
            } else {
                this.localPrefs.putStored(shownKey, true);
                this.view.selectFirst();
            }
        }

    }

    /**
     * Acts only for VIP users, and server info must be present. When online, the warning is hidden
     * and a verification is requested: not fresh when the first flag is false and a second
     * attribute exists, otherwise fresh, with the flag reset. When offline, the offline view is
     * shown.
     */
    @Override
    public void hideControls() {
        AppSettings serverInfo = this.config.getServerInfo();
        if (serverInfo.isVipUser()) {
            if (serverInfo.isOnline()) {
                String key = StringDecryptor.decryptRange("", (short) (RandomSource2.nextInt() ^ 0x7a02),  (short) (RandomSource2.nextInt() ^ 0x40fd));
                if (!(Boolean) this.config.getAttribute(key) && this.config.getAttribute(StringDecryptor.decryptMask("", (short) (RandomSource2.nextInt() ^ 0x4dda),  (short) (RandomSource2.nextInt() ^ 0x5a3a))) != null) {
                    this.view.hideWarning();
                    this.requestVerification(false, "");
                } else {
                    this.view.hideWarning();
                    this.requestVerification(true, "");
                    this.config.setAttribute(key, false);
                }
            } else {
                this.view.showOffline();
            }
        }

    }

    @Override
    public boolean isPlaying() {
        AppSettings serverInfo = this.preferences.getServerInfo();
        return serverInfo != null ? serverInfo.isBetaUser() : false;
    }

    @Override
    public void seekToStart() {
        // Persists true under a fixed key in preferences.
        SessionManager store = this.preferences;
        Boolean enabled = true;
        short mask = (short) (SeedGenerator2.nextInt() ^ 0xbc0);
        int[] chars = new int["".length()];
        CharReader reader = new CharReader("");
        int length = 0;

        while (reader.hasNext()) {
            int code = reader.nextChar();
            CodeUnitType unit = CodeUnitType.forCodePoint(code);
            chars[length] = unit.decodeChar(unit.cipherKey(code) - (mask + mask + mask + length));
            ++length;
        }

        store.putStored(new String(chars, 0, length), enabled);
    }

    @Override
    public void showLoading() {
        // Hides the warning, then fetches with currentMessage and this presenter as listener;
        // currentMessage is null before any rebuild in buildMessage.
        this.view.hideWarning();
        this.config.fetchWithParams(this.currentMessage, this);
    }

    @Override
    public void saveFile(File file) {
        // Each name in the directory is shown; File.list returns null when the path is not a
        // directory or cannot be read, and then nothing is shown.
        String[] names = file.list();
        if (names != null && names.length > 0) {
            for (String name : names) {
                this.view.showTitle(name);
            }
        }
    }

    @Override
    public void dismissDialog() {
        // Adds currentMessage to the view's list.
        this.view.addItem(this.currentMessage);
    }
}
