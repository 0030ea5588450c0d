package app.ui;

import android.view.View;
import android.widget.AdapterView;

// The country picked on the manual address screen: its name and the code the address entry lists it under.
public class SpinnerSelectionListener2 implements AdapterView.OnItemSelectedListener {
    public final EnterAddressActivity owner;

    public SpinnerSelectionListener2(EnterAddressActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        String countryName = parent.getItemAtPosition(position).toString();
        ChatModel countries = EnterAddressActivity.getAddressEntry(owner);
        int index = countries.indexOfValue(countryName);
        if (index >= 0) {
            EnterAddressActivity.setAddressKey(owner, countryName);
            EnterAddressActivity.setSelectedCountry(owner, countries.getKey(index));
        }
        EnterAddressActivity.triggerContinueUpdate(owner);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
