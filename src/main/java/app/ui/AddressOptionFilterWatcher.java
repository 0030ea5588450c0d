package app.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

// Narrows the address radio options of MultipleAddressActivity to those containing the typed text.
public class AddressOptionFilterWatcher implements TextWatcher {

    public final MultipleAddressActivity activity;

    public AddressOptionFilterWatcher(MultipleAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        String filter = s.toString().trim().toLowerCase();
        MultipleAddressActivity.getClearFilterImage(activity).setVisibility(filter.length() > 0 ? View.VISIBLE : View.INVISIBLE);
        ArrayList<KeyValuePair> addresses = MultipleAddressActivity.getAddressList(activity);
        if (addresses == null) {
            return;
        }
        List<KeyValuePair> matches = new ArrayList<>();
        for (KeyValuePair address : addresses) {
            if (address.getValue().toLowerCase().contains(filter)) {
                matches.add(address);
            }
        }
        MultipleAddressActivity.getAddressRadioGroup(activity).removeAllViews();
        for (int i = 0; i < matches.size(); i++) {
            MultipleAddressActivity.addAddressOptionFor(activity, matches.get(i).getKey(), matches.get(i).getValue(), i == matches.size() - 1);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
