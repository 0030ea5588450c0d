/*
 * Drives an amount entry screen for one account. A ProfileStore is turned into a list of
 * StateHolder items: a header built from the settings (status 0), then one item per account
 * (status 1). Applying an item sets the mode, the minimum and maximum amounts and the reference.
 * Each typed amount is checked against the minimum and the account amount to enable or disable
 * submit. On submit, showAmountValue either warns or sends requestAmount or requestPrice,
 * depending on the mode. The public static methods take the presenter as an argument and expose
 * its private state and helpers to code outside the instance.
 */
package app.ui;

import java.math.BigDecimal;
import java.util.ArrayList;

public class AmountPresenter2 extends ActionHandler3 implements PaymentSummaryView {
    /**
     * Status and mode value for a settings-backed item; in mode 0 a submitted amount goes through
     * requestAmount.
     */
    private final int kindZero = 0;
    /**
     * Status and mode value for an item built from one account; in mode 1 a submitted amount goes
     * through requestPrice.
     */
    private final int kindOne = 1;
    private final String type = StringDecryptor.decryptXor("", (short) (SeedGenerator2.nextInt() ^ 0x8d9));
    private final String label = StringDecryptor.decryptShift("", (short) (RandomSource2.nextRandomInt() ^ 0x20ef));
    private RequestService api;
    private AccountDetail account;
    /**
     * The smaller of the applied item's maximum and the account amount; it is set only when an
     * item is applied.
     */
    private BigDecimal maxAmount;
    /**
     * Null until an item has been applied, which is why showStatus checks it before comparing.
     */
    private BigDecimal minAmount;
    /**
     * Label or title of the last applied item, read through getReference.
     */
    private String lastReference;
    private PaymentView5 view;
    /**
     * Items shown for selection, indexed by showResult; setItems replaces the list as a whole.
     */
    private ArrayList<StateHolder> items = new ArrayList<>();
    /**
     * Read and written only through the static isBusy and setBusy.
     */
    private boolean busy = false;
    /**
     * Name of the last applied status-1 item, sent with requestPrice; it stays null if only a
     * status-0 item was applied.
     */
    private String sourceId;
    /**
     * Starts at 0 and is set by whichever kind of item was applied last.
     */
    private int mode;
    // The amount last typed, so the state can be re-checked when the account list changes.
    private String amountEntry;

    /**
     * Registers itself as the view's presenter, so the view can call back into it as soon as
     * construction ends.
     */
    public AmountPresenter2(final RequestService rS, final PaymentView5 view, final AccountDetail account) {
        super(rS, view);
        this.view = view;
        api = rS;
        this.account = account;
        view.setPresenter(this);
    }

    public static void applyLoadingState(final AmountPresenter2 presenter, final boolean result) {
        presenter.notifyResult(result);
    }

    public static AccountDetail getAccount(final AmountPresenter2 presenter) {
        return presenter.account;
    }

    /**
     * Returns the value it stored, so a caller can set the flag and use the value in one
     * expression.
     */
    public static boolean setBusy(final AmountPresenter2 presenter, final boolean computing) {
        presenter.busy = computing;
        return computing;
    }

    public static String getReference(final AmountPresenter2 presenter) {
        return presenter.lastReference;
    }

    public static RequestService getApi(final AmountPresenter2 presenter) {
        return presenter.api;
    }

    public static ArrayList getItems(final AmountPresenter2 presenter) {
        return presenter.items;
    }

    public static void applyItem(final AmountPresenter2 presenter, final StateHolder item) {
        presenter.applyItemState(item);
    }

    public static void setLoadingState(final AmountPresenter2 presenter, final boolean result) {
        presenter.notifyResult(result);
    }

    public static PaymentView5 getView(final AmountPresenter2 presenter) {
        return presenter.view;
    }

    /**
     * Keeps the given list itself rather than a copy, so later changes the caller makes show up in
     * showResult.
     */
    public static ArrayList setItems(final AmountPresenter2 presenter, final ArrayList items) {
        presenter.items = items;
        return items;
    }

    public static ArrayList buildItemsFor(final AmountPresenter2 presenter, final ProfileStore model) {
        return presenter.buildItems(model);
    }

    // Shows or ends the wait while a quote or a submission is under way.
    private void notifyResult(final boolean loading) {
        if (loading) {
            view.showLoading();
        } else {
            view.hideLoading();
        }
    }

    /**
     * The form is reset before the request goes out; the reply goes to a ScreenEventForwarder
     * wrapping this presenter.
     */
    private void submitRequest(final String url, final String value) {
        view.resetForm();
        api.requestShipping(url, value, new ScreenEventForwarder(this));
    }

    /**
     * Settings plus two accounts give three items (header, then two account items). Accounts
     * without settings give two items. Settings without accounts, or a null model, give an empty
     * list.
     */
    private ArrayList<StateHolder> buildItems(ProfileStore model) {
        ArrayList<StateHolder> items = new ArrayList<>();

        if (model != null) {
            if (model.getSettings() == null || model.getAccounts() == null) {
                if (model.getAccounts() != null && model.getSettings() == null) {
                    items.addAll(buildChildItems(model));
                }
            } else {
                final StateHolder headerItem = createHeaderItem(model);
                items.add(headerItem);
                items.addAll(buildChildItems(model));
            }
        }
        return items;
    }

    /**
     * For a status-0 item, the limits come from the settings helper. For example, with a helper
     * maximum of 500 and an account amount of 120, 500 is not below 120, so the maximum becomes
     * 120. With a helper maximum of 100 it stays 100.
     */
    private void applyAccountItem(StateHolder item) {
        final AppSettings2 htResponse = item.getResponse();

        if (htResponse != null) {
            mode = kindZero;
            minAmount = htResponse.getHelper().getMinimum();
            if (htResponse.getHelper().getMaximum().compareTo(account.getAmount()) < 0) {
                maxAmount = htResponse.getHelper().getMaximum();

            } else {
                maxAmount = account.getAmount();
            }
            view.showAmounts(minAmount, maxAmount);
            lastReference = htResponse.getLabel();
        }
    }

    /**
     * The header is marked cancelled from the start, while account items begin uncancelled.
     */
    private StateHolder createHeaderItem(final ProfileStore model) {
        final StateHolder item = new StateHolder();

        item.setResponse(model.getSettings());
        item.setStatus(0);
        item.setCancelled(true);

        return item;
    }

    /**
     * Same capping as for a settings item, but the limits come from the account details, and
     * sourceId is recorded for requestPrice.
     */
    private void applyCardItem(StateHolder item) {
        final AccountDetails4 component = item.getError();

        if (component != null) {
            mode = kindOne;
            sourceId = component.getName();
            minAmount = component.getDetails().getMinimum();
            if (component.getDetails().getMaximum().compareTo(account.getAmount()) < 0) {
                maxAmount = component.getDetails().getMaximum();
            } else {
                maxAmount = account.getAmount();
            }

            view.showAmounts(minAmount, maxAmount);
            lastReference = component.getTitle();
        }
    }

    /**
     * Each applied item is flagged cancelled first. Status 2, the footer, matches neither branch,
     * so it changes no limits.
     */
    private void applyItemState(final StateHolder item) {
        if (item != null) {
            item.setCancelled(true);

            if (item.getStatus() == 1) {
                applyCardItem(item);
            } else if (item.getStatus() == kindZero) {
                applyAccountItem(item);
            }
        }
    }

    /**
     * One status-1 item per account, in list order, each uncancelled.
     */
    private ArrayList<StateHolder> buildChildItems(final ProfileStore model) {
        ArrayList<StateHolder> items = new ArrayList<>();
        final int count = model.getAccounts().size();

        for (int i = 0; i < count; i++) {
            final StateHolder item = new StateHolder();

            item.setError(model.getAccounts().get(i));
            item.setStatus(kindOne);
            item.setCancelled(false);

            items.add(item);
        }

        return items;
    }

    /**
     * Relies on isValidEntry accepting only text that BigDecimal can parse. With a minimum of 1
     * and an account amount of 50, "60" shows -10 through showMessage, "20" shows 30 through
     * setTitleText, and "0.5" shows the minimum as an error and disables submit.
     */
    private void updateAmountState(final String text) {
        boolean disabled = false;

        if (AppUtils2.isValidEntry(text)) {
            BigDecimal amount = new BigDecimal(text);

            if (amount.compareTo(minAmount) < 0) {
                view.showError(FormatUtils.formatCurrency(minAmount.toString()));
                disabled = true;
            } else {
                if (account.getAmount().compareTo(amount) < 0) {
                    view.showMessage(FormatUtils.formatCurrency(String.valueOf(account.getAmount().subtract(new BigDecimal(text)))));
                } else {
                    view.setTitleText(FormatUtils.formatCurrency(String.valueOf(account.getAmount().subtract(new BigDecimal(text)))));
                }
            }

            if (disabled) {
                view.setEnabledState(false);
            } else {
                view.setEnabledState(true);
            }

        } else {
            view.setEnabledState(false);
        }
    }

    public void submitAmount(final BigDecimal amount) {
        api.requestAmount(amount, account.getReference(), new AccountHandler(this));
    }

    /**
     * Fields are cleared only when there are no accounts and no settings; in every other case just
     * the keyboard is hidden.
     */
    public void showResultView(final ProfileStore model) {
        if (model.getAccounts() == null || model.getAccounts().isEmpty()) {
            if (model.getSettings() == null) {
                view.clearFields();
            } else {
                view.hideKeyboard();
            }
        } else {
            view.hideKeyboard();
        }
    }

    /**
     * Status 2 is ignored by applyItemState, so selecting this item leaves the limits untouched.
     */
    public StateHolder createFooterItem() {
        final StateHolder item = new StateHolder();

        item.setStatus(2);
        item.setCancelled(false);

        return item;
    }

    @Override
    public void showStatus(final String value, final boolean showSetMessage) {
        boolean disabled = false;

        if (AppUtils2.isValidEntry(value) && minAmount != null) {
            BigDecimal amount = new BigDecimal(value);

            if (amount.compareTo(minAmount) < 0) {
                view.showError(FormatUtils.formatCurrency(minAmount.toString()));
                disabled = true;
            } else {
                if (account.getAmount().compareTo(amount) < 0) {
                    view.showMessage(FormatUtils.formatCurrency(String.valueOf(account.getAmount().subtract(new BigDecimal(value)))));
                } else {
                    view.setTitleText(FormatUtils.formatCurrency(String.valueOf(account.getAmount().subtract(new BigDecimal(value)))));
                }

            }
        } else {
            if (showSetMessage) {
                view.setDescriptionText(FormatUtils.formatCurrency(String.valueOf(account.getAmount())));
            } else {
                view.hideLoading();
            }
            disabled = true;
        }

        if (disabled) {
            view.setEnabledState(false);
        } else {
            view.setEnabledState(true);
        }
    }

    @Override
    public void showDetails(final String cvv2, final String first, final String last) {
        // The first and last values travel with the ActionHandler6 that receives the token reply.
        api.requestToken(cvv2, new ActionHandler6(this, first, last));
    }

    // Enables submit only for a valid entry
    public void updateSubmitButton(final String amount) {
        // Stored so updateState can repeat the full check later.
        amountEntry = amount;
        if (AppUtils2.isValidEntry(amount)) {
            view.setEnabledState(true);
        } else {
            view.setEnabledState(false);
        }
    }

    @Override
    public void clearDisplay() {
        view.setEnabledState(false);
    }

    /**
     * Uses the sourceId of the last applied status-1 item.
     */
    public void submitAmountChange(BigDecimal amount) {
        api.requestPrice(account.getReference(), sourceId, amount, new ControllerListener(this));
    }

    @Override
    public void start() {
        // The key is rebuilt one character at a time from a CharReader, mixing a salt with each
        // position.
        RequestService api = this.api;
        // decode obfuscated string
        short salt = (short) (SeedGenerator2.nextInt() ^ 0x19e1);
        int[] chars = new int["".length()];
        CharReader reader = new CharReader("");
        int i = 0;
        while (reader.hasNext()) {
            int y = reader.nextChar();
            CodeUnit codeUnit = CodeUnit.forCodePoint(y);
            chars[i] = codeUnit.decodeChar(salt + salt + i + codeUnit.cipherKey(y));
            i++;
        }
        String key = new String(chars, 0, i);

        // The && means the attribute is read only if it exists; the cast expects a Boolean to be
        // stored under that key.
        if (api.hasAttribute(key) && (Boolean) this.api.getAttribute(key)) {
            view.showSuccess();
        } else {
            view.navigateBack();
        }

        AccountDetail account = this.account;
        // The request is sent only when an account with a non-blank reference is present.
        if (account != null && !AppUtils2.isBlank(account.getReference())) {
            String reference = this.account.getReference();
            short salt1 = (short) (SeedGenerator2.nextInt() ^ 0x57c3);
            short salt2 = (short) (SeedGenerator2.nextInt() ^ 0x5c60);
            int[] valueChars = new int["".length()];
            CharReader valueReader = new CharReader("");
            int n = 0;
            while (valueReader.hasNext()) {
                int y = valueReader.nextChar();
                CodeUnit codeUnit = CodeUnit.forCodePoint(y);
                valueChars[n] = codeUnit.decodeChar(codeUnit.cipherKey(y) - (salt1 + n) - salt2);
                n++;
            }
            submitRequest(reference, new String(valueChars, 0, n));
        }
    }

    @Override
    public void showCount(int count) {
        // Only a count of exactly 99 shows loading; any other count is ignored.
        if (count == 99) {
            view.showLoading();
        }
    }

    @Override
    public void showAmountValue(BigDecimal amount) {
        view.focusNextField();
        if (amount.compareTo(this.account.getAmount()) == 1) {
            view.showWarning(this.account.getCategory());
            view.focusNextField();
        } else {
            if (mode == 0) {
                submitAmount(amount);
            } else {
                submitAmountChange(amount);
            }
        }
    }

    /** Re-checks the submit state against the amount typed so far; none typed keeps it disabled. */
    public void updateState() {
        if (amountEntry == null) {
            view.setEnabledState(false);
        } else {
            updateAmountState(amountEntry);
        }
    }

    public static boolean isBusy(final AmountPresenter2 presenter) {
        return presenter.busy;
    }

    @Override
    public void showResult(final int index, final boolean selected, final String count) {
        if (index > -1 && items != null && index < this.items.size()) {
            final StateHolder item = this.items.get(index);

            applyItemState(item);

            if (selected) {
                item.setCancelled(false);
            }

            view.hideKeyboard();
            amountEntry = count;
            updateAmountState(count);
        } else {
            view.clearFields();
        }

        view.refreshScreen();
    }
}
