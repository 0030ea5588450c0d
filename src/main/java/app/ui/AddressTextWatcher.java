/*
 * Sends edits from an address form on AddressLookupActivity2 to that screen's presenter. On every
 * text change it reads the house-name and postcode fields, trims both and passes them to
 * showDialog. After each edit it sends the new text to updateQuery, but only while the postcode
 * field has focus.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

public class AddressTextWatcher implements TextWatcher {

    public final AddressLookupActivity2 owner;

    public AddressTextWatcher(AddressLookupActivity2 addressLookupActivity) {
        owner = addressLookupActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        SessionListener12 presenter = AddressLookupActivity2.getPresenter(owner);
        String houseNameList = AddressLookupActivity2.getHouseNameField(owner).getValue().trim();
        String postCode = AddressLookupActivity2.getPostCodeField(owner).getValue().trim();
        presenter.showDialog(houseNameList, postCode);
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (AddressLookupActivity2.getPostCodeField(owner).hasFocus()) {
            AddressLookupActivity2.getPresenter(owner).updateQuery(s.toString());
        }
    }
}
