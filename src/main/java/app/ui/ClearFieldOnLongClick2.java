/*
 * Long-click listener that empties the flat field of an EnterAddressActivity and returns true to
 * mark the long click as consumed.
 */
package app.ui;

import android.view.View;

public class ClearFieldOnLongClick2 implements View.OnLongClickListener {
    public final EnterAddressActivity owner;

    public ClearFieldOnLongClick2(EnterAddressActivity enterAddressActivity) {
        owner = enterAddressActivity;
    }

    @Override // android.view.View.OnLongClickListener
    public boolean onLongClick(View view) {
        EnterAddressActivity.getFlatField(owner).setText("");
        return true;
    }
}
