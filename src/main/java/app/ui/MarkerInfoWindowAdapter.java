package app.ui;

import android.view.View;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

public class MarkerInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {
    public final LocationSearchActivity owner;

    private MarkerInfoWindowAdapter(LocationSearchActivity locationSearchActivity) {
        this.owner=locationSearchActivity;
    }

    public MarkerInfoWindowAdapter(LocationSearchActivity locationSearchActivity, AccessMarker marker) {
        this(locationSearchActivity);
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        try {
            View view = null;
            if (ModeEnum.BRANCH.toString().equals(marker.getTitle())) {
                view=new CalloutView(owner,0, LocationSearchActivity.getBranches(owner).get(Integer.parseInt(marker.getSnippet())),ModeEnum.BRANCH);
            } else if (ModeEnum.ATM.toString().equals(marker.getTitle())) {
                view=new CalloutView(owner,0, LocationSearchActivity.getAtmList(owner).get(Integer.parseInt(marker.getSnippet())),ModeEnum.ATM);
            }
            if (view == null) {
                return null;
            }
            ((CalloutView) view).bindCallout();
            return view;
        } catch (Exception e) {
            return null;
        }
    }
}
