/*
 * Routes info window clicks on map markers back to a LocationSearchActivity, using the marker's
 * snippet as an index and its title to pick the action.
 */
package app.ui;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

public class MapMarkerClickListener implements GoogleMap.OnInfoWindowClickListener {

    public final LocationSearchActivity activity;

    public MapMarkerClickListener(LocationSearchActivity locationSearchActivity) {
        this.activity = locationSearchActivity;
    }

  @Override
  public void onInfoWindowClick(Marker marker) {
    // The snippet must hold a decimal integer, or parseInt throws NumberFormatException; a title
    // equal to RESULT's string opens the result, and any other title opens the options dialog.
    int index = Integer.parseInt(marker.getSnippet());
    if (ModeEnum.RESULT.toString().equals(marker.getTitle())) {
        LocationSearchActivity.triggerOpenResult(this.activity, index);
    } else {
        LocationSearchActivity.openOptionsDialog(this.activity, index);
    }
  }
}
