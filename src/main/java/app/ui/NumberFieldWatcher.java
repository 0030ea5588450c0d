/*
 * Watches the number field of a contact-change screen and updates the confirmation field and icons
 * on each edit. A non-empty number shows the lock icon, the input icon and the confirm field. The
 * confirm text turns red when it is longer than the number, or when it differs, ignoring case,
 * from the number's prefix of the same length; otherwise it turns blue. If the screen was marked
 * confirmed, any edit clears that state.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.cyterex.apps.pingit.R;

public class NumberFieldWatcher implements TextWatcher {
    public final ContactChangeActivity owner;

    public NumberFieldWatcher(ContactChangeActivity activity) {
        owner = activity;
    }

    public void afterTextChanged(Editable editable) {
    }

    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        if (!ContactChangeActivity.getNumberField(owner).getText().toString().equals(""))
        {
            ContactChangeActivity.getLockIcon(owner).setVisibility(View.VISIBLE);
            ContactChangeActivity.getInputIcon(owner).setVisibility(View.VISIBLE);
            ContactChangeActivity.getLockIcon(owner).setVisibility(View.VISIBLE);
            ContactChangeActivity.getConfirmField(owner).setVisibility(View.VISIBLE);
        }
        else
        {
            // Only the lock icon is hidden on empty input; the input icon and confirm field keep
            // whatever visibility they had.
            ContactChangeActivity.getLockIcon(owner).setVisibility(View.GONE);
        }

        int getConfirmCount = ContactChangeActivity.getConfirmField(owner).getText().toString().length();
        String getConfirmString = ContactChangeActivity.getConfirmField(owner).getText().toString();
        String getNumberString = ContactChangeActivity.getNumberField(owner).getText().toString();
        int getNumberCount = ContactChangeActivity.getNumberField(owner).getText().toString().length();

        // Comparing against the number cut to the shorter length keeps a partly typed confirmation
        // blue. Example: number 07700 and confirm 077 give maxLength 3, so 077 is compared with
        // 077, which is equal.
        int maxLength = (getNumberCount < getConfirmCount) ? getNumberCount : getConfirmCount;

        getNumberString = getNumberString.substring(0, maxLength);

        // A confirmation longer than the number is red whatever its content.
        if (ContactChangeActivity.getConfirmField(owner).
                getText().toString().length() > ContactChangeActivity
                .getNumberField(owner).getText().toString().length()) {
            ContactChangeActivity.getConfirmField(owner).setTextColor(owner.getResources().getColor(R.color.red));
        } else if (getConfirmString.compareToIgnoreCase(getNumberString) != 0) {
            ContactChangeActivity.getConfirmField(owner).setTextColor(owner.getResources().getColor(R.color.red));
        } else {
            ContactChangeActivity.getConfirmField(owner).setTextColor(owner.getResources().getColor(R.color.text_blue));
        }
        // Editing after a confirmation undoes it: the flag is cleared, the done button disabled
        // and both warning icons hidden.
        if (ContactChangeActivity.isConfirmed(owner)) {
            ContactChangeActivity.getDoneButton(owner).setEnabled(false);
            ContactChangeActivity.getWarningIcon(owner).setVisibility(View.INVISIBLE);
            ContactChangeActivity.getConfirmWarningIcon(owner).setVisibility(View.INVISIBLE);
            ContactChangeActivity.setConfirmed(owner, false);
        }
    }
}
