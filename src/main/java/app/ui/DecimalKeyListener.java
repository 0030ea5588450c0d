package app.ui;

import android.text.method.NumberKeyListener;

public class DecimalKeyListener extends NumberKeyListener {

    // Owner
    public final IndividualAmountFragment layout;

    // Text field
    public final ClearEditText settings;

    public DecimalKeyListener(IndividualAmountFragment layout, ClearEditText accountNumber) {
        this.layout = layout;
        settings = accountNumber;
    }

    @Override
    protected char[] getAcceptedChars() {
        char[] acceptedChars = new char[70];
        for (int i = 0; i < 70; i++) {
            acceptedChars[i] = StringDecryptor.decryptMix("", (short) (RandomSource2.nextRandomInt() ^ 0x3a8f)).charAt(i);
        }
        return acceptedChars;
    }

    @Override
    public int getInputType() {
        return settings.getInputType();
    }
}
