/*
 * Callbacks for a payment screen: cancelling, picking a contact, starting a transfer.
 */
package app.ui;

public interface PaymentEvents {
    void onCancel();

    void onContactSelected(String id, ResultWrapper result);

    void onTransfer(SessionConfig2 config);
}
