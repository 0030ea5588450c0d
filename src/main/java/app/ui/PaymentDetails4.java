/*
 * Mutable holder for one payment's details: reference, recipient name, memo, amount and currency
 * as strings, plus an int type, an enabled flag, an error message and a ConnectionSettings2
 * listener. Every field has a plain getter and setter that does no validation.
 */
package app.ui;

public class PaymentDetails4
{
    private String reference;
    private String recipientName;
    private ConnectionSettings2 listener;
    private String memo;
    private String amount;
    private boolean enabled;
    private String currency;
    private String errorMessage;
    /**
     * Plain int with no range check, whose meaning is left to the callers.
     */
    private int type;
    
    /**
     * Starts disabled and with no error message. The string fields and the type keep Java defaults
     * of null and 0.
     */
    public PaymentDetails4() {
        this.errorMessage = null;
        this.enabled = false;
    }
    
    /**
     * Sets the type and listener up front. The other fields start as in the no-argument
     * constructor.
     */
    public PaymentDetails4(final int type, final ConnectionSettings2 listener) {
        this.errorMessage = null;
        this.listener = listener;
        this.enabled = false;
        this.type = type;
    }
    
    public String getReference() {
        return this.reference;
    }
    
    public String getErrorMessage() {
        return this.errorMessage;
    }
    
    public String getAmount() {
        return this.amount;
    }
    
    public void setCurrency(final String currency) {
        this.currency = currency;
    }
    
    public void setType(final int type) {
        this.type = type;
    }
    
    public void setRecipientName(final String recipientName) {
        this.recipientName = recipientName;
    }
    
    public void setListener(final ConnectionSettings2 listener) {
        this.listener = listener;
    }
    
    public ConnectionSettings2 getListener() {
        return this.listener;
    }
    
    public void setAmount(final String amount) {
        this.amount = amount;
    }
    
    public int getType() {
        return this.type;
    }
    
    public String getRecipientName() {
        return this.recipientName;
    }
    
    public void setErrorMessage(final String errorMessage) {
        this.errorMessage = errorMessage;
    }
    
    public boolean isEnabled() {
        return this.enabled;
    }
    
    public void setReference(final String reference) {
        this.reference = reference;
    }
    
    public String getMemo() {
        return this.memo;
    }
    
    public void setEnabled(final boolean enabled) {
        this.enabled = enabled;
    }
    
    public void setMemo(final String memo) {
        this.memo = memo;
    }
    
    public String getCurrency() {
        return this.currency;
    }
}
