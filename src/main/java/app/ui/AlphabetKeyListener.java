package app.ui;

import android.text.method.NumberKeyListener;
import android.widget.EditText;

/**
 * Listener that accepts a fixed set of 26 characters
 */
public class AlphabetKeyListener extends NumberKeyListener {

    /**
     * The mother activity
     */
    public final EnterCodeActivity baseActivity;

    /**
     * The edit text that will receive the input
     */
    public final EditText accountNumberBox;

    /**
     * Constructor
     * 
     * @param baseActivity
     *            the mother activity
     * @param accountNameBox
     *            the edit text that will receive input
     */
    public AlphabetKeyListener(final EnterCodeActivity baseActivity, final EditText accountNameBox) {
        this.baseActivity = baseActivity;
        this.accountNumberBox = accountNameBox;
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.text.method.NumberKeyListener#getAcceptedChars()
     */
    @Override
    protected char[] getAcceptedChars() {
        final char[] acceptedChars = new char[26];
        for (int i = 0; i < 26; i++) {
            String allChars = StringDecryptor.decryptSingleMasked("||||||||||||||||||||||||||", (short) (ShiftSeed.value() ^ 0xffffa564));
            acceptedChars[i] = allChars.charAt(i);
        }
        return acceptedChars;
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.text.method.NumberKeyListener#getInputType()
     */
    @Override
    public int getInputType() {
        return accountNumberBox.getInputType();
    }
}
