/*
 * Presenter for the funds transfer screen. It coordinates a store, a network search helper, a
 * navigator, a refresh executor, a settings store and the view. start shows the content and copies
 * the store's items into a working list, then shows that list or an empty state. Most view events
 * reset the view or show progress, then call the store, network or prefs with a callback object
 * built around this presenter; those callbacks reach its private state through the static
 * accessors. handleSubmit and showCancelled choose between a registration prompt, login,
 * verification and a remote account check, based on two stored counts and a maximum.
 */
package app.ui;

import java.util.ArrayList;
import java.util.List;

public class TransferPresenter extends ActionHandler3 implements PreviewView, ResultListener19 {
    /**
     * Loaded from prefs in handleSubmit and used there to show or hide the verify control;
     * callbacks can also change it through setVerifyRequired.
     */
    private boolean verifyRequired;
    private final String storedKey;
    private final String keyAlias;
    private final String tokenName;
    private final RequestHelper2 store;
    private final SearchRequester network;
    private final ConfigCache navigator;
    private final ItemStore router;
    private final FundsTransferView view;
    private final SettingsStore5 prefs;
    /**
     * Working copy of the stored items: reloadItems replaces its contents from the store and
     * saveItems writes it back.
     */
    private final List<RequestBuilder4> items;
    /**
     * Changed by setPayButtonEnabled and by callbacks through setRegisteredFlag, and read through
     * isRegistered.
     */
    private boolean registered;

    public TransferPresenter(RequestHelper2 fundsTransferCacheManager,
                             SearchRequester payeeManagementNetworkCallManager,
                             ConfigCache fundTransferFormNavigator,
                             ItemStore payeeManagementRefreshExecutor,
                             SettingsStore5 fundTransferSharedPreferenceManager,
                             FundsTransferView fundsTransferView) {
        super(fundsTransferCacheManager, fundsTransferView);
        // Decode the obfuscated string
        short seed = (short) (SeedGenerator.seedInt() ^ 0xffff81d7);
        int[] chars = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int count = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            chars[count] = codec.fromValue(seed + seed + seed + count + codec.toValue(codePoint));
            count++;
        }
        this.storedKey = new String(chars, 0, count);
        this.keyAlias = StringDecryptor.decryptShiftSub("", (short) (SeedGenerator2.nextInt() ^ 0xb76));
        this.tokenName = StringDecryptor.decryptXor("", (short) (RandomSource2.nextRandomInt() ^ 0x3c0a));
        this.items = new ArrayList<>();
        this.registered = false;
        this.store = fundsTransferCacheManager;
        this.network = payeeManagementNetworkCallManager;
        this.navigator = fundTransferFormNavigator;
        this.router = payeeManagementRefreshExecutor;
        this.view = fundsTransferView;
        this.prefs = fundTransferSharedPreferenceManager;
        // The presenter registers itself with the view only after every field is set, so the view
        // never receives a half-built presenter.
        fundsTransferView.setPresenter(this);
    }

    private boolean hasAccount() {
        // True when the store holds a value under a key built at run time; handleSubmit does
        // nothing without it.
        return this.store.isValueSet(StringDecryptor.decryptXor("", (short) (RandomSource2.nextRandomInt() ^ 0xc9d)));
    }

    private void showNext() {
        this.view.showProgress();
        // Progress is shown first; the refresh result goes to a ResponseHandler2 bound to this
        // presenter.
        this.store.refresh(new ResponseHandler2(this));
    }

    /**
     * Static setters and getters like this one let the callback classes read and change private
     * state; each setter returns the value it wrote.
     */
    public static boolean setVerifyRequired(TransferPresenter presenter, boolean value) {
        presenter.verifyRequired = value;
        return value;
    }

    public static boolean isVerifyRequired(TransferPresenter presenter) {
        return presenter.verifyRequired;
    }

    private void startRemoteCheck(String accountText) {
        // TaskLauncher2 checks accountText and reports a boolean. On success only the progress and
        // verify control are hidden; on failure a flag-based search runs, with a ServiceCallbacks2
        // bound to this presenter as its handler.
        TaskLauncher2.launchTask(success -> {
            if (success) {
                this.view.hideProgress();
                this.view.setVerifyVisible(false);
            } else {
                SearchRequester searchRequester = this.network;
                ServiceCallbacks2 payeeManagementNetworkCallback = new ServiceCallbacks2(this);
                // Decode the obfuscated string
                short seed = (short) (SeedGenerator.seedInt() ^ 0xffffd694);
                short offset = (short) (SeedGenerator.seedInt() ^ 0xffffe67a);
                int[] chars = new int["".length()];
                CodePointIterator iterator = new CodePointIterator("");
                int count = 0;
                while (iterator.hasNext()) {
                    int codePoint = iterator.nextCodePoint();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    chars[count] = codec.fromValue(codec.toValue(codePoint) - (seed + count) - offset);
                    count++;
                }
                searchRequester.searchByFlags(new String(chars, 0, count), true, true, payeeManagementNetworkCallback);
            }
        }, accountText);
    }

    private void showList() {
        this.view.showItems(this.items);
    }

    public static void processMessages(TransferPresenter presenter, ConfigSource safeJSONObject) {
        presenter.sendPartitions(safeJSONObject);
    }

    private int getMaxCount() {
        // A blank account source gives the default of 5; otherwise the source is parsed as an
        // integer, so "3" gives 3 and a non-numeric source throws NumberFormatException.
        return AppUtils2.isBlank(this.store.getAccount().getSource()) ? 5 : Integer.parseInt(this.store.getAccount().getSource());
    }

    private void saveItems() {
        this.store.addAll(this.items);
    }

    public static int maxCountOf(TransferPresenter presenter) {
        return presenter.getMaxCount();
    }

    public static boolean setRegisteredFlag(TransferPresenter presenter, boolean value) {
        presenter.registered = value;
        return value;
    }

    private void requestLogin() {
        this.view.showProgress();
        this.prefs.sendVerification(false, new ReportAmountListener(this));
    }

    private void copyItems(ConfigArray list, ArrayList<TimestampedRecord> list2) {
        // A null array is skipped and the target list stays unchanged; otherwise each element is
        // wrapped in a TimestampedRecord, in order.
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                list2.add(new TimestampedRecord(list.get(i)));
            }
        }
    }

    public static boolean isRegistered(TransferPresenter presenter) {
        return presenter.registered;
    }

    public static void startRemoteCheckOf(TransferPresenter presenter, String accountText) {
        presenter.startRemoteCheck(accountText);
    }

    private boolean hasItems() {
        return !this.items.isEmpty();
    }

    private void sendPartitions(ConfigSource safeJSONObject) {
        // Three arrays are read from the JSON under three run-time keys, each into its own list.
        // Where getArray yields null, copyItems leaves that list empty.
        ArrayList<TimestampedRecord> arrayList = new ArrayList();
        ArrayList<TimestampedRecord> arrayList2 = new ArrayList();
        ArrayList<TimestampedRecord> arrayList3 = new ArrayList();
        // Decode the first list key
        short seed = (short) (SeedGenerator2.nextInt() ^ 0x47c6);
        int[] chars = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int count = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            chars[count] = codec.fromValue(codec.toValue(codePoint) - (seed + seed + seed + count));
            count++;
        }
        copyItems(safeJSONObject.getArray(new String(chars, 0, count)), arrayList);
        // Decode the second list key
        short seed2 = (short) (RandomSource2.nextRandomInt() ^ 0x6fcb);
        int[] chars2 = new int["".length()];
        CodePointIterator iterator2 = new CodePointIterator("");
        int count2 = 0;
        while (iterator2.hasNext()) {
            int codePoint = iterator2.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            chars2[count2] = codec.fromValue(seed2 + seed2 + seed2 + count2 + codec.toValue(codePoint));
            count2++;
        }
        copyItems(safeJSONObject.getArray(new String(chars2, 0, count2)), arrayList2);
        copyItems(safeJSONObject.getArray(StringDecryptor.decryptShiftSub("", (short) (RandomSource2.nextRandomInt() ^ 0xc54))), arrayList3);
        // All three lists are handed to the store in one call, in the order their keys were read.
        this.store.storeLists(arrayList, arrayList2, arrayList3);
    }

    private void handleSubmit() {
        // Nothing happens while the view reports itself blocked for the current PIN state, or when
        // no account value is stored.
        if (!this.view.isBlocked(isPinSet()) && hasAccount()) {
            // Decode the first count key
            short seed = (short) (SeedGenerator2.nextInt() ^ 0x3ef2);
            int[] chars = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int count = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.nextCodePoint();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                chars[count] = codec.fromValue(codec.toValue(codePoint) - (seed + count));
                count++;
            }
            // The stored attribute is cast to String and parsed, so a missing or non-numeric count
            // throws NumberFormatException here.
            int parseInt = Integer.parseInt((String) this.store.getAttribute(new String(chars, 0, count)));
            // Decode the second count key
            short seed2 = (short) (SeedGenerator2.nextInt() ^ 0x6c3);
            int[] chars2 = new int["".length()];
            CodePointIterator iterator2 = new CodePointIterator("");
            int count2 = 0;
            while (iterator2.hasNext()) {
                int codePoint = iterator2.nextCodePoint();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                chars2[count2] = codec.fromValue(seed2 + seed2 + count2 + codec.toValue(codePoint));
                count2++;
            }
            int parseInt2 = Integer.parseInt((String) this.store.getAttribute(new String(chars2, 0, count2)));
            SettingsStore5 settings = this.prefs;
            String flagKey = StringDecryptor.decryptSubtract("", (short) (SeedGenerator2.nextInt() ^ 0x4ce5), (short) (SeedGenerator2.nextInt() ^ 0x115c));

            // A missing flag means verification is not required; otherwise the stored Boolean is
            // unboxed.
            this.verifyRequired = settings.getAttribute(flagKey) == null ? false : (Boolean) this.prefs.getAttribute(flagKey);
            // Decode the registration key
            short seed3 = (short) (RandomSource2.nextRandomInt() ^ 0x43aa);
            short offset3 = (short) (RandomSource2.nextRandomInt() ^ 0x2912);
            int[] chars3 = new int["".length()];
            CodePointIterator iterator3 = new CodePointIterator("");
            int count3 = 0;
            while (iterator3.hasNext()) {
                int codePoint = iterator3.nextCodePoint();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                chars3[count3] = codec.fromValue(seed3 + count3 + codec.toValue(codePoint) + offset3);
                count3++;
            }
            // The order of checks matters. A missing registration value prompts registration, a
            // first count of -1 requests login, and a count of 0 or below prompts registration. A
            // count below the maximum, or any positive second count, only toggles the verify
            // control. Example with maximum 5: a count of 3 shows verify; a count of 5 with a
            // second count of 0 falls through to the remote check.
            if (!this.store.isValueSet(new String(chars3, 0, count3))) {
                this.view.showRegisterPrompt();
            } else if (parseInt == -1) {
                requestLogin();
            } else if (parseInt <= 0) {
                this.view.showRegisterPrompt();
            }
            else if (parseInt < getMaxCount() || parseInt2 > 0) {
                this.view.setVerifyVisible(this.verifyRequired);
            }
            else {
                // Reached only when the limit is met: the stored ServerResponse text is trimmed,
                // and if it is non-empty an account is selected on the view and the remote check
                // begins.
                String text = ((ServerResponse) this.store.getAttribute(StringDecryptor.decryptMask("", (short) (RandomSource.nextInt() ^ 0xffffa36b), (short) (RandomSource.nextInt() ^ 0xffffc44c)))).getText();
                String accountText = text != null ? text.trim() : null;
                if (accountText != null && accountText.length() > 0) {
                    // Decode the selection label
                    short seed4 = (short) (RandomSource.nextInt() ^ 0xffff9514);
                    short offset4 = (short) (RandomSource.nextInt() ^ 0xffffda44);
                    int[] chars4 = new int["".length()];
                    CodePointIterator iterator4 = new CodePointIterator("");
                    int count4 = 0;
                    while (iterator4.hasNext()) {
                        int codePoint = iterator4.nextCodePoint();
                        CharCodec codec = CharCodec.forCodePoint(codePoint);
                        chars4[count4] = codec.fromValue(seed4 + count4 + codec.toValue(codePoint) - offset4);
                        count4++;
                    }
                    this.view.selectAccount(new String(chars4, 0, count4));
                    startRemoteCheck(accountText);
                }
            }
        }
    }

    private void showSecurityPrompt() {
        this.router.load(new PinResultHandler(this));
    }

    public static FundsTransferView viewOf(TransferPresenter presenter) {
        return presenter.view;
    }

    /**
     * True when either of two stored Boolean flags is present and true; the second key is read
     * only when the first is absent or false.
     */
    private boolean isPinSet() {
        // Decode the first pin flag key
        short seed = (short) (SeedGenerator2.nextInt() ^ 0x7faf);
        int[] chars = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int count = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            chars[count] = codec.fromValue(codec.toValue(codePoint) - (seed + count));
            count++;
        }
        String pinKey = new String(chars, 0, count);
        // hasAttribute is tested before each cast, so a missing flag is never unboxed from null.
        if ((!this.store.hasAttribute(pinKey) || !(Boolean) this.store.getAttribute(pinKey))) {
            String fallbackKey = StringDecryptor.decryptInit("", (short) (RandomSource.nextInt() ^ 0xffffcaa6));
            if (!this.store.hasAttribute(fallbackKey) || !(Boolean) this.store.getAttribute(fallbackKey)) {
                return false;
            }
        }
        return true;
    }

    private void reloadItems() {
        // Clearing first makes the list mirror the store instead of appending to what it held
        // before.
        this.items.clear();
        this.items.addAll(this.store.getItems());
    }

    public static RequestHelper2 storeOf(TransferPresenter presenter) {
        return presenter.store;
    }

    @Override
    public void showPaymentDetails(RequestBuilder4 fundTransferDataobject) {
        this.view.resetView();
        // The store reports back to this presenter, which implements ResultListener19.
        this.store.fetchWithParams(fundTransferDataobject, this);
    }

    @Override
    public void showLoading() {
        // This callback writes the working list back to the store.
        saveItems();
    }

    @Override
    public void showPayeeName(String name, String reference) {
        // The reference travels inside the DelegatingAction, so the search result can be matched
        // to it.
        this.network.searchByName(name, new DelegatingAction(this, reference));
    }

    @Override
    public void hideLoading() {
        if (!this.view.isBlocked(isPinSet())) {
            // When not blocked, a stored status string is compared, ignoring case, with a run-time
            // value. A match shows progress and starts the PIN result flow; any other value shows
            // a message.
            String stringValue = this.store.getStringValue(StringDecryptor.decryptMask("", (short) (SeedGenerator.seedInt() ^ 0xffffd657), (short) (SeedGenerator.seedInt() ^ 0xffff8214)));
            // Decode the expected status
            short seed = (short) (SeedGenerator.seedInt() ^ 0xffff86b7);
            short offset = (short) (SeedGenerator.seedInt() ^ 0xffffea4e);
            int[] chars = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int count = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.nextCodePoint();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                chars[count] = codec.fromValue(seed + count + codec.toValue(codePoint) - offset);
                count++;
            }
            if (stringValue.equalsIgnoreCase(new String(chars, 0, count))) {
                this.view.showProgress();
                showSecurityPrompt();
            } else {
                this.view.showMessage(StringDecryptor.decryptMix("", (short) (SeedGenerator2.nextInt() ^ 0x74b1)));
            }
        }
    }

    @Override
    public void showError() {
        if (!this.view.isBlocked(isPinSet())) {
            // A failure is shown only when the view is not blocked for the current PIN state.
            this.view.showFailure();
        }
    }

    @Override
    public void showPayeeInfo(String payee, String name, String detail) {
        this.view.resetView();
        // The payee is trimmed once, and that trimmed text is used by both the success branch and
        // the fallback search.
        final String trim = payee.trim();
        TaskLauncher2.launchTask(success -> {
            if (success) {
                this.view.hideProgress();
                // Payee text containing a run-time marker is shown as an alias. Otherwise a blank
                // name or detail is replaced with a run-time default before showPayee is called.
                if (trim.contains(StringDecryptor.decryptOffset("", (short) (SeedGenerator2.nextInt() ^ 0x2ce5), (short) (SeedGenerator2.nextInt() ^ 0x8cc)))) {
                    this.view.showAlias(trim);
                } else {
                    String shownName = AppUtils2.isBlank(name)
                            ? StringDecryptor.decryptMask("", (short) (RandomSource2.nextRandomInt() ^ 0x4c96), (short) (RandomSource2.nextRandomInt() ^ 0x136d)) : name;
                    String shownDetail = AppUtils2.isBlank(detail)
                            ? StringDecryptor.decryptKeyed("", (short) (SeedGenerator.seedInt() ^ 0xffff9d16), (short) (SeedGenerator.seedInt() ^ 0xffff8d63)) : detail;
                    this.view.showPayee(shownName, shownDetail, trim);
                }
            } else {
                SearchRequester searchRequester = this.network;
                // The fallback lookup carries the trimmed payee, so its callback can show the same
                // text.
                PayeeLookupCallback lookupCallback = new PayeeLookupCallback(this, trim);
                // Decode the obfuscated string
                short seed = (short) (RandomSource.nextInt() ^ 0xffffddbc);
                int[] chars = new int["".length()];
                CodePointIterator iterator = new CodePointIterator("");
                int count = 0;
                while (iterator.hasNext()) {
                    int codePoint = iterator.nextCodePoint();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    chars[count] = codec.fromValue(codec.toValue(codePoint) - (seed + seed + seed + count));
                    count++;
                }
                searchRequester.searchByFlags(new String(chars, 0, count), true, true, lookupCallback);
            }
        }, trim);
    }

    @Override
    public void showSuccess() {
        this.view.resetView();
        // After the view is reset, the store fetches with headers and reports to a LookupCallback2
        // bound to this presenter.
        this.store.fetchWithHeaders(new LookupCallback2(this));
    }

    @Override
    public void clearInput() {
        // The navigator loads a session with the flag set to true, and PresenterBridge2 receives
        // the outcome.
        this.navigator.loadSession(true, new PresenterBridge2(this));
    }

    @Override
    public void onResult(String key, ResultWrapper webResponseObject) {
        // The key and response go straight to the inherited handleResult2.
        handleResult2(key, webResponseObject);
    }

    @Override
    public void setPayButtonEnabled(boolean enabled) {
        // A stored attribute is cleared to null before the flag is updated and the refresh starts.
        this.store.setAttribute(StringDecryptor.decryptXorMix("", (short) (RandomSource.nextInt() ^ 0xffffd175)), null);
        this.registered = enabled;
        showNext();
    }

    @Override
    public void showRetry() {
        Boolean defaultValue = false;
        // Decode the retry flag key
        short seed = (short) (RandomSource2.nextRandomInt() ^ 0x70a0);
        short offset = (short) (RandomSource2.nextRandomInt() ^ 0xad1);
        int[] chars = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int count = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            chars[count] = codec.fromValue(seed + count + codec.toValue(codePoint) + offset);
            count++;
        }
        String retryKey = new String(chars, 0, count);
        // The retry dialog appears only once. The first call finds the flag unset, which defaults
        // to false, sets it to true and shows the dialog; every later call shows the max-retries
        // message.
        if (!(Boolean) this.store.getStoredOrDefault(retryKey, defaultValue)) {
            this.store.putStored(retryKey, true);
            this.view.showRetryDialog();
            return;
        }
        this.view.showMaxRetries();
    }

    @Override
    public void hideRetry() {
        this.view.showProgress();
        // Progress stays on while the store fetches the detail for a RwCallbackAdapter bound to
        // this presenter.
        this.store.fetchDetail(new RwCallbackAdapter(this));
    }

    @Override
    public void showSummary(RequestBuilder4 fundTransferDataobject) {
        // The item is added to the store before the summary is shown, together with the store's
        // enabled state.
        this.store.addItem(fundTransferDataobject);
        this.view.showSummaryFor(fundTransferDataobject, this.store.isEnabled());
    }

    @Override
    public void onCancel() {
        this.view.hideProgress();
        // Reloading replaces the working list from the store, so any changes not yet saved are
        // dropped.
        reloadItems();
        if (hasItems()) {
            showList();
        } else {
            this.view.showEmptyState();
        }
    }

    @Override
    public void onBackPressed() {
        // The list is saved before the screen closes, so the store keeps the current items.
        saveItems();
        this.view.closeScreen();
    }

    @Override
    public void showCancelled() {
        // Decode the count key
        short seed = (short) (RandomSource.nextInt() ^ 0xffffbc74);
        int[] chars = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int count = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            chars[count] = codec.fromValue(codec.toValue(codePoint) - (seed + seed + count));
            count++;
        }
        // Both counts are parsed before any check, so they must be numeric strings even when the
        // registration value is missing.
        int parseInt = Integer.parseInt((String) this.store.getAttribute(new String(chars, 0, count)));
        int parseInt2 = Integer.parseInt((String) this.store.getAttribute(StringDecryptor.decryptXor("", (short) (SeedGenerator.seedInt() ^ 0xffff9237))));
        // The form path is taken when the registration value is missing, the first count is -1 or
        // below the maximum, or the second count is positive. On that path, a form that cannot
        // proceed shows the required prompt and a complete one goes through handleSubmit.
        // Otherwise the limit has been reached and the remote account check starts directly.
        if (!this.store.isValueSet(StringDecryptor.decryptShift("", (short) (SeedGenerator.seedInt() ^ 0xffffdf6c))) || parseInt == -1 || parseInt < getMaxCount() || parseInt2 > 0) {
            if (!this.view.canProceed()) {
                this.view.showRequiredPrompt();
            } else {
                handleSubmit();
            }
        } else {
            String text = ((ServerResponse) this.store.getAttribute(StringDecryptor.decryptInit("", (short) (RandomSource.nextInt() ^ 0xffffd724)))).getText();
            String accountText = text != null ? text.trim() : null;
            if (accountText != null && accountText.length() > 0) {
                this.view.selectAccount(StringDecryptor.decryptSubtract("", (short) (RandomSource.nextInt() ^ 0xffffb12f), (short) (RandomSource.nextInt() ^ 0xffff9557)));
                startRemoteCheck(accountText);
            }
        }
    }

    @Override
    public void start() {
        this.view.showContent();
        reloadItems();
        if (hasItems()) {
            showList();
        } else {
            this.view.showEmptyState();
        }
    }

    @Override
    public void closeView() {
        // Closing runs handleSubmit directly, without the canProceed check that showCancelled
        // applies.
        handleSubmit();
    }
}
