/*
 * Watches the first-name field of a ContactsState screen and keeps the stored name, the field's
 * label, error text, divider colour and overall validation in step with what is typed. Both change
 * callbacks first copy the trimmed field text into ContactsState, so every later read in the same
 * callback sees the new value. onTextChanged drives the visual feedback against the name pattern,
 * and afterTextChanged decides the editing mode from the name length and the active request value.
 * Both callbacks call revalidate after updating the name.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.cyterex.apps.pingit.R;

import ut.ContactsState;

public class FirstNameWatcher implements TextWatcher {
    public final ContactsState activity;

    public FirstNameWatcher(ContactsState activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        ContactsState.setFirstName(activity, ContactsState.getFirstNameField(activity).getText().toString().trim());
        if (ContactsState.getFirstName(activity).length() > 0)
            ContactsState.getFirstName(activity).matches(ContactsState.getNameRegex(activity));
        ContactsState.revalidate(activity);
        // Editing mode needs at least two trimmed characters and an active request value above 0.
        // For example, "A" leaves editing off, and so does any name while that value is 0.
        if (ContactsState.getFirstName(activity).length() > 1) {
            if (ContactsState.getActiveRequest(activity) > 0)
                activity.setEditing(true);
            else
                activity.setEditing(false);
        } else
            activity.setEditing(false);
    }

    @Override
    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
    }

    @Override
    public void onTextChanged(CharSequence charsequence, int i, int j, int k) {
        // onTextChanged runs before afterTextChanged, so the name is stored here as well; without
        // this the checks below would read the text from the previous change.
        ContactsState.setFirstName(activity, ContactsState.getFirstNameField(activity).getText().toString().trim());
        // The label shows only while the trimmed name is non-empty. INVISIBLE keeps the label's
        // space in the layout, so the field does not shift.
        if (ContactsState.getFirstName(activity).length() > 0)
            ContactsState.getFirstNameView(activity).setVisibility(View.VISIBLE);
        else
            ContactsState.getFirstNameView(activity).setVisibility(View.INVISIBLE);
        // A non-empty name that matches clears the error and uses the primary divider. A
        // one-character name that does not match falls through both branches and leaves the error
        // view and divider as they were.
        if (ContactsState.getFirstName(activity).length() > 0 && ContactsState.getFirstName(activity).matches(ContactsState.getNameRegex(activity))) {
            ContactsState.getFirstNameErrorView(activity).setVisibility(View.INVISIBLE);
            ContactsState.getFirstNameFooterView(activity).setBackgroundResource(R.drawable.textfield_bg_divider_pingit_primary_color);
        } else if (ContactsState.getFirstName(activity).length() > 1 && !ContactsState.getFirstName(activity).matches(ContactsState.getNameRegex(activity))) {
            ContactsState.getFirstNameErrorView(activity).setVisibility(View.VISIBLE);
            ContactsState.getFirstNameErrorView(activity).setText(activity.getResources().getString(R.string.firstNameNotRecognised));
            ContactsState.getFirstNameFooterView(activity).setBackgroundResource(R.drawable.red_textfield_bg_divider);
        }
        ContactsState.revalidate(activity);
    }
}
