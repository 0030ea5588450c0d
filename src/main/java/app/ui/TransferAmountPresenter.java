/*
 * Presents the collect-payments amount screen. It reads limits and the account entry from a
 * ConfigStore model, checks typed amounts against a minimum and maximum, and drives a
 * CollectPaymentsView. start sets up the toolbar, sends the limit range, shows fee and total, and
 * reveals the content. validateAmount and submitOrder pick one of four states: above max, below
 * min, preview with confirm, or valid. They then store the trimmed amount as the account's display
 * name. transfer reads that stored name back to enable or disable submit. Request results and
 * failures reset the view and then go to handleResult2.
 */
package app.ui;

import java.math.BigDecimal;

public class TransferAmountPresenter extends ActionHandler3 implements TradeOperations, ResultListener5, ResultCallback36 {

    private ConfigStore model;
    private CollectPaymentsView view;

    public TransferAmountPresenter(CollectPaymentsView view, ConfigStore model) {
        super(model, view);

        this.model = model;
        this.view = view;

        // The view receives this presenter as its callback during construction, before start is
        // called.
        this.view.onSuccess(this);
    }

    private BigDecimal getMaxLimit() {
        // The maximum depends on the enabled flag: getAmount uses the session balance when it is
        // true and a configured value otherwise.
        return this.getAmount(this.getEnabledFlag());
    }

    private BigDecimal getMinLimit() {
        String limit;
        limit = StringDecryptor.decryptOrAnd("", (short) (RandomSource2.nextRandomInt() ^ 0x4d10), (short) (RandomSource2.nextRandomInt() ^ 0x2a28));
        // readAdjustedValue gets 100 as its second argument, and the result is divided by 100 with
        // int division, so any remainder is dropped; for example, 2599 gives 25.
        return new BigDecimal(Integer.toString(ConfigLookup.readAdjustedValue(limit, 100) / 100));
    }

    /**
     * Fee falls back to the minimum limit when the account has no note, and total falls back to
     * the maximum when it has no source.
     */
    private void refreshLimits() {
        ProfileSettings2 account = this.getAccount();
        BigDecimal fee = this.calculateFee(account, this.getMinLimit());
        BigDecimal total = this.computeTotal(account, this.getMaxLimit());
        this.view.setFeeAndTotal(fee, total);
    }

    @Override
    public Boolean getEnabledFlag() {
        return this.model.getBoolean();
    }

    @Override
    public void updateBalance(boolean addFlag, BigDecimal newBalance) {
        if(addFlag) {
            this.view.showIncrease(newBalance);
        } else {
            this.view.showDecrease(newBalance);
        }
    }

    @Override
    public void onResult(String mode, ResultWrapper result) {
        this.view.resetState();
        this.handleResult2(mode, result);
    }


    @Override
    public void addListener(SessionConfig2 config) {
        this.model.requestData("", config.getKey(), this);
    }

    @Override
    public void transfer(ProfileSettings2 account, BigDecimal minLimit, BigDecimal maxLimit) {
        BigDecimal amount;
        // An entry rejected by isValidEntry counts as zero, which fails the range check whenever
        // the minimum is above zero.
        amount = (AppUtils2.isValidEntry(account.getDisplayName())) ? new BigDecimal(account.getDisplayName()) : BigDecimal.ZERO;
        String operator;
        operator = account.getFallback();
        boolean isEnabled;
        {
            boolean compInRange;
            // Both bounds are inclusive: with limits 1 and 500, amounts 1 and 500 are in range,
            // and 0 and 501 are not.
            if (amount.compareTo(maxLimit) <= 0 && amount.compareTo(minLimit) >= 0) {
                compInRange = true;
            } else {
                compInRange = false;
            }
            String innerKey;
            innerKey = StringDecryptor.decryptMix("", (short) (RandomSource.nextInt() ^ 0xffffcee4));
            // For the operator that matches this key, an in-range amount also needs a national
            // number in the hint or a non-null owner. For any other operator, the range alone
            // decides.
            if (innerKey.equals(operator) && compInRange) {
                if (!PhoneNumbers.isNationalNumber(account.getHint()) && account.getOwner() == null) {
                    isEnabled = false;
                } else {
                    isEnabled = true;
                }
            } else {
                isEnabled = compInRange;
            }
        }
        this.view.setSubmitEnabled(isEnabled);
    }

    @Override
    public ProfileData getSession() {
        return this.model.getHandle();
    }

    @Override
    public void setCallback(FormData data) {
        this.model.populateFields(data, this);
    }

    @Override
    public String getStateLabel(boolean state) {
        String label;
        if (state) {
            label = "";
        } else {
            short key = (short) (RandomSource2.nextRandomInt() ^ 0x7f59);
            int[] chars = new int["".length()];
            int i = 0;
            final CharReader reader = new CharReader("");
            while (reader.hasNext()) {
                int c = reader.nextChar();
                CodeUnitType data = CodeUnitType.forCodePoint(c);
                chars[i] = data.decodeChar(key + i + data.cipherKey(c));
                i++;
            }
            label = new String(chars, 0, i);
        }
        return label;
    }

    @Override
    public void saveCredentials(String name, String phone) {
        // The prompt is shown only when the two strings are equal; a null name throws
        // NullPointerException.
        if(name.equals(phone)) {
            this.view.showSavePrompt();
        } else {
            this.view.hideSavePrompt();
        }
    }

    @Override
    public void process(ProfileSettings2 data) {
        this.model.putEntry(data);
    }

    @Override
    public BigDecimal calculateFee(ProfileSettings2 account, BigDecimal amount) {
        // A non-null note is parsed as the fee; otherwise the passed amount comes back unchanged.
        // A note that is not a number makes the BigDecimal constructor throw
        // NumberFormatException.
        return  (account.getNote() != null) ? new BigDecimal(account.getNote().toCharArray()) : amount;
    }

    @Override
    public void submitOrder(ProfileSettings2 account, BigDecimal minLimit, BigDecimal maxLimit,  String amount, Boolean fromBalance, ProfileData session) {
        // The view gets new text when the trimmed input starts with the prefix, is longer than one
        // character and parses as at least 1. The new text is the input with the prefix removed,
        // and the cursor index is one before its end; for example, a 5-character remainder gives
        // index 4. replaceFirst treats the prefix as a regular expression.
        if (amount.trim().length() > 0 && amount.trim().startsWith(StringDecryptor.decryptShift("", (short) (RandomSource2.nextRandomInt() ^ 0x19e5))) &&
                amount.trim().length() > 1 && Double.valueOf(amount.trim()) >= 1) {
            String prefix = StringDecryptor.decryptAndOr("", (short) (RandomSource.nextInt() ^ 0xffff9f5b));
            this.view.setAmountText(amount.replaceFirst(prefix, "").trim(),
                    amount.replaceFirst(prefix, "").trim().length() -1);
        }

        // From here on only the trimmed text is parsed and stored.
        amount = amount.trim();

        BigDecimal number;
        // Empty input, or input equal to the string from decryptSubtract, counts as zero. Any
        // other text must be a valid decimal, or the BigDecimal constructor throws.
        number = (amount.length() > 0 && !amount.equals(StringDecryptor.decryptSubtract("", (short) (RandomSource2.nextRandomInt() ^ 0x66bd), (short) (RandomSource2.nextRandomInt() ^ 0x3b6f)))) ? new BigDecimal(amount) : BigDecimal.ZERO;
        if (number.compareTo(maxLimit) > 0 || number.compareTo(minLimit) < 0) {
            this.view.clearPreview();

            if(number.compareTo(maxLimit) > 0 || number.compareTo(minLimit) < 0) {
                if (number.compareTo(maxLimit) > 0) {
                    this.view.showAboveMax();
                } else {
                    this.view.showBelowMin();
                }
            }

            this.view.hideFee();
            this.view.hideConfirm();
        } else {
            // An in-range amount not taken from the balance gets a preview with fee, total and
            // confirm if it exceeds the session handler's limit. Otherwise it is only marked
            // valid.
            if(!fromBalance && number.compareTo(new BigDecimal(session.getHandler().getLimit())) > 0) {
                this.view.clearPreview();

                this.view.showPreview(number);
                this.view.showConfirm();
                this.view.showFee();
                this.view.showTotal(number);
            } else {
                this.view.showValid();
            }
        }

        // The trimmed amount is stored even when it is out of range, so transfer checks it against
        // the limits again.
        account.setDisplayName(amount);
        this.view.refreshView();
    }

    @Override
    public BigDecimal getAmount(Boolean fromBalance) {
        String key;
        key = StringDecryptor.decryptShiftSub("", (short) (SeedGenerator.seedInt() ^ 0xffffc481));
        BigDecimal balance;
        try {
            // When fromBalance is true, the session balance text is used. Any exception thrown
            // while building the value, such as a balance that is not a number, is reported, and
            // the configured value is used instead.
            balance = fromBalance ? new BigDecimal(SessionManager.getInstance().getHandler().getBalanceText()) : new BigDecimal(Integer.toString(ConfigLookup.readAdjustedValue(key, 100) / 100));
        } catch (Exception ex) {
            LogUtil.reportException(ex);
            balance = new BigDecimal(Integer.toString(ConfigLookup.readAdjustedValue(key, 100) / 100));
        }

        return balance;
    }

    @Override
    public void insertListener(int posn, SessionConfig2 config) {
        // Only position 1 adds a listener; any other position does nothing.
        if(posn == 1) {
            this.addListener(config);
            this.view.showAdded();
        }
    }

    @Override
    public void onSuccess(SessionConfig2 response) {
        if(response.getMode().equals("")) {
            this.view.clearStatus();
        }

        this.view.showResult(response);
    }

    @Override
    public void removeListenerAt(int position) {
        // Positions other than 0 and 1 fall through the switch and change nothing.
        switch(position) {
            case 0:
                this.view.showEmpty();
                break;
            case 1:
                this.view.showRemoved();
                this.view.refreshList();
                break;
        }
    }

    @Override
    public void onFailure(String m1) {
        this.view.showFailure(m1);
    }

    @Override
    public boolean isReady() {
        return this.model.isEnabled();
    }

    @Override
    public FormData getCallback(ProfileSettings2 data) {
        // Builds a new FormData. It copies fields from the account data and fixes the summary, the
        // required flag and the category. Payload and signature get empty byte arrays.
        FormData request = new FormData();

        request.setDefaultValue(data.getDefaultValue());
        request.setMultiline(data.isMultiline());
        request.setDisplayName(data.getDisplayName());
        request.setExtra(data.getExtra());
        request.setFallback(data.getFallback());
        request.setSummary("");
        request.setRequired(false);
        request.setCategory(StringDecryptor.decryptXorMix("", (short) (RandomSource.nextInt() ^ 0xffff80be)));
        request.setPayload(new byte[0]);
        request.setSignature(new byte[0]);
        request.setMode(data.getMode());
        request.setAlias(data.getAlias());
        request.setReason(data.getReason());
        request.setPath(data.getPath());
        request.setOffset(data.getOffset());

        return request;
    }

    @Override
    public BigDecimal computeTotal(ProfileSettings2 account, BigDecimal amount) {
        return (account.getSource() != null) ? new BigDecimal(account.getSource().toCharArray()) : amount;
    }

    @Override
    public void validateAmount(BigDecimal minimum, BigDecimal maximum, String input) {
        this.view.showSubmitting();
        // fromBalance here follows getEnabledFlag, so the same flag decides both the maximum and
        // the balance-limit check.
        this.submitOrder(this.getAccount(), minimum, maximum, input, this.getEnabledFlag(), this.getSession());
    }

    @Override
    public void onFailure(String mode, ResultWrapper result) {
        this.view.resetAfterFailure();
        this.handleResult2(mode, result);
    }

    @Override
    public void start() {
        this.view.setupToolbar();
        // Min and max are computed here and again inside refreshLimits, and each computation reads
        // the configuration afresh.
        this.view.setLimitRange(this.getMinLimit(), this.getMaxLimit());
        this.refreshLimits();
        this.view.showContent();
        this.view.showControls();
        this.view.showStart();
    }

    @Override
    public void notifyUser(String payload, String _save) {
        this.view.disableReviewShowProgress();

        ProfileSettings2 data = this.getAccount();
        FormData request = this.getCallback(data);
        // Concatenating with an empty string turns a null value into the text null instead of
        // passing null on.
        request.setHint(data.getHint() + "");
        request.setDisplayName(payload + "");
        request.setExtra(_save + "");

        // The model fills in the request, with this presenter as its callback.
        this.setCallback(request);
    }

    @Override
    public ProfileSettings2 getAccount() {
        return this.model.getEntry();
    }
}
