package app.ui;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * Presenter that implements business logic of the amount input screen.
 */
public class AmountPresenter extends ActionHandler3 implements ResultListener34 {

    /**
     * View that is represented by this presenter.
     */
    private InvoiceView2 view;

    /**
     * Defines current profile for which payment is being made.
     */
    private Ticket profile;

    /**
     * Flag that indicates whether account is fixed or not.
     */
    private boolean fixedAccount;

    /**
     * Flag that indicates whether amount is fixed or not.
     */
    private boolean fixedAmount;

    /**
     * Flag that indicates whether view should show its empty state.
     */
    private boolean showBalance;

    /**
     * Service that stores and provides attributes.
     */
    private ConfigConverter service;

    /**
     * App's navigator.
     */
    private SessionManager navigator;

    //******************************************************************************************************************
    //  Cached data section
    //******************************************************************************************************************

    /**
     * Payment settings that are loaded from the client side storage.
     */
    private ProfileSettings2 paymentRequest;

    /**
     * All listed payment accounts that are loaded from client side storage.
     */
    private ArrayList<AccountDetails5> accounts;

    /**
     * Selected account details.
     */
    private AccountDetails5 selectedAccount;

    /**
     * Upper limit for the payment amount.
     */
    private BigDecimal maxAmount;

    /**
     * Minimum amount limit for the payment amount.
     */
    private BigDecimal minAmount;

    /**
     * Stored data that holds the account list.
     */
    private SessionConfig2 accountData;

    /**
     * Account type that has been chosen.
     */
    private String accountTitle;

    /**
     * Account name that has been chosen.
     */
    private String accountName;

    //******************************************************************************************************************
    //  Constants section
    //******************************************************************************************************************

    /**
     * Zero value.
     */
    private final int zero = 0;

    /**
     * Zero amount value that is used to show empty total.
     */
    private final BigDecimal zeroAmount = BigDecimal.valueOf((double) 0);

    /**
     * Creates new presenter with specified service, view, profile and payment nature settings.
     *
     * @param navigator Main navigator of the application.
     * @param service Service that stores and provides attributes.
     * @param view View that is represented by this presenter.
     * @param profile Defines current profile for which payment is being made.
     * @param fixedAccount Flag that indicates whether account is fixed or not.
     * @param fixedAmount Flag that indicates whether amount is fixed or not.
     * @param showBalance Flag that indicates whether view should show its empty state.
     */
    public AmountPresenter(SessionManager navigator, ConfigConverter service, InvoiceView2 view,
            Ticket profile, boolean fixedAccount,
            boolean fixedAmount, boolean showBalance) {
        // Call superclass to initialize field.
        super(service, view);
        // Save view and profile type.
        this.view = view;
        this.profile = profile;
        this.fixedAccount = fixedAccount;
        this.fixedAmount = fixedAmount;
        this.showBalance = showBalance;
        // Save injected service.
        this.service = service;
        // Store navigator.
        this.navigator = navigator;
        // Notify view about listener.
        view.accept(this);
    }

    /**
     * Asks view to show payment limits for minimum and maximum values.
     *
     * @param amount Account that has been selected.
     */
    private void selectAccount(AccountDetails5 amount) {
        // Check if account has been selected.
        if (amount != null) {
            // Save selected account to the internal field.
            selectedAccount = amount;

            // Show payment limits for minimum and maximum
            BigDecimal txnCharge = new BigDecimal(selectedAccount.getPhone());
            view.showBreakdown(minAmount, maxAmount, txnCharge);
            // Check if account allows payment.
            if (!amount.isPhoneValid()) {
                // Show message that account is not eligible for payment.
                view.showError(amount.getSortCode());
            }
        }
    }

    /**
     * Loads payment amount validation limits and saves them to the internal fields.
     *
     * @param an Payment settings that contain limits for validation.
     */
    private void loadLimits(ProfileSettings2 an) {
        // Save limits from the settings object to the internal fields.
        minAmount = new BigDecimal(an.getNote());
        maxAmount = new BigDecimal(an.getSource());
    }

    /**
     * Returns list of user accounts that can be used for payment.
     *
     * @return List of user accounts that can be used for payment.
     */
    public static ArrayList getAccounts(AmountPresenter this0) {
        return this0.accounts;
    }

    public static AccountDetails5 getSelectedAccount(AmountPresenter this0) {
        return this0.selectedAccount;
    }

    private boolean isPaymentAllowed() {
        AppSettings serverInfo = service.getServerInfo();
        return serverInfo != null && serverInfo.isAutoRenew();
    }

    /**
     * Asks view to bind information about selected account.
     */
    private void bindView() {
        // Check if account list is fixed.
        if (fixedAccount) {
            // Hide progress from the view.
            view.hideProgress();
        } else {
            // Ask view to show saved state.
            view.showSaved();
        }

        if (showBalance) {
            // Ask view to show empty state.
            view.showEmpty();
        } else {
            // Ask view to hide loading.
            view.hideLoading();
        }
        // Add list of accounts to the view.
        view.appendItems(accountData.getEntries());

        // Select first account as default one.
        onError(accountData.getEntries().get(0));

        // Check if amount is fixed.
        if (fixedAmount) {
            // Show total amount in its value.
            view.showTotal((new BigDecimal(profile.getAmount())));
        } else if (!AppUtils2.isBlank(paymentRequest.getDisplayName())) {
            // Show total amount in its value.
            view.showTotal(new BigDecimal(paymentRequest.getDisplayName()));
        } else {
            // Show zero value in total.
            view.showTotal(zeroAmount);
        }
    }

    private boolean isSendAllowed() {
        final AppSettings serverInfo = service.getServerInfo();
        return serverInfo != null && serverInfo.matchesCountryCode();
    }

    public static InvoiceView2 getView(AmountPresenter this0) {
        return this0.view;
    }

    /**
     * Loads payment settings and account list from the client side storage and saves them to the internal fields.
     */
    private void loadDetails() {
        // Decode the key of the payment settings.
        short shift = (short) (SeedGenerator2.nextInt() ^ 0x1ce5);
        short offset = (short) (SeedGenerator2.nextInt() ^ 0x7d63);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            codes[count] = codec.fromCode(shift + count + codec.toCode(codePoint) - offset);
            count++;
        }
        paymentRequest = (ProfileSettings2) service.getAttribute(new String(codes, 0, count));

        // Decode the key of the account list.
        short listShift = (short) (SeedGenerator2.nextInt() ^ 0x7d0c);
        int[] listCodes = new int["".length()];
        CodePointReader listReader = new CodePointReader("");
        int listCount = 0;
        while (listReader.hasNext()) {
            int codePoint = listReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            listCodes[listCount] = codec.fromCode(codec.toCode(codePoint) - (listShift + listShift + listShift + listCount));
            listCount++;
        }
        SessionConfig2 data = (SessionConfig2) service.getAttribute(new String(listCodes, 0, listCount));
        accountData = data;
        if (data != null) {
            accounts = data.getEntries();
        }
    }

    //*****************************************************************************************************************
    //  ResultListener<String> implementation
    //*****************************************************************************************************************

    /**
     * Validates current amount against the limits and enables or disables continue button.
     * @param amount Amount that has been entered.
     * @param complete Performs validation and returns result for completed or partially filled field.
     */
    @Override
    public void showMessage(String amount, boolean complete) {
        // Save validation result to local variable.
        boolean valid = AppUtils2.isValidEntry(amount);
        // Declare flag that indicates if amount is within the limits.
        boolean isAbleToValidate = false;

        // Check if amount is valid.
        if (valid) {
            // Convert text to BigDecimal value for comparison.
            BigDecimal value = new BigDecimal(amount);

            // Check if amount is lower than minimum required value.
            if (value.compareTo(minAmount) < 0) {
                // Ask view to update error message.
                view.showTitle(FormatUtils.formatCurrency(minAmount.toString()));
            } else if (value.compareTo(maxAmount) > 0) {
                // Ask view to update error message.
                view.showSubtitle(FormatUtils.formatCurrency(maxAmount.toString()));
            } else {
                // Set flag that allows to proceed to the next screen.
                isAbleToValidate = true;
                view.openDetails();
            }
        }
        else if (complete && AppUtils2.isNotReserved(amount)) {
            BigDecimal value = new BigDecimal(amount);
            if (value.compareTo(minAmount) < 0) {
                view.showTitle(FormatUtils.formatCurrency(minAmount.toString()));
            }
        }

        // Disable or enable continue button depending on the validation flag.
        view.setEnabled(isAbleToValidate);
    }

    /**
     * Asks view to show a dialog with details of the given account.
     * @param item Account whose details are shown.
     */
    @Override
    public void onFailure(AccountDetails5 item) {
        short shift = (short) (RandomSource2.nextRandomInt() ^ 0x232a);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            codes[count] = codec.fromCode(shift + count + codec.toCode(codePoint));
            count++;
        }
        service.setAttribute(new String(codes, 0, count), true);

        // Prepare tiny account information object for the dialog.
        AccountDetail info;
        (info = new AccountDetail())
            // Save sort code from the account.
                    .setCategory(item.getSortCode());
        // Save account number from the account.
        info.setNumber(item.getAddress());
        // Save account's IBAN code.
        info.setCode(item.getEmail());
        // Save amount of the account.
        info.setAmount((new BigDecimal(selectedAccount.getPhone())));
        // Save balance of the account.
        info.setBalance(new BigDecimal(selectedAccount.getAccountNo()));
        // Save account nature.
        info.setReference(item.getName());
        // Save account's name.
        info.setName(item.getDateOfBirth());
        // Save flag that indicates if this account had been selected or not.
        info.setFavourite(item.isSelected());
        // Save flag that indicates that such account could be used for the payment.
        info.setPrimary(item.isEnabled());
        // Show dialog with account details.
        view.showDialog(info);
    }

    /**
     * Ask view to show account that has been selected by user previously.
     * @param index Index of selected account.
     * @param request Flag that resets the selected flag of the account.
     * @param address Not used.
     */
    @Override
    public void onResult(int index, boolean request, String address) {
        // Check if index of the selected item is correct.
        if (index > -1 && accounts != null && index < accounts.size()) {
            // Get selected account from the account list object.
            selectedAccount = accounts.get(index);
            // Save selected account to the internal field.
            onError(selectedAccount);
        }
        if (request) {
            // Reset selected flag of the account.
            selectedAccount.setSelected(false);
        }

        // Show account that has been selected by user.
        view.showItem(selectedAccount);
    }

    //*****************************************************************************************************************
    //  ResultListener interface implementation
    //*****************************************************************************************************************

    /**
     * Notifies view about loading twice.
     */
    @Override
    public void onCancel() {
        view.onLoading();
        view.onLoading();
    }

    @Override
    public void onStart() {
        short shift = (short) (SeedGenerator2.nextInt() ^ 0x61a0);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            codes[count] = codec.fromCode(shift + shift + shift + count + codec.toCode(codePoint));
            count++;
        }
        final String t = new String(codes, 0, count);

        if (service.getAttribute(t) != null) {
            service.removeAttribute(t);
            setBusy(true);
        } else {
            view.showRetry();
        }
    }

    @Override
    public void setBusy(boolean processed) {
        view.showLoading();
        navigator.resolveAndNotify(processed, new DocumentsCallback(this));
    }

    /**
     * Validates entered amount and asks view to proceed to the next screen.
     * @param amount Amount that has been entered.
     */
    @Override
    public void onAmount(BigDecimal amount) {
        // Declare variable that stores limit of the amount of the account.
        BigDecimal destinationBalance = BigDecimal.ZERO;

        // Check if account amount information is available.
        if (!AppUtils2.isBlank(selectedAccount.getPhone())) {
            // Use amount of the selected account as the limit.
            destinationBalance = new BigDecimal(selectedAccount.getPhone());
        }

        // Check if amount could be processed.
        boolean isAbleToAccess =
                selectedAccount.isEnabled() && (!selectedAccount.isEnabled() || isPaymentAllowed())
                        || isSendAllowed() && isPaymentAllowed() || amount.compareTo(destinationBalance) <= 0;

        if (isAbleToAccess) {
            String key = StringDecryptor.decryptShiftSub("", (short) (RandomSource.nextInt() ^ 0xFFFFA40D));
            // Obtain payment request from repository.
            ProfileSettings2 paymentRequest = (ProfileSettings2) service.getAttribute(key);

            // Save values to the settings object.
            paymentRequest.setDisplayName(String.valueOf(amount));
            paymentRequest.setRegion(accountTitle);
            paymentRequest.setScope(accountName);
            if (profile != null && profile.getAlias() != null && !AppUtils2.isBlank(profile.getAlias())) {
                paymentRequest.setAlias(profile.getAlias());
                paymentRequest.setReason(profile.getDate());
            }

            // Put object with settings back to repository.
            service.setAttribute(key, paymentRequest);
            // Proceed to view screen.
            view.clearFields();
        } else {
            // Ask view to finish current screen.
            view.finishScreen();
        }
    }

    /**
     * Asks view to show selected account.
     * @param item Account that has been selected.
     */
    @Override
    public void onError(AccountDetails5 item) {
        // Check if account has been selected.
        if (item != null) {
            // Set account as selected.
            item.setSelected(true);

            // Save account title for further usage.
            accountTitle = item.getName();
            // Save account name for further usage.
            accountName = item.getSortCode();

            // Select chosen account.
            selectAccount(item);
        }
    }

    @Override
    public void onComplete() {
        view.dismiss();
    }

    /**
     * Performs all launching procedures for the presenter.
     */
    @Override
    public void start() {
        // Load payment settings and account list from the client storage.
        loadDetails();

        // Load payment limits.
        loadLimits(paymentRequest);
        // Ask view to hide keyboard.
        view.hideKeyboard();

        // Show message that describes selected account.
        view.showMessage(paymentRequest.getName(), paymentRequest.getHint());

        // Ask view to bind information about selected account.
        bindView();
    }

    /**
     * Rechecks validate state of the amount input field.
     *
     * @param title Entered amount.
     */
    @Override
    public void onTitle(String title) {
        // Save amount validation result.
        boolean result = AppUtils2.isValidEntry(title);

        // Provide check if amount is valid and ask view to update continue button.
        if (result) {
            view.setEnabled(true);
        } else {
            view.setEnabled(false);
        }
    }
}
