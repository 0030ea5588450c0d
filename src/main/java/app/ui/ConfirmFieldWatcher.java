package app.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.cyterex.apps.pingit.R;

/** Enables Done once the confirmation matches a well-formed entry, as the entry field's focus check does. */
public class ConfirmFieldWatcher implements TextWatcher {
    public final ContactChangeActivity owner;

    public ConfirmFieldWatcher(ContactChangeActivity activity) {
        owner = activity;
    }

    public void afterTextChanged(Editable editable) {
        String entered = ContactChangeActivity.getNumberField(owner).getText().toString();
        String confirmation = editable.toString();
        boolean matches = ContactChangeActivity.matchesPattern(owner, entered)
                && entered.compareToIgnoreCase(confirmation) == 0;
        ContactChangeActivity.getConfirmWarningIcon(owner).setVisibility(matches ? View.VISIBLE : View.INVISIBLE);
        if (matches) {
            ContactChangeActivity.getConfirmField(owner).setTextColor(owner.getResources().getColor(R.color.text_blue));
        }
        ContactChangeActivity.setConfirmed(owner, matches);
        ContactChangeActivity.getDoneButton(owner).setEnabled(matches);
    }

    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }
}
