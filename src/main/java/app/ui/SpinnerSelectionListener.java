package app.ui;

import android.view.View;
import android.widget.AdapterView;

public class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    public final UpdatePrimaryAddressActivity owner;

    public SpinnerSelectionListener(UpdatePrimaryAddressActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        UpdatePrimaryAddressActivity.getCountrySpinner(owner).requestFocus();
        try {
            if (position == 0) {
                UpdatePrimaryAddressActivity.setHouseValid(owner, false);
            } else {
                UpdatePrimaryAddressActivity.setHouseValid(owner, true);
                UpdatePrimaryAddressActivity.setCountryName(owner, UpdatePrimaryAddressActivity.getCountrySpinner(owner).getItemAtPosition(position).toString());
                UpdatePrimaryAddressActivity.setRegionNames(owner, UpdatePrimaryAddressActivity.getRegionLookup(owner).listRegions(UpdatePrimaryAddressActivity.getRegionLookup(owner).lookupCode(UpdatePrimaryAddressActivity.getSelectedCountry(owner))));
            }
            UpdatePrimaryAddressActivity.updateRegionState(owner);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
