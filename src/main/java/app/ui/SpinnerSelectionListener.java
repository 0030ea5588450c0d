/*
 * Listener for the country spinner of UpdatePrimaryAddressActivity. It focuses the spinner, sets
 * the country's validity from the chosen position, and for a real country stores the chosen label
 * and the matching key from the activity's address data. Then it asks the activity to refresh its
 * find state.
 */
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
            // The first entry is the prompt, so only a real country makes the country valid
            // (the house number's validity is the text watcher's).
            if (position == 0) {
                UpdatePrimaryAddressActivity.setCountryValid(owner, false);
            } else {
                UpdatePrimaryAddressActivity.setCountryValid(owner, true);
                // setAddressLabel returns the name it was given; its index in the address data
                // picks the key stored as the address key.
                String countryName = UpdatePrimaryAddressActivity.setAddressLabel(owner, UpdatePrimaryAddressActivity.getCountrySpinner(owner).getItemAtPosition(position).toString());
                ChatModel countries = UpdatePrimaryAddressActivity.getAddressData(owner);
                UpdatePrimaryAddressActivity.setAddressKey(owner, countries.getKey(countries.indexOfValue(countryName)));
            }
            // This runs for both branches, so the find state follows each change of validity.
            UpdatePrimaryAddressActivity.updateFindState(owner);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
