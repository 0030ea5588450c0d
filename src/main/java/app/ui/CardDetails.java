/*
 * Mutable holder for card payment fields: label, bank name, value, wallet id, QR code, card type,
 * amount and reference. Each field is a public String with a plain getter and setter. The holder
 * also keeps the MessagingService it was built for. Outside code can only build one through the
 * two-argument constructor.
 */
package app.ui;

public class CardDetails {
    private CardDetails(MessagingService service) {
        this.service = service;
    }

    public String getLabel() {
        return this.label;
    }

    public String getBankName() {
        return this.bankName;
    }

    public String getValue() {
        return this.value;
    }

    public String getWalletId() {
        return this.walletId;
    }

    public String getQrCode() {
        return this.qrCode;
    }

    public void setCardType(String str) {
        this.cardType = str;
    }

    public void setAmount(String str) {
        this.amount = str;
    }

    public String getCardType() {
        return this.cardType;
    }

    public void setBankName(String str) {
        this.bankName = str;
    }

    public void setWalletId(String str) {
        this.walletId = str;
    }

    public void setValue(String str) {
        this.value = str;
    }

    public String getAmount() {
        return this.amount;
    }

    public void setQrCode(String str) {
        this.qrCode = str;
    }

    public void setReference(String str) {
        this.reference = str;
    }

    public void setLabel(String str) {
        this.label = str;
    }

    public String getReference() {
        return this.reference;
    }

    /**
     * The Empty2 parameter is never read. This public constructor only delegates to the private
     * one with the service.
     */
    public CardDetails(MessagingService service, Empty2 empty2) {
        this(service);
    }

    public String label;
    public String bankName;
    public String value;
    public String walletId;
    public String qrCode;
    public String cardType;
    public String amount;
    /**
     * Set once in the constructor; no method here reads it.
     */
    public final MessagingService service;

    public String reference;
}
