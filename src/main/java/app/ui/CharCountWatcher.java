/*
 * Keeps the message field of a SelectAmountActivity2 within the transaction's maximum message
 * length, and after each edit refreshes a counter of the characters still allowed. Only
 * afterTextChanged does any work.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

public class CharCountWatcher implements TextWatcher {

    public final SelectAmountActivity2 owner;

    public CharCountWatcher(SelectAmountActivity2 owner) {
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
        LogUtil.warning(SelectAmountActivity2.getKeyString(owner), StringDecryptor.decryptShiftSub("", (short) (RandomSource.nextInt() ^ 0xffffb7b6)));
        // Copies the editor's text into the owner's message field; every check below reads this
        // copy.
        SelectAmountActivity2.setMessageText(owner, SelectAmountActivity2.getMsgEditor(owner).getText().toString());

        // Trims input that is exactly one character over the limit (and longer than 2): with a
        // maximum of 10, an 11-character text gives a 10-character prefix, which equals the limit,
        // so the last character is dropped.
        if (                (SelectAmountActivity2.getMessageText(owner).length() > 2)               && (SelectAmountActivity2.getMessageText(owner).substring(0, SelectAmountActivity2.getMessageText(owner).length() - 1).length() ==                       SelectAmountActivity2.getTransaction(owner).getMaxMessageLength())) {
            SelectAmountActivity2.getMsgEditor(owner).setText(SelectAmountActivity2.getMessageText(owner).substring(0, SelectAmountActivity2.getMessageText(owner).length() - 1));
            // Moves the cursor to the end of the stored message text.
            SelectAmountActivity2.getMsgEditor(owner).setSelection(SelectAmountActivity2.getMessageText(owner).length());
        }
        // Shows the remaining allowance, e.g. a maximum of 10 with 7 characters typed displays 3.
        SelectAmountActivity2.getMsgCounter(owner).setText(String.valueOf                (SelectAmountActivity2.getTransaction(owner).getMaxMessageLength() - SelectAmountActivity2.getMessageText(owner).length()));
        AppUtils2.uppercaseSingleLetter(SelectAmountActivity2.getMsgEditor(owner));
    }
}
