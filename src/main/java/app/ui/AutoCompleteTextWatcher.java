/*
 * Watches the recipient phone-number field of a ContactsState and keeps the recipient code, the
 * field styling and the validation in step with each edit.
 */
package app.ui;

import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.cyterex.apps.pingit.R;

import ut.ContactsState;

public class AutoCompleteTextWatcher implements TextWatcher {
    public final ContactsState owner;

    public AutoCompleteTextWatcher(ContactsState contactsState) {
        owner = contactsState;
    }

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable editable) {
        // Each edit posts a PopupVisibilityRunnable to run 150 ms later on a Handler bound to the
        // calling thread's Looper, then revalidates at once.
        new Handler().postDelayed(new PopupVisibilityRunnable(this), 150L);
        ContactsState.revalidate(owner);
    }

    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // The trimmed field text becomes the recipient code before any check, so the reads below
        // see the latest value.
        ContactsState.setRecipientCode(owner, ContactsState.getPhoneNumberField(owner).getText().toString().trim());
        // A non-empty code shows the phone number view with the primary-colour divider. An empty
        // code hides the view with INVISIBLE, which keeps its layout space.
        if (ContactsState.getRecipientCode(owner).length() > 0) {
            ContactsState.getPhoneNumberView(owner).setVisibility(View.VISIBLE);
            ContactsState.getPhoneNumberFooter(owner).setBackgroundResource(R.drawable.textfield_bg_divider_pingit_primary_color);
        } else {
            ContactsState.getPhoneNumberView(owner).setVisibility(View.INVISIBLE);
            ContactsState.getPhoneNumberFooter(owner).setBackgroundResource(R.drawable.textfield_bg_divider);
        }
        // matches needs the whole code to fit the phone regex, so the open suggestion drop-down is
        // closed and editing ends only once a complete number is typed.
        if (ContactsState.getRecipientCode(owner).matches(ContactsState.getPhoneRegex(owner)) && ContactsState.getPhoneNumberField(owner).isPopupShowing()) {
            ContactsState.getPhoneNumberField(owner).dismissDropDown();
            owner.setEditing(false);
        }
        ContactsState.revalidate(owner);
    }
}
