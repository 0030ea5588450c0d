/*
 * Key listener that accepts only the characters of the string the activity returns from getTag,
 * and reports the search field's input type as its own.
 */
package app.ui;

import android.text.method.NumberKeyListener;

public class NumericKeyListener2 extends NumberKeyListener {
    public final StateSelectActivity owner;

    public NumericKeyListener2(StateSelectActivity owner) {
        this.owner = owner;
    }

    @Override // android.text.method.NumberKeyListener
    protected char[] getAcceptedChars() {
        // The accepted set is read again on each call, so it follows later changes to that string.
        return StateSelectActivity.getTag(owner).toCharArray();
    }

    @Override // android.text.method.KeyListener
    public int getInputType() {
        return StateSelectActivity.getSearchField(owner).getInputType();
    }
}
