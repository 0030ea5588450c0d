package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

/** The invoice number is one of the fields the create-invoice screen needs before it can go on. */
public class InvoiceNumberWatcher implements TextWatcher {
    public final CreateInvoiceActivity owner;

    public InvoiceNumberWatcher(CreateInvoiceActivity owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        CreateInvoiceActivity.refreshSubmitState(owner);
    }
}
