/*
 * Keeps the flat-number and house-number inputs of an AddressEntryActivity mutually exclusive
 * while the user types, so that a field holding non-blank text disables the other one. On every
 * text change it reads both fields again from the activity. It colours the house number by whether
 * PhoneNumbers.isSpecialNumber accepts it, then asks the activity to refresh its submit button.
 */
package app.ui;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

import com.cyterex.apps.pingit.R;

public class  InputFieldWatcher implements TextWatcher{
    public final AddressEntryActivity form;
    public InputFieldWatcher(AddressEntryActivity form){
     this.form = form;
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (AddressEntryActivity.getFlatNumberInput(form).getText().toString().trim().length() > 0) {
            AddressEntryActivity.getHouseNumberInput(form).setEnabled(false);

        } else {
            AddressEntryActivity.getHouseNumberInput(form).setEnabled(true);

        }
        // This check runs after the flat-field check, so both fields end up disabled if both hold
        // text. The text is trimmed first, so spaces alone count as empty.
        if (AddressEntryActivity.getHouseNumberInput(form).getText().toString().trim().length() > 0) {
            AddressEntryActivity.getFlatNumberInput(form).setEnabled(false);
            AddressEntryActivity.getFlatNumberInput(form).setFocusable(false);

            // The trimmed house value turns blue when isSpecialNumber accepts it and red
            // otherwise.
            if (PhoneNumbers.isSpecialNumber(AddressEntryActivity.getHouseNumberInput(form).getText().toString().trim())) {
                AddressEntryActivity.getHouseNumberInput(form).setTextColor(form.getResources().getColor(R.color.text_blue));
            } else {
                AddressEntryActivity.getHouseNumberInput(form).setTextColor(Color.RED);

            }

        } else {
            AddressEntryActivity.getFlatNumberInput(form).setEnabled(true);
            AddressEntryActivity.getFlatNumberInput(form).setFocusable(true);
            AddressEntryActivity.getFlatNumberInput(form).setFocusableInTouchMode(true);
        }
        // This runs on every change after both enabled states are settled, so the submit check
        // sees their final state.
        AddressEntryActivity.refreshSubmitButton(form);
    }



    @Override
    public void afterTextChanged(Editable s) {

    }
}
