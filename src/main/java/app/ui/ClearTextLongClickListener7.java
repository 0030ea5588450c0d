/*
 * Long-press handler that empties the county field of the given address screen and reports the
 * long press as handled.
 */
package app.ui;

import android.view.View;

public class ClearTextLongClickListener7 implements View.OnLongClickListener
{
    public final EnterAddressActivity target;

    public ClearTextLongClickListener7(EnterAddressActivity addressfragment)
    {
        target = addressfragment;
    }

    @Override
    public boolean onLongClick(View view)
    {
        EnterAddressActivity.getCountyField(target).setText("");
        // Returning true consumes the long press, so no normal click follows it.
        return true;
    }
}
