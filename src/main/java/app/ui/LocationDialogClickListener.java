/*
 * On a dialog click, fetches the last known location from the fused location API. It shows the
 * location dialog for the ATM at the index fixed when this listener was made, ignoring the clicked
 * button's index. The location may be null and is passed on as is.
 */
package app.ui;

import android.content.DialogInterface;
import android.location.Location;

import com.google.android.gms.location.LocationServices;

public class LocationDialogClickListener implements DialogInterface.OnClickListener {
    public final LocationSearchActivity dialogHost;
    public final int optionIndex;

    public LocationDialogClickListener(LocationSearchActivity dialogHost, int optionIndex) {
        this.dialogHost = dialogHost;
        this.optionIndex = optionIndex;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Location location = LocationServices.FusedLocationApi.getLastLocation(LocationSearchActivity.getApiClient(dialogHost));
        DialogHelper4.showLocationDialog(dialogHost, location, LocationSearchActivity.getAtmList(dialogHost).get(optionIndex));
    }
}
