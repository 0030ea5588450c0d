package app.ui;

// Answer to ConfigManager.loadWithCallback: the merchant's invoice settings, or the failure.
public interface InvoiceSettingsListener {

    void onPaymentResult(PaymentSession settings);

    void onCreateInvoiceFailed(String message, ResultWrapper result);
}
