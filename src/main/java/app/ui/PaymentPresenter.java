/*
 * Drives one account's payment screen, sitting between a PaymentView, a shared RequestCache, a
 * SessionManager and an ApiClient3. start reads settings flags, fills the header and asks the
 * store for records. handleResponse matches those records to the account's reference to choose a
 * title label. populateItems and buildItems then turn a MediaCollection into one sorted list of
 * rows with section and date headers. Most branches read Boolean attributes from the store that
 * other calls set and reset, so what a method does depends on the order in which earlier calls
 * ran.
 */
package app.ui;

import com.cyterex.apps.pingit.R;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * One instance serves one account at a time. The fields start, handleResponse and buildItems rely
 * on (flags, label, last collection) stay on the instance between calls, so later refreshes reuse
 * what start computed rather than recomputing it.
 */
public class PaymentPresenter extends ActionHandler3 implements ViewContract8 {
    private final static int DEFAULT_ACTION = 1;

    /**
     * The KEY_ constants are assigned in the static block below; being static final, each one is
     * set exactly once, when the class loads.
     */
    private final static String KEY_MAIN;

    private final static String KEY_TERMS;

    private final static String KEY_SESSION;

    public static final int NO_ACTION= 0;

    private final static String KEY_LIMIT;

    private final static String KEY_STATE;

    private final static String KEY_HINT;

    private final static String KEY_CODE;

    private final static String KEY_NAME;

    // Decodes the obfuscated string constants.
    static {
        short mainKey = (short) (RandomSource2.nextRandomInt() ^ 0x6a75);
        int[] mainChars = new int["".length()];
        CodePointReader mainReader = new CodePointReader("");
        int mainIndex = 0;
        while (mainReader.hasNext()) {
            int codePoint = mainReader.next();
            CharMapper mapper = CharMapper.of(codePoint);
            // The mapped value of each code point is shifted by three times the key plus its
            // position, so the same input character gives a different result at each index.
            mainChars[mainIndex] = mapper.toChar(mainKey + mainKey + mainKey + mainIndex + mapper.toValue(codePoint));
            mainIndex++;
        }
        KEY_MAIN = new String(mainChars, 0, mainIndex);
        // The other constants go through StringDecryptor helpers, each given its own short key
        // taken from a seed value XORed with a fixed mask.
        KEY_TERMS = StringDecryptor.decryptShiftSub("", (short) (RandomSource2.nextRandomInt() ^ 0xa73));
        short sessionKey = (short) (SeedGenerator.seedInt() ^ 0xffff9aaa);
        int[] sessionChars = new int["".length()];
        CodePointReader sessionReader = new CodePointReader("");
        int sessionIndex = 0;
        while (sessionReader.hasNext()) {
            int codePoint = sessionReader.next();
            CharMapper mapper = CharMapper.of(codePoint);
            sessionChars[sessionIndex] = mapper.toChar(sessionKey + sessionIndex + mapper.toValue(codePoint));
            sessionIndex++;
        }
        KEY_SESSION = new String(sessionChars, 0, sessionIndex);
        KEY_LIMIT = StringDecryptor.decryptMix("", (short) (SeedGenerator.seedInt() ^ 0xfffffb33));
        short stateKey = (short) (SeedGenerator.seedInt() ^ 0xffff9db8);
        int[] stateChars = new int["".length()];
        CodePointReader stateReader = new CodePointReader("");
        int stateIndex = 0;
        while (stateReader.hasNext()) {
            int codePoint = stateReader.next();
            CharMapper mapper = CharMapper.of(codePoint);
            stateChars[stateIndex] = mapper.toChar(stateKey + stateKey + stateIndex + mapper.toValue(codePoint));
            stateIndex++;
        }
        KEY_STATE = new String(stateChars, 0, stateIndex);
        short hintKey = (short) (SeedGenerator2.nextInt() ^ 0x5f08);
        short hintOffset = (short) (SeedGenerator2.nextInt() ^ 0x4f83);
        int[] hintChars = new int["".length()];
        CodePointReader hintReader = new CodePointReader("");
        int hintIndex = 0;
        while (hintReader.hasNext()) {
            int codePoint = hintReader.next();
            CharMapper mapper = CharMapper.of(codePoint);
            hintChars[hintIndex] = mapper.toChar(mapper.toValue(codePoint) - (hintKey + hintIndex) - hintOffset);
            hintIndex++;
        }
        KEY_HINT = new String(hintChars, 0, hintIndex);
        KEY_CODE = StringDecryptor.decryptOffset("", (short) (SeedGenerator.seedInt() ^ 0xffffc61e), (short) (SeedGenerator.seedInt() ^ 0xffffc061));
        KEY_NAME = StringDecryptor.decryptMask("", (short) (SeedGenerator.seedInt() ^ 0xffff9ed9), (short) (SeedGenerator.seedInt() ^ 0xfffff0b5));
    }

    private final int listLimit= 6;

    /**
     * Holds the last collection that passed populateItems' emptiness check; hideError rebuilds the
     * list from it without asking for new data.
     */
    private MediaCollection lastResponse;

    /**
     * Holds the record whose reference matched the account in handleResponse; clearSelection sets
     * it back to null.
     */
    private PaymentRecord2 selectedItem;

    /**
     * The label passed to showTitle and showTransactions. It starts empty, so the expiredDate
     * comparison in handleResponse's no-match branch fails until a label has been chosen.
     */
    private String selectedLabel= "";

    /**
     * showSuccess sets this to null; after that, populateItems and showMessage return without
     * touching the view.
     */
    private PaymentView view;

    private RequestCache store;

    private SessionManager session;

    private ApiClient3 navigator;

    /**
     * Replaced by showJarEditor and the static setAccount. Header amounts, primary checks and the
     * reference used to match records all come from whichever account is current.
     */
    private AccountDetail account;

    private String accountNumber;

    /**
     * When not blank, start shows it as the subtitle.
     */
    private String pendingMessage;

    private final int initialStep= 0;

    /**
     * Copied from settings.isDebugMode() in start. In handleResponse it stops an expired-record
     * match from taking the default label.
     */
    private boolean hasLinkedAccount;

    /**
     * Copied from settings.isExpired() in start. In handleResponse it stops an active-record match
     * from taking the default label.
     */
    private boolean isFirstTime;

    /**
     * Result of hasFlag, taken once in start. When true, buildItems leaves out the trailing
     * ConfigEntry2 row.
     */
    private boolean isStandingOrder;

    /**
     * True when start saw enabled settings and a primary account. It chooses between setCancelable
     * and showEmptyState, and buildItems adds the ErrorMessage row when it is set.
     */
    private boolean canSubmit;

    /**
     * Set by showTitle only while the store's flag is true; read through getUserExpiredDate.
     */
    private String userExpiredDate;

    /**
     * Result of hasDetails in start. When true, start calls goBack instead of showJarDetails.
     */
    private boolean hasPendingDetails= false;

    /**
     * The account header row most recently inserted by populateItems or hideError.
     */
    private FeedItem pendingItem;

    /**
     * Matters only when pendingMessage is not blank: then start also resets the view's fields.
     */
    private boolean showHint;

    /**
     * Every argument is stored as given. view.setPresenter runs last, after all fields are
     * assigned, so any call the view makes back into the presenter during that call sees a
     * complete object.
     */
    public PaymentPresenter(
            final RequestCache store,
            SessionManager session,
            final PaymentView view,
            AccountDetail account,
            String accountNumber,
	    String pendingMessage,
	    boolean showHint,
	    ApiClient3 navigator) {

        // The store and view also go to ActionHandler3, so this class and its superclass share the
        // same two objects.
        super(store, view);
        this.view = view;
        this.store = store;
        this.session = session;
        this.navigator = navigator;
        this.account = account;
        this.accountNumber = accountNumber;
	this.pendingMessage = pendingMessage;
	this.showHint = showHint;
        view.setPresenter(this);
    }

    /**
     * Static entry points that reach private members without an instance method. applyAccount
     * starts a record load for the given payee through refreshList.
     */
    public static void applyAccount(PaymentPresenter presenter, AccountDetail payee) {
        presenter.refreshList(payee);
    }

    /**
     * Replaces the current account and returns the same object, so a caller can use the assignment
     * inline.
     */
    public static AccountDetail setAccount(PaymentPresenter presenter, AccountDetail payee) {
        presenter.account = payee;
        return payee;
    }

    public static AccountDetail getAccount(PaymentPresenter presenter) {
        return presenter.account;
    }

    public static RequestCache getStore(PaymentPresenter presenter) {
        return presenter.store;
    }

    public static String getUserExpiredDate(PaymentPresenter presenter) {
        return presenter.userExpiredDate;
    }

    public static PaymentView getView(PaymentPresenter presenter) {
        return presenter.view;
    }

    /**
     * Clears the selected record and resets the title, the same as the no-match path of
     * handleResponse.
     */
    public static void resetSelection(PaymentPresenter presenter) {
        presenter.clearSelection();
    }

    public static ApiClient3 getNavigator(PaymentPresenter presenter) {
        return presenter.navigator;
    }

    // A pending value set when the screen opened overrides the account reference on refresh.
    public static String getPendingValue(PaymentPresenter presenter) {
        return presenter.pendingMessage;
    }

    // The account-details callback keeps the answer in the navigator's store under this name.
    public static ApiClient3 getDialogs(PaymentPresenter presenter) {
        return presenter.navigator;
    }

    /**
     * Passes the collection through populateItems, which returns at once when the view has been
     * released.
     */
    public static void showCollection(PaymentPresenter presenter, MediaCollection collection) {
        presenter.populateItems(collection);
    }

    /**
     * Reads the session's settings, not the store's; the result is false when the session has
     * none.
     */
    public boolean hasDetails() {

        AppSettings settings = session.getSettings();
      
        return settings != null && settings.hasDetails();
    }

    /**
     * store.getAccount() must return an account here; refresh and refreshAll both branch on this
     * result.
     */
    private boolean isBlocked() {
        return store.getAccount().isBlocked();
    }

    @Override
    public void start() {
        // hasFlag and isSelectable run before anything is shown because buildItems later reads the
        // two cached results instead of recomputing them.
        isStandingOrder = hasFlag();

        canSubmit = isSelectable();

        // Both flags are false when the store has no settings; handleResponse reads them when it
        // chooses a label.
        this.isFirstTime = store.getSettings() != null && store.getSettings().isExpired();
        this.hasLinkedAccount = store.getSettings() != null && store.getSettings().isDebugMode();

        // The subtitle and the field reset happen only for a non-blank pending message; showHint
        // alone has no effect.
        if (!AppUtils2.isBlank(pendingMessage)) {
            view.showSubtitle(pendingMessage);
	    
	    if (showHint) {
		view.resetFields();
	    }
        }
	
	view.showOfflineNotice();

        // account.getAmount() must be non-null; the amount is formatted from its toString form,
        // and the same formatting is used again for the list header and the hint.
        view.showTransferDetails(account, accountNumber, FormatUtils.formatCurrency(account.getAmount().toString()));

	view.showMessage(accountNumber);

        // Same test as isSelectable: enabled settings with a primary account choose the date
        // layout and the vertical-margin step; anything else gets the completed layout with the
        // tabs-height step.
        if(isEnabledState() && account.isPrimary()) {
            view.hideLoading();
            view.showDate();
            view.showStep(R.dimen.activity_vertical_margin);
        }
        else {
            view.showCompleted();
            view.showStep(R.dimen.action_bar_with_tabs_height);
        }

        // Uses the value cached at the top of start, so the branch matches the layout chosen just
        // above unless settings changed in between.
        if (canSubmit) {
            short cancelKey = (short) (SeedGenerator.seedInt() ^ 0xffff9101);
            int[] cancelChars = new int["".length()];
            CodePointReader cancelReader = new CodePointReader("");
            int cancelIndex = 0;
            while (cancelReader.hasNext()) {
                int codePoint = cancelReader.next();
                CharMapper mapper = CharMapper.of(codePoint);
                cancelChars[cancelIndex] = mapper.toChar(mapper.toValue(codePoint) - (cancelKey + cancelIndex));
                cancelIndex++;
            }
            // The cancelable flag comes from stored values and is false when nothing is stored
            // under the key.
            view.setCancelable((Boolean) store.getStoredOrDefault(new String(cancelChars, 0, cancelIndex), false));
        }
        else {
            view.showEmptyState();
        }

        // When the session already has details, the screen goes back and showJarDetails is
        // skipped.
        hasPendingDetails = hasDetails();
        if (!hasPendingDetails) {
        showJarDetails(account);
        }
        else {
            view.goBack();
        }

        // Ends by loading data for the account's reference with the state set to true; the reply
        // is handled by CallbackForwarder2.
        setFooterVisible(true);
    }

    @Override
    public void updateProgressColors(int code, int completed, int total) {
        // The toast needs both conditions: (692, 3, 3) shows it, while (692, 2, 3) or (500, 3, 3)
        // do not.
        if (completed == total && code ==692) {
            view.showToast(R.string.request_deleted);
        }

        // A true value under this key is consumed. It is removed before loadData, so one set of
        // the flag triggers exactly one reload; a missing or false value does nothing.
        String action= StringDecryptor.decryptAndOr("",(short)(SeedGenerator.seedInt()^0xffff9a04));

        if (store.getAttribute(action) != null && (Boolean)store.getAttribute(action)) {
            store.removeAttribute(action);
        loadData();
        }
    }

    /**
     * Uses a cached AccountsResponse when one exists and fetches a page only when none is usable.
     * A store flag is reset to false on every call, whichever path follows.
     */
    private void loadData() {

        short pageKey = (short) (SeedGenerator2.nextInt() ^ 0x400a);
        int[] pageChars = new int["".length()];
        CodePointReader pageReader = new CodePointReader("");
        int pageIndex = 0;
        while (pageReader.hasNext()) {
            int codePoint = pageReader.next();
            CharMapper mapper = CharMapper.of(codePoint);
            pageChars[pageIndex] = mapper.toChar(pageKey + pageIndex + mapper.toValue(codePoint));
            pageIndex++;
        }

        AccountsResponse response = (AccountsResponse) store.getAttribute(new String(pageChars, 0, pageIndex));

        short flagKey = (short) (SeedGenerator2.nextInt() ^ 0x4d19);
        int[] flagChars = new int["".length()];
        CodePointReader flagReader = new CodePointReader("");
        int flagIndex = 0;
        while (flagReader.hasNext()) {
            int codePoint = flagReader.next();
            CharMapper mapper = CharMapper.of(codePoint);
            flagChars[flagIndex] = mapper.toChar(mapper.toValue(codePoint) - (flagKey + flagIndex));
            flagIndex++;
        }

	store.setAttribute(new String(flagChars, 0, flagIndex), false);

        // The response counts as usable if either list is non-null. For example, null records with
        // non-null expired records go straight to handleResponse, which then finds no active
        // match.
        if (response == null || (response.getRecords() == null && response.getExpiredRecords() == null)) {
            // ConnectionListener4 gets this presenter so the fetched response can come back into
            // it.
            store.fetchPage(new ConnectionListener4(this));
        } else {
            handleResponse(response);
        }
    }

    @Override
    public boolean isEnabledState() {

        // False when the store has no settings; hasFlag, isSelectable, start, buildItems and
        // showJarDetails all branch on it.
        AppSettings settings = store.getSettings();
       return settings != null && settings.isEnabled();
    }

    private boolean isSelectable() {
        return isEnabledState() && account.isPrimary();
    }

    /**
     * Looks for the account's reference in the active records and then in the expired records.
     * Both searches always run, so a match among expired records replaces selectedItem even when
     * an active record already matched.
     */
    private void handleResponse(AccountsResponse response) {

        boolean foundMatch = false;
        String userCategory = "";

        if (response.getRecords() != null && response.getRecords().size() > 0) {
            // The comparison ignores case, and break keeps the first matching record.
            for (int i = 0, size = response.getRecords().size(); i < size; i++) {
                PaymentRecord2 item = response.getRecords().get(i);
                if (item.getReference().equalsIgnoreCase(account.getReference())) {
                    selectedItem = item;
                    userCategory = item.getExpiry();
                    foundMatch = true;
                    break;
                }
            }
        }

        String storedExpiry = "";
        ArrayList<PaymentRecord2> expiredDates = response.getExpiredRecords();

        short expiredKey = (short) (RandomSource2.nextRandomInt() ^ 0x610c);
        int[] expiredChars = new int["".length()];
        CodePointReader expiredReader = new CodePointReader("");
        int expiredIndex = 0;
        while (expiredReader.hasNext()) {
            int codePoint = expiredReader.next();
            CharMapper mapper = CharMapper.of(codePoint);
            expiredChars[expiredIndex] = mapper.toChar(mapper.toValue(codePoint) - (expiredKey + expiredKey + expiredIndex));
            expiredIndex++;
        }
        String expiredDate = new String(expiredChars, 0, expiredIndex);

        boolean isExpiredMatch = false;

        // A null or empty expired list skips this search, leaving storedExpiry empty.
        if (expiredDates != null && response.getExpiredRecords().size() > 0) {
            for (int i = 0, size = response.getExpiredRecords().size(); i < size; i++) {
                PaymentRecord2 item = response.getExpiredRecords().get(i);
                if (item.getReference().equalsIgnoreCase(account.getReference())) {
                    isExpiredMatch = true;
                    selectedItem = item;
                    storedExpiry = item.getExpiry();
                    // When the matched expired record's expiry equals the expiredDate string, a
                    // store flag is set to true; no other path here clears it.
                    if (storedExpiry.equalsIgnoreCase(expiredDate)) {
			store.setAttribute(StringDecryptor.decryptMultiply("",(short)(RandomSource2.nextRandomInt()^0x5eb5)), true);
                    }
                    break;
                }
            }
        }

        if (foundMatch || isExpiredMatch) {
            boolean categoryBlank = AppUtils2.isBlank(userCategory);
            String defaultLabel = StringDecryptor.decryptMix("",(short)(RandomSource2.nextRandomInt()^0x94b));

            // && binds tighter than ||, so the default label wins when (an active expiry is
            // non-blank and isFirstTime is false) or (an expired expiry is non-blank and
            // hasLinkedAccount is false).
            if (!categoryBlank && !isFirstTime ||
                    !AppUtils2.isBlank(storedExpiry) && !hasLinkedAccount) {
                selectedLabel = defaultLabel;
            }
            else {
                String recentlyUsed = StringDecryptor.decryptAndOr("",(short)(SeedGenerator2.nextInt()^0x3b8c));

                // Otherwise recentlyUsed is chosen if either expiry equals recentlyUsed or the
                // default label. Next comes expiredDate if either expiry equals it. If neither
                // holds, selectedLabel keeps its previous value, which showTitle then shows again.
                if (userCategory.equalsIgnoreCase(recentlyUsed) || userCategory.equalsIgnoreCase(defaultLabel) ||
                        storedExpiry.equalsIgnoreCase(recentlyUsed) || storedExpiry.equalsIgnoreCase(defaultLabel)) {
                    selectedLabel = recentlyUsed;
                }
                else if (userCategory.equalsIgnoreCase(expiredDate) || storedExpiry.equalsIgnoreCase(expiredDate)) {
                    selectedLabel = expiredDate;
                }
            }
            view.showTitle(selectedLabel);
        }
        else {
            // When nothing matched, the label is replaced and the list is rebuilt from a stored
            // collection, but only if the previous label was expiredDate. The selection is always
            // cleared afterwards.
            if (selectedLabel.equals(expiredDate)) {
                short labelKey = (short) (SeedGenerator2.nextInt() ^ 0x3a83);
                short labelOffset = (short) (SeedGenerator2.nextInt() ^ 0x7158);
                int[] labelChars = new int["".length()];
                CodePointReader labelReader = new CodePointReader("");
                int labelIndex = 0;
                while (labelReader.hasNext()) {
                    int codePoint = labelReader.next();
                    CharMapper mapper = CharMapper.of(codePoint);
                    labelChars[labelIndex] = mapper.toChar(mapper.toValue(codePoint) - (labelKey + labelIndex) - labelOffset);
                    labelIndex++;
                }
                selectedLabel = new String(labelChars, 0, labelIndex);
		// The stored collection goes through populateItems, so it is subject to the same emptiness
		// check and view-null check as fresh data.
		MediaCollection collection = (MediaCollection) store.getAttribute(StringDecryptor.decryptOffset("",(short)(SeedGenerator.seedInt()^0xffffb3c1),(short)(SeedGenerator.seedInt()^0xfffff42e)));
		populateItems(collection);
            }
	    
            clearSelection();
        }
    }

    /**
     * False for a null collection. True as soon as any one of playlist, albums or media items is
     * non-null and non-empty.
     */
    private boolean hasAnyItems(MediaCollection collection) {
        return collection != null && (collection.getPlaylist() != null && !collection.getPlaylist().isEmpty()
                || collection.getAlbums() != null && !collection.getAlbums().isEmpty()
                || collection.getMediaItems() != null && !collection.getMediaItems().isEmpty());
    }

    private void populateItems(MediaCollection collection) {

        if (view == null) {
            return;
        }

        // The empty state is shown only when the collection's own three lists and the owner's
        // active and queued lists are all null or empty. Any one non-empty list lets the build go
        // ahead.
        if (!hasAnyItems(collection) && (collection.getOwner().getActiveItems()
		== null || collection.getOwner()
		.getActiveItems().isEmpty()) && (collection.getOwner().getQueuedItems() == null
		|| collection.getOwner().getQueuedItems().isEmpty())) {
	    
            showEmpty2();
            return;
        }

        // Saved before building, so hideError can rebuild from it even when the built list turns
        // out empty.
        lastResponse = collection;

        ArrayList<FeedItem> items = buildItems(collection);
        if (!items.isEmpty()) {
            // If the first row is not already a NamedItem2, a header made from the account's
            // category, formatted amount and account number is put at index 0 and kept in
            // pendingItem.
            if (!(items.get(0) instanceof NamedItem2)) {
                String amount = FormatUtils.formatCurrency(account.getAmount().toString());
                NamedItem2 title = new NamedItem2(account.getCategory(), amount, accountNumber);
                pendingItem = title;
                items.add(0, title);
            }

            // The owner object, the rows, the current label and the account go to the view
            // together.
            view.showTransactions(lastResponse.getOwner(), items, selectedLabel, account);
        }
        else {
            showEmpty2();
        }
    }

    /**
     * With enabled settings, an empty value under the first key gives true. Otherwise the result
     * is true only when settings are disabled and the second key's value is empty. So enabled
     * settings with a non-empty first value always give false.
     */
    private boolean hasFlag() {
        if (isEnabledState()) {
            short flagKey = (short) (SeedGenerator.seedInt() ^ 0xffff886c);
            short flagOffset = (short) (SeedGenerator.seedInt() ^ 0xffff8f88);
            int[] flagChars = new int["".length()];
            CodePointReader flagReader = new CodePointReader("");
            int flagIndex = 0;
            while (flagReader.hasNext()) {
                int codePoint = flagReader.next();
                CharMapper mapper = CharMapper.of(codePoint);
                flagChars[flagIndex] = mapper.toChar(mapper.toValue(codePoint) - (flagKey + flagIndex) + flagOffset);
                flagIndex++;
            }
            if (store.isEmptyValue(new String(flagChars, 0, flagIndex))) {
                return true;
            }
        }
        return !isEnabledState() && store.isEmptyValue(StringDecryptor.decryptOrAnd("",(short)(SeedGenerator.seedInt()^0xffffb6ca),(short)(SeedGenerator.seedInt()^0xffffbfc9)));
    }

    /**
     * Returns a copy of options without the RSS items that have a website and status 3, 4 or 5,
     * and appends those items to forward. options itself is unchanged. The clone is shallow, so
     * both lists share the item objects.
     */
    private ArrayList<FeedItem> splitItems(ArrayList<FeedItem> options, List<FeedItem> forward) {
    ArrayList<FeedItem> items= (ArrayList<FeedItem>) options.clone();
        if (!options.isEmpty()) {
            for (int j = 0; j < options.size(); j++) {
                if (options.get(j).isRss() && options.get(j).getWebsite() != null && options.get(j).getStatus() == 4 ||
                        options.get(j).isRss() && options.get(j).getWebsite() != null && options.get(j).getStatus() == 3 ||
                        options.get(j).isRss() && options.get(j).getWebsite() != null && options.get(j).getStatus() == 5) {
                        forward.add(options.get(j));
                        // remove(Object) drops the first element equal to this one by FeedItem's
                        // equals, so equal duplicates each remove one copy.
                        items.remove(options.get(j));
                }
            }
        }
        return items;
    }

    /**
     * Sorts each item three ways. Items to hide are dropped; items to show with the dated entries
     * move to pendingTasks; the rest stay. The remaining list is returned sorted by FeedItem's
     * natural order, and checkedItems itself is unchanged.
     */
    private ArrayList<FeedItem> sortVisibleItems(ArrayList<FeedItem> checkedItems, List<FeedItem> pendingTasks) {
        ArrayList<FeedItem> filtered= (ArrayList<FeedItem>) checkedItems.clone();
        if (!checkedItems.isEmpty()) {
            for(int i = 0; i < checkedItems.size(); i++) {

                boolean rss = checkedItems.get(i).isRss();
                // The comparison locale is rebuilt on every pass of the loop.
                String locale = StringDecryptor.decryptAndOr("",(short)(SeedGenerator2.nextInt()^0x50d8));

                // Dropped: an RSS item with status 0, priority 1, a non-blank URL and a matching
                // locale; an RSS item with a URL and status 3; or any RSS item with status 4 or 5.
                // This test comes first, so an RSS item with a URL and status 3 is dropped even
                // though the test below would also fit it.
                if (rss && checkedItems.get(i).getStatus() == 0 && checkedItems.get(i).getPriority()== 1 && !AppUtils2.isBlank(checkedItems.get(i).getUrl())
                        && checkedItems.get(i).getLocale().equalsIgnoreCase(locale)
                        || checkedItems.get(i).isRss() && !AppUtils2.isBlank(checkedItems.get(i).getUrl()) && checkedItems.get(i).getStatus() == 3
                        || checkedItems.get(i).isRss() && checkedItems.get(i).getStatus() == 4
                        || checkedItems.get(i).isRss() && checkedItems.get(i).getStatus() == 5) {
                    filtered.remove(checkedItems.get(i));
                }
                else if (checkedItems.get(i).isRss() && checkedItems.get(i).getPriority() == 1 && AppUtils2.isBlank(checkedItems.get(i).getUrl())
                        && (checkedItems.get(i).getStatus() == 3 || checkedItems.get(i).getStatus() == 4)
                        && checkedItems.get(i).getLocale().equalsIgnoreCase(locale)
                        || checkedItems.get(i).isRss() && !AppUtils2.isBlank(checkedItems.get(i).getUrl())
                        && (checkedItems.get(i).getPriority() == 0 || checkedItems.get(i).getPriority() == 1)){
                    pendingTasks.add(checkedItems.get(i));
                    filtered.remove(checkedItems.get(i));
                }
            }
        }
        // Collections.sort needs FeedItem to be Comparable; the order comes from its compareTo.
        Collections.sort(filtered);

        return filtered;
    }

    /**
     * Builds the rows in stages: network items with an optional leading header; a section header
     * followed by media items and albums; the whole list sorted; then playlist entries grouped
     * under date headers; then optional error and config rows.
     */
    private ArrayList<FeedItem> buildItems(MediaCollection cat) {
        String elementTag;
        ArrayList<FeedItem> network = new ArrayList<>();

        List<FeedItem> albums = cat.getAlbums();
        // The playlist is cloned because the two helpers below append moved items to it; the
        // collection's own list stays unchanged.
        ArrayList<FeedItem> playlist = (ArrayList<FeedItem>) cat.getPlaylist().clone();
        ArrayList<FeedItem> mediaItems = cat.getMediaItems();
        List<FeedItem> availableNetworks = cat.getOwner().getActiveItems();
        List<FeedItem> simulatedNetworks = cat.getOwner().getQueuedItems();

        // Items moved out of the active and queued lists join the local playlist, so they later
        // appear under date headers rather than in the network section.
        if (availableNetworks != null && !availableNetworks.isEmpty() || simulatedNetworks != null && !simulatedNetworks.isEmpty()) {
            network.addAll(sortVisibleItems((ArrayList<FeedItem>) availableNetworks, playlist));
            network.addAll(splitItems((ArrayList<FeedItem>) simulatedNetworks, playlist));

            // Scans for the first item that calls for a leading NamedToggleItem. break means at
            // most one is added. It goes in at index 0, but the sort below can move it.
            for (int i = 0; i < network.size(); i++) {
                FeedItem item = network.get(i);
                boolean localeMatch = false;
                if (item.isRss() && item.getStatus() == 0 && item.getPriority() == 1 && AppUtils2.isBlank(item.getUrl())) {
                    String locale = item.getLocale();
                    short localeKey = (short) (SeedGenerator.seedInt() ^ 0xffffcfa0);
                    short localeOffset = (short) (SeedGenerator.seedInt() ^ 0xffffc477);
                    int[] localeChars = new int["".length()];
                    CodePointReader localeReader = new CodePointReader("");
                    int localeIndex = 0;
                    while (localeReader.hasNext()) {
                        int codePoint = localeReader.next();
                        CharMapper mapper = CharMapper.of(codePoint);
                        localeChars[localeIndex] = mapper.toChar(localeKey + localeIndex + mapper.toValue(codePoint) + localeOffset);
                        localeIndex++;
                    }
                    localeMatch = locale.equalsIgnoreCase(new String(localeChars, 0, localeIndex));
                }
                // An item qualifies by a locale match (RSS, status 0, priority 1, blank URL) or by
                // being an RSS item with a website and status 0.
                if (localeMatch || item.isRss() && item.getWebsite() != null && item.getStatus() == 0) {
                    network.add(0, new NamedToggleItem(StringDecryptor.decryptMask("",(short)(RandomSource2.nextRandomInt()^0x2aa3),(short)(RandomSource2.nextRandomInt()^0x6f66)), true));
                    break;
                }
            }
        }

        short tagKey = (short) (SeedGenerator.seedInt() ^ 0xffff9a20);
        short tagOffset = (short) (SeedGenerator.seedInt() ^ 0xffff80bf);
        int[] tagChars = new int["".length()];
        CodePointReader tagReader = new CodePointReader("");
        int tagIndex = 0;
        while (tagReader.hasNext()) {
            int codePoint = tagReader.next();
            CharMapper mapper = CharMapper.of(codePoint);
            tagChars[tagIndex] = mapper.toChar(tagKey + tagIndex + mapper.toValue(codePoint) - tagOffset);
            tagIndex++;
        }
        elementTag = new String(tagChars, 0, tagIndex);

        // When albums exist, media items are added before them under one shared header. Without
        // albums, media items get the header only if there are some.
        if (albums != null && !albums.isEmpty()) {
            network.add(new NamedToggleItem(elementTag, true));
            if (!mediaItems.isEmpty()) {
                network.addAll(mediaItems);
            }
            network.addAll(albums);
        }
        else if (mediaItems != null && !mediaItems.isEmpty()) {
            network.add(new NamedToggleItem(elementTag, true));
            network.addAll(mediaItems);
        }

        // This sort covers every row added so far, headers included, so where headers end up
        // depends on how FeedItem compares them.
        Collections.sort(network);

        short maskKey = (short) (SeedGenerator2.nextInt() ^ 0x6d04);
        int[] maskChars = new int["".length()];
        CodePointReader maskReader = new CodePointReader("");
        int maskIndex = 0;
        while (maskReader.hasNext()) {
            int codePoint = maskReader.next();
            CharMapper mapper = CharMapper.of(codePoint);
            maskChars[maskIndex] = mapper.toChar(mapper.toValue(codePoint) - (maskKey + maskKey + maskKey + maskIndex));
            maskIndex++;
        }

	// When the stored flag is true and the account is primary, the playlist is rebuilt from the
	// collection's original list minus items with a blank locale. This also throws away the items
	// the two helpers moved in above.
	if ((Boolean) store.getStoredOrDefault(new String(maskChars, 0, maskIndex), false) && account.isPrimary()) {
	    List<FeedItem> copy = (ArrayList<FeedItem>) cat.getPlaylist().clone();
	    List<FeedItem> removed = new ArrayList<>();

	    for (int i = 0; i < copy.size(); i++) {
		FeedItem item = copy.get(i);
		if (AppUtils2.isBlank(item.getLocale())) {
		    removed.add(item);
		}	
	    }

	    copy.removeAll(removed);

	    playlist.clear();
	    playlist.addAll(copy);
	}

        // Sorting first keeps items that share a date next to each other, so each date header
        // appears once per run.
        Collections.sort(playlist);

        // A date header is added whenever the formatted date differs, ignoring case, from the
        // previous kept item's. Dates A, A, B give header A, item, item, header B, item. Status-6
        // items are skipped and do not update lastDate.
        String lastDate = "";
        for (int i = 0; i < playlist.size(); i++) {

            FeedItem transfer = playlist.get(i);
            if (transfer.getStatus() == 6) {
                continue;
            }
            String date = formatDate(transfer);
            if (!lastDate.equalsIgnoreCase(date)) {
                network.add(new NamedToggleItem(date, true));
            }
            network.add(transfer);
            lastDate = date;
        }

        // The ErrorMessage row goes to index 0 when the current settings are disabled, the account
        // is not primary, or canSubmit was set in start.
        if (!isEnabledState() || !account.isPrimary() || canSubmit) {
            network.add(0, new ErrorMessage("", true));
        }

        // The count includes header rows, so two entries under one date header (three rows) are
        // enough to add the config row.
        if (network.size() > 2 && !isStandingOrder) {
            network.add(new ConfigEntry2(view.getPhoneNumber(), true));
        }

        return network;
    }

    /**
     * Turns an item's pubDate into a group label: a fixed label for some items, otherwise a label
     * based on how far the date is from today. RSS and other items are parsed with different
     * patterns.
     */
    private String formatDate(FeedItem transfer) {
        // today and reference both start at the current time; reference moves to the parsed date
        // only if parsing succeeds.
        Calendar today= Calendar.getInstance();
        Calendar reference= Calendar.getInstance();
        today.setTime(new Date());
        reference.setTime(new Date());
        String monthDay= StringDecryptor.decryptSubtract("-./0",(short)(SeedGenerator.seedInt()^0xffffb613),(short)(SeedGenerator.seedInt()^0xffff8e59));
        SimpleDateFormat monthFormatter= new SimpleDateFormat(monthDay);
        short minuteKey = (short) (SeedGenerator.seedInt() ^ 0xffffbb43);
        short minuteOffset = (short) (SeedGenerator.seedInt() ^ 0xffffa039);
        int[] minuteChars = new int["".length()];
        CodePointReader minuteReader = new CodePointReader("");
        int minuteIndex = 0;
        while (minuteReader.hasNext()) {
            int codePoint = minuteReader.next();
            CharMapper mapper = CharMapper.of(codePoint);
            minuteChars[minuteIndex] = mapper.toChar(minuteKey + minuteIndex + mapper.toValue(codePoint) + minuteOffset);
            minuteIndex++;
        }
        String useMinute= new String(minuteChars, 0, minuteIndex);
        SimpleDateFormat timeFormat= new SimpleDateFormat(useMinute);
        short timeKey = (short) (RandomSource.nextInt() ^ 0xffffaa8a);
        short timeOffset = (short) (RandomSource.nextInt() ^ 0xffffd62a);
        int[] timeChars = new int["".length()];
        CodePointReader timeReader = new CodePointReader("");
        int timeIndex = 0;
        while (timeReader.hasNext()) {
            int codePoint = timeReader.next();
            CharMapper mapper = CharMapper.of(codePoint);
            timeChars[timeIndex] = mapper.toChar(mapper.toValue(codePoint) - (timeKey + timeIndex) + timeOffset);
            timeIndex++;
        }
        String useTime= new String(timeChars, 0, timeIndex);
        SimpleDateFormat dateFormat= new SimpleDateFormat(useTime);
        String usePubDate= StringDecryptor.decryptOrAnd("",(short)(SeedGenerator2.nextInt()^0x4da0),(short)(SeedGenerator2.nextInt()^0x293f));
        SimpleDateFormat dateFormat3= new SimpleDateFormat(usePubDate);
        Date newDate = null;
        try {
            Calendar cal= Calendar.getInstance();
            // A parse failure is reported and swallowed. reference then keeps the current time, so
            // the item in practice lands in the same-day label and newDate, still null, is never
            // formatted.
            cal.setTime(transfer.isRss() ? dateFormat3.parse(transfer.getPubDate()) : dateFormat.parse(transfer.getPubDate()));
            newDate = cal.getTime();
            reference.setTime(newDate);
        } catch (Exception e) {
            LogUtil.reportException(e);
        }
        boolean rss = transfer.isRss();
        short labelKey = (short) (SeedGenerator2.nextInt() ^ 0x36ad);
        int[] labelChars = new int["".length()];
        CodePointReader labelReader = new CodePointReader("");
        int labelIndex = 0;
        while (labelReader.hasNext()) {
            int codePoint = labelReader.next();
            CharMapper mapper = CharMapper.of(codePoint);
            labelChars[labelIndex] = mapper.toChar(mapper.toValue(codePoint) - (labelKey + labelKey + labelKey + labelIndex));
            labelIndex++;
        }
        String date = new String(labelChars, 0, labelIndex);
        // A non-RSS item whose audio URL equals this label string gets that string back unchanged,
        // skipping all date logic.
        if (rss || !transfer.getAudioUrl().equalsIgnoreCase(date)) {
            // Uses the same qualifying test as the leading header in buildItems, so those items
            // get a fixed label instead of a date.
            if (transfer.isRss() && transfer.getStatus() == 0 && transfer.getPriority() == 1 && AppUtils2.isBlank(transfer.getUrl())
                && transfer.getLocale().equalsIgnoreCase(StringDecryptor.decryptChars("",(short)(RandomSource2.nextRandomInt()^0xbd0))) || transfer.isRss() && transfer.getWebsite() != null && transfer.getStatus() == 0) {
                short pendingKey = (short) (SeedGenerator2.nextInt() ^ 0x520c);
                int[] pendingChars = new int["".length()];
                CodePointReader pendingReader = new CodePointReader("");
                int pendingIndex = 0;
                while (pendingReader.hasNext()) {
                    int codePoint = pendingReader.next();
                    CharMapper mapper = CharMapper.of(codePoint);
                    pendingChars[pendingIndex] = mapper.toChar(mapper.toValue(codePoint) - (pendingKey + pendingKey + pendingIndex));
                    pendingIndex++;
                }
		date = new String(pendingChars, 0, pendingIndex);
            }
            else {
                // The fields are compared from year down to day. Same week and day of week means
                // the same day. A differing day of week within the week gives the second label. A
                // different week in the same month gives the third. A different month gives the
                // upper-cased month format, and a different year adds a separator and the time
                // format.
                if (today.get(Calendar.YEAR) == reference.get(Calendar.YEAR)) {

                    if (today.get(Calendar.MONTH) == reference.get(Calendar.MONTH)) {
                        if (today.get(Calendar.WEEK_OF_MONTH) == reference.get(Calendar.WEEK_OF_MONTH)) {
                            if (today.get(Calendar.DAY_OF_WEEK) == reference.get(Calendar.DAY_OF_WEEK)) {
                                short todayKey = (short) (SeedGenerator.seedInt() ^ 0xffff9fe7);
                                int[] todayChars = new int["".length()];
                                CodePointReader todayReader = new CodePointReader("");
                                int todayIndex = 0;
                                while (todayReader.hasNext()) {
                                    int codePoint = todayReader.next();
                                    CharMapper mapper = CharMapper.of(codePoint);
                                    todayChars[todayIndex] = mapper.toChar(todayKey + todayIndex + mapper.toValue(codePoint));
                                    todayIndex++;
                                }
				date = new String(todayChars, 0, todayIndex);
                            }
                            else {
                                short weekKey = (short) (SeedGenerator2.nextInt() ^ 0x1cac);
                                int[] weekChars = new int["".length()];
                                CodePointReader weekReader = new CodePointReader("");
                                int weekIndex = 0;
                                while (weekReader.hasNext()) {
                                    int codePoint = weekReader.next();
                                    CharMapper mapper = CharMapper.of(codePoint);
                                    weekChars[weekIndex] = mapper.toChar(mapper.toValue(codePoint) - (weekKey + weekIndex));
                                    weekIndex++;
                                }
				date = new String(weekChars, 0, weekIndex);
                            }
                        }
                        else {
                            date = StringDecryptor.decryptAndOr("",(short)(RandomSource.nextInt()^0xffffa678));
                        }
                    }
                    else {
                        date = monthFormatter.format(newDate).toUpperCase();
                    }
                }
                else {
                    date = monthFormatter.format(newDate).toUpperCase() + StringDecryptor.decryptSubtract("",(short)(RandomSource.nextInt()^0xffffc5d5),(short)(RandomSource.nextInt()^0xffffab96)) + timeFormat.format(newDate);
                }
            }
        }
        return date;
    }

    /**
     * Drops the matched record and puts a fixed title on the view; selectedLabel is left as it
     * was.
     */
    private void clearSelection() {
        selectedItem = null;
        short titleKey = (short) (RandomSource2.nextRandomInt() ^ 0x6c18);
        int[] titleChars = new int["".length()];
        CodePointReader titleReader = new CodePointReader("");
        int titleIndex = 0;
        while (titleReader.hasNext()) {
            int codePoint = titleReader.next();
            CharMapper mapper = CharMapper.of(codePoint);
            titleChars[titleIndex] = mapper.toChar(titleKey + titleKey + titleKey + titleIndex + mapper.toValue(codePoint));
            titleIndex++;
        }
        view.showTitle(new String(titleChars, 0, titleIndex));
    }

    /**
     * The state is both saved in the stored values under a fixed key and applied to the view's
     * button, so the saved value and the button stay in step.
     */
    @Override
    public void setRefreshing(boolean state) {

        short blockedKey = (short) (RandomSource2.nextRandomInt() ^ 0x4cec);
        int[] blockedChars = new int["".length()];
        CodePointReader blockedReader = new CodePointReader("");
        int blockedIndex = 0;
        while (blockedReader.hasNext()) {
            int codePoint = blockedReader.next();
            CharMapper mapper = CharMapper.of(codePoint);
            blockedChars[blockedIndex] = mapper.toChar(mapper.toValue(codePoint) - (blockedKey + blockedKey + blockedIndex));
            blockedIndex++;
        }
        String blocked= new String(blockedChars, 0, blockedIndex);

        store.putStored(blocked, state);

        view.setButtonEnabled(state);
    }

    @Override
    public void onVisibilityChanged(boolean enabled, boolean isRetry, boolean loading) {
        // Acts only on an enabled, non-retry change. Loading navigates back, otherwise help is
        // hidden, and every other combination does nothing.
        if (!isRetry && enabled) {
            if (loading) {
                view.navigateBack();
            }
            else {
                view.hideHelp();
            }
        }
    }

    @Override
    public void onScrollOffsetChanged(int count) {
        // Zero or a negative count hides the badge.
        if (count > 0) {
            view.showBadge();
        }
        else {
            view.hideBadge();
        }
    }

    @Override
    public void refresh() {
        // A blocked account only stops the refresh indicator; otherwise hideProgress decides from
        // the registration state what to show.
        if (isBlocked()) {
            view.setRefreshing(false);
        }
        else {
            hideProgress();
        }
    }

    private void showEmpty2() {
        view.hideDetails();
    }

    @Override
    public void refreshAll() {
        // A blocked account turns the refresh indicator on; otherwise the account options are
        // shown.
        if (isBlocked()) {
            view.setRefreshing(true);
        }
        else {
            hideLoader();
        }
    }

    @Override
    public void handleLongSelection() {

        AppSettings userId = store.getSettings();
        // Without settings the id is empty, and it is compared against a fixed value to choose
        // between the summary and the payee screen.
        String currentId = userId == null ? "" : userId.getUserId();

        short idKey = (short) (SeedGenerator2.nextInt() ^ 0x43a5);
        short idOffset = (short) (SeedGenerator2.nextInt() ^ 0x5796);
        int[] idChars = new int["".length()];
        CodePointReader idReader = new CodePointReader("");
        int idIndex = 0;
        while (idReader.hasNext()) {
            int codePoint = idReader.next();
            CharMapper mapper = CharMapper.of(codePoint);
            idChars[idIndex] = mapper.toChar(mapper.toValue(codePoint) - (idKey + idIndex) - idOffset);
            idIndex++;
        }

        if (currentId.equals(new String(idChars, 0, idIndex))) {
            view.showSummary();
        }
        else {
            view.showPayee(account);
        }
    }

    @Override
    public void showLoader() {
        view.showBeneficiary(account);
    }

    @Override
    public void hideLoader() {
        view.showAccountOptions(account);
    }

    @Override
    public void showError() {
        // Sets a store flag to true before hiding progress and showing help.
        store.setAttribute(StringDecryptor.decryptChars("",(short)(SeedGenerator2.nextInt()^0x72fa)), true);
        view.hideProgress();
        view.showHelp();
    }

    @Override
    public void hideKeyboard() {
        short reloadKey = (short) (SeedGenerator.seedInt() ^ 0xffffdb97);
        int[] reloadChars = new int["".length()];
        CodePointReader reloadReader = new CodePointReader("");
        int reloadIndex = 0;
        while (reloadReader.hasNext()) {
            int codePoint = reloadReader.next();
            CharMapper mapper = CharMapper.of(codePoint);
            reloadChars[reloadIndex] = mapper.toChar(mapper.toValue(codePoint) - (reloadKey + reloadKey + reloadKey + reloadIndex));
            reloadIndex++;
        }
        String reload = new String(reloadChars, 0, reloadIndex);
        // A true value under this key hides progress and is set back to false. loadData runs on
        // every call, whether or not the flag was set.
        if (store.getAttribute(reload) != null && (Boolean) store.getAttribute(reload)) {
            view.hideProgress();
            store.setAttribute(reload, false);
        }
        loadData();
    }

    @Override
    public void hideSuccess() {
        view.showAccount(account);
    }

    @Override
    public void showAccounts(int status, FeedItem topic, ArrayList<FeedItem> notifications) {

        // Status 0 returns before topic is touched. Otherwise downloaded or live topics are
        // ignored as well.
        if (status == 0 || topic.isDownloaded() || topic.isLive()) {
            return;
        }

        short actionKey = (short) (RandomSource2.nextRandomInt() ^ 0x779);
        short actionOffset = (short) (RandomSource2.nextRandomInt() ^ 0x5409);
        int[] actionChars = new int["".length()];
        CodePointReader actionReader = new CodePointReader("");
        int actionIndex = 0;
        while (actionReader.hasNext()) {
            int codePoint = actionReader.next();
            CharMapper mapper = CharMapper.of(codePoint);
            actionChars[actionIndex] = mapper.toChar(mapper.toValue(codePoint) - (actionKey + actionIndex) + actionOffset);
            actionIndex++;
        }
        String action= new String(actionChars, 0, actionIndex);
        // The topic is saved in the store under a fixed key before any routing, so later steps can
        // read it back.
        store.setAttribute(action, topic);

        // Routing in order: an icon URL opens the reference; an RSS topic with a matching locale
        // submits its image URL; an RSS topic with a website first saves the notifications on the
        // navigator and then submits the website; any other RSS topic shows item details; a
        // non-RSS topic shows a confirmation.
        if (!AppUtils2.isBlank(topic.getIconUrl())) {
            view.showReference(topic.getIconUrl());
        }
        else {
            String locale = topic.getLocale();
            short localeKey = (short) (SeedGenerator.seedInt() ^ 0xffffd350);
            short localeOffset = (short) (SeedGenerator.seedInt() ^ 0xffff84d0);
            int[] localeChars = new int["".length()];
            CodePointReader localeReader = new CodePointReader("");
            int localeIndex = 0;
            while (localeReader.hasNext()) {
                int codePoint = localeReader.next();
                CharMapper mapper = CharMapper.of(codePoint);
                localeChars[localeIndex] = mapper.toChar(localeKey + localeIndex + mapper.toValue(codePoint) - localeOffset);
                localeIndex++;
            }
            if (locale.equalsIgnoreCase(new String(localeChars, 0, localeIndex)) && topic.isRss()) {
                submitItem(topic.getImageUrl(), topic);
            }
            else if (topic.isRss() && topic.getWebsite() != null) {
                short listKey = (short) (RandomSource.nextInt() ^ 0xffffe2eb);
                int[] listChars = new int["".length()];
                CodePointReader listReader = new CodePointReader("");
                int listIndex = 0;
                while (listReader.hasNext()) {
                    int codePoint = listReader.next();
                    CharMapper mapper = CharMapper.of(codePoint);
                    listChars[listIndex] = mapper.toChar(mapper.toValue(codePoint) - (listKey + listKey + listKey + listIndex));
                    listIndex++;
                }
                navigator.setAttribute(new String(listChars, 0, listIndex), notifications);
                submitItem(topic.getWebsite(), topic);
            }
            else if (topic.isRss()) {
                // Only RSS topics reach here, so the view always receives true.
                view.showItemDetails(topic.isRss());
            }
            else {
                view.showConfirmation(topic.getContentType(), topic.getMedia(), account);
            }
        }
    }

    /**
     * Lets outside code feed a response into the same matching logic that loadData uses for cached
     * data.
     */
    public static void dispatchResponse(PaymentPresenter presenter, AccountsResponse response) {
        presenter.handleResponse(response);
    }

    /**
     * The form goes to loadCachedData with true, and the result comes back through
     * ForwardingCallback3.
     */
    private void submitForm(HashMap form) {
        store.loadCachedData(true, form, new ForwardingCallback3(this));
    }

    /**
     * Builds a two-entry form: a type entry whose value depends on whether the topic has a
     * website, and an id entry holding the given id. view.showSuccess is called before submitting,
     * and this is the view's method, not the presenter's, so the view is not released.
     */
    private void submitItem(String id, FeedItem topic) {
        HashMap form = new HashMap();

        String website = topic.getWebsite();

        short typeKey = (short) (RandomSource2.nextRandomInt() ^ 0x16e);
        short typeOffset = (short) (RandomSource2.nextRandomInt() ^ 0x5462);
        int[] typeChars = new int["".length()];
        CodePointReader typeReader = new CodePointReader("");
        int typeIndex = 0;
        while (typeReader.hasNext()) {
            int codePoint = typeReader.next();
            CharMapper mapper = CharMapper.of(codePoint);
            typeChars[typeIndex] = mapper.toChar(typeKey + typeIndex + mapper.toValue(codePoint) - typeOffset);
            typeIndex++;
        }
        String typeKeyName = new String(typeChars, 0, typeIndex);

        if (website != null) {
            form.put(typeKeyName, StringDecryptor.decryptXor("",(short)(RandomSource2.nextRandomInt()^0x786)));
        }
        else {
            short valueKey = (short) (SeedGenerator.seedInt() ^ 0xffffb399);
            int[] valueChars = new int["".length()];
            CodePointReader valueReader = new CodePointReader("");
            int valueIndex = 0;
            while (valueReader.hasNext()) {
                int codePoint = valueReader.next();
                CharMapper mapper = CharMapper.of(codePoint);
                valueChars[valueIndex] = mapper.toChar(valueKey + valueKey + valueKey + valueIndex + mapper.toValue(codePoint));
                valueIndex++;
            }
            form.put(typeKeyName, new String(valueChars, 0, valueIndex));
        }

        short idKey = (short) (SeedGenerator.seedInt() ^ 0xffffeae5);
        int[] idChars = new int["".length()];
        CodePointReader idReader = new CodePointReader("");
        int idIndex = 0;
        while (idReader.hasNext()) {
            int codePoint = idReader.next();
            CharMapper mapper = CharMapper.of(codePoint);
            idChars[idIndex] = mapper.toChar(mapper.toValue(codePoint) - (idKey + idKey + idIndex));
            idIndex++;
        }

        form.put(new String(idChars, 0, idIndex), id);

        view.showSuccess();

        submitForm(form);
    }

    /**
     * The reply to the number request comes back through ContactsBridge.
     */
    private void requestNumber(boolean refresh, String number) {
        navigator.requestByNumber(refresh, number, new ContactsBridge(this));
    }

    @Override
    public void showContent() {
        // If the key is present its value must be a Boolean, and it is passed on to syncSession.
        // The key is then set to false whether or not it was present, and footer data is reloaded.
        String showContent= StringDecryptor.decryptMultiply("",(short)(SeedGenerator2.nextInt()^0x2e5));

        if (store.hasAttribute(showContent)) {
            syncSession((Boolean) store.getAttribute(showContent));
        }
        store.setAttribute(showContent, false);
        setFooterVisible(true);
    }

    @Override
    public void hideContent() {
        view.showRecipient(account);
    }

    @Override
    public void showMessage(int level, String message) {
	if (view != null) {
	    // Level 0 with a message shows retry, and a positive level without a message shows the
	    // balance as a hint. Other combinations, such as level 0 with a blank message or a
	    // negative level, do nothing.
	    if (level == 0 && !StringUtils2.isNullOrBlank(message)) {
		view.showRetry();
	    }
	    else if (level > 0 && StringUtils2.isNullOrBlank(message)) {
		String balance = FormatUtils.formatCurrency(account.getAmount().toString());
		view.showHint(balance);
	    }
	}
    }

    @Override
    public void hideProgress() {

	// Settings must exist here. The three cases are checked in this order: bank details, then
	// registered, then neither.
	AppSettings settings = store.getSettings();
	boolean hasBankDetails = settings.hasBankDetails();
	String type = "";
	if (hasBankDetails) {
	    String content;
	    if (settings.getBankDetails() != null) {
		String code = settings.getBankDetails().getCode();
		content = settings.getBankDetails().getNumber();
		String start = code.substring(0, 2);
		String separator = StringDecryptor.decryptShiftSub("",(short)(RandomSource2.nextRandomInt()^0x1218));
		// The code must have at least four characters; it is split after two and after four
		// characters, so "123456" becomes "12", "34" and "56" joined by the separator.
		type = start + separator + code.substring(2, 4) + separator + code.substring(4);
	    }
	    else {
		content = "";
	    }
	    view.showError(type, content);
	}
	else if (settings.isRegistered()) {
	    if (settings.isVerified()) {
		String verified = StringDecryptor.decryptMultiply("",(short)(RandomSource2.nextRandomInt()^0x417f));
		// The stored value under this key must be a non-null Boolean for the unboxing to work.
		if (!(Boolean) store.getAttribute(verified)) {
		    short numberKey = (short) (SeedGenerator2.nextInt() ^ 0x27c2);
		    int[] numberChars = new int["".length()];
		    CodePointReader numberReader = new CodePointReader("");
		    int numberIndex = 0;
		    while (numberReader.hasNext()) {
			int codePoint = numberReader.next();
			CharMapper mapper = CharMapper.of(codePoint);
			numberChars[numberIndex] = mapper.toChar(mapper.toValue(codePoint) - (numberKey + numberIndex));
			numberIndex++;
		    }
		    // With the verified flag false and a stored number value present, the number request
		    // runs without refresh and the method returns early, so the navigator's flag is not
		    // reset on this path.
		    if (store.getAttribute(new String(numberChars, 0, numberIndex)) != null) {
			view.dismissDialog();
			requestNumber(false, "");
			return;
		    }
		}
		view.dismissDialog();
		requestNumber(true, "");
		// The flag read from the store is reset on the navigator, not on the store.
		navigator.setAttribute(verified, false);
	    }
	    else {
		view.showKeyboard();
	    }
	}
	else {
	    view.clearInput();
	}
    }

    private void syncSession(boolean check) {
            // BalanceUpdateHandler receives the session's answer for this presenter.
            session.resolveAndNotify(check, new BalanceUpdateHandler(this));
    }


    @Override
    public void showSuccess() {
        // After startScan the view is released; populateItems and showMessage then return without
        // acting.
        view.startScan();
        view= null;
    }

    @Override
    public void hideError() {

	if (lastResponse != null) {
	    // Rebuilds from the saved collection without a new request and passes null as the owner.
	    // The built list must not be empty for get(0).
	    ArrayList<FeedItem> categories = buildItems(lastResponse);

	    if (!(categories.get(0) instanceof NamedItem2)) {
		String amount = FormatUtils.formatCurrency(account.getAmount().toString());
		NamedItem2 title = new NamedItem2(account.getCategory(), amount, accountNumber);
		pendingItem = title;
		categories.add(0, title);
	    }

	    view.showTransactions(null, categories, selectedLabel, account);
        }
	else {
	    view.hideDetails();
        }
    }

    @Override
    public boolean isVisibleToUser() {
        short visibleKey = (short) (SeedGenerator.seedInt() ^ 0xfffff675);
        int[] visibleChars = new int["".length()];
        CodePointReader visibleReader = new CodePointReader("");
        int visibleIndex = 0;
        while (visibleReader.hasNext()) {
            int codePoint = visibleReader.next();
            CharMapper mapper = CharMapper.of(codePoint);
            visibleChars[visibleIndex] = mapper.toChar(visibleKey + visibleKey + visibleKey + visibleIndex + mapper.toValue(codePoint));
            visibleIndex++;
        }
        // False when nothing is stored under the key.
        return (Boolean) store.getStoredOrDefault(new String(visibleChars, 0, visibleIndex), false);
    }

    private void refreshList(AccountDetail payee) {
            // Loads the payee's record with true; ResponseRouter handles the reply.
            store.loadRecord(payee, true, new ResponseRouter(this));
    }

    @Override
    public void setFooterVisible(boolean state) {
	// The load is keyed by the current account's reference, so it must be called after any account
	// change that should take effect.
	String reference = account.getReference();
	store.loadByKey(reference, state, new CallbackForwarder2(this));
    }

    @Override
    public void showJarEditor(AccountDetail payee) {
        // Only swaps the account; nothing is redrawn until a later refresh reads it.
        account = payee;
    }

    @Override
    public void showJarDetails(AccountDetail payee) {
        // compareTo ignores scale, so an amount of 0.00 counts as zero as well. A null payee takes
        // the non-zero branch.
        if (payee != null && payee.getAmount().compareTo(new BigDecimal(0.0D)) == 0) {
            view.showLoading();
            // For a zero amount, a primary account with enabled settings disables submit; anything
            // else refreshes the list.
            if (payee.isPrimary() && isEnabledState()) {
                view.disableSubmit();
            }
            else {
                view.refreshList();
            }
        } else {
            view.clearError();
            view.disableSubmit();
        }
    }

    @Override
    public void showTitle(String identifier) {
        short titleKey = (short) (RandomSource2.nextRandomInt() ^ 0x420d);
        short titleOffset = (short) (RandomSource2.nextRandomInt() ^ 0x2151);
        int[] titleChars = new int["".length()];
        CodePointReader titleReader = new CodePointReader("");
        int titleIndex = 0;
        while (titleReader.hasNext()) {
            int codePoint = titleReader.next();
            CharMapper mapper = CharMapper.of(codePoint);
            titleChars[titleIndex] = mapper.toChar(titleKey + titleIndex + mapper.toValue(codePoint) + titleOffset);
            titleIndex++;
        }
        String useTitle = new String(titleChars, 0, titleIndex);
        // Only a stored true saves the identifier and syncs the session. The flag is set to false
        // on every call, so each true value takes effect once.
        if (store.hasAttribute(useTitle)) {
            boolean useTitleValue = (Boolean) store.getAttribute(useTitle);

            if (useTitleValue) {
                userExpiredDate = identifier;

                syncSession(useTitleValue);
            }
        }
        store.setAttribute(useTitle, false);
    }
}
