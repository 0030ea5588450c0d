/*
 * Long-click handler that empties the given payment activity's penny input; returning true
 * consumes the long click.
 */
package app.ui;

import android.view.View;

public class ClearFieldOnLongClick implements View.OnLongClickListener {
    public final PennyPaymentActivity target;

    public ClearFieldOnLongClick(PennyPaymentActivity target) {
        this.target = target;
    }

    @Override
    public boolean onLongClick(View v) {
        PennyPaymentActivity.getPennyPaymentInput(target).setText("");
        return true;
    }
}
