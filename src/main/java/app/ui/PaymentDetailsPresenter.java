/*
 * Presenter for a payment-details screen. onBegin resolves the environment mode from a
 * SessionConfig built over the current flow and pushes each detail field to the ModelView,
 * formatting amounts with the mode's symbol. showDialog puts the view into loading and asks the
 * router for confirmation, with this presenter as listener. onFailure stores the returned config
 * on the flow: when the config is enabled and the rate changed, it sends an updated request and
 * refreshes the header; when the rate is the same, it asks again; when the config is disabled, it
 * reports status.
 */
package app.ui;

import java.util.List;

public class PaymentDetailsPresenter
extends BasePresenterActivity2<ModelView>
implements SessionListener6, ResponseListener4 {
    private Environment2 mode;
    private final int progressLimit;
    private final SessionConfig detailsHelper;

    public PaymentDetailsPresenter(ApiSession session, ModelView view, boolean passcodeRequired) {
        super(session, view, passcodeRequired);
        this.progressLimit = 90;
        // The helper reads from the flow as it is now; reloadDetails re-reads it after the flow
        // changes.
        this.detailsHelper = new SessionConfig(this.currentFlow);
        this.attachPresenter();
    }

    private void showAccountNumber(String raw) {
        // Blank values clear the input rather than showing an empty formatted string.
        if (AppUtils2.isBlank(raw)) {
            this.view.clearInput();
        } else {
            this.view.selectItem(this.localize(raw));
        }
    }

    private void populateFields() {
        // Header fields go first, then the body. mode must already be resolved, because showTitle,
        // showStatus and showPayeeNameIfPersonal call methods on it.
        this.showHeaderFields();
        this.showAmount(this.detailsHelper.getCurrency());
        this.showBankName(this.detailsHelper.getRegion());
        this.showAccountNumber(this.detailsHelper.getRedirectUrl());
        this.showReference(this.detailsHelper.getDeviceId());
        this.showLines(this.detailsHelper.getItems());
        this.showDate(this.detailsHelper.getLocale());
        this.showSortCode(this.detailsHelper.getCurrency(), this.detailsHelper.getChannel());
        this.showNote(this.detailsHelper.getFooter());
        this.showPayeeNameIfPersonal();
    }

    private void sendPaymentRequest(ConfigHolder configHolder) {
        PriceData priceData = configHolder.getConfig();
        String rateText = priceData.getRateText();
        Environment2 environment;
        String amountText;
        String brandText;
        // With a mode selected, the amount uses the mode text and brand name under the resolved
        // mode. Otherwise it uses the base text and brand logo under DEFAULT.
        if (this.detailsHelper.isModeSelected()) {
            environment = this.mode;
            amountText = priceData.getModeText();
            brandText = this.detailsHelper.getBrandName();
        } else {
            environment = Environment2.DEFAULT;
            amountText = priceData.getBaseText();
            brandText = this.detailsHelper.getBrandLogo();
        }
        // The arrow direction compares the flow's stored rate with the rate in the new config.
        RateChangeType rateChangeType = this.compareAmounts(UserHelper.getCurrentRate(this.currentFlow), priceData.getRate());
        this.view.sendRequest(rateText, this.formatValue(environment, amountText), this.formatValue(environment, brandText), rateChangeType);
    }

    private void showSortCode(String sortCode, String countryCode) {
        this.view.saveCredentials(sortCode, countryCode);
    }

    private void showReference(String reference) {
        this.view.showInfo(reference);
    }

    private void showPayeeNameIfPersonal() {
        // The client id is shown only in ALTERNATE mode and only when it is not blank.
        if (this.mode == Environment2.ALTERNATE) {
            String clientId = this.detailsHelper.getClientId();
            if (!AppUtils2.isBlank(clientId)) {
                this.view.handleRedirect(clientId);
            }
        }
    }

    private void showAmount(String rateText) {
        this.view.displayAmount(rateText);
    }

    private void showDate(String locale) {
        this.view.setSubtitle(locale);
    }

    private String formatValue(Environment2 environment2, String raw) {
        // The environment symbol is the first format argument and the FormatUtils-formatted number
        // the second, placed into a decoded pattern.
        Object[] arrobject = new Object[]{environment2.getSymbol(), FormatUtils.formatNumber(raw)};
        return String.format(StringDecryptor.decryptSubtract("", (short) (SeedGenerator2.nextInt() ^ 0x12ba), (short) (SeedGenerator2.nextInt() ^ 0x74fb)), arrobject);
    }

    private boolean isDifferentUser(ConfigHolder configHolder) {
        // True when the new rate differs from the flow's stored rate, compared exactly as doubles
        // with !=.
        return configHolder.getConfig().getRate() != UserHelper.getCurrentRate(this.currentFlow);
    }

    private void resolveMode() {
        this.mode = this.detailsHelper.getEnvironment();
    }

    private String localize(String number) {
        return FormatUtils.formatCurrency(number);
    }

    private void showTitle(String brandName) {
        String formatted = this.formatValue(this.mode, brandName);
        this.view.showWarning(formatted);
    }

    private void showLines(List<StringPair2> lines) {
        for (StringPair2 line : lines) {
            this.view.setModel(line);
        }
    }

    private void showNote(String note) {
        if (!AppUtils2.isBlank(note)) {
            this.view.setSearchQuery(note);
        }
    }

    private void showPayeeName(String accountName) {
        this.view.focusField(this.localize(accountName));
    }

    private void showBankName(String bankName) {
        if (!AppUtils2.isBlank(bankName)) {
            this.view.openLink(bankName);
        }
    }

    private void showHeaderFields() {
        this.showTitle(this.detailsHelper.getBrandName());
        this.showCurrency(this.detailsHelper.getBrandLogo());
        this.showStatus(this.detailsHelper.getCountry());
        this.showPayeeName(this.detailsHelper.getLanguage());
    }

    private void reloadDetails() {
        this.detailsHelper.reload(this.currentFlow);
        this.showHeaderFields();
    }

    private RateChangeType compareAmounts(double currentRate, double newRate) {
        // Equal rates count as DOWN, because only a strictly greater new rate gives UP. For
        // example, 1.20 against 1.20 yields DOWN and 1.25 against 1.20 yields UP.
        return newRate > currentRate
            ? RateChangeType.UP
            : RateChangeType.DOWN;
    }

    private void showCurrency(String currencyLogo) {
        this.view.showHint(this.localize(currencyLogo));
    }

    private void showStatus(String status) {
        // Passes both the default symbol and the current mode's symbol, then sets the tab to 90.
        this.view.submitForm(Environment2.DEFAULT.getSymbol(), this.mode.getSymbol(), status);
        this.view.setTab(90);
    }

    private void requestConfirmation() {
        this.router.changeEmail(this.currentFlow.getDescription(), UserHelper.getReference(this.currentFlow), this);
    }

    @Override
    public void onSessionStart() {
        this.exitFlow();
    }

    @Override
    public void showDialog() {
        // Loading stays on until onResponse, or until a branch of onFailure that does not request
        // confirmation again.
        this.view.setLoading(true);
        this.requestConfirmation();
    }

    @Override
    public void onResponse(String action, ResultWrapper response, String redirectUrl) {
        this.view.setLoading(false);
        this.onDataReceived(action, response, redirectUrl);
    }

    @Override
    protected void onBegin() {
        this.resolveMode();
        this.populateFields();
    }

    @Override
    public void onSessionEnd() {
        this.view.setAvatar(this.detailsHelper.getSubtitle());
    }

    @Override
    public void onFailure(String s, ConfigHolder configHolder) {
        // The config is stored and the flow reapplied before deciding. An enabled config with a
        // changed rate sends the update, reloads the header and ends loading. The same rate
        // requests confirmation again with loading still on. A disabled config ends loading and
        // reports s as status.
        UserHelper.updateConfig(this.currentFlow, configHolder);
        this.setCurrentFlow(this.currentFlow);
        if (configHolder.isEnabled()) {
            if (this.isDifferentUser(configHolder)) {
                this.sendPaymentRequest(configHolder);
                this.reloadDetails();
                this.view.setLoading(false);
            } else {
                this.requestConfirmation();
            }
        } else {
            this.view.setLoading(false);
            this.onStatus(s);
        }
    }
}
