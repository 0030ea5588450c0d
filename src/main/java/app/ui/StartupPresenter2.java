/*
 * Presenter that drives a PayAndRequestFragment from GroupDataStore state and from callback
 * events. The constructor registers the presenter with the view. start then asks storage for lists
 * and items, handing over callback objects that hold this presenter, and static accessors expose
 * its fields to other classes. Request results, status changes, failures, URL-keyed actions and
 * account matches are routed to view methods, often after reading stored attributes whose keys are
 * computed at runtime. Stored Boolean flags gate one-time steps: checkSession clears its flag
 * before it refreshes, and processUrl sets its flag the first time it runs.
 */
package app.ui;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class StartupPresenter2 extends ActionHandler3
        implements ScoreView, ResultCallback28, ActionListener5
{
    private final PayAndRequestFragment view;

    private final GroupDataStore storage;

    private final ItemStore navigator;

    private ArrayList<Ticket> accounts = new ArrayList<>();

    private ArrayList<Ticket> pendingAccounts = new ArrayList<>();

    /**
     * Upper limit used when counting the remaining slots.
     */
    private static final int MAX_ITEMS = 10 ;

    /**
     * Tracks the remaining slots.
     */
    private int remainingSlots = 0 ;

    private ApiClient3 verifier;

    public StartupPresenter2(@NonNull GroupDataStore storage,
                             @NonNull ItemStore navigator, @NonNull final ScreenView8 activity,
                             @NonNull final ApiClient3 verifier)
    {
        // The cast means the activity passed in must be a PayAndRequestFragment, or a
        // ClassCastException is thrown before any field is set.
        super(storage, activity);
        this.view = (PayAndRequestFragment) activity;
        this.storage = storage;
        this.view.onSuccess(this);
        this.navigator = navigator;
        this.verifier = verifier;
    }

    /**
     * Private method to ensure whether the provided string contains any blocked strings.
     *
     * @param stringToEvaluate The string to evaluate
     * @return True, if blocked strings contained, False, if not.
     */
    private boolean matchesBlockedList(final String stringToEvaluate)
    {
        boolean result = false;

        // This is a case-sensitive substring test over ProfileSettings2.blockedTerms, and it stops
        // at the first term found.
        for(final String compareWith : ProfileSettings2.blockedTerms)
        {
            if (stringToEvaluate.contains(compareWith))
            {
                result = true;
                break;
            }
        }
        return result;
    }

    private void sendPendingRequest()
    {
        // When the stored value under the computed key is empty, the view shows a message built
        // from a one-entry ConfigSource. Otherwise the view only scrolls to the top.
        if (this.storage.isEmptyValue(StringDecoder.decode("",
                (short) (SeedSource.seed() ^ 0xffffb5a4), (short) (SeedSource.seed() ^ 0xffffc572))))
        {
            final ConfigSource externalPayloadForProcessing = new ConfigSource();

            externalPayloadForProcessing.put(StringDecoder.decrypt("", (short) (SeedSource.seed() ^ 0xfffff4a1), (short) (SeedSource.seed() ^ 0xffffd130)),
                    StringDecoder.decipher("", (short) (MaskSource.mask() ^ 0xfffff6ca), (short) (MaskSource.mask() ^ 0xfffff5a6)));
            this.view.showMessage(externalPayloadForProcessing.toString());
        }
        else
        {
            this.view.scrollToTop();
        }
    }

    public static void setActive(@NonNull final StartupPresenter2 instance, final boolean isToBeMade)
    {
        // Static entry point so other classes can start a summary load without reaching the
        // private toggleService.
        instance.toggleService(isToBeMade);
    }

    private void fetchAccounts()
    {
        // Lists arrive asynchronously through a CharityListUpdater that holds this presenter, and
        // reload exposes the same request.
        this.storage.deliverLists(new CharityListUpdater(this));
    }

    private void verifyAndNotify(final boolean isToBeVerified, final String phoneNumber)
    {
        // The outcome is delivered to an AccountDetailsCallback that holds this presenter, not
        // returned here.
        this.verifier.requestByNumber(isToBeVerified, phoneNumber, new AccountDetailsCallback(this));
    }

    public static @NonNull ArrayList<Ticket> getAccounts(@NonNull final StartupPresenter2 instance)
    {
        // These accessors return the live lists held by the presenter, so changes made by callers
        // are seen here.
        return instance.accounts;
    }

    public static @NonNull ArrayList<Ticket> getPendingAccounts(@NonNull final StartupPresenter2 instance)
    {
        return instance.pendingAccounts;
    }

    private void persistEntry(final int accountRank, @NonNull final String lines)
    {
        // Passes the rank and text straight to storage, and onRecordUpdated is its only caller
        // here.
        this.storage.appendMessage(accountRank, lines);
    }

    public static @NonNull GroupDataStore getStorage(@NonNull final StartupPresenter2 presenter)
    {
        return presenter.storage;
    }

    public static @NonNull ApiClient3 getVerifier(@NonNull final StartupPresenter2 presenter)
    {
        return presenter.verifier;
    }

    public static void reload(@NonNull final StartupPresenter2 presenter)
    {
        presenter.fetchAccounts();
    }

    public static @NonNull PayAndRequestFragment getView(@NonNull final StartupPresenter2 presenter)
    {
        return presenter.view;
    }

    /**
     * Returns whether either of the two stored lock flags is set.
     */
    private boolean isAccountLocked()
    {
        final short first = (short) (SaltSource.salt() ^ 0x3bd5);
        final short second = (short) (SaltSource.salt() ^ 0x7ba1);
        final int[] codes = new int["".length()];
        final CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext())
        {
            final int codePoint = reader.next();
            final GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
            codes[count] = mapper.fromIndex(first + count + mapper.toIndex(codePoint) - second);
            count++;
        }
        // Both attributes are cast and unboxed, so each must be a non-null Boolean. The second
        // lookup runs only when the first flag is false.
        return (Boolean) this.storage.getAttribute(new String(codes, 0, count)) ||
                (Boolean) this.storage.getAttribute(StringDecoder.unwrap("", (short) (KeySource.key() ^ 0x77e8)));
    }

    private void checkAccountStatus()
    {
        // The server info picks one of four view states: marketing, VIP and online, VIP but
        // offline, or non-VIP.
        final AppSettings checkRule = this.storage.getServerInfo();

        if (checkRule.isMarketing())
        {
            // With no session, the pair is shown as two empty strings.
            String accNum = "";
            String accName = "";
            if (checkRule.getSession() != null)
            {
                final String number = checkRule.getSession().getAccountNumber();
                accName = checkRule.getSession().getAccountName();
                // Splits the number after the second and fourth character.
                final String first = number.substring(0, 2);
                final String separator = StringDecoder.unmask("", (short) (KeySource.key() ^ 0x62e1));
                // The number needs at least four characters or substring throws. Example: 123456
                // becomes 12, 34 and 56 joined by the computed separator.
                accNum = first + separator + number.substring(2, 4) + separator + number.substring(4);
            }
            this.view.showPair(accNum, accName);
        }
        else {
            if (checkRule.isVipUser()) {
                if (checkRule.isOnline()) {

                    // The flag must be a non-null Boolean. Verification is called with false only
                    // when the flag is false and the second attribute exists. In every other case
                    // it is called with true and the flag is cleared, so the next check finds it
                    // false.
                    final String flagKey = StringDecoder.reveal("", (short) (MaskSource.mask() ^ 0xffffd724));
                    if (!(Boolean) this.storage.getAttribute(flagKey) &&
                            this.storage.getAttribute(StringDecoder.restore("", (short) (SeedSource.seed() ^ 0xffffbaea))) != null) {
                        this.view.resetForm();
                        verifyAndNotify(false, "");
                    } else {
                        this.view.resetForm();
                        verifyAndNotify(true, "");
                        this.storage.setAttribute(flagKey, false);
                    }
                } else {
                    // A VIP user who is offline only gets the item list cleared.
                    this.view.clearItems();
                }
            } else {
                // A non-VIP user who is not in marketing gets a list refresh.
                this.view.refreshList();
            }
        }
    }

    private void refreshSession(final boolean isStartupGate, final boolean val2)
    {
        // openSettings runs only when the second argument is false. The group load with a
        // PresenterCallback3 happens in both cases.
        if(!val2)
        {

            this.view.openSettings();

        }
        this.storage.loadGroup(isStartupGate, new PresenterCallback3(this));
    }

    private void toggleService (final boolean state)
    {
        // The summary result is delivered to a SessionListener5 that holds this presenter.
        this.storage.loadSummary(state, new SessionListener5(this));
    }

    private void handleStatusCheck()
    {
        // A locked account only gets a toast, and the ServerResponse below is not read.
        if (isAccountLocked())
        {
            this.view.showToast();
        }
        else
        {
            final short key = (short) (MaskSource.mask() ^ 0xffffb10d);
            final int[] codes = new int["".length()];
            final CodePointReader reader = new CodePointReader("");
            int count = 0;
            while (reader.hasNext())
            {
                final int codePoint = reader.next();
                final GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
                codes[count] = mapper.fromIndex(mapper.toIndex(codePoint) - (key + count));
                count++;
            }
            // The stored attribute must be a non-null ServerResponse or the cast and call throw. A
            // muted response shows the footer, and any other response shows the error.
            if (((ServerResponse)
                    this.storage.getAttribute(new String(codes, 0, count))).isMuted())
            {
                this.view.showFooter();
            }
            else
            {
                this.view.showError();
            }
        }
    }

    /**
     * Shows a blocked value read from the settings' payload as title; otherwise sets a stored flag
     * the first time and shows the matching view state.
     */
    private void processUrl(@NonNull ConfigSettings hostRules)
    {
        String wrapped = null;

        // A blank email field is skipped. Otherwise it is parsed as a ConfigSource and one value
        // is read from it. A WrappedException is reported and leaves no value.
        if (!AppUtils2.isBlank(hostRules.getEmail()))
        {
            try
            {
                final ConfigSource source = new ConfigSource(hostRules.getEmail());
                final short key = (short) (SaltSource.salt() ^ 0x18da);
                final int[] codes = new int["".length()];
                final CodePointReader reader = new CodePointReader("");
                int count = 0;
                while (reader.hasNext())
                {
                    final int codePoint = reader.next();
                    final GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
                    codes[count] = mapper.fromIndex(key + key + count + mapper.toIndex(codePoint));
                    count++;
                }
                wrapped = source.getString(new String(codes, 0, count));
            }
            catch (WrappedException e)
            {
                LogUtil.reportException(e);

                wrapped = null;
            }
        }

        // A non-blank value containing a blocked term becomes the title, and no flag is touched.
        if (!AppUtils2.isBlank(wrapped) && this.matchesBlockedList(wrapped))
        {
            this.view.setTitle(wrapped);
        }
        else
        {
            final short first = (short) (MaskSource.mask() ^ 0xfffff4b7);
            final short second = (short) (MaskSource.mask() ^ 0xffffaac1);
            final int[] codes = new int["".length()];
            final CodePointReader reader = new CodePointReader("");
            int count = 0;
            while (reader.hasNext())
            {
                final int codePoint = reader.next();
                final GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
                codes[count] = mapper.fromIndex(mapper.toIndex(codePoint) - (first + count) - second);
                count++;
            }
            final String shownKey = new String(codes, 0, count);
            // On the first run the missing flag defaults to false, is stored as true and
            // restoreState is shown. Later runs call refreshView instead.
            if (!(Boolean) this.storage.getStoredOrDefault(shownKey, false))
            {
                this.storage.putStored(shownKey, true);

                this.view.restoreState();
            }
            else
            {
                this.view.refreshView();
            }
        }
    }

    @Override
    public void onRecordUpdated(final int accountRank, @NonNull final String matches)
    {
        this.persistEntry(accountRank, matches);
    }

    @Override
    public void onAccountAdded(@NonNull final Ticket matchedItem, final int accountsVerified,
                               @NonNull final ArrayList<Ticket> matchedItems)
    {
        // Zero hides the spinner. Any other count not above the list size passes the matched item
        // to onAccountSelected, and a larger count does nothing. Example: 2 of 3 selects the item,
        // and 4 of 3 is ignored.
        if(accountsVerified == 0)
        {
            this.view.hideSpinner();
        }
        else if (accountsVerified <= matchedItems.size())
        {
            this.onAccountSelected(matchedItem);
        }
    }

    @Override
    public int getRemainingSlots(@NonNull final ArrayList<Ticket> items)
    {
        // Above MAX_ITEMS the field is left unchanged, so the last computed value is returned.
        // Example: 7 items give 3, and a later list of 12 still returns 3.
        if (items.size() <= MAX_ITEMS)
        {
            this.remainingSlots = MAX_ITEMS - items.size();
        }
        return this.remainingSlots;
    }

    @Override
    public void onResultCodes(@NonNull final int[] resultCodes)
    {
        // Only the first code is read, so an empty array throws ArrayIndexOutOfBoundsException.
        if (resultCodes[0] == 0)
        {
            this.view.showDialog();
        }
    }

    @Override
    public void onAction(final ConfigSettings settings)
    {
        // A null URL throws on hashCode before any action is chosen.
        final String url = settings.getUrl();
        int action;
        // Matches the value by hash first, then by exact comparison.
        switch (url.hashCode())
        {
            case -1868102373 :
            {
                final short key = (short) (KeySource.key() ^ 0x1c8b);
                final int[] codes = new int["".length()];
                final CodePointReader reader = new CodePointReader("");
                int count = 0;
                while (reader.hasNext())
                {
                    final int codePoint = reader.next();
                    final GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
                    codes[count] = mapper.fromIndex(mapper.toIndex(codePoint) - (key + key + count));
                    count++;
                }
                // The hash only narrows the candidates. A different string with the same hash gets
                // -1, so only an exact match selects an action.
                action = url.equals(new String(codes, 0, count)) ? 5 : -1;
                break;
            }

            case -1496286617 :
                action = url.equals(StringDecoder.unmask("", (short) (MaskSource.mask() ^ 0xffffdeba))) ? 2 : -1;
                break;

            case -1443295275 :
                action = url.equals(StringDecoder.unwrap("", (short) (SaltSource.salt() ^ 0x2a02))) ? 4 : -1;
                break;

            case -1431200146 :
                action = url.equals(StringDecoder.unscramble("",
                        (short) (MaskSource.mask() ^ 0xfffffd6d), (short) (MaskSource.mask() ^ 0xffff8b41))) ? 0 : -1;
                break;

            case 2777991 :
                action = url.equals(StringDecoder.decipher("", (short) (KeySource.key() ^ 0xe2), (short) (KeySource.key() ^ 0x8d8))) ? 3 : -1;
                break;

            case 1210938989 :
            {
                final short first = (short) (MaskSource.mask() ^ 0xffffdba8);
                final short second = (short) (MaskSource.mask() ^ 0xfffff30e);
                final int[] codes = new int["".length()];
                final CodePointReader reader = new CodePointReader("");
                int count = 0;
                while (reader.hasNext())
                {
                    final int codePoint = reader.next();
                    final GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
                    codes[count] = mapper.fromIndex(first + count + mapper.toIndex(codePoint) + second);
                    count++;
                }
                action = url.equals(new String(codes, 0, count)) ? 1 : -1;
                break;
            }

            default :
                action = -1;
                break;
        }

        // 0 runs the status check, 1 shows checkout, 2 sends the pending request, 3 hides the
        // keyboard, 4 shows loading, and 5 passes the same settings to processUrl. -1 does
        // nothing.
        switch (action)
        {
            case 0 :
                this.handleStatusCheck();
                break;

            case 1 :
                this.view.showCheckout();
                break;

            case 2 :
                this.sendPendingRequest();
                break;

            case 3 :
                this.view.hideKeyboard();
                break;

            case 4 :
                this.view.showLoading();
                break;

            case 5 :
                this.processUrl(settings);
                break;

            default :
                break;
        }
    }

    @Override
    public void onResponse(final String signatureRequired, final ResultWrapper This)
    {
        // Delegates to the inherited handler, which is also the result target used in
        // onAccountSelected.
        super.handleResult2(signatureRequired, This);
    }

    @Override
    public void start() {
        // Requests the lists and then registers the item listener, and each call hands storage a
        // new callback object.
        fetchAccounts();
        this.registerListeners();
    }

    @Override
    public void checkSession()
    {
        final String sessionKey = StringDecoder.unscramble("",
                (short) (SaltSource.salt() ^ 0x62b9), (short) (SaltSource.salt() ^ 0x2db));
        // A set flag is cleared before refreshSession(true, false), so the next call takes the
        // start path. A missing or false flag also runs start. The stored value must be a Boolean
        // when present.
        if (this.storage.hasAttribute(sessionKey))
        {
            if ((Boolean) this.storage.getAttribute(sessionKey))
            {
                this.storage.setAttribute(sessionKey, false);
                this.refreshSession(true, false);
            }
            else
            {
                this.start();
            }
        }
        else
        {
            this.start();
        }

    }

    @Override
    public void onRequestResult(final int requestCode, final int resultCode, final int targetCode)
    {
        // Tested in order: request 13 with a matching result exits, result 99 rechecks the session
        // whatever the request code, and request 100 with a matching result rechecks the account
        // status. Example: (100, 99, 99) takes the second branch, not the third.
        if (requestCode == 13 && resultCode == targetCode)
        {
            this.view.exitView();
        }
        else if (resultCode == 99) {
            this.checkSession();
        }
        else if (requestCode == 100 && resultCode == targetCode)
        {
            this.checkAccountStatus();
        }
    }

    @Override
    public void onStatusChanged(final boolean onBt, final boolean ammunition,
                                final boolean harmony)
    {
        // Acts only when the first flag is true and the second false. The third flag picks
        // closeSettings or showEmpty, then the flow finishes and the session is checked again.
        if (!ammunition && onBt)
        {
            if (harmony)
            {
                this.view.closeSettings();
            }
            else
            {
                this.view.showEmpty();
            }
            this.view.finishFlow();
            this.checkSession();
        }
    }

    @Override
    public void onToggled(final boolean onBt)
    {
        // Only a false flag triggers a session check.
        if (!onBt)
        {
            this.checkSession();
        }
    }

    @Override
    public void onProgress(final int laddit, final int inSequult)
    {
        // Only the first argument is read: nonzero shows progress and zero shows the dialog.
        if(laddit != 0)
        {
            this.view.showProgress();
        }
        else
        {
            this.view.showDialog();
        }

    }

    @Override
    public void onError(final String recordsRanked, final ResultWrapper facilitiesMet)
    {

    }

    @Override
    public void onFailure(@NonNull final TopupConfig failureEffect)
    {
        // onLoading runs first in every case. The status is then tested in order: 100 together
        // with flagTwo, then 98, 95 and 96. Only if none of these matches is the secondary value
        // compared, ignoring case. Example: status 100 without flagTwo falls through to the
        // secondary-value test.
        this.view.onLoading();
        final int checkerValue = AppSession2.getObject().getStatus();

        if(failureEffect.isFlagTwo() && checkerValue == 100)
        {
            this.view.disableButton();
        }
        else if (checkerValue == 98)
        {
            this.view.showRetry();
        }
        else if (checkerValue == 95)
        {
            this.view.setProgress(95);
        }
        else if (checkerValue == 96)
        {
            this.view.setProgress(96);
        }
        else if (failureEffect.getSecondaryValue().equalsIgnoreCase(StringDecoder.decipher("", (short) (SeedSource.seed() ^ 0xffffc484), (short) (SeedSource.seed() ^ 0xffffd996))))
        {
            this.view.disableButton();
        }

    }

    public void registerListeners()
    {
        // Items arrive through a ContactLookupListener that holds this presenter.
        this.storage.deliverItems(new ContactLookupListener(this));
    }

    @Override
    public void refresh()
    {
        // The navigator loads with this presenter as its callback.
        this.navigator.load(this);
    }

    @Override
    public void onItems(final List<AccountInfo2> items)
    {

    }

    @Override
    public void onResume() {
        // An enabled account only enables the button, and the full status check runs only when it
        // is disabled.
        if (this.storage.getAccount().isEnabled())
        {
            this.view.enableButton();
        }
        else
        {
            this.checkAccountStatus();
        }
    }

    @Override
    public void onPrepared()
    {
        // Scrolls the view to its end once preparation is reported.
        this.view.scrollToEnd();
    }

    @Override
    public void onAccountSelected(@NonNull final Ticket account)
    {
        // A locked account only gets a toast, and the account is left unchanged.
        if (this.isAccountLocked())
        {
            this.view.showToast();
        }
        else {

            // The note is checked against four computed values in turn. A match with the first,
            // second or third falls through to the removal at the end. A match with the fourth
            // fetches outstanding requests. Any other note marks and adds the account.
            final String focus = account.getNote();
            final String noteValue = StringDecoder.restore("", (short) (SeedSource.seed() ^ 0xffffd9b4));
            final boolean equals = noteValue.equals(focus);
            final String statusValue = StringDecoder.resolve("", (short) (SeedSource.seed() ^ 0xffff9963));

            if (!equals)
            {
                final String secondNote = account.getNote();
                if (!StringDecoder.expand("", (short) (SeedSource.seed() ^ 0xffff999d)).equals(secondNote))
                {
                    final String thirdNote = account.getNote();
                    final short first = (short) (SaltSource.salt() ^ 0x610f);
                    final short second = (short) (SaltSource.salt() ^ 0x4ae);
                    final int[] codes = new int["".length()];
                    final CodePointReader reader = new CodePointReader("");
                    int count = 0;
                    while (reader.hasNext())
                    {
                        final int codePoint = reader.next();
                        final GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
                        codes[count] = mapper.fromIndex(mapper.toIndex(codePoint) - (first + count) - second);
                        count++;
                    }
                    if (!new String(codes, 0, count).equals(thirdNote))
                    {
                        final String fourthNote = account.getNote();
                        final short third = (short) (KeySource.key() ^ 0x7b67);
                        final short fourth = (short) (KeySource.key() ^ 0x5e04);
                        final int[] otherCodes = new int["".length()];
                        final CodePointReader otherReader = new CodePointReader("");
                        int otherCount = 0;
                        while (otherReader.hasNext())
                        {
                            final int codePoint = otherReader.next();
                            final GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
                            otherCodes[otherCount] = mapper.fromIndex(third + otherCount + mapper.toIndex(codePoint) + fourth);
                            otherCount++;
                        }
                        if (new String(otherCodes, 0, otherCount).equals(fourthNote))
                        {
                            // The view's activity must be a BaseActivity for this cast, and the
                            // fetched results go to the inherited handleResult2. The early return
                            // skips the removal below.
                            new OutstandingRequestPresenter((BaseActivity) this.view.getActivity(), account).fetchRequests(this::handleResult2);
                            return;
                        }

                        // The passed account itself is changed before it is added, so callers
                        // holding it see the new status and the empty label.
                        account.setStatus(statusValue);

                        account.setLabel("");

                        this.view.addItem(account);
                        return;
                    }
                }
            }

            // Builds a new Ticket that copies the name, identifier and extras. Its type and status
            // both get statusValue and its note gets noteValue. The view is asked to remove this
            // ticket, not the original account.
            final Ticket accountList = new Ticket(new ConfigSource());

            accountList.setName(account.getName());

            accountList.setIdentifier(account.getIdentifier());

            accountList.setType(statusValue);

            accountList.setNote(noteValue);

            accountList.setStatus(statusValue);

            accountList.setExtras(account.getExtras());

            this.view.removeItem(accountList);
        }
    }

}
