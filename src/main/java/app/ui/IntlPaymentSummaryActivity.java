/*
 * Shows the summary of an international payment before it is paid. The PaymentDetailsPresenter
 * built in onCreate, with the API session, this view and the intent extra, fills the screen
 * through the ModelView callbacks. setupContent binds the toolbar, details card, pay button and
 * each title/value row, and the callbacks write into those rows, so they rely on it having run.
 * The payment reference and recipient address rows are made visible only when their callbacks
 * arrive, and each setModel call adds another creditor row. The rate info button and the rate
 * dialog's listener call back into the presenter.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.cyterex.apps.pingit.R;

public class IntlPaymentSummaryActivity extends BasePresenterActivity<SessionListener6> implements ModelView<SessionListener6> {

    private View transactionFeeView;
    private View exchangeRateView;
    private View paymentReferenceView, paymentReferenceSeparator;
    private View amountInfoView;
    private View totalFeeView;
    private View paidFromInfoView;
    private LinearLayout creditorInfoRoot;
    private View bankView;
    private View paymentPurposeView;
    private LinearLayout recipientAddressRoot;
    private View recipientAddressView;
    private AccessibleTextView processingTimeText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_obinternational_payment_summary);
        // The new presenter is not kept here; the callbacks use the inherited presenter and
        // presenter2 fields.
        new PaymentDetailsPresenter(ApiSession.getInstance(), this, fromIntentExtra);
    }

    @Override
    public void setModel(StringPair2 model) {
        // The inflater is fetched by a system service name built from a seeded string helper.
        LayoutInflater inflater = (LayoutInflater) getSystemService(StringDecryptor.decryptShift("", (short) (0x1b7b ^ RandomSource2.nextRandomInt())));
        // Each call inflates a fresh row with no parent and appends it; nothing clears the rows
        // added earlier.
        View creditorView = inflater.inflate(R.layout.ob_title_value_view, null);
        AccountViews.bindTitleValue(creditorView, model.getFirst(), model.getSecond());
        creditorInfoRoot.addView(creditorView);
    }

    @Override
    public void openLink(String paymentReference) {
        AccountViews.bindTitleValue(paymentReferenceView, getString(R.string.ob_payment_summary_payment_reference_title), paymentReference);
        // The reference row and its separator are both made visible.
        paymentReferenceView.setVisibility(View.VISIBLE);
        paymentReferenceSeparator.setVisibility(View.VISIBLE);
    }

    @Override
    public void showHint(String paymentReference) {
        AccountViews.bindTitleValue(paymentPurposeView, getString(R.string.ob_payment_summary_intl_payment_purpose), paymentReference);
        paymentPurposeView.setVisibility(View.VISIBLE);
    }

    @Override
    public void setSearchQuery(String recipientAddress) {
        // The address goes into the inner row, while visibility is switched on its root container.
        AccountViews.bindTitleValue(recipientAddressView, this.getString(R.string.ob_payment_summary_intl_recipient_address), recipientAddress);
        recipientAddressRoot.setVisibility(View.VISIBLE);
    }

    @Override
    public void clearInput() {
        // With no fee, the fee row shows the resource text for a free transaction.
        showTransactionFee(getString(R.string.ob_payment_summary_intl_transaction_fee_free_content));
    }

    @Override
    public void selectItem(String transactionFee) {
        showTransactionFee(transactionFee);
    }

    @Override
    public void showInfo(String paidFrom) {
        AccountViews.bindTitleValue(paidFromInfoView, getString(R.string.ob_payment_summary_intl_paid_from_title), paidFrom);
    }

    @Override
    public void focusField(String amount) {
        AccountViews.bindTitleValue(totalFeeView, getString(R.string.ob_payment_summary_intl_your_total_title), amount);
    }

    @Override
    public void displayAmount(String amount) {
        AccountViews.bindTitleValue(amountInfoView, getString(R.string.ob_payment_summary_intl_amount_title), amount);
    }

    @Override
    public void submitForm(String exchangeRate, String fromCurrency, String toCurrency) {
        // The rate and the two currency codes fill the placeholders of one resource string, which
        // goes straight into the rate row's value text.
        String contentText = getString(R.string.ob_payment_summary_intl_reserved_rate_content, exchangeRate, fromCurrency, toCurrency);
        ((AccessibleTextView) this.exchangeRateView.findViewById(R.id.exchange_rate_value)).setText(contentText);
    }

    @Override
    public void saveCredentials(String start, String end) {
        // The start and end of the delivery window fill one resource string shown in the
        // processing time text.
        String text = getString(R.string.ob_payment_summary_intl_delivery_time, start, end);
        processingTimeText.setText(text);
    }

    @Override
    public void setSubtitle(String bankName) {
        AccountViews.bindTitleValue(bankView, getString(R.string.ob_payment_summary_intl_bank_title), bankName);
    }

    @Override
    public void sendRequest(String exchangeRateExpiry, String fromCurrency, String toCurrency, RateChangeType callback) {
        // Opens a dialog with the rate expiry and both currencies; the dialog's listener calls
        // presenter.onSessionStart.
        new DialogBuilder(this)
            .setName(exchangeRateExpiry)
            .setTag(fromCurrency)
            .setKey(toCurrency)
            .setAdapter(callback)
            .setListener(() -> presenter.onSessionStart())
            .build()
            .show();
    }

    @Override
    public void setTab(int remainingTime) {
        // The remaining time fills the expiry info text inside the rate row.
        String desc = getString(R.string.ob_payment_summary_intl_exchange_rate_expiry_info, remainingTime);
        AccessibleTextView exchangeRateExpiryInfoText = exchangeRateView.findViewById(R.id.exchange_rate_expiry_info);
        exchangeRateExpiryInfoText.setText(desc);
    }

    @Override
    public void setAvatar(String forexRateText) {
        // Shows the rate text in an alert titled with the rate popup header and closed by a close
        // button.
        showAlertDialog(
                getString(R.string.close),
                getString(R.string.exchange_rate_popup_header),
                forexRateText,
                false,
                null);
    }

    @Override
    public void showWarning(String amount) {
        // Amount and fee updates here go to presenter2 rather than to rows of this layout.
        presenter2.setTitle(amount);
    }

    @Override
    public void handleRedirect(String transactionFee) {
        presenter2.setSubtitle(transactionFee);
    }

    @Override
    protected void setupContent() {
        // The toolbar, details card and pay button are set up through the base class before the
        // rows are looked up.
        super.setupToolbar((CustomToolbar) super.findViewById(R.id.ob_pisp_intl_payment_confirmation_toolbar), super.getString(R.string.ob_intl_payment_title));
        super.setDetailsCard((StatusCardLayout) super.findViewById(R.id.ob_pisp_intl_payment_details_card));
        ProgressButton continueBtn = (ProgressButton) super.findViewById(R.id.ob_pisp_confirm_payment_button);
        bindButton(continueBtn, super.getString(R.string.ob_payment_confirmation_pay));

        paymentReferenceView = findViewById(R.id.payment_reference_view);
        paymentReferenceSeparator = findViewById(R.id.payment_reference_separator);
        exchangeRateView = findViewById(R.id.exchange_rate_view);
        // The rate row must be found before its info button is wired.
        setupExchangeRateInfo();
        amountInfoView = findViewById(R.id.amount_info_view);
        transactionFeeView = findViewById(R.id.transaction_fee_view);
        totalFeeView = findViewById(R.id.total_fee_view);
        paidFromInfoView = findViewById(R.id.paid_from_info_view);
        creditorInfoRoot = findViewById(R.id.creditor_info_root);
        bankView = findViewById(R.id.bank_view);
        paymentPurposeView = findViewById(R.id.payment_purpose_view);
        recipientAddressRoot = findViewById(R.id.ob_pisp_intl_recipient_address_root);
        recipientAddressView = findViewById(R.id.recipient_address_view);
        processingTimeText = (AccessibleTextView) (findViewById(R.id.ob_pisp_intl_processing_time_tv));
    }

    // ModelView declares the lifecycle calls public; these only widen the activity's own.
    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    private void showTransactionFee(String transactionFee) {
        AccountViews.bindTitleValue(transactionFeeView, getString(R.string.ob_payment_summary_intl_transaction_fee_title), transactionFee);
    }

    private void setupExchangeRateInfo() {
        ImageButton imgBtn = (ImageButton) exchangeRateView.findViewById(R.id.exchange_rate_info_button);
        // A tap on the rate info button calls presenter.onSessionEnd.
        imgBtn.setOnClickListener((v) -> { presenter.onSessionEnd(); });
    }
}
