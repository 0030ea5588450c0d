/*
 * Validates the first and last name fields of a ContactsState screen when either field loses
 * focus. Every focus change records the view id on the screen. On losing focus, the trimmed text
 * is stored back, its label is shown or hidden, and the text is checked against the screen's name
 * pattern. The check chooses between no error, an invalid-name message and a not-recognised
 * message, and turns the divider red on error. All state is read and written through
 * ContactsState's static accessors.
 */
package app.ui;

import android.view.View;

import com.cyterex.apps.pingit.R;

import ut.ContactsState;

public class NameFocusListener implements View.OnFocusChangeListener {
    public final ContactsState screen;

    public NameFocusListener(ContactsState payeeDetailsActivity) {
        this.screen = payeeDetailsActivity;
    }

    @Override
    public void onFocusChange(View view, boolean z) {
        // Runs on every focus change, gained or lost, for any view this listener is attached to.
        ContactsState.setPickerFieldId(this.screen, view.getId());
        // Only a loss of focus (z false) triggers validation.
        if (view.getId() == R.id.etFirstName && !z) {
            ContactsState.setFirstName(this.screen, ContactsState.getFirstNameField(this.screen).getText().toString().trim());
            if (ContactsState.getFirstName(this.screen).length() > 0) {
                // The label is shown only while the field holds non-whitespace text.
                ContactsState.getFirstNameView(this.screen).setVisibility(View.VISIBLE);
            } else {
                ContactsState.getFirstNameView(this.screen).setVisibility(View.INVISIBLE);
            }
            // Text passes only when it is non-empty and matches the pattern; that case skips ahead
            // to hiding the error.
            if (ContactsState.getFirstName(this.screen).length() <= 0 || !ContactsState.getFirstName(this.screen).matches(ContactsState.getNameRegex(this.screen))) {
                // Empty text and single characters get the invalid message. For example, a lone
                // "A" that the pattern rejects gets it, while rejected text of two or more
                // characters gets the not-recognised message below.
                if (ContactsState.getFirstName(this.screen).length() <= 1 || ContactsState.getFirstName(this.screen).matches(ContactsState.getNameRegex(this.screen))) {
                    ContactsState.getFirstNameErrorView(this.screen).setVisibility(View.VISIBLE);
                    ContactsState.getFirstNameErrorView(this.screen).setText(this.screen.getResources().getString(R.string.invalidFirstNameMsg));
                    ContactsState.getFirstNameFooterView(this.screen).setBackgroundResource(R.drawable.red_textfield_bg_divider);
                    // Returning here also skips the last-name block, which only applies to a
                    // different view id.
                    return;
                }
                ContactsState.getFirstNameErrorView(this.screen).setVisibility(View.VISIBLE);
                ContactsState.getFirstNameErrorView(this.screen).setText(this.screen.getResources().getString(R.string.firstNameNotRecognised));
                ContactsState.getFirstNameFooterView(this.screen).setBackgroundResource(R.drawable.red_textfield_bg_divider);
                return;
            }
            ContactsState.getFirstNameErrorView(this.screen).setVisibility(View.INVISIBLE);
            // Valid text restores the normal primary-colour divider.
            ContactsState.getFirstNameFooterView(this.screen).setBackgroundResource(R.drawable.textfield_bg_divider_pingit_primary_color);
        }
        if (view.getId() == R.id.etLastName && !z) {
            // Applies the same rules as the first-name block, using the last-name views and
            // messages.
            ContactsState.setLastName(this.screen, ContactsState.getLastNameField(this.screen).getText().toString().trim());
            if (ContactsState.getLastName(this.screen).length() > 0) {
                ContactsState.getLastNameView(this.screen).setVisibility(View.VISIBLE);
            } else {
                ContactsState.getLastNameView(this.screen).setVisibility(View.INVISIBLE);
            }
            if (ContactsState.getLastName(this.screen).length() <= 0 || !ContactsState.getLastName(this.screen).matches(ContactsState.getNameRegex(this.screen))) {
                if (ContactsState.getLastName(this.screen).length() <= 1 || ContactsState.getLastName(this.screen).matches(ContactsState.getNameRegex(this.screen))) {
                    ContactsState.getLastNameErrorView(this.screen).setVisibility(View.VISIBLE);
                    ContactsState.getLastNameErrorView(this.screen).setText(this.screen.getResources().getString(R.string.invalidLastNameMsg));
                    ContactsState.getLastNameFooter(this.screen).setBackgroundResource(R.drawable.red_textfield_bg_divider);
                    return;
                }
                ContactsState.getLastNameErrorView(this.screen).setVisibility(View.VISIBLE);
                ContactsState.getLastNameErrorView(this.screen).setText(this.screen.getResources().getString(R.string.lastNameNotRecognised));
                ContactsState.getLastNameFooter(this.screen).setBackgroundResource(R.drawable.red_textfield_bg_divider);
                return;
            }
            ContactsState.getLastNameErrorView(this.screen).setVisibility(View.INVISIBLE);
            ContactsState.getLastNameFooter(this.screen).setBackgroundResource(R.drawable.textfield_bg_divider_pingit_primary_color);
        }
    }
}
