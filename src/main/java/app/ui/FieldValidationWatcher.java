/*
 * Checks a CodeInputView field on each keystroke through IntlRecipientDetailsActivity's static
 * accessors. After the confirm update is triggered, a field with non-blank text gets the
 * primary-colour divider, while a missing or blank field gets the red divider and the country
 * picker error message.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.cyterex.apps.pingit.R;

public class FieldValidationWatcher implements TextWatcher{
    public final CodeInputView owner;

    public FieldValidationWatcher(CodeInputView owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        IntlRecipientDetailsActivity.triggerUpdateConfirm(owner);
        // Because of the trim, a field holding only spaces, such as "  ", counts as empty and
        // shows the error.
        if (IntlRecipientDetailsActivity.getCurrentFieldEdit(owner) != null && IntlRecipientDetailsActivity.getCurrentFieldEdit(owner).getText().toString().trim().length() > 0) {
            IntlRecipientDetailsActivity.getCodeFooterIcon(owner).setBackgroundResource(R.drawable.textfield_bg_divider_pingit_primary_color);

        } else {

            IntlRecipientDetailsActivity.getCodeFooterIcon(owner).setBackgroundResource(R.drawable.red_textfield_bg_divider);
            IntlRecipientDetailsActivity.getMandatoryText(owner).setText(owner.getString(R.string.country_picker_error_msg));
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
