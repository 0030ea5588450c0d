package app.ui;

import android.view.View;

import com.cyterex.apps.pingit.R;

// Looks up the addresses for the delivery house name and postcode; the answer comes back to onStatus.
public class SubmitClickListener8 implements View.OnClickListener {
    // The request name is one of the app's hidden strings, which read as empty in this build.
    private static final String ADDRESS_LOOKUP_ACTION = "";

    public final AddDeliveryAddressActivity owner;

    public SubmitClickListener8(AddDeliveryAddressActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        String[] query = {
                AddDeliveryAddressActivity.getHouseNameEntry(owner).getText().toString().trim(),
                AddDeliveryAddressActivity.getPostcodeEntry(owner).getText().toString().trim()
        };
        owner.showProgressDialog("", owner.getString(R.string.MessageGetting), false);
        ActionDispatcher2.forActivity(owner).dispatch(ADDRESS_LOOKUP_ACTION, owner, query);
    }
}
