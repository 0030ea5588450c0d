/*
 * Presenter that drives a BasketView from a list of accounts, a SettingsManager and a
 * SettingsManager2. start sets up the views and shows either a title or progress depending on the
 * saved remember flag. hideProgress submits the first funded account through the gateway, and
 * dispatchPayment chooses which card, direct-send, alert or refresh screen to show from the
 * account balances and app settings. Callback objects receive this presenter and reach its private
 * state through the static helpers.
 */
package app.ui;

import java.math.BigDecimal;

public class PaymentPresenter2 extends ActionHandler3 implements PresenterView2 {

    private final String label;
    private SettingsManager gateway;
    private SettingsManager2 paymentService;

    private BasketView view;
    private AccountList accountSet;
    private boolean useSavedCard;
    private final int pinLength;
    private final int retryCount;


    private boolean rememberMe;
    private String savedName;


    public PaymentPresenter2(SettingsManager gateway, SettingsManager2 paymentService, BasketView view, AccountList accountSet, boolean useSavedCard) {
        super(gateway, view);
        // decode the label
        short s = (short) (SeedGenerator2.nextInt() ^ 0x7406);
        short s1 = (short) (SeedGenerator2.nextInt() ^ 0x5e15);
        int[] is = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int i = 0;
        while (cursor.hasNext()) {
            int codePoint = cursor.next();
            CharCodec codec = CharCodec.of(codePoint);
            is[i] = codec.encode(s + i + codec.decode(codePoint) - s1);
            i++;
        }
        label = new String(is, 0, i);
        pinLength = 6;
        retryCount = 0;
        this.view = view;
        this.gateway = gateway;
        this.paymentService = paymentService;
        this.accountSet = accountSet;
        this.useSavedCard = useSavedCard;
        // Registers with the view last, so any call back from the view finds every field already
        // set.
        view.setPresenter(this);
    }


    @Override
    public void showProgress() {
        view.clearItems();
        // Clears the list and asks the gateway for remote config, with a PreferenceStore3 callback
        // bound to this presenter.
        gateway.fetchRemoteConfig(new PreferenceStore3(this));
    }

    @Override
    public void registerListener() {
        gateway.registerLoginCallback(new LoginCallback2(this));
    }

    @Override
    public void hideProgress() {
        // Picks the first account whose amount is not zero; a negative amount also counts. If none
        // is found, the view is told and showProgress runs again. Otherwise that account's whole
        // amount is submitted.
        AccountDetail defaultAccount = findFundedAccount();

        if (defaultAccount == null) {
            view.onNoFundedAccount();
            showProgress();
        } else {
            BigDecimal amount = defaultAccount.getAmount();
            String accountNumber = defaultAccount.getReference();
            submitPayment(amount, accountNumber);

        }
    }

    @Override
    public void showEmptyState() {
        gateway.getSession().end();
    }

    @Override
    public void start() {
        view.initViews();
        view.bindViews();
        savedName = gateway.getUserSettings().getSavedName();
        // The remember flag is stored in the field and also passed on as the local value.
        boolean remember = rememberMe = gateway.getUserSettings().isRememberMe();
        processRequest(savedName, remember);
    }

    @Override
    public void showAmount(BigDecimal amount, String accountNumber) {
        view.clearItems();
        // Sends the same putDecimalSetting call as submitPayment, but through
        // DelegatingSessionListener, so no account reference goes with it.
        gateway.putDecimalSetting(amount, accountNumber, new DelegatingSessionListener(this));
    }

    /**
     * Returns true only when settings exist and auto-renew is off. Missing settings count as not
     * blocked.
     */
    private boolean isBlocked() {
        AppSettings appSettings = gateway.getAppSettings();
        if (appSettings != null) {
            return !appSettings.isAutoRenew();
        }
        return false;
    }


    private void submitPayment(BigDecimal amount, String accountNumber) {
        gateway.putDecimalSetting(amount, accountNumber, new AccountPaymentCallback(this, accountNumber));
    }

    public static void proceedWith(PaymentPresenter2 presenter, boolean rem) {
        presenter.finish(rem);
    }

    /**
     * start passes the saved name and the remember flag here. With the flag set, the title is the
     * saved name, or a computed fallback text when the name is blank. Without the flag, progress
     * is shown.
     */
    private void processRequest(final String accNo, final boolean paymentInProgress) {
        if (paymentInProgress) {
            if (!AppUtils2.isBlank(accNo)) {
                view.showTitle(accNo);
            } else {
                view.showTitle(StringDecryptor.decryptShiftSub("" , (short) (SeedGenerator2.nextInt() ^ 0x7ac5)));
            }
        } else {
            view.showProgress();

        }
    }

    // A step of the cancellation started or ended; once it ended the spinner goes and a failure
    // the session kept is reported (ActionHandler3.finish).
    public static void setInProgress(PaymentPresenter2 presenter, boolean running) {
        // A true value does nothing; only false reaches finish(true).
        if (!running) {
            presenter.finish(true);
        }
    }

    // The chosen amount was paid out of the account: the cancellation itself goes on.
    public void handleDisconnect() {
        showProgress();
    }

    public static void confirmWith(PaymentPresenter2 presenter, boolean br) {
        presenter.finish(br);
    }

    /**
     * If no non-primary account holds money, the card path runs when canPayFromDefault allows it,
     * and sendDirect runs otherwise. If some non-primary account holds money, a saved-card alert
     * is shown when useSavedCard is set, and the list is refreshed otherwise. Example: primary 10,
     * others 0 and auto-renew off leads to payWithCard.
     */
    private void dispatchPayment(boolean rem) {

        final boolean cleanPayment = !hasOutstandingBalance();
        if (cleanPayment) {
            if (canPayFromDefault()) {
                payWithCard(rem);
            } else {
                sendDirect(rem);
            }
        } else {
            if (useSavedCard) {
                AppSettings appSettings = gateway.getAppSettings();
                // The card string's first six characters are formatted with spaces, and the
                // remainder is shown as the ending digits. The string needs at least six
                // characters.
                String encryptedCard = appSettings.getDateFormat();
                if (encryptedCard != null) {
                    String cardNumber = encryptedCard.substring(0, 6);
                    cardNumber = AppUtils2.formatSpaced(cardNumber);
                    String endingDigits = encryptedCard.substring(6);
                    view.showAlert(rem, cardNumber, endingDigits);
                }
            } else {
                view.refreshList();
            }
        }

    }

    private void sendDirect(boolean rememberMe) {
        AppSettings appSettings = gateway.getAppSettings();

        // Without settings the user id is an empty string, which then goes through the same
        // comparison.
        String userId = appSettings == null ? "" : appSettings.getUserId();

        if (userId.equals(StringDecryptor.decryptXorMix("" , (short) (RandomSource2.nextRandomInt() ^ 0x3246)))) {
            view.setEnabledState(rememberMe);
        } else {
            view.setRefreshing(rememberMe);
        }
    }

    private void payWithCard(final boolean rem) {
        AppSettings appSettings = gateway.getAppSettings();
        final String encryptedCard = appSettings.getDateFormat();
        if (encryptedCard != null) {
            AccountDetail account = findDefaultAccount();
            String cardNumber = encryptedCard.substring(0, 6);
            cardNumber = AppUtils2.formatSpaced(cardNumber);
            String endingDigits = encryptedCard.substring(6);
            String rightOp = appSettings.getUserId();

            if (rightOp != null && rightOp.equals(StringDecryptor.decryptMix("" , (short) (SeedGenerator2.nextInt() ^ 0xb25)))) {
                view.showItemDialog(account, rem, cardNumber, endingDigits);
            } else {
                view.showItemMessage(account, rem, cardNumber, endingDigits);
            }
        }
    }

    public static void continueWith(PaymentPresenter2 presenter, boolean rem) {
        presenter.finish(rem);
    }

    private boolean canPayFromDefault() {
        AccountDetail acc = findDefaultAccount();
        // Needs a primary account, isBlocked true and a strictly positive amount on that account.
        return acc != null && isBlocked() && acc.getAmount().compareTo(BigDecimal.ZERO) > 0;
    }

    private AccountDetail findFundedAccount() {
        for (AccountDetail account : accountSet.getAccounts()) {
            if (account.getAmount().compareTo(BigDecimal.ZERO) != 0) {

                return account;
            }
        }
        return null;
    }

    private AccountDetail findDefaultAccount() {
        for (AccountDetail account : accountSet.getAccounts()) {
            if (account.isPrimary()) {

                return account;
            }
        }
        return null;
    }

    /**
     * These static accessors let the callback classes reach the private gateway, view and methods.
     */
    public static SettingsManager getGateway(PaymentPresenter2 presenter) {
        return presenter.gateway;
    }

    private boolean hasOutstandingBalance() {
        for (AccountDetail account : accountSet.getAccounts()) {
            // Primary accounts are excluded, so only money in other accounts counts as
            // outstanding.
            if (account.getAmount().compareTo(BigDecimal.ZERO) != 0 && !account.isPrimary()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Zeroes the first account with a matching reference, so findFundedAccount and
     * hasOutstandingBalance skip it afterwards. accountNumber must not be null, since equals is
     * called on it.
     */
    private void clearAccountBalance(String accountNumber) {
        for (AccountDetail account : accountSet.getAccounts()) {
            if (accountNumber.equals(account.getReference())) {
                account.setAmount(BigDecimal.ZERO);
                break;
            }
        }
    }

    public static BasketView getView(PaymentPresenter2 presenter) {
        return presenter.view;
    }

    public static void applyAccount(PaymentPresenter2 presenter, String accountNumber) {
        presenter.clearAccountBalance(accountNumber);
    }

    public static void triggerDispatch(PaymentPresenter2 presenter, boolean rem) {
        presenter.dispatchPayment(rem);
    }


    @Override
    public void showRetry() {
        view.clearItems();
        // Clears the list and asks paymentService for account data, with the result going to
        // ServiceCallbackAdapter3.
        paymentService.fetchAccount(true, new ServiceCallbackAdapter3(this));
    }
}
