/*
 * Runs a payment screen where the user picks a funding entry from a list and enters an amount that
 * is checked against that entry's limits. The list is a set of StateHolder entries built from a
 * ProfileStore response: status 1 entries carry accounts, status 3 entries carry contact products,
 * and status 2 is an empty placeholder. Selecting an entry through applyItem, applySelectedItem or
 * showStatus sets minAmount, maxAmount and rangeEnabled, which setReference then uses to validate
 * the typed amount. The submit button depends on both amountInvalid and allowSubmit through
 * updateControls. Session state, such as the pending product and the stored amount, is read from
 * and written to RequestService attributes under computed keys.
 */
package app.ui;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PaymentPresenter3 extends ActionHandler3 implements PaymentView4 {

    // RemoteCallbackBridge reads the view, the hint and the pocket directly.
    PaymentView8 view;
    /**
     * Last profile response. It is set only through the static setResponseData bridge, and
     * hideLoading and showRetry read it when they rebuild the list.
     */
    private ProfileStore responseData;
    private RequestService storage;

    /**
     * Entries currently shown by the view. After buildItems, the last entry is either the pending
     * product or the empty placeholder.
     */
    private List<StateHolder> items = new ArrayList<>();
    /**
     * Read and cleared by showAccounts. Only the first non-empty call skips showing the default
     * amount limit.
     */
    private boolean firstLoad = true;
    /**
     * True when limits come from a product or from the account defaults, false when they come from
     * an account entry. setReference uses it to pick between the item and plain min/max error
     * messages.
     */
    private boolean rangeEnabled = false;
    /**
     * Holds the title, a separator and the last four characters of the product code. It is
     * returned by the getHintText bridge.
     */
    private String maskedNumber;
    private BigDecimal maxAmount, minAmount;
    private String productId;
    /**
     * Title of the chosen account entry, shown when a primary amount exceeds balanceLimit.
     */
    String hintText;
    /**
     * Amount of the chosen account entry. A primary submission above it is rejected unless
     * isReversed is true.
     */
    private BigDecimal balanceLimit;
    /**
     * Last amount that passed setReference. showSummary sends it as the brand of the product
     * request.
     */
    private String enteredAmount;
    AccountDetail settings;
    /**
     * Set by showLoading and cleared by showRetry, so the retry work runs at most once per
     * add-item round.
     */
    private boolean pendingRetry = false;
    /**
     * Submit is enabled only when this is false and allowSubmit is true.
     */
    private boolean amountInvalid = false;
    private boolean allowSubmit = true;
    /**
     * Profile read in the secondary branch of showSummary. buildCardLabel builds its label from
     * it.
     */
    private ProfileData selectedCard;
    /**
     * Product the session has pending. While it is set, primary submissions and submissions of a
     * different product are refused, and isValid returns false.
     */
    private ProductInfo selectedItem;
    /**
     * Item type tags passed to the view. showSummary compares them case-insensitively to choose
     * the primary or secondary path.
     */
    private final static String primaryTag, secondaryTag;
    static {
        short j = (short) (SeedGenerator2.nextInt() ^ 0x2f08);
        int[] iArray = new int["".length()];
        CharReader characters = new CharReader("");
        int i = 0;
        while (characters.hasNext()) {
            int c = characters.nextChar();
            CodeUnitType cp = CodeUnitType.forCodePoint(c);
            iArray[i] = cp.decodeChar((j + j + j + i) + cp
                    .cipherKey(c));
            ++i;
        }
        secondaryTag = StringDecoder.decodeText("", (short) (RandomSource.nextInt() ^ 0xffff973d));
        primaryTag = new String(iArray, 0, i);
    }
    /**
     * With mode 1, buildItems marks index mode - 1, that is the first entry, as cancelled.
     */
    private final static int mode = 1, itemLimit = 4;

    /**
     * Registers itself with the view so that view events reach this presenter. The superclass
     * receives the same storage and view.
     */
    public PaymentPresenter3(RequestService storage, PaymentView8 view, AccountDetail settings) {
        super(storage, view);
        this.view = view;
        this.storage = storage;
        this.settings = settings;
        this.view.setPresenter(this);
    }

    /**
     * Checks only the entry format, not the min/max range, then refreshes the submit button.
     */
    private void validateAmount(String amount) {
        amountInvalid = !AppUtils2.isValidEntry(amount);
        updateControls();
    }

    private void updateControls() {
        if (amountInvalid || !allowSubmit)
            view.disableSubmit();
        else
            view.enableSubmit();
    }

    /**
     * Precondition: the attribute under the computed key must already hold a ProfileStore. Its
     * contacts are replaced and the same object is stored back under that key.
     */
    private void saveContacts(ArrayList<ProductInfo> items) {
        String key = StringDecoder.decodeName("", (short) (SeedGenerator2.nextInt() ^ 0x1dea));
        ProfileStore responseData = (ProfileStore) this.storage
                .getAttribute(key);
        responseData.setContacts(items);
        this.storage.setAttribute(key, responseData);
    }


    /**
     * Falls back to false when the server info is absent. A true value puts accounts before
     * contacts and skips the balance check in showSummary.
     */
    private boolean isReversed() {
        AppSettings settings = storage
                .getServerInfo();
        return settings != null ? settings.isAutoRenew() : false;
    }

    /**
     * Orders entries by isReversed, then appends one last entry, so the list is never empty when
     * index 0 is marked. For example, with 2 accounts, 1 contact, no pending product and
     * isReversed false, the result is [contact(3), account(1), account(1), placeholder(2)], with
     * index 0 cancelled.
     */
    private ArrayList<StateHolder> buildItems(ProfileStore response) {
        ArrayList<StateHolder> items = new ArrayList<StateHolder>();
        if (response != null) {
            if (isReversed()) {
                if (response.getAccounts() != null) {
                    items.addAll(buildPrimaryItems(response));
                }
                if (response.getContacts() != null) {
                    items.addAll(buildSecondaryItems(response));
                }
            } else {
                if (response.getContacts() != null) {
                    items.addAll(buildSecondaryItems(response));
                }
                if (response.getAccounts() != null) {
                    items.addAll(buildPrimaryItems(response));
                }
            }
        }
        if (selectedItem != null) {
            // The account's alias is parsed as the pending product's minimum and its mode as the
            // maximum; applySelectedItem later reads them back as salePrice and cost. Both must be
            // numeric strings or the BigDecimal constructor throws.
            ServerResponse limits = storage.getAccount();
            selectedItem.setSalePrice(new BigDecimal(limits
                    .getAlias()));
            selectedItem.setCost(new BigDecimal(limits
                    .getMode()));

            StateHolder item = new StateHolder();
            item.setRequest(selectedItem);
            item.setStatus(3);
            item.setCancelled(false);
            items.add(item);
        } else if (selectedItem == null) {
            items.add(newEmptyItem());
        }
        items.get(mode - 1).setCancelled(true);
        return items;
    }

    /**
     * Wraps each account through setError with status 1. applyItem reads the account back through
     * getError.
     */
    private ArrayList<StateHolder> buildPrimaryItems(
            ProfileStore response) {
        ArrayList<StateHolder> items = new ArrayList<StateHolder>();
        for (int i = 0, iMax = response.getAccounts().size(); i < iMax; i++) {
            StateHolder item = new StateHolder();
            item.setError(response
                    .getAccounts().get(i));
            item.setStatus(1);
            item.setCancelled(false);
            items.add(item);
        }
        return items;
    }


    /**
     * Wraps each contact product through setRequest with status 3. applySelectedItem reads it back
     * through getRequest.
     */
    private ArrayList<StateHolder> buildSecondaryItems(
            ProfileStore response) {
        ArrayList<StateHolder> items = new ArrayList<StateHolder>();
        for (int i = 0, iMax = response.getContacts().size(); i < iMax; i++) {
            StateHolder item = new StateHolder();
            item.setRequest(response
                    .getContacts().get(i));
            item.setStatus(3);
            item.setCancelled(false);
            items.add(item);
        }
        return items;
    }

    /**
     * Placeholder with status 2 and no payload. showStatus treats it like any index that is not an
     * account or product.
     */
    private StateHolder newEmptyItem() {
        StateHolder item = new StateHolder();
        item.setStatus(2);
        item.setCancelled(false);
        return item;
    }

    /**
     * The index is not range-checked here; callers pass valid indices. Clearing rangeEnabled makes
     * setReference use showMinError/showMaxError for account limits.
     */
    public void applyItem(List<StateHolder> items, int index) {
        if (items == null || items.isEmpty()) {
            return;
        }
        StateHolder item = items.get(index);
        if (item == null)
            return;
        rangeEnabled = false;
        this.productId = item.getError().getName();
        this.balanceLimit = item.getError().getAmount();
        this.hintText = item.getError().getTitle();
        this.minAmount = item.getError().getDetails().getMinAmount();
        this.maxAmount = item.getError().getDetails().getMaxAmount();
        view.setAmountRange(minAmount, maxAmount);
    }

    /**
     * Reads the product, not the account, and sets rangeEnabled. The product code must have at
     * least four characters left after the replaceAll step, or substring throws.
     */
    private void applySelectedItem(List<StateHolder> items, int index) {
        if (items == null || items.isEmpty()) {
            return;
        }
        StateHolder item = items.get(index);
        if (item == null)
            return;
        String itemNumber = item.getRequest().getProductCode();
        short j = (short) (SeedGenerator2.nextInt() ^ 0x1c56);
        int[] iArray = new int["".length()];
        CharReader characters = new CharReader("");
        int i = 0;
        while (characters.hasNext()) {
            int c = characters.nextChar();
            CodeUnitType cp = CodeUnitType.forCodePoint(c);
            iArray[i] = cp.decodeChar((j + j + j + i) + cp
                    .cipherKey(c));
            ++i;
        }
        // replaceAll treats its first argument as a regular expression, and every match is removed
        // from the code before the last four characters are taken. For example, a remaining code
        // of 40001234 yields 1234.
        itemNumber = itemNumber.replaceAll(new String(iArray, 0,
                i), "");
        maskedNumber = (item.getRequest().getTitle() != null
                ? item.getRequest().getTitle()
                : StringDecoder.decodeLabel("", (short) (SeedGenerator2.nextInt() ^ 0x2774)))
                + StringDecoder.decodeSymbol("", (short) (RandomSource2.nextRandomInt() ^ 0x309a))
                + itemNumber.substring(itemNumber.length() - 4);
        rangeEnabled = true;
        // A product without prices falls back to the ConfigValues3 default range.
        minAmount = item.getRequest().getSalePrice() != null
                ? item.getRequest().getSalePrice()
                : ConfigValues3.DEFAULT_MIN_AMOUNT;
        maxAmount = item.getRequest().getCost() != null
                ? item.getRequest().getCost()
                : ConfigValues3.DEFAULT_MAX_AMOUNT;
        view.setAmountRange(minAmount, maxAmount);
    }

    /**
     * Keeps only account entries and clears their cancelled flags, then appends fresh contacts
     * after them. Unlike buildItems, accounts therefore come first whatever isReversed returns.
     */
    private void refreshItems(ProfileStore response) {
        for (Iterator<StateHolder> iterator = items.iterator(); iterator.hasNext();) {
            StateHolder item = iterator.next();
            item.setCancelled(false);
            if (item.getStatus() == 3
                    || item.getStatus() == 2) {
                iterator.remove();
            }
        }
        items.addAll(buildSecondaryItems(response));
        // A pending product is re-added only when the stored boolean flag is true. Otherwise no
        // last entry is appended.
        if (selectedItem == null) {
            items.add(newEmptyItem());
        } else {
            String key = StringDecoder.decodePair("",
                    (short) (SeedGenerator.seedInt() ^ 0xffffc739), (short) (SeedGenerator.seedInt() ^ 0xffff9bd2));
            if (storage.getAttribute(key) != null && (boolean) storage
                    .getAttribute(key)) {
                StateHolder item = new StateHolder();
                item.setRequest(selectedItem);
                item.setStatus(3);
                item.setCancelled(false);
                items.add(item);
            }
        }
        view.updateItems(items);
    }

    /**
     * Prefers the full name. If it is missing, joins the first and last name with a separator and
     * title-cases the result. Without a profile, handler or both name parts, the label stays
     * empty.
     */
    private String buildCardLabel() {
        String id = "";
        if (selectedCard != null
                && selectedCard.getHandler() != null) {
            id = selectedCard.getHandler().getFullName();
            if (id != null) {
                id = AppUtils2.toTitleCaseName(id);
            } else {
                String pre = selectedCard.getHandler().getFirstName();
                String suf = selectedCard.getHandler().getLastName();
                if (pre != null && suf != null) {
                    short j = (short) (RandomSource2.nextRandomInt() ^ 0x4c20);
                    int[] iArray = new int["".length()];
                    CharReader characters = new CharReader("");
                    int i = 0;
                    while (characters.hasNext()) {
                        int c = characters.nextChar();
                        CodeUnitType cp = CodeUnitType.forCodePoint(c);
                        iArray[i] = cp.decodeChar(cp.cipherKey(c)
                                - (j + i));
                        ++i;
                    }
                    id = pre + new String(iArray, 0, i) + suf;
                    id = AppUtils2.toTitleCaseName(id);
                }
            }
        }
        return id;
    }

    @Override
    public void showAccounts(List<StateHolder> items) {
        // The test !firstLoad == true is the same as !firstLoad, so any empty list or any call
        // after the first non-empty one shows the default maximum.
        if (items == null || items.isEmpty() || !firstLoad == true) {
            view.showAmountLimit(ConfigValues3.DEFAULT_MAX_AMOUNT);
        } else {
            firstLoad = false;
        }
    }

    @Override
    public void showLoading() {
        // Marks the retry as pending before the add-item screen opens. showRetry does nothing
        // until this flag is set.
        pendingRetry = true;
        view.openAddItem();
    }

    @Override
    public void showMessage(String message) {
        view.displayMessage(message);
    }

    @Override
    public void hideLoading() {
        // Reloads the pending product before rebuilding, because buildItems decides from
        // selectedItem whether to append it or the placeholder.
        selectedItem = (ProductInfo) storage
                .getAttribute(StringDecoder.decodeWithKeys("",
                        (short) (RandomSource2.nextRandomInt() ^ 0x61ad),
                        (short) (RandomSource2.nextRandomInt() ^ 0x2b20)));
        items = buildItems(this.responseData);
        view.showItems(items, settings.getAmount());
        // Overrides the marker buildItems put on index 0 so that only the last entry is cancelled.
        // That last entry is then applied as the current selection.
        items.get(0).setCancelled(false);
        items.get(items.size() - 1).setCancelled(true);
        applySelectedItem(items, items.size() - 1);
        view.setItemType(secondaryTag);
        updateControls();
    }

    @Override
    public void showConfirmation() {
        // Configures the screen from the first entry: an account (1) or a product (3). Anything
        // else gets the account-wide limits and an empty selection.
        if (items.get(0).getStatus() == 1) {
            applyItem(this.items, 0);
            view.setItemType(primaryTag);
        } else if (items.get(0).getStatus() == 3) {
            applySelectedItem(this.items, 0);
            view.setItemType(secondaryTag);
        } else {
            this.minAmount = new BigDecimal(storage
                    .getAccount().getAlias());
            this.maxAmount = new BigDecimal(storage
                    .getAccount().getMode());
            view.setAmountRange(minAmount, maxAmount);
            view.showEmptySelection();
        }
    }

    @Override
    public void showError(String message) {

        // Forwards the message as the token request argument. SessionListener11 receives the
        // outcome with a reference to this presenter.
        storage.requestToken(message, new SessionListener11(this));

    }


    @Override
    public void showStatus(int pollstatus, boolean submit, String message) {
        // pollstatus is a list index. Status 0 and 1 entries are handled as accounts and status 3
        // entries as products. Anything else, including -1 or an out-of-range index, falls through
        // to the account-wide limits.
        if (pollstatus > -1 && this.items != null
                && pollstatus < this.items.size()
                && (this.items.get(pollstatus).getStatus() == 1
                || this.items.get(pollstatus)
                .getStatus() == 0)) {
            applyItem(this.items, pollstatus);
            // submit true only clears the entry's cancelled flag. false selects the entry, sets
            // the type, marks it cancelled and validates the message as the amount.
            if (submit) {
                this.items.get(pollstatus).setCancelled(false);
            } else {
                view.setItemType(primaryTag);
                allowSubmit = true;
                this.items.get(pollstatus).setCancelled(true);
                setReference(message);
            }
            updateControls();
        } else if (pollstatus > -1 && this.items != null
                && pollstatus < this.items.size()
                && this.items.get(pollstatus)
                .getStatus() == 3) {
            applySelectedItem(this.items, pollstatus);
            if (submit) {
                this.items.get(pollstatus).setCancelled(false);
            } else {
                view.setItemType(secondaryTag);
                // An enabled product blocks submit without being marked. A disabled one allows
                // submit and is marked cancelled.
                if (this.items.get(pollstatus).getRequest()
                        .isEnabled()) {
                    allowSubmit = false;
                } else {
                    allowSubmit = true;
                    this.items.get(pollstatus).setCancelled(true);
                }
                setReference(message);
            }
            updateControls();
        } else {
            // Only the last index gets the empty-selection view and amount validation. For
            // example, with 4 entries, pollstatus 3 on a placeholder does both, while -1 only
            // resets the limits.
            if (this.items != null
                    && pollstatus == this.items.size() - 1) {
                view.showEmptySelection();
                setReference(message);
            }

            rangeEnabled = true;
            this.minAmount = new BigDecimal(storage
                    .getAccount().getAlias());
            this.maxAmount = new BigDecimal(storage
                    .getAccount().getMode());
            view.setAmountRange(minAmount, maxAmount);
        }
        view.refreshView();
    }


    @Override
    public void clearFields() {
        view.clearInput();
    }

    @Override
    public void setReference(String amount) {
        // Checks run in order: format, then minimum, then maximum, and only the first failure is
        // reported. For example, with a range of 10 to 500, "5" fails the minimum. "100" with a
        // settings amount of 2.50 shows a total of 102.50.
        if (!AppUtils2.isValidEntry(amount)) {
            view.showInvalidAmount();
            amountInvalid = true;
        } else {
            BigDecimal amountValue = new BigDecimal(amount);
            if (minAmount != null
                    && amountValue.compareTo(minAmount) < 0) {
                amountInvalid = true;
                if (rangeEnabled == true) {
                    view.showItemMinError(FormatUtils.formatCurrency(minAmount.toString()));
                } else {
                    view.showMinError(FormatUtils.formatCurrency(minAmount.toString()));
                }
            } else if (maxAmount != null
                    && amountValue.compareTo(maxAmount) > 0) {
                if (rangeEnabled == true) {
                    view.showItemMaxError(FormatUtils.formatCurrency(maxAmount.toString()));
                } else {
                    view.showMaxError(FormatUtils.formatCurrency(maxAmount.toString()));
                }
                amountInvalid = true;
            } else {
                BigDecimal payAmt = new BigDecimal(amount);
                payAmt = payAmt.add(this.settings
                        .getAmount());
                view.showTotal(FormatUtils.formatCurrency(
                        String.valueOf(payAmt)));
                amountInvalid = false;
            }
        }
        // Only a valid amount is remembered, both in enteredAmount and in a session attribute. An
        // invalid amount leaves the earlier value in place.
        if (amountInvalid == false) {
            enteredAmount = amount;
            short j = (short) (RandomSource2.nextRandomInt() ^ 0x263);
            int[] iArray = new int["".length()];
            CharReader characters = new CharReader("");
            int i = 0;
            while (characters.hasNext()) {
                int c = characters.nextChar();
                CodeUnitType cp = CodeUnitType.forCodePoint(c);
                iArray[i] = cp.decodeChar(cp.cipherKey(c)
                        - (j + j + i));
                ++i;
            }

            storage.setAttribute(new String(iArray, 0,
                    i), amount);
        }
        updateControls();
    }


    @Override
    public void showSummary(String ittype, int itindex,
                            BigDecimal amount, boolean clear, String reference,
                            AccountDetails2 request) {
        // When clear is true, a session attribute is removed and the in-memory pending product is
        // dropped before routing, so neither conflict check below fires.
        if (clear == true) {
            short j = (short) (SeedGenerator2.nextInt() ^ 0x3d46);
            short k = (short) (SeedGenerator2.nextInt() ^ 0x75b2);
            int[] iArray = new int["".length()];
            CharReader characters = new CharReader("");
            int i = 0;
            while (characters.hasNext()) {
                int c = characters.nextChar();
                CodeUnitType cp = CodeUnitType.forCodePoint(c);
                iArray[i] = cp.decodeChar(cp.cipherKey(c) - (j + i)
                        - k);
                ++i;
            }
            storage.removeAttribute(new String(iArray, 0, i));
            selectedItem = null;
        }
        if (ittype
                .equalsIgnoreCase(primaryTag)) {
            if (selectedItem != null) {
                view.showSelectionConflict();
                return;
            }
            // Progress is toggled on before the balance check and toggled again on rejection.
            // compareTo == 1 means the amount is strictly greater than balanceLimit.
            view.toggleProgress(ittype);
            if (!isReversed() && amount
                    .compareTo(balanceLimit) == 1) {
                view.showLimitExceeded(hintText);
                view.toggleProgress(ittype);

                return;
            } else
                storage.requestPrice(productId, settings
                        .getReference(), amount, new SessionCallback(this, ittype));

        } else if (ittype
                .equalsIgnoreCase(secondaryTag)) {
            // This local is the chosen list entry, while this.selectedItem is the pending product.
            // The first check refuses a product code that differs from the pending one, ignoring
            // case.
            ProductInfo selectedItem = items
                    .get(itindex).getRequest();
            if (this.selectedItem != null && !this.selectedItem
                    .getProductCode()
                    .equalsIgnoreCase(selectedItem.getProductCode())) {
                view.showSelectionConflict();
                return;
            }
            if (this.selectedItem != null && this.selectedItem
                    .getProductCode()
                    .equalsIgnoreCase(selectedItem.getProductCode())) {
                // Resubmitting the pending product reuses that object and sets it invisible. A new
                // product is set visible, and that flag is copied into the request below.
                selectedItem = this.selectedItem;
                selectedItem.setVisible(false);
            } else {
                selectedItem.setVisible(true);
            }
            short j = (short) (RandomSource2.nextRandomInt() ^ 0x2eae);
            short k = (short) (RandomSource2.nextRandomInt() ^ 0x4749);
            int[] iArray = new int["".length()];
            CharReader characters = new CharReader("");
            int i = 0;
            while (characters.hasNext()) {
                int c = characters.nextChar();
                CodeUnitType cp = CodeUnitType.forCodePoint(c);
                iArray[i] = cp.decodeChar((j + i)
                        + cp.cipherKey(c) + k);
                ++i;
            }
            selectedCard = (ProfileData) storage
                    .getAttribute(new String(iArray, 0, i));
            // Builds a fresh request from the chosen product plus the entered amount, the
            // reference and the card label, so the list entry itself is not sent.
            ProductInfo requestData = new ProductInfo();
            requestData.setProductCode(selectedItem.getProductCode());
            requestData.setUnit(selectedItem.getUnit());
            requestData.setSubtitle(selectedItem.getSubtitle());
            requestData.setBrand(enteredAmount);
            requestData.setLabel(reference);
            requestData.setCategory(buildCardLabel());
            requestData.setActive(true);
            requestData.setVisible(selectedItem.isVisible());
            requestData.setName(selectedItem.getName());
            view.toggleProgress(ittype);
            storage.requestProductDetail(settings
                            .getReference(), requestData, new RemoteCallbackBridge(this, ittype, selectedItem),
                    request);
        }
    }

    @Override
    public void showSuccess() {
        view.showDetails();
        
    }

    @Override
    public void goBack() {
        // Removes a session attribute only while a product is pending. The in-memory selectedItem
        // is left unchanged.
        if (selectedItem != null) {
            short j = (short) (SeedGenerator.seedInt() ^ 0xffffe108);
            short k = (short) (SeedGenerator.seedInt() ^ 0xffffc4da);
            int[] iArray = new int["".length()];
            CharReader characters = new CharReader("");
            int i = 0;
            while (characters.hasNext()) {
                int c = characters.nextChar();
                CodeUnitType cp = CodeUnitType.forCodePoint(c);
                iArray[i] = cp.decodeChar((j + i)
                        + cp.cipherKey(c)
                        + k);
                ++i;
            }

            storage.removeAttribute(new String(iArray, 0, i));
        }
    }

    @Override
    public void setProgress(int progress) {
        // Only progress value 99 acts: the view finishes the flow and three session attributes are
        // removed. Other values are ignored.
        if (progress == 99) {
            view.finishFlow();
            short j = (short) (RandomSource.nextInt() ^ 0xffff8dbf);
            int[] iArray = new int["".length()];
            CharReader characters = new CharReader("");
            int i = 0;
            while (characters.hasNext()) {
                int c = characters.nextChar();
                CodeUnitType cp = CodeUnitType.forCodePoint(c);
                iArray[i] = cp.decodeChar((j + i) + cp
                        .cipherKey(c));
                ++i;
            }

            storage.removeAttribute(new String(iArray, 0, i));

            short j2 = (short) (SeedGenerator2.nextInt() ^ 0x16b2);
            int[] iArray2 = new int["".length()];
            CharReader characters2 = new CharReader("");
            int i2 = 0;
            while (characters2.hasNext()) {
                int c2 = characters2.nextChar();
                CodeUnitType cp2 = CodeUnitType.forCodePoint(c2);
                iArray2[i2] = cp2.decodeChar(cp2.cipherKey(c2)
                        - (j2 + i2));
                ++i2;
            }

            storage.removeAttribute(new String(iArray2, 0, i2));

            storage.removeAttribute(StringDecoder.decodeName("", (short) (RandomSource2.nextRandomInt() ^ 0x3cd7)));
            
        }
    }

    @Override
    public boolean isValid() {
        // Blocks moving on while a product is pending and tells the view why.
        if (selectedItem != null) {
            view.showPendingSelection();
            return false;
        }
        return true;
    }

    @Override
    public void start() {
        // Initialises the view, loads the pending product and stores the reference before any
        // payment is sent. The payment is sent only when the reference is not blank.
        view.initView();
        short j = (short) (SeedGenerator.seedInt() ^ 0xffffa555);
        short k = (short) (SeedGenerator.seedInt() ^ 0xffffcd13);
        int[] iArray = new int["".length()];
        CharReader characters = new CharReader("");
        int i = 0;
        while (characters.hasNext()) {
            int c = characters.nextChar();
            CodeUnitType cp = CodeUnitType.forCodePoint(c);
            iArray[i] = cp.decodeChar((j + i) + cp
                    .cipherKey(c)
                    - k);
            ++i;
        }
        selectedItem = (ProductInfo) storage
                .getAttribute(new String(iArray, 0, i));
        String reference = settings.getReference();
        short j2 = (short) (SeedGenerator.seedInt() ^ 0xffff9f16);
        int[] iArray2 = new int["".length()];
        CharReader characters2 = new CharReader("");
        int i2 = 0;
        while (characters2.hasNext()) {
            int c2 = characters2.nextChar();
            CodeUnitType cp2 = CodeUnitType.forCodePoint(c2);
            iArray2[i2] = cp2.decodeChar(cp2.cipherKey(c2)
                    - (j2 + j2 + j2 + i2));
            ++i2;
        }
        storage.setAttribute(new String(iArray2, 0, i2), reference);
        if (this.settings != null && !AppUtils2
                .isBlank(this.settings.getReference())) {
            sendPayment(this.settings.getReference(), StringDecoder.decodeValue("", (short) (SeedGenerator2.nextInt() ^ 0x5ca8)));
        }
    }

    @Override
    public void showRetry() {
        // Runs only after showLoading and only when the stored boolean flag is true. The flag is
        // reset to false at once, so a repeated call does nothing.
        if (pendingRetry == true) {
            String rez = StringDecoder.decodeWithKeys("",
                    (short) (SeedGenerator2.nextInt() ^ 0x5d7c),
                    (short) (SeedGenerator2.nextInt() ^ 0x907));
            if (storage.getAttribute(rez) != null && (boolean) storage
                    .getAttribute(rez)) {
                pendingRetry = false;
                storage.setAttribute(rez, false);
                short j = (short) (RandomSource2.nextRandomInt() ^ 0x7d73);
                short k = (short) (RandomSource2.nextRandomInt() ^ 0x5480);
                int[] iArray = new int["".length()];
                CharReader characters = new CharReader("");
                int i = 0;
                while (characters.hasNext()) {
                    int c = characters.nextChar();
                    CodeUnitType cp = CodeUnitType.forCodePoint(c);
                    iArray[i] = cp.decodeChar((j + i)
                            + cp.cipherKey(c)
                            - k);
                    ++i;
                }
                selectedItem = (ProductInfo) storage
                        .getAttribute(new String(iArray, 0, i));
                // A reloaded product gets its limits replaced by the account's alias and mode, and
                // hideLoading rebuilds the list. Without one, the view shows an empty selection.
                if (selectedItem != null) {
                    ServerResponse limits = storage.getAccount();
                    selectedItem.setSalePrice(new BigDecimal(limits
                            .getAlias()));
                    selectedItem.setCost(new BigDecimal(limits
                            .getMode()));
                    hideLoading();
                } else {
                    view.showEmptySelection();
                }
                String payrequest = StringDecoder.decodeText("", (short) (RandomSource2.nextRandomInt() ^ 0x174e));
                // A true pay-request flag triggers one payment and is then removed. refreshItems
                // still runs afterwards in either case.
                if (storage.getAttribute(payrequest) != null
                        && (boolean) storage.getAttribute(payrequest)) {

                    String reference = settings.getReference();
                    short j2 = (short) (SeedGenerator2.nextInt() ^ 0x6821);
                    int[] iArray2 = new int["".length()];
                    CharReader characters2 = new CharReader("");
                    int i2 = 0;
                    while (characters2.hasNext()) {
                        int c2 = characters2.nextChar();
                        CodeUnitType cp2 = CodeUnitType.forCodePoint(c2);
                        iArray2[i2] = cp2.decodeChar((j2 + j2 + j2 + i2)
                                + cp2.cipherKey(c2));
                        ++i2;
                    }
                    sendPayment(reference, new String(iArray2, 0, i2));
                    storage.removeAttribute(payrequest);
                }
                refreshItems(this.responseData);
            }
        }
    }
    @Override
    public void showDescription(String uniqueID) {
        view.showProgress();
        // Shows progress before the address request. ServerCallback gets this presenter for the
        // reply.
        storage.requestAddress(uniqueID, new ServerCallback(this));
    }

    public void sendPayment(String uniqueID, String paymentString) {
        view.showProgress();
        // Shows progress before the shipping request. PaymentFlowAdapter gets this presenter for
        // the reply.
        storage.requestShipping(uniqueID, paymentString, new PaymentFlowAdapter(this));

    }

    // While a card check is outstanding the submit button stays off.
    private void setProcessing(boolean processing) {
        // The argument is stored unchanged in allowSubmit, so true enables submit when the amount
        // is valid and false disables it.
        allowSubmit = processing;
        updateControls();
    }

    public void handleResult(String title, ResultWrapper result) {
        // Both result entry points delegate to the inherited handleResult2 with the same
        // arguments.
        handleResult2(title, result);
    }

    public void handleData(String title, ResultWrapper result) {
        handleResult2(title, result);
    }

    /**
     * Static bridges expose private members to other classes in the package. Each one only
     * forwards to the named field or method.
     */
    public static void applyFlag(PaymentPresenter3 obj, boolean val) {
        obj.setProcessing(val);
    }

    public static void applyItems(PaymentPresenter3 obj, ArrayList items) {
        obj.saveContacts(items);
    }

    public static PaymentView8 getView(PaymentPresenter3 obj) {
        return obj.view;
    }

    public static ProfileStore setResponseData(PaymentPresenter3 obj, ProfileStore value) {
        // Returns the value just assigned.
        return obj.responseData = value;
    }

    public static AccountDetail getSettings(PaymentPresenter3 obj) {
        return obj.settings;
    }

    public static String getItemTag() {
        return primaryTag;
    }

    public static List getItems(PaymentPresenter3 obj) {
        return obj.items;
    }

    public static void refreshItemsFor(PaymentPresenter3 obj,
                                ProfileStore in0) {
        obj.refreshItems(in0);
    }

    public static ProfileStore getResponseData(PaymentPresenter3 obj) {
        return obj.responseData;
    }

    public static RequestService getStore(PaymentPresenter3 obj) {
        return obj.storage;
    }

    public static List setItems(PaymentPresenter3 obj, List in0) {
        // Replaces the list reference itself, so later changes through either reference affect the
        // same list.
        return obj.items = in0;
    }

    public static String getHintText(PaymentPresenter3 obj) {
        // Returns maskedNumber, not the hintText field.
        return obj.maskedNumber;
    }

    public static ArrayList buildItemsFor(PaymentPresenter3 obj,
                                   ProfileStore in0) {
        // Returns a new list without storing it in items.
        return obj.buildItems(in0);
    }

}
