/*
 * Runs a screen for setting up or amending a recurring payment, including payee choice, amount
 * checks and schedule choice. The constructor stores its collaborators and registers with the
 * view, and start() picks create or edit mode before loading the payer's profile. The loaded
 * profile becomes a list of StateHolder rows: status 1 for enabled own accounts, status 3 for
 * contacts, and a trailing status 2 empty row. Selecting a row through onStatusChanged sets the
 * amount limits that onNameChanged and onSearch check against. Those checks set flags that
 * updateSubmitState combines to enable the review button. onCallEnded copies the collected values
 * into a PaymentRecord2 and opens the edit screen, and onCancel submits that record.
 */
package app.ui;

import com.cyterex.apps.pingit.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Presenter for a scheduled payment screen: payee selection,
 * amount validation and schedule choice.
 */
public class StandingOrderPresenter extends ActionHandler3 implements ChatListener {

    /**
     * Stores the collaborators and sets the initial text for both amount fields, then registers
     * with the view last, so every field is already assigned by the time the view holds this
     * presenter.
     */
    public StandingOrderPresenter(final RequestService pRequestService, final CreateAutoTopupView pScreenView, final AccountDetail pAccount, final PaymentRecord2 pAccountRecord, final boolean pIsAmend) {
        super(pRequestService, pScreenView);
        short key = (short) (SeedGenerator2.nextInt() ^ 0x5efb);
        int[] chars = new int["".length()];
        CharReader cr = new CharReader("");
        int i2 = 0;
        while (cr.hasNext()) {
            int next = cr.nextChar();
            CodeUnitType sub = CodeUnitType.forCodePoint(next);
            chars[i2] = sub.decodeChar(sub.cipherKey(next) - (key + key + i2));
            i2++;
        }
        // mName and mWeekFren start from the same text, so both amount fields share one initial
        // value until onSearch or onNameChanged replaces them.
        mName = mWeekFren = new String(chars, 0, i2);
        mScreenView = pScreenView;
        mRequestService = pRequestService;
        mAccount = pAccount;
        mAccountRecord = pAccountRecord;
        mIsAmend = pIsAmend;
        mScreenView.onSuccess(this);
    }

    /**
     * Publishes the account reference as a request attribute first, then sets up create or edit
     * mode, and finally loads the profile. mIsEdit becomes true only when an existing record was
     * passed in. showEditMode receives the record's status field, which is where onCallEnded
     * stores the main amount.
     */
    @Override
    public void start() {
        String a;
        a = StringDecryptor.decryptXorMix("", (short) (SeedGenerator.seedInt() ^ 0xffff88a5));
        mRequestService.setAttribute(a, mAccount.getReference());
        // In amend mode the schedule is hidden and a threshold input is shown instead, and no
        // schedule fields are read from the record.
        if (mIsAmend) {
            if (mAccountRecord != null) {
                mIsEdit = true;
                mScreenView.showEditMode(mAccountRecord.getStatus(), mSubtitle);
            } else {
                mScreenView.showCreateMode();
            }
            mScreenView.hideSchedule();
            mScreenView.setAmountHint(R.string.atu_amount_field_header);
            mScreenView.showThresholdInput();
        } else {
            // The record stores the frequency type in its amount field and the frequency value in
            // its message field, matching how onCallEnded writes them back.
            if (mAccountRecord != null) {
                mIsEdit = true;
                String amt = mAccountRecord.getAmount();
                short s2 = (short) (SeedGenerator2.nextInt() ^ 0x6148);
                int[] chars = new int["".length()];
                CharReader cr = new CharReader("");
                int i2 = 0;
                while (cr.hasNext()) {
                    int next = cr.nextChar();
                    CodeUnitType sub = CodeUnitType.forCodePoint(next);
                    chars[i2] = sub.decodeChar(sub.cipherKey(next) - (s2 + s2 + i2));
                    i2++;
                }
                String monthlyType = new String(chars, 0, i2);
                // The case-insensitive match against the built text chooses the monthly branch;
                // any other value takes the weekly branch.
                boolean ok = amt.equalsIgnoreCase(monthlyType);
                short s4 = (short) (SeedGenerator2.nextInt() ^ 0x6e69);
                int[] chars1 = new int["".length()];
                CharReader cr1 = new CharReader("");
                int i3 = 0;
                while (cr1.hasNext()) {
                    int next = cr1.nextChar();
                    CodeUnitType sub = CodeUnitType.forCodePoint(next);
                    chars1[i3] = sub.decodeChar(s4 + i3 + sub.cipherKey(next));
                    i3++;
                }
                String label = new String(chars1, 0, i3);
                if (ok) {
                    mWeekCount = monthlyType;
                    mScheduleLabel = label;
                    mWeekFrenSub = mAccountRecord.getMessage();
                    // The message must be a decimal integer here, or parseInt throws
                    // NumberFormatException and start() stops before showEditMode.
                    int temp0 = Integer.parseInt(mWeekFrenSub);
                    Object[] temp1 = {temp0};
                    mPeriod = String.format(StringDecryptor.decryptShift("", (short) (RandomSource2.nextRandomInt() ^ 0x5e54)),
                            temp1);
                    // The subtitle argument is the day number followed by AmountFormatter's text
                    // for it, so a stored message "3" yields "3" plus that suffix inside
                    // R.string.monthly_schedule.
                    mSubtitle = mScreenView.getFormattedString(R.string.monthly_schedule, temp0 + AmountFormatter.getString(temp0));
                } else {
                    short s6 = (short) (SeedGenerator3.nextSeed() ^ 0xffffb0ba);
                    int[] chars2 = new int["".length()];
                    CharReader cr2 = new CharReader("");
                    int i4 = 0;
                    while (cr2.hasNext()) {
                        int next = cr2.nextChar();
                        CodeUnitType sub = CodeUnitType.forCodePoint(next);
                        chars2[i4] = sub.decodeChar(s6 + s6 + i4 + sub.cipherKey(next));
                        i4++;
                    }
                    mWeekCount = new String(chars2, 0, i4);
                    mScheduleLabel = label;
                    mWeekFrenSub = mAccountRecord.getMessage();
                    // In the weekly path the stored value is lowercased and resolved through
                    // StringUtils2.resolveKey, and the same resolved text serves as both the
                    // period and the subtitle argument.
                    mPeriod = StringUtils2.resolveKey(mWeekFrenSub.toLowerCase());
                    mSubtitle = mScreenView.getFormattedString(R.string.weekly_schedule, StringUtils2.resolveKey(mWeekFrenSub.toLowerCase()));
                }
                mScreenView.showEditMode(mAccountRecord.getStatus(), mSubtitle);
            } else {
                mScreenView.showCreateMode();
            }
        }
        // The profile is requested only when the account has a non-blank reference; otherwise the
        // payee list is never loaded from here.
        if (mAccount != null && !StringUtils2.isBlank(mAccount.getReference())) {
            String ref = mAccount.getReference();
            String label;
            label = StringDecryptor.decryptOffset("", (short) (SeedGenerator2.nextInt() ^ 0x7828), (short) (SeedGenerator2.nextInt() ^ 0x7a00));
            requestAccount(ref, label);
        }
    }

    /**
     * Enables or disables submission from the current validation flags.
     */
    private void updateSubmitState() {
        // The button is enabled only when both amount checks passed and mCanSubmit holds, and then
        // only for a new order or for an edit that changed something. For example, a valid but
        // unchanged edit (mIsEdit true, mIsChanged false) keeps it disabled.
        if (!mIsOutOfLimit && mCanSubmit && !mIsOutOfActionlimit) {
            if (mIsEdit && mIsChanged) {
                mScreenView.enableReviewButton();
            } else {
                if (!mIsEdit) {
                    mScreenView.enableReviewButton();
                } else {
                    mScreenView.disableReviewButton();
                }
            }
        } else {
            mScreenView.disableReviewButton();
        }
    }

    /**
     * Orders rows as own accounts, then contacts, then one empty row. The list is never empty
     * because the empty row is always added, so get(0) is safe; with a null store the empty row is
     * the first item and gets marked cancelled itself.
     */
    private ArrayList<StateHolder> buildItemList(final ProfileStore pStore) {
        ArrayList<StateHolder> items = new ArrayList<>();
        if (pStore != null) {
            items.addAll(buildPrimaryItems(pStore));
            items.addAll(buildScheduledItems(pStore));
        }
        items.add(newEmptyItem());
        StateHolder one;
        one = items.get(0);
        one.setCancelled(true);
        return items;
    }

    /**
     * Status 2 marks the trailing empty row; replaceItems removes rows with this status and
     * appends a fresh one so that exactly one stays at the end.
     */
    private StateHolder newEmptyItem() {
        StateHolder emptyContact = new StateHolder();
        emptyContact.setStatus(2);
        emptyContact.setCancelled(false);
        return emptyContact;
    }

    /**
     * Keeps only enabled accounts, each wrapped as a status 1 row that carries the account in its
     * error slot, which is where applyOrderDetails reads it back from. Disabled accounts produce
     * no row.
     */
    private ArrayList<StateHolder> buildFilteredItems(ProfileStore pStore) {
        ArrayList<StateHolder> rows;
        rows = new ArrayList<>();
        int seen = pStore.getAccounts().size();
        for (int i = 0; i < seen; i++) {
            if (pStore.getAccounts().get(i).isEnabled()) {
                StateHolder record = new StateHolder();
                record.setError(pStore.getAccounts().get(i));
                record.setStatus(1);
                record.setCancelled(false);
                rows.add(record);
            }
        }
        return rows;
    }

    /**
     * Returns an empty list when the store has no contacts, so callers can always addAll the
     * result.
     */
    private ArrayList<StateHolder> buildScheduledItems(final ProfileStore pStore) {
        ArrayList<StateHolder> restore;
        restore = new ArrayList<>();
        if (pStore.getContacts() != null) {
            restore = buildItemsFromSecondary(pStore);
        }
        return restore;
    }

    /**
     * Returns an empty list when the store has no accounts, so callers can always addAll the
     * result.
     */
    private ArrayList<StateHolder> buildPrimaryItems(final ProfileStore pStore) {
        ArrayList<StateHolder> accs = new ArrayList<>();
        if (pStore.getAccounts() != null) {
            accs = buildFilteredItems(pStore);
        }
        return accs;
    }

    /**
     * Rebuilds the contact part of the list in place: it clears every row's cancelled flag, keeps
     * the account rows, and drops contact and empty rows. It then appends fresh contact rows and a
     * new empty row, so the empty row stays last.
     */
    private void replaceItems(final ProfileStore pStore) {
        Iterator<StateHolder> items = mItems.iterator();
        while (items.hasNext()) {
            StateHolder next = items.next();
            next.setCancelled(false);
            if (next.getStatus() == 3 || next.getStatus() == 2) {
                // Removal goes through the iterator; calling mItems.remove inside this loop would
                // throw ConcurrentModificationException.
                items.remove();
            }
        }
        mItems.addAll(buildItemsFromSecondary(pStore));
        mItems.add(newEmptyItem());
        mScreenView.showCards(mItems);
        updateSubmitState();
    }

    /**
     * Each contact becomes a status 3 row holding the contact in its request slot, which is where
     * applyRecord and onStatusChanged read it from. A null store or null contact list yields an
     * empty list.
     */
    private ArrayList<StateHolder> buildItemsFromSecondary(final ProfileStore pStore) {
        ArrayList<StateHolder> other = new ArrayList<>();
        if (pStore != null && pStore.getContacts() != null) {
            int total = pStore.getContacts().size();
            for (int i = 0; i < total; i++) {
                StateHolder temp = new StateHolder();
                temp.setRequest(pStore.getContacts().get(i));
                temp.setStatus(3);
                temp.setCancelled(false);
                other.add(temp);
            }
        }
        return other;
    }

    /**
     * Reads the stored ProfileStore attribute, swaps in the new contact list and writes it back
     * under the same key. The attribute must already exist and be a ProfileStore, or the cast or
     * setContacts call fails.
     */
    private void persistItems(final ArrayList<ProductInfo> pItems) {
        String week;
        week = StringDecryptor.decryptShiftSub("", (short) (RandomSource2.nextRandomInt() ^ 0x642a));
        ProfileStore held = (ProfileStore) mRequestService.getAttribute(week);
        held.setContacts(pItems);
        mRequestService.setAttribute(week, held);
    }

    /**
     * Reports the server's auto-renew setting, and treats missing server info as false.
     */
    private boolean isFlagged() {
        AppSettings settings = mRequestService.getServerInfo();
        return settings != null ? settings.isAutoRenew() : false;
    }

    /**
     * Applies a contact row: it builds the display name, sets mIsFixed, and takes all four limits
     * from the contact, each falling back to a ConfigValues3 default when null. A null row does
     * nothing.
     */
    private void applyRecord(final StateHolder pItem) {
        if (pItem != null) {
            String id = pItem.getRequest().getProductCode();
            short s1 = (short) (SeedGenerator3.nextSeed() ^ 0xffff8540);
            short s2 = (short) (SeedGenerator3.nextSeed() ^ 0xffffcc18);
            int[] chars = new int["".length()];
            CharReader cr = new CharReader("");
            int i2 = 0;
            while (cr.hasNext()) {
                int next = cr.nextChar();
                CodeUnitType sub = CodeUnitType.forCodePoint(next);
                chars[i2] = sub.decodeChar(s1 + i2 + sub.cipherKey(next) + s2);
                i2++;
            }
            String label = new String(chars, 0, i2);
            // replaceAll treats the built text as a regular expression and removes every match
            // from the product code before the last four characters are taken.
            id = id.replaceAll(label, "");
            String scope;
            if (pItem.getRequest().getTitle() != null) {
                scope = pItem.getRequest().getTitle();
            } else {
                scope = StringDecryptor.decryptMask("", (short) (SeedGenerator2.nextInt() ^ 0x6afa),
                        (short) (SeedGenerator2.nextInt() ^ 0x2aa8));
            }
            short s5 = (short) (RandomSource2.nextRandomInt() ^ 0x4fbc);
            short s6 = (short) (RandomSource2.nextRandomInt() ^ 0x7588);
            int[] chars1 = new int["".length()];
            CharReader cr1 = new CharReader("");
            int i3 = 0;
            while (cr1.hasNext()) {
                int next = cr1.nextChar();
                CodeUnitType sub = CodeUnitType.forCodePoint(next);
                chars1[i3] = sub.decodeChar(s5 + i3 + sub.cipherKey(next) - s6);
                i3++;
            }
            String show;
            show = scope + new String(chars1, 0, i3);
            // The display name ends with the last four characters of the cleaned code, so a code
            // ending in "6819" shows "6819" after the title. A code shorter than four characters
            // throws StringIndexOutOfBoundsException.
            show = show + id.substring(id.length() - 4);
            mIbanId = show;
            mIsFixed = true;
            // The contact's original price and limit bound the main amount, and its min and final
            // price bound the threshold amount. For example, a null limit leaves mMax at
            // ConfigValues3.MAX_AMOUNT.
            BigDecimal temp = ConfigValues3.MIN_AMOUNT;
            if (pItem.getRequest().getOriginalPrice() != null) {
                temp = pItem.getRequest().getOriginalPrice();
            }
            mMin = temp;
            temp = ConfigValues3.MAX_AMOUNT;
            if (pItem.getRequest().getLimit() != null) {
                temp = pItem.getRequest().getLimit();
            }
            mMax = temp;
            temp = ConfigValues3.MIN_AMOUNT;
            if (pItem.getRequest().getMinPrice() != null) {
                temp = pItem.getRequest().getMinPrice();
            }
            mMinAmount = temp;
            temp = ConfigValues3.MAX_AMOUNT;
            if (pItem.getRequest().getFinalPrice() != null) {
                temp = pItem.getRequest().getFinalPrice();
            }
            mMaxAmount = temp;
            String val;
            mScreenView.setThresholdAmount(mMaxAmount);
            mScreenView.setAmountLimits(mMin, mMax);
            // The payment type follows the server flag and whether the payer account is primary;
            // either condition selects the first value.
            if (isFlagged() || !mAccount.isPrimary()) {
                val = StringDecryptor.decryptXorMix("", (short) (SeedGenerator.seedInt() ^ 0xffffe0a0));
            } else {
                val = StringDecryptor.decryptMix("", (short) (SeedGenerator2.nextInt() ^ 0x5032));
            }
            mPaymentType = val;
            // Only contact rows set the payee name; applyOrderDetails leaves it as it was.
            mPayeeName = pItem.getRequest().getName();
        }
    }

    @Override
    public void onDismiss() {
        // Shows the schedule label and period last set by start() or onProgress.
        mScreenView.showInfoDialog(mScheduleLabel, mPeriod);
    }

    /**
     * Stage 0 follows the monthly path, where pName must parse as an integer for the day. Any
     * other stage follows the weekly path, where pName is used as the period as is. Both paths
     * then update the schedule text and the change flag.
     */
    @Override
    public void onProgress(int pStage, String pText, int pValue, String pName) {
        if (pStage == 0) {
            short s2 = (short) (SeedGenerator3.nextSeed() ^ 0xffff8f7f);
            int[] chars = new int["".length()];
            CharReader cr = new CharReader("");
            int i2 = 0;
            while (cr.hasNext()) {
                int next = cr.nextChar();
                CodeUnitType sub = CodeUnitType.forCodePoint(next);
                chars[i2] = sub.decodeChar(s2 + s2 + i2 + sub.cipherKey(next));
                i2++;
            }
            mWeekCount = new String(chars, 0, i2);
            short s3 = (short) (SeedGenerator.seedInt() ^ 0xffff8a0b);
            short s4 = (short) (SeedGenerator.seedInt() ^ 0xfffff9ba);
            int[] chars1 = new int["".length()];
            CharReader cr1 = new CharReader("");
            int i3 = 0;
            while (cr1.hasNext()) {
                int next = cr1.nextChar();
                CodeUnitType sub = CodeUnitType.forCodePoint(next);
                chars1[i3] = sub.decodeChar(sub.cipherKey(next) - (s3 + i3) - s4);
                i3++;
            }
            mScheduleLabel = new String(chars1, 0, i3);
            mWeekFrenSub = pName;
            // For example, pName "15" gives freq 15, and the subtitle argument becomes "15"
            // followed by AmountFormatter's text for 15.
            int freq = Integer.parseInt(pName);
            Object[] params = {freq};
            short s5 = (short) (SeedGenerator2.nextInt() ^ 0x4dca);
            short s6 = (short) (SeedGenerator2.nextInt() ^ 0x61a7);
            int[] chars2 = new int["".length()];
            CharReader cr2 = new CharReader("");
            int i4 = 0;
            while (cr2.hasNext()) {
                int next = cr2.nextChar();
                CodeUnitType sub = CodeUnitType.forCodePoint(next);
                chars2[i4] = sub.decodeChar(s5 + i4 + sub.cipherKey(next) + s6);
                i4++;
            }
            mPeriod = String.format(new String(chars2, 0, i4), params);
            mSubtitle = mScreenView.getFormattedString(R.string.monthly_schedule, freq + AmountFormatter.getString(freq));
        } else {
            short s2 = (short) (RandomSource2.nextRandomInt() ^ 0x3593);
            short s3 = (short) (RandomSource2.nextRandomInt() ^ 0x6fdf);
            int[] chars = new int["".length()];
            CharReader cr = new CharReader("");
            int i2 = 0;
            while (cr.hasNext()) {
                int next = cr.nextChar();
                CodeUnitType sub = CodeUnitType.forCodePoint(next);
                chars[i2] = sub.decodeChar(sub.cipherKey(next) - (s2 + i2) + s3);
                i2++;
            }
            mWeekCount = new String(chars, 0, i2);
            short s4 = (short) (SeedGenerator.seedInt() ^ 0xffff8d97);
            short s5 = (short) (SeedGenerator.seedInt() ^ 0xffff9fc9);
            int[] chars1 = new int["".length()];
            CharReader cr1 = new CharReader("");
            int i3 = 0;
            while (cr1.hasNext()) {
                int next = cr1.nextChar();
                CodeUnitType sub = CodeUnitType.forCodePoint(next);
                chars1[i3] = sub.decodeChar(s4 + i3 + sub.cipherKey(next) - s5);
                i3++;
            }
            mScheduleLabel = new String(chars1, 0, i3);
            mWeekFrenSub = pName;
            mPeriod = pName;
            mSubtitle = mScreenView.getFormattedString(R.string.weekly_schedule, pName);
        }
        mScreenView.setScheduleText(mSubtitle);
        // A case-insensitive difference from the record's stored frequency value marks the order
        // as changed. Nothing here sets mIsChanged back to false, so picking the original value
        // again keeps it true.
        if (mIsEdit && mAccountRecord != null) {
            if (!mAccountRecord.getMessage().equalsIgnoreCase(mWeekFrenSub)) {
                mIsChanged = true;
            }
        }
        updateSubmitState();
    }

    /**
     * Rebuilds the list from the profile saved through setSchedule, and does nothing before a
     * profile has been saved.
     */
    @Override
    public void onRefresh() {
        if (mSavedSchedule != null) {
            replaceItems(mSavedSchedule);
        }
    }

    /**
     * Shows progress and requests details for the given id, with a StandingOrderCtrl bound to this
     * presenter handling the response.
     */
    @Override
    public void onFailure(final String pId) {
        mScreenView.showProgress();
        mRequestService.loadDetails(pId, new StandingOrderCtrl(this));
    }

    @Override
    public void onCallStarted() {
        mScreenView.refreshCards();
    }

    /**
     * Creates the record on a new order, then maps the fields onto it: status takes the main
     * amount, time the second amount, amount the frequency type, message the frequency value, and
     * description the payment type. The record and display name then go to the edit activity.
     */
    @Override
    public void onCallEnded() {
        if (mAccountRecord == null) {
            mAccountRecord = new PaymentRecord2();
        }
        mAccountRecord.setReference(mAccount.getReference());
        mAccountRecord.setStatus(mWeekFren);
        mAccountRecord.setTime(mName);
        mAccountRecord.setType(StringDecryptor.decryptShift("", (short) (SeedGenerator2.nextInt() ^ 0x52bb)));
        mAccountRecord.setAmount(mWeekCount);
        mAccountRecord.setMessage(mWeekFrenSub);
        mAccountRecord.setDescription(mPaymentType);
        mAccountRecord.setPayeeName(mPayeeName);
        mScreenView.openEditActivity(mAccountRecord, mIbanId, mIsAmend);
    }

    @Override
    public void onMessageSent(final String pEmail) {
        mScreenView.confirmRemoveCard(pEmail);
    }

    /**
     * Needs mAccountRecord to be non-null, which holds after onCallEnded or when an existing
     * record was passed in. The type is overwritten before the record is submitted with an empty
     * second argument.
     */
    @Override
    public void onCancel() {
        mAccountRecord.setType(StringDecryptor.decryptMix("", (short) (SeedGenerator.seedInt() ^ 0xffffee34)));
        mScreenView.showProgressDialog();
        mRequestService.submitRecord(mAccountRecord, "", new AuthenticationStep2(this));
    }

    @Override
    public void onRetry() {
        mScreenView.showNeedTopUpDialog();
    }

    /**
     * Handles list loaded scenario from the view
     *
     * @param pItems the items loaded in the list
     */
    @Override
    public void onListLoaded(final ArrayList<StateHolder> pItems) {
        // The first non-empty load only clears mIsLoaded and keeps whatever amount is shown. A
        // null or empty list, or any later load, resets the amount to ConfigValues3.MAX_AMOUNT.
        if (pItems == null || pItems.isEmpty() || !mIsLoaded) {
            mScreenView.setAmount(ConfigValues3.MAX_AMOUNT);
        } else {
            mIsLoaded = false;
        }
    }

    /**
     * Applies the name, amount limits and payment type of the selected account.
     *
     * @param pItem account based on which a payment is made
     */
    private void applyOrderDetails(StateHolder pItem) {
        // Applies an own-account row that was stored in the error slot by buildFilteredItems.
        // Unlike applyRecord, mMin and mMax come straight from the account details with no
        // fallback, so either can be null, and the validators then skip that bound. The threshold
        // bounds use the current balance and the limit, each with a ConfigValues3 fallback.
        if (pItem != null) {
            mIbanId = pItem.getError().getTitle();
            mIsFixed = false;
            mMin = pItem.getError().getDetails().getMinAmount();
            mMax = pItem.getError().getDetails().getMaxAmount();
            mMinAmount = pItem.getError().getCurrentBalance() != null ? pItem.getError().getCurrentBalance() : ConfigValues3.MIN_AMOUNT;
            mMaxAmount = pItem.getError().getLimit() != null ? pItem.getError().getLimit() : ConfigValues3.MAX_AMOUNT;
            mScreenView.setThresholdAmount(mMaxAmount);
            mScreenView.setAmountLimits(mMin, mMax);
            // The payment type depends only on the server flag here, not on whether the payer
            // account is primary.
            if (isFlagged()) {
                mPaymentType = StringDecryptor.decryptAndOr("", (short) (RandomSource2.nextRandomInt() ^ 0x11fe));
            } else {
                short s = (short) (SeedGenerator2.nextInt() ^ 0x115c);
                short s1 = (short) (SeedGenerator2.nextInt() ^ 0x6970);
                int[] chars = new int["".length()];
                CharReader cr = new CharReader("");
                int i2 = 0;
                while (cr.hasNext()) {
                    int next = cr.nextChar();
                    CodeUnitType sub = CodeUnitType.forCodePoint(next);
                    chars[i2] = sub.decodeChar(sub.cipherKey(next) - (s + i2) - s1);
                    i2++;
                }
                mPaymentType = new String(chars, 0, i2);
            }
        }
    }

    /**
     * Validates the threshold field against mMinAmount and mMaxAmount, checking the lower bound
     * first. For example, with mMinAmount 5 an input of "3" shows the minimum error, sets
     * mIsOutOfActionlimit, and leaves mName unchanged.
     */
    @Override
    public void onSearch(final String pValue) {
        if (StringUtils2.isValidEntry(pValue)) {
            // isValidEntry must only accept text that BigDecimal can parse, or this constructor
            // throws NumberFormatException.
            BigDecimal inputAmt = new BigDecimal(pValue);
            if (mMinAmount != null && (inputAmt.compareTo(mMinAmount) < 0)) {
                mIsOutOfActionlimit = true;
                mScreenView.showMinimumThresholdError(AmountFormatter.formatCurrency(mMinAmount.toString()));
            } else {
                if (mMaxAmount != null && inputAmt.compareTo(mMaxAmount) > 0) {
                    mIsOutOfActionlimit = true;
                    mScreenView.showMaximumThresholdError(AmountFormatter.formatCurrency(mMaxAmount.toString()));
                } else {
                    mIsOutOfActionlimit = false;
                    mScreenView.hideThresholdError();
                }
            }
            if (mIsEdit && mAccountRecord != null) {
                // compareTo ignores scale, so "10.0" against a stored "10" counts as unchanged.
                // The comparison uses the record's status field, which holds the main amount.
                BigDecimal existing = new BigDecimal(mAccountRecord.getStatus());
                if (existing.compareTo(inputAmt) != 0) {
                    mIsChanged = true;
                }
            }
        } else {
            mIsOutOfActionlimit = true;
            mScreenView.showThresholdEmptyError();
        }
        // mName takes the input only when the threshold passed both bounds.
        if (!mIsOutOfActionlimit) {
            mName = pValue;
        }
        updateSubmitState();
    }

    /**
     * Validates the main amount against mMin and mMax, showing the card variant of each error when
     * mIsFixed is set. Only a value within range is stored in mWeekFren and published as a request
     * attribute. For example, with mMax 500 an input of "600" shows the maximum error and keeps
     * the previous amount.
     */
    @Override
    public void onNameChanged(final String pValue) {
        if (StringUtils2.isValidEntry(pValue)) {
            BigDecimal inputAmt = new BigDecimal(pValue);
            if (mMin != null && (inputAmt.compareTo(mMin) < 0)) {
                if (mIsFixed) {
                    mScreenView.showMinimumAmountCardError(AmountFormatter.formatCurrency(mMin.toString()));
                } else {
                    mScreenView.showMinimumAmountError(AmountFormatter.formatCurrency(mMin.toString()));
                }
                mIsOutOfLimit = true;
            } else {
                if (mMax != null && (inputAmt.compareTo(mMax) > 0)) {
                    if (mIsFixed) {
                        mScreenView.showMaximumAmountCardError(AmountFormatter.formatCurrency(mMax.toString()));
                    } else {
                        mScreenView.showMaximumAmountError(AmountFormatter.formatCurrency(mMax.toString()));
                    }
                    mIsOutOfLimit = true;
                } else {
                    mIsOutOfLimit = false;
                    mScreenView.hideAmountError();
                }
            }
            if (mIsEdit && mAccountRecord != null) {
                BigDecimal existing = new BigDecimal(mAccountRecord.getStatus());
                if (existing.compareTo(inputAmt) != 0) {
                    mIsChanged = true;
                }
            }
        } else {
            mIsOutOfLimit = true;
            mScreenView.showEnterAmountError();
        }
        if (!mIsOutOfLimit) {
            mWeekFren = pValue;
            short s1 = (short) (RandomSource2.nextRandomInt() ^ 0x30ea);
            int[] chars = new int["".length()];
            CharReader cr = new CharReader("");
            int i2 = 0;
            while (cr.hasNext()) {
                int next = cr.nextChar();
                CodeUnitType sub = CodeUnitType.forCodePoint(next);
                chars[i2] = sub.decodeChar(s1 + i2 + sub.cipherKey(next));
                i2++;
            }
            mRequestService.setAttribute(new String(chars, 0, i2), pValue);
        }
        updateSubmitState();
    }

    /**
     * Shows the review button when the account list is null, or when both the account and contact
     * lists are empty. Every other case hides it, including an empty account list with a null
     * contact list.
     */
    @Override
    public void onContactSelected(final ProfileStore pStore) {
        if (pStore.getAccounts() == null) {
            mScreenView.showReviewButton();
        } else {
            if (pStore.getAccounts() != null && pStore.getAccounts().isEmpty()) {
                if (pStore.getContacts() != null && pStore.getContacts().isEmpty()) {
                    mScreenView.showReviewButton();
                } else {
                    mScreenView.hideReviewButton();
                }
            } else {
                mScreenView.hideReviewButton();
            }
        }
    }

    /**
     * Routes by the status of the row at pIndex. Status 0 or 1 goes to applyOrderDetails, and
     * status 3 goes to applyRecord. Everything else, including the empty row and out-of-range
     * indexes, falls back to limits from the service account. A false pIsSelected hides the review
     * button, marks the row cancelled and re-runs amount validation on pRecipientName.
     */
    @Override
    public void onStatusChanged(int pIndex, final boolean pIsSelected, final String pRecipientName) {
        if (pIndex > -1 && mItems != null && pIndex < mItems.size()
                && (mItems.get(pIndex).getStatus() == 1 || mItems.get(pIndex).getStatus() == 0)) {
            StateHolder itemSelected = mItems.get(pIndex);
            applyOrderDetails(itemSelected);
            if (pIsSelected) {
                itemSelected.setCancelled(false);
            } else {
                mScreenView.hideReviewButton();
                mCanSubmit = true;
                itemSelected.setCancelled(true);
                onNameChanged(pRecipientName);
            }
            updateSubmitState();
        } else {
            if (pIndex > -1 && mItems != null && pIndex < mItems.size()
                    && mItems.get(pIndex).getStatus() == 3) {
                StateHolder itemSelected = mItems.get(pIndex);
                applyRecord(itemSelected);
                if (pIsSelected) {
                    itemSelected.setCancelled(false);
                } else {
                    mScreenView.hideReviewButton();
                    // An enabled contact blocks submission and stays unmarked; a disabled one
                    // allows submission and is marked cancelled.
                    if (itemSelected.getRequest().isEnabled()) {
                        mCanSubmit = false;
                    } else {
                        mCanSubmit = true;
                        itemSelected.setCancelled(true);
                    }
                    onNameChanged(pRecipientName);
                }
                updateSubmitState();
            } else {
                // Only the last row, the empty row, shows the review button and re-validates; any
                // other unmatched index just resets the limits.
                if (mItems != null && pIndex == mItems.size() - 1) {
                    mScreenView.showReviewButton();
                    onNameChanged(pRecipientName);
                }
                mIsFixed = true;
                // These limits come from the service account's minimum and maximum, which
                // BigDecimal must be able to parse.
                mMin = new BigDecimal(mRequestService.getAccount().getMinimum());
                mMax = new BigDecimal(mRequestService.getAccount().getMaximum());
                mScreenView.setAmountLimits(mMin, mMax);
            }
        }
        mScreenView.refreshCards();
    }

    /**
     * Treats an invalid entry as out of limit and refreshes the button state, without range checks
     * or error messages.
     */
    private void validateName(String pName) {
        mIsOutOfLimit = !StringUtils2.isValidEntry(pName);
        updateSubmitState();
    }

    /**
     * Shows progress and loads the profile for the reference, with a WithdrawalHandler bound to
     * this presenter handling the result.
     */
    private void requestAccount(final String pRef, final String pId) {
        mScreenView.showProgress();
        mRequestService.loadProfile(pRef, pId, new WithdrawalHandler(this));
    }

    // Static accessors for collaborating classes.

    public static void selectItem(StandingOrderPresenter pPresenter, StateHolder pItem) {
        // Gives other classes access to the private contact-row handling without widening its
        // visibility.
        pPresenter.applyRecord(pItem);
    }

    /**
     * The raw ArrayList is passed through unchecked, so the caller must supply ProductInfo
     * elements.
     */
    public static void persistItemsOf(StandingOrderPresenter pPresenter, ArrayList pItems) {
        pPresenter.persistItems(pItems);
    }

    public static RequestService getService(StandingOrderPresenter pPresenter) {
        return pPresenter.mRequestService;
    }

    /**
     * Returns the value it stores, so callers can assign and test in one expression.
     */
    public static boolean setCanSubmit(StandingOrderPresenter pPresenter, boolean pCanSubmit) {
        pPresenter.mCanSubmit = pCanSubmit;
        return pCanSubmit;
    }

    public static ArrayList<StateHolder> getItems(StandingOrderPresenter pPresenter) {
        return pPresenter.mItems;
    }

    public static ArrayList<StateHolder> setItems(StandingOrderPresenter pPresenter, ArrayList<StateHolder> pItems) {
        // Replaces the list reference itself; onStatusChanged and replaceItems act on whatever
        // list is set last.
        pPresenter.mItems = pItems;
        return pItems;
    }

    /**
     * Rebuilds the contact rows of the current list from the given store and refreshes the view
     * and button state.
     */
    public static void refreshItems(StandingOrderPresenter pPresenter, ProfileStore pStore) {
        pPresenter.replaceItems(pStore);
    }

    public static void applyOrderDetailsFor(StandingOrderPresenter pPresenter, StateHolder pItem) {
        pPresenter.applyOrderDetails(pItem);
    }

    /**
     * Stores the profile that onRefresh later replays, and returns it unchanged.
     */
    public static ProfileStore setSchedule(StandingOrderPresenter pPresenter, ProfileStore pStore) {
        pPresenter.mSavedSchedule = pStore;
        return pStore;
    }

    public static ProfileStore getSchedule(StandingOrderPresenter pPresenter) {
        return pPresenter.mSavedSchedule;
    }

    public static AccountDetail getAccount(StandingOrderPresenter pPresenter) {
        return pPresenter.mAccount;
    }

    /**
     * Builds a fresh row list without assigning it to mItems; pair it with setItems to make it
     * current.
     */
    public static ArrayList<StateHolder> buildItemsFor(StandingOrderPresenter pPresenter, ProfileStore pStore) {
        return pPresenter.buildItemList(pStore);
    }

    /**
     * Re-evaluates the review button from the current flags.
     */
    public static void refreshState(StandingOrderPresenter pPresenter) {
        pPresenter.updateSubmitState();
    }

    /**
     * Delegates to getScreenView, so both return the same view.
     */
    public static CreateAutoTopupView getView(StandingOrderPresenter pPresenter) {
        return getScreenView(pPresenter);
    }

    public static CreateAutoTopupView getScreenView(StandingOrderPresenter pPresenter) {
        return pPresenter.mScreenView;
    }

    /**
     * Request service instance for async transaction calls
     */
    private RequestService mRequestService;

    /**
     * Items shown in the payee list
     */
    private ArrayList<StateHolder> mItems = new ArrayList<>();

    /**
     * Payer account instance for the payment transaction
     */
    private AccountDetail mAccount;

    /**
     * Existing order record, if any
     */
    private PaymentRecord2 mAccountRecord;

    /**
     * Value entered in the second amount field
     */
    private String mName;

    /**
     * Amount entered by the user in normal mode.
     */
    private String mWeekFren;

    /**
     * Day picked by the user for recurring order
     */
    private String mPeriod;

    /**
     * Assigned once in the static initializer below, like the other static final strings.
     */
    private static final String fieldLabel;

    /**
     * Frequency picked by the user
     */
    private String mWeekCount = StringDecryptor.decryptXor("", (short) (SeedGenerator.seedInt() ^ 0xffff8bbb));

    /**
     * Frequency value picked by the user
     */
    private String mWeekFrenSub = StringDecryptor.decryptShift("", (short) (RandomSource2.nextRandomInt() ^ 0x4025));

    /**
     * Label passed to the schedule picker
     */
    private String mScheduleLabel;

    /**
     * Instance of the scree view.
     */
    private CreateAutoTopupView mScreenView;

    /**
     * A constant instance field fixed at 4.
     */
    private final int mLimit = 4;

    /**
     * Lower limit for the amount.
     */
    private BigDecimal mMin;

    /**
     * Upper limit for the amount.
     */
    private BigDecimal mMax;

    /**
     * Display name of the selected account or contact
     */
    private String mIbanId;

    /**
     * Upper limit for the second amount field.
     */
    private BigDecimal mMaxAmount;

    /**
     * Lower limit for the second amount field.
     */
    private BigDecimal mMinAmount;

    /**
     * Schedule description shown on screen
     */
    private String mSubtitle = "";

    /**
     * Check if user is in edit mode.
     */
    private boolean mIsEdit = false;

    /**
     * Check if load is first time.
     */
    private boolean mIsLoaded = true;

    /**
     * Flag set when the selected item is not one of the user's own accounts.
     */
    private boolean mIsFixed;

    /**
     * Amend mode flag passed to the constructor.
     */
    private boolean mIsAmend;

    /**
     * Flag set when the entries differ from the existing record.
     */
    private boolean mIsChanged = false;

    /**
     * Flag to check if limit is valid or not.
     */
    private boolean mIsOutOfActionlimit = false;

    /**
     * Flag to check if min max is valid or not.
     */
    private boolean mIsOutOfLimit = false;

    /**
     * Flag to check if action can proceeded.
     */
    private boolean mCanSubmit = true;

    /**
     * Assigned once in the static initializer below.
     */
    private static final String hintText;

    /**
     * Payment type sent with the record
     */
    private String mPaymentType;

    /**
     * Set only by applyRecord and copied into the record by onCallEnded, so after an own account
     * is picked it still holds the last contact's name.
     */
    private String mPayeeName;

    /**
     * Assigned at the end of the static initializer from the character loop.
     */
    private static final String patternText;

    /**
     * Last loaded profile store
     */
    private ProfileStore mSavedSchedule;

    /**
     * Assigned once in the static initializer below.
     */
    private static final String mPatternText;


    static {
        // Runs once when the class loads, before any presenter exists, and must assign each static
        // final string exactly once.
        fieldLabel = StringDecryptor.decryptMask("", (short) (RandomSource2.nextRandomInt() ^ 0x6a2c),
                (short) (RandomSource2.nextRandomInt() ^ 0x3a75));
        hintText = StringDecryptor.decryptOrAnd("", (short) (RandomSource2.nextRandomInt() ^ 0x5e2d),
                (short) (RandomSource2.nextRandomInt() ^ 0x831));
        mPatternText = StringDecryptor.decryptMix("", (short) (SeedGenerator2.nextInt() ^ 0xa09));

        // Builds patternText character by character with CharReader and CodeUnitType, adding three
        // times the key plus the index to each code.
        short s1 = (short) (RandomSource2.nextRandomInt() ^ 0x61d5);
        int[] constants = new int["".length()];
        CharReader cr = new CharReader("");
        int i2 = 0;
        while (cr.hasNext()) {
            int next = cr.nextChar();
            CodeUnitType sub = CodeUnitType.forCodePoint(next);
            constants[i2] = sub.decodeChar(s1 + s1 + s1 + i2 + sub.cipherKey(next));
            i2++;
        }
        patternText = new String(constants, 0, i2);
    }
}
