package app.ui;

import android.text.method.NumberKeyListener;
import android.widget.EditText;

/**
 * Key listener that accepts a fixed set of 70 characters and reports the edit text's input type.
 */
public class RestrictedNumberKeyListener extends NumberKeyListener {

    public final BaseFragment owner;
    public final EditText editText;

    public RestrictedNumberKeyListener(BaseFragment owner, EditText editText) {
        this.owner = owner;
        this.editText = editText;
    }

    @Override
    protected char[] getAcceptedChars() {
        // Return list of accepted characters
        char[] result = new char[70];
        for (int i = 0; i < 70; i++) {
            result[i] = StringDecryptor.decryptSubtract("",
                    (short) (RandomSource.nextInt() ^ 0xffff9652), (short) (RandomSource.nextInt() ^ 0xffffb6c8)).charAt(i);
        }
        return result;
    }

    @Override
    public int getInputType() {
        return editText.getInputType();
    }

}
