package app.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.cyterex.apps.pingit.R;

import ut.ContactsState;

/** Last-name twin of FirstNameWatcher: keeps the label, error text and underline in step with the field. */
public class LastNameWatcher implements TextWatcher {
    public final ContactsState activity;

    public LastNameWatcher(ContactsState activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        ContactsState.setLastName(activity, ContactsState.getLastNameField(activity).getText().toString().trim());
        ContactsState.revalidate(activity);
        if (ContactsState.getLastName(activity).length() > 1 && ContactsState.getActiveRequest(activity) > 0)
            activity.setEditing(true);
        else
            activity.setEditing(false);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        ContactsState.setLastName(activity, ContactsState.getLastNameField(activity).getText().toString().trim());
        String lastName = ContactsState.getLastName(activity);
        ContactsState.getLastNameView(activity).setVisibility(lastName.length() > 0 ? View.VISIBLE : View.INVISIBLE);
        if (lastName.length() > 0 && lastName.matches(ContactsState.getNameRegex(activity))) {
            ContactsState.getLastNameErrorView(activity).setVisibility(View.INVISIBLE);
            ContactsState.getLastNameFooter(activity).setBackgroundResource(R.drawable.textfield_bg_divider_pingit_primary_color);
        } else if (lastName.length() > 1 && !lastName.matches(ContactsState.getNameRegex(activity))) {
            ContactsState.getLastNameErrorView(activity).setVisibility(View.VISIBLE);
            ContactsState.getLastNameErrorView(activity).setText(activity.getResources().getString(R.string.lastNameNotRecognised));
            ContactsState.getLastNameFooter(activity).setBackgroundResource(R.drawable.red_textfield_bg_divider);
        }
        ContactsState.revalidate(activity);
    }
}
