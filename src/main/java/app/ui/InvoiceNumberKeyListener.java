package app.ui;

import android.text.InputType;
import android.text.method.NumberKeyListener;

/** Invoice numbers are letters and digits; the keyboard offers capitals first. */
public class InvoiceNumberKeyListener extends NumberKeyListener {
    private static final char[] ACCEPTED = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789".toCharArray();

    public final CreateInvoiceActivity owner;

    public InvoiceNumberKeyListener(CreateInvoiceActivity owner) {
        this.owner = owner;
    }

    @Override
    protected char[] getAcceptedChars() {
        return ACCEPTED;
    }

    @Override
    public int getInputType() {
        return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS;
    }
}
