/*
 * When the keyboard's Done action fires, removes leading and trailing whitespace from the payment
 * reference field and moves the cursor to the end.
 */
package app.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public class TrimOnDoneListener2  implements TextView.OnEditorActionListener {

    public final PaymentFragment2 owner;

    public TrimOnDoneListener2(PaymentFragment2 owner) {
        super();
        this.owner = owner;
    }

    @Override
    public boolean onEditorAction(TextView text, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            String value = PaymentFragment2.getReferenceField(owner).getText().toString().trim();
            PaymentFragment2.getReferenceField(owner).setText(value);
            // The cursor goes after the last character; for example, "  AB12 " becomes "AB12" with
            // the cursor at 4.
            PaymentFragment2.getReferenceField(owner).setSelection(value.length());
        }

        // Returning false leaves the event unconsumed, so the default Done handling still runs.
        return false;
    }

}
