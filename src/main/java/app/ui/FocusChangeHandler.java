package app.ui;

import android.view.View;
import android.widget.TextView;

public class FocusChangeHandler implements View.OnFocusChangeListener {
    public final AmountScreen owner;

    public FocusChangeHandler(AmountScreen owner) {
        this.owner = owner;
    }

    @Override
    public void onFocusChange(View v, boolean focused) {
        if (focused) {
            AmountScreen.setFocusedState(owner, true);
        } else {
            TextView tv = (TextView) v;
            if (tv != null && tv.getText().toString().trim().length() > 0) {
                if (StringUtils.isNationalNumber(tv.getText().toString().trim())) {
                    AmountScreen.addRecipientEntry(owner, tv.getText().toString().trim(), tv.getText().toString().trim());
                } else {
                    AmountScreen.clearInvalidEntry(owner);
                }
            }
            AmountScreen.setFocusedState(owner, false);
        }
        AmountScreen.updateFieldState(owner);
    }
}
