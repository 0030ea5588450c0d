package app.ui;

/** Hands the answer to a contact lookup back to the screen that asked for it. */
public class ContactLookupCallback implements TransferCallback2 {
    public final ContactLookup lookup;
    public final PaymentCallback5 listener;

    public ContactLookupCallback(ContactLookup lookup, PaymentCallback5 listener) {
        this.lookup = lookup;
        this.listener = listener;
    }

    @Override
    public void completeTransfer(String operation, boolean success, ConfigSource source) {
        ContactLookup.fetchWithFlag(this.lookup, operation, success, (short) 0, source);
        this.listener.onCancelled();
    }

    @Override
    public void requestTransfer(String operation, ConfigSource source, String message, String detail) {
        this.listener.onResult(message, ContactLookup.fetchWithOptions(this.lookup, operation, message, source, detail));
    }
}
