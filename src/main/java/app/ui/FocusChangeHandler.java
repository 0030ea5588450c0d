/*
 * Tracks focus on a recipient field of MakeRequestActivity. Gaining focus turns recipient mode on,
 * losing it checks the typed text and turns the mode off, and every change ends with
 * updateFieldState.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

public class FocusChangeHandler implements View.OnFocusChangeListener {
    public final MakeRequestActivity owner;

    public FocusChangeHandler(MakeRequestActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onFocusChange(View v, boolean focused) {
        if (focused) {
            MakeRequestActivity.setRecipientMode(owner, true);
        } else {
            TextView tv = (TextView) v;
            // Blank or whitespace-only text neither adds nor clears anything. Trimmed text that
            // passes isNationalNumber is passed as both arguments; otherwise clearInvalidEntry
            // runs. The cast above assumes the listener sits on a TextView.
            if (tv != null && tv.getText().toString().trim().length() > 0) {
                if (StringUtils.isNationalNumber(tv.getText().toString().trim())) {
                    MakeRequestActivity.addRecipientEntry(owner, tv.getText().toString().trim(), tv.getText().toString().trim());
                } else {
                    MakeRequestActivity.clearInvalidEntry(owner);
                }
            }
            MakeRequestActivity.setRecipientMode(owner, false);
        }
        MakeRequestActivity.updateFieldState(owner);
    }
}
