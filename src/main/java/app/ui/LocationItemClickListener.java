/*
 * Handles a tap on a search result in a dialog list. It closes the dialog, copies the chosen
 * record into the owner's search field and stores query arguments built from the record and the
 * last known location. It then shows progress and dispatches an action for the owner; any
 * exception on this path closes the dialog and is reported instead of propagating.
 */
package app.ui;

import android.app.AlertDialog;
import android.location.Location;
import android.view.View;
import android.widget.AdapterView;

public class LocationItemClickListener implements AdapterView.OnItemClickListener {

    public final LocationSearchActivity owner;
    public final AlertDialog dialog;

    public LocationItemClickListener(LocationSearchActivity owner, AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            // Dismiss is called only on a dialog that is still showing, both here and in the catch
            // block.
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            // position indexes the owner's result list directly, so the list must be in the
            // adapter's order; an out-of-range index ends up in the catch block.
            ParsedRecord parsedRecord = LocationSearchActivity.getSearchResults(owner).get(position);

            LocationSearchActivity.getSearchInput(owner).setText(parsedRecord.getPrimary());

            LocationSearchActivity.setUseCurrentLocation(owner, true);

            Location lastLocation = LocationSearchActivity.getLastLocation(owner);
            String latitude = "";
            String longitude = "";
            // Without a last location both coordinates stay empty strings; a fix at 51.5, -0.1
            // becomes "51.5" and "-0.1" through string concatenation.
            if(lastLocation != null) {
                latitude = LocationSearchActivity.getLastLocation(owner).getLatitude() + "";
                longitude = LocationSearchActivity.getLastLocation(owner).getLongitude() + "";
            }
            // The arguments are stored on the owner in the order secondary, tertiary, latitude,
            // longitude, and the dispatch below reads them back from there.
            LocationSearchActivity.setLastQueryArgs(owner, new String[] { parsedRecord.getSecondary(), parsedRecord.getTertiary(), latitude, longitude });
            LocationSearchActivity.getProgressBar(owner).setVisibility(View.VISIBLE);
            ActionDispatcher2.forActivity(owner).dispatch(StringDecryptor.decryptMix("", (short) (RandomSource2.nextRandomInt() ^ 0x42cb)), owner, LocationSearchActivity.getLastQueryArgs(owner));

        } catch (Exception e) {

            if (dialog.isShowing()) {
                dialog.dismiss();
            }

            LogUtil.reportException(e);
        }

    }
}
