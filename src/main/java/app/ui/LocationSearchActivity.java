package app.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.cyterex.apps.pingit.R;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Finds branches and cash machines near a town or postcode the user types, or near the user. The
 * places come as a list sorted by distance and on a map; the user flips between the two.
 */
public class LocationSearchActivity extends BaseActivity implements TransferCallback5, OnMapReadyCallback {
    // The finder's extras, server operations and answer keys are hidden strings, empty at run time.
    private static final String HIDDEN = "";
    private static final float MAP_ZOOM = 13f;
    private static final long FLIP_DURATION_MS = 200L;

    // What the answer under way is for: suggestions for the typed text, or the places found.
    private enum Pending { SUGGESTIONS, PLACES }

    private AutoCompleteTextView searchInput;
    private View mapWrapper;
    private ListView resultsList;
    private ProgressBar progressBar;
    private boolean listExpanded = true;
    private String lastSearchText = "";
    private String[] lastQueryArgs = new String[0];
    private boolean useCurrentLocation;
    private Handler handler;
    private GoogleApiClient apiClient;
    private Location lastLocation;
    private GoogleMap map;
    private Pending pending;
    private final List<ConfigRecord> places = new ArrayList<>();
    private final List<ParsedRecord> searchResults = new ArrayList<>();

    public static AutoCompleteTextView getSearchInput(LocationSearchActivity activity) {
        return activity.searchInput;
    }

    public static View getMapWrapper(LocationSearchActivity activity) {
        return activity.mapWrapper;
    }

    public static ListView getResultsList(LocationSearchActivity activity) {
        return activity.resultsList;
    }

    public static ProgressBar getProgressBar(LocationSearchActivity activity) {
        return activity.progressBar;
    }

    public static boolean isListExpanded(LocationSearchActivity activity) {
        return activity.listExpanded;
    }

    public static void setListExpanded(LocationSearchActivity activity, boolean expanded) {
        activity.listExpanded = expanded;
    }

    public static String getLastSearchText(LocationSearchActivity activity) {
        return activity.lastSearchText;
    }

    public static void setLastQuery(LocationSearchActivity activity, String text) {
        activity.lastSearchText = text;
    }

    public static String[] getLastQueryArgs(LocationSearchActivity activity) {
        return activity.lastQueryArgs;
    }

    public static void setLastQueryArgs(LocationSearchActivity activity, String[] args) {
        activity.lastQueryArgs = args;
    }

    public static void setUseCurrentLocation(LocationSearchActivity activity, boolean useCurrentLocation) {
        activity.useCurrentLocation = useCurrentLocation;
    }

    public static Handler getHandler(LocationSearchActivity activity) {
        return activity.handler;
    }

    public static GoogleApiClient getApiClient(LocationSearchActivity activity) {
        return activity.apiClient;
    }

    public static Location getLastLocation(LocationSearchActivity activity) {
        return activity.lastLocation;
    }

    public static List<ConfigRecord> getAtmList(LocationSearchActivity activity) {
        return activity.places;
    }

    public static List<ConfigRecord> getBranches(LocationSearchActivity activity) {
        return activity.places;
    }

    public static List<ParsedRecord> getSearchResults(LocationSearchActivity activity) {
        return activity.searchResults;
    }

    public static void dismissKeyboard(LocationSearchActivity activity) {
        View focus = activity.getCurrentFocus();
        InputMethodManager input = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (input != null && focus != null) {
            input.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    public static void applySearchText(LocationSearchActivity activity, String text) {
        if (AppUtils2.isBlank(text)) {
            return;
        }
        activity.pending = Pending.SUGGESTIONS;
        ActionDispatcher2.forActivity(activity).dispatch(HIDDEN, activity, new String[]{text});
    }

    public static void triggerSearch(LocationSearchActivity activity) {
        String text = activity.searchInput.getText().toString().trim();
        if (AppUtils2.isBlank(text)) {
            return;
        }
        dismissKeyboard(activity);
        activity.useCurrentLocation = false;
        activity.searchPlaces(new String[]{text, "", "", ""});
    }

    public static void triggerCurrentLocationSearch(LocationSearchActivity activity) {
        Location location = activity.findLastLocation();
        if (location == null) {
            new AlertDialog.Builder(activity)
                    .setMessage(R.string.current_location_not_available)
                    .setPositiveButton(R.string.go_device_settings, new OpenSettingsClickListener(activity))
                    .setNegativeButton(android.R.string.cancel, null)
                    .show();
            return;
        }
        activity.useCurrentLocation = true;
        activity.searchPlaces(new String[]{"", "", String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude())});
    }

    /** A search suggestion picked on the map: the places near it are searched. */
    public static void triggerOpenResult(LocationSearchActivity activity, int index) {
        ParsedRecord result = activity.searchResults.get(index);
        activity.searchInput.setText(result.getPrimary());
        Location location = activity.lastLocation;
        String latitude = location == null ? "" : String.valueOf(location.getLatitude());
        String longitude = location == null ? "" : String.valueOf(location.getLongitude());
        activity.searchPlaces(new String[]{result.getSecondary(), result.getTertiary(), latitude, longitude});
    }

    /** What the user can do with a place: get there from here, or see its details. */
    public static void openOptionsDialog(LocationSearchActivity activity, int index) {
        ConfigRecord place = activity.places.get(index);
        new AlertDialog.Builder(activity)
                .setTitle(place.getBuildingName() != null ? place.getBuildingName() : place.getStreet())
                .setPositiveButton(R.string.location_search_directions, new LocationDialogClickListener(activity, index))
                .setNeutralButton(R.string.location_search_details, new DialogClickListener23(activity, index))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_search);
        handler = new TextUpdateHandler(this);
        searchInput = findViewById(R.id.location_search_input);
        mapWrapper = findViewById(R.id.location_search_map);
        resultsList = findViewById(R.id.location_search_list);
        progressBar = findViewById(R.id.progressBar);

        searchInput.addTextChangedListener(new SearchTextWatcher3(this));
        searchInput.setOnEditorActionListener(new EditorActionHandler2(this));
        searchInput.setOnItemClickListener(new SuggestionItemClickListener(this));
        findViewById(R.id.location_search_current).setOnClickListener(new PresenterClickListener2(this));
        findViewById(R.id.location_search_toggle).setOnClickListener(view -> flipViews());
        resultsList.setOnItemClickListener((parent, view, position, id) -> openOptionsDialog(this, position));

        apiClient = new GoogleApiClient.Builder(this).addApi(LocationServices.API).build();
        SupportMapFragment mapFragment = SupportMapFragment.newInstance();
        getSupportFragmentManager().beginTransaction().replace(R.id.location_search_map, mapFragment).commit();
        mapFragment.getMapAsync(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        apiClient.connect();
    }

    @Override
    protected void onStop() {
        handler.removeMessages(0);
        apiClient.disconnect();
        super.onStop();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        map.setInfoWindowAdapter(new MarkerInfoWindowAdapter(this, null));
        map.setOnInfoWindowClickListener(new MapMarkerClickListener(this));
        centreMap();
    }

    @Override
    public void onSuccess(ResultWrapper result) {
        progressBar.setVisibility(View.GONE);
        ConfigSource answer = result.getPayload() instanceof ConfigSource ? (ConfigSource) result.getPayload() : new ConfigSource();
        ConfigArray items = answer.optArray(HIDDEN);
        if (pending == Pending.SUGGESTIONS) {
            showSuggestions(items);
        } else {
            showPlaces(items);
        }
    }

    @Override
    public void onFailure(String message, ResultWrapper result) {
        progressBar.setVisibility(View.GONE);
        showError(message);
    }

    private void searchPlaces(String[] args) {
        lastQueryArgs = args;
        pending = Pending.PLACES;
        progressBar.setVisibility(View.VISIBLE);
        ActionDispatcher2.forActivity(this).dispatch(HIDDEN, this, args);
    }

    private Location findLastLocation() {
        if (apiClient == null || !apiClient.isConnected()) {
            return lastLocation;
        }
        try {
            Location location = LocationServices.FusedLocationApi.getLastLocation(apiClient);
            if (location != null) {
                lastLocation = location;
            }
        } catch (SecurityException e) {
            // No location permission: the user searches by name instead.
            LogUtil.reportException(e);
        }
        return lastLocation;
    }

    private void showSuggestions(ConfigArray items) {
        searchResults.clear();
        List<String> names = new ArrayList<>();
        for (int i = 0; items != null && i < items.size(); i++) {
            ParsedRecord record = new ParsedRecord(items.getObject(i));
            searchResults.add(record);
            names.add(record.getPrimary());
        }
        searchInput.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, names));
        if (!names.isEmpty() && searchInput.hasFocus()) {
            searchInput.showDropDown();
        }
    }

    private void showPlaces(ConfigArray items) {
        places.clear();
        for (int i = 0; items != null && i < items.size(); i++) {
            places.add(new ConfigRecord(items.getObject(i)));
        }
        try {
            Collections.sort(places, new AmountComparator(this));
        } catch (RuntimeException e) {
            // A place without a distance keeps the server's order.
            LogUtil.reportException(e);
        }
        resultsList.setAdapter(new MapPlaceAdapter(this, places));
        centreMap();
    }

    private void centreMap() {
        Location location = useCurrentLocation ? findLastLocation() : lastLocation;
        if (map != null && location != null) {
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), MAP_ZOOM));
        }
    }

    // While the map shows, listExpanded says the next flip brings the list up (FlipAnimationListener).
    private void flipViews() {
        View shown = listExpanded ? mapWrapper : resultsList;
        Animation fade = new AlphaAnimation(1f, 0f);
        fade.setDuration(FLIP_DURATION_MS);
        fade.setAnimationListener(new FlipAnimationListener(this));
        shown.startAnimation(fade);
    }
}
