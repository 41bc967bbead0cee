/*
 * Shows a Google Map of the user's fields and runs a small state machine, MapUIMode, that switches
 * the on-screen controls between browsing, selecting a field, drawing or driving a new boundary,
 * recording a job, and creating or viewing GPS notes. Field polygons are built on an io thread and
 * added to the map on the main thread. Their holders are kept in allFieldPolygons, and the current
 * selection lives in selectedFieldUUIDs. Every mode change goes through changeMapUIMode, which
 * runs any view setup for the new mode and then notifies the callback. Drawn or driven points
 * collect in boundaryCoords and expandedBoundaryCoords, which feed the area and perimeter labels
 * and the public getters used when saving. The drawing, tap, drag and note-click listeners exist
 * only after onMapReady.
 */
package com.quatezo.quatezo.v3_ui.fragments;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.simplelist.MaterialSimpleListAdapter;
import com.afollestad.materialdialogs.simplelist.MaterialSimpleListItem;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.material.snackbar.Snackbar;
import com.quatezo.quatezo.QuateZoApplication;
import com.quatezo.quatezo.R;
import com.quatezo.quatezo.controllers.MapFragmentController;
import com.quatezo.quatezo.controllers.MapFragmentControllerCallback;
import com.quatezo.quatezo.models.Field;
import com.quatezo.quatezo.models.GPSNote;
import com.quatezo.quatezo.models.Job;
import com.quatezo.quatezo.models.dbs.ObjectSearch;
import com.quatezo.quatezo.networking.HYSync;
import com.quatezo.quatezo.networking.serializers.models.TaskJSON;
import com.quatezo.quatezo.utilities.AreaCalculator;
import com.quatezo.quatezo.utilities.HYDateTime;
import com.quatezo.quatezo.utilities.HYFieldDetector;
import com.quatezo.quatezo.utilities.HYFieldPolygonHolder;
import com.quatezo.quatezo.utilities.HYFieldUtilities;
import com.quatezo.quatezo.utilities.HYInProgressJobs;
import com.quatezo.quatezo.utilities.HYInProgressJobsCallback;
import com.quatezo.quatezo.utilities.HYPolygonHolder;
import com.quatezo.quatezo.utilities.HYPolylineHolder;
import com.quatezo.quatezo.utilities.HYRegion;
import com.quatezo.quatezo.utilities.HYUnitsUtilities;
import com.quatezo.quatezo.utilities.models.UserUtilities;
import com.quatezo.quatezo.v3_ui.activity.ObjectJobHistoryActivity;
import com.quatezo.quatezo.v3_ui.utils.ErrorDialog;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import org.honorato.multistatetogglebutton.MultiStateToggleButton;
import org.honorato.multistatetogglebutton.ToggleButton;

import timber.log.Timber;

/**
 * Acts both as the map's OnMapReadyCallback and as a FieldsFragmentCallback. Its own
 * mapUIModeChanged is empty, so mode changes reach other code only through the callback passed to
 * setCallback.
 */
public class FieldsFragment extends Fragment implements OnMapReadyCallback, FieldsFragmentCallback {
    private static final String TAG = "FieldsFragment";
    /**
     * Holds the subscription that draws field polygons. drawAllFieldsToMap clears it before each
     * redraw, so an older emission still running cannot add polygons to the fresh list.
     * onDestroyView clears it so that no polygons arrive after the views are gone.
     */
    private CompositeDisposable disposable = new CompositeDisposable();

    private Unbinder unbinder;
    private SharedPreferences sharedPreferences;
    /**
     * Null until onMapReady runs. removeMapCurrentDrawing, getLocationForMap, reDrawMarkersToMap
     * and shouldMoveMap check for that; the other drawing code uses it directly.
     */
    private GoogleMap mMap;
    /**
     * Receives the new mode at the end of every changeMapUIMode. It may be null, in which case
     * fireCallback skips it.
     */
    FieldsFragmentCallback callback;

    @BindView(R.id.map_fieldMapModeToggle)
    MultiStateToggleButton fieldMapModeToggle;
    @BindView(R.id.map_gpsNoteModeToggle)
    MultiStateToggleButton gpsNoteModeToggle;
    @BindView(R.id.map_areaTextView)
    TextView areaTextView;
    @BindView(R.id.map_fieldAreaCropTextView)
    TextView fieldAreaCropTextView;
    @BindView(R.id.map_perimeterTextView)
    TextView perimeterTextView;
    @BindView(R.id.map_fieldPerimeterTextView)
    TextView fieldPerimeterTextView;
    @BindView(R.id.map_fieldNameTextView)
    TextView fieldNameTextView;
    @BindView(R.id.map_fieldOwnershipTextView)
    TextView fieldOwnershipTextView;
    @BindView(R.id.clear_pin_btn)
    Button clear_pin_btn;
    @BindView(R.id.drop_pin_btn)
    Button drop_pin_btn;
    @BindView(R.id.map_crosshair)
    TextView crosshair;

    @BindView(R.id.home_feed_fragment_container)
    FrameLayout homeFeedFragmentContainer;

    @BindView(R.id.fragment_fields_relative_layout)
    RelativeLayout fragmentFieldsRelativeLayout;

    @BindView(R.id.map_field_btn)
    Button mapFields_btn;

    /**
     * The only request code handled in onRequestPermissionsResult; results for any other code are
     * ignored there.
     */
    private static final int REQUEST_PERMISSIONS_REQUEST_CODE = 34;
    private static final int LOCATION_PERMISSION_REQUEST_CODE = 463;
    /**
     * The last task list received by getInProgressJobs. Each task in it that has coordinates is
     * drawn as a marker.
     */
    private List<TaskJSON> inProgressTasksJSONs;

    SupportMapFragment mapFragment;
    private MapFragmentController controller;
    private Context mContext;
    /**
     * The in-progress drawing. fieldDrawing holds three or more points, polyline holds exactly two
     * points (or any count in line-note mode), and lastPin marks the latest point or the pin being
     * placed. removeMapCurrentDrawing removes all three from the map and sets them to null.
     */
    private Polyline polyline;
    private Polygon fieldDrawing;
    private Marker lastPin;
    /**
     * Holds one entry per drawn field, pairing the Field with its map Polygon so a single field
     * can be found by UUID and redrawn. Each full redraw replaces it with a new list.
     */
    private List<HYFieldPolygonHolder> allFieldPolygons = new ArrayList<>();
    private String lastFieldDetected;
    /**
     * Offset in metres that is passed to the boundary utility while driving a field; 0 means the
     * driven points are used as they are. askUserForOffset converts feet before storing the value
     * here.
     */
    private Double mappingOffset = 0.00;
    /**
     * boundaryCoords holds the raw points as they are dropped or driven. expandedBoundaryCoords
     * holds what is drawn, measured and saved. Without an offset both fields point at the same
     * list object, so a change to one shows in the other. With an offset, expandedBoundaryCoords
     * is a separate list rebuilt on every driven point.
     */
    private List<LatLng> boundaryCoords = new ArrayList<>();
    private List<LatLng> expandedBoundaryCoords = new ArrayList<>();
    /**
     * Display units. The area calculation returns hectares and the perimeter calculation returns
     * metres, and both are converted to these units for the labels and the area getter.
     */
    private HYUnitsUtilities.AreaUnit areaUnit = HYUnitsUtilities.AreaUnit.ACRES;
    private HYUnitsUtilities.LengthUnit lengthUnit = HYUnitsUtilities.LengthUnit.METRES;
    /**
     * UUIDs of the selected fields. Outside TASK_MAP, every path that selects a field replaces the
     * set with that one field, so callers read element 0 as the selection. In TASK_MAP the set can
     * hold several fields for the job being recorded.
     */
    private HashSet<String> selectedFieldUUIDs = new HashSet<>();
    /**
     * Map shapes for the GPS notes of the selected field, kept so the click listeners can map a
     * shape back to its note. removeMapCurrentDrawing removes the shapes and empties these lists.
     * selectedGPSNote is the note whose details are shown in GPS_NOTE_SELECTED.
     */
    private List<HYPolylineHolder> selectedPolylines = new ArrayList<>();
    private List<HYPolygonHolder> selectedPolygons= new ArrayList<>();
    private List<Marker> selectedMarkers = new ArrayList<>();
    private GPSNote selectedGPSNote;
    private MapUIMode mapUIMode = MapUIMode.NONE;
    /**
     * Fetches in-progress task locations from the server and reports them through the callback set
     * in getInProgressJobs.
     */
    private HYInProgressJobs inProgressJobsManager = new HYInProgressJobs();
    /**
     * Markers for in-progress tasks. It is null until the first redraw, and each redraw removes
     * the previous markers before adding new ones.
     */
    private ArrayList<Marker> inProgressJobMarkers;

    /**
     * Screen states. changeMapUIMode sets up the views for NONE, FIELD_DRAW, FIELD_DRIVE,
     * FIELD_SELECTED and the four GPS note modes. TASK_MAP and TASK_FORM only change the stored
     * mode, although map taps in TASK_MAP toggle fields for the job.
     */
    public enum MapUIMode {
        NONE,
        FIELD_SELECTED,
        FIELD_DRIVE,
        FIELD_DRAW,
        TASK_MAP,
        TASK_FORM,
        GPS_NOTE_PIN,
        GPS_NOTE_LINE,
        GPS_NOTE_AREA,
        GPS_NOTE_SELECTED
    }

    //CALLBACK
    @Override
    public void mapUIModeChanged(MapUIMode mapUIModeType) {
    }

    public void setCallback(FieldsFragmentCallback callback) {
        this.callback = callback;
    }
    private void fireCallback() {
        if (callback != null) {
            callback.mapUIModeChanged(mapUIMode);
        }
    }
    public MapUIMode getMapUIMode() {
        return mapUIMode;
    }

    public FieldsFragment() {
    }

    public static FieldsFragment newInstance() {
        return new FieldsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_fields, container, false);
        // Binds the @BindView fields. Every setup call below touches them, so this must come
        // first. The unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        sharedPreferences = HYSync.getPrefs(getContext());

        // Starts the asynchronous map load. The map is not ready yet for the setup that follows,
        // so map work done there, such as removeMapCurrentDrawing, does nothing on this first
        // pass.
        initViews();

        // Applies the view state for the initial mode. The controller is only created on the next
        // line, so drawAllFieldsToMap inside setUINone logs and skips here; the fields are first
        // drawn from onMapReady, once both the map and the controller exist.
        changeMapUIMode(mapUIMode, null);
        setUpController();
        setUpFieldMapModeToggle();
        setUpGPSModeToggle();
        setUpButtons();
        return view;
    }

    private void initViews() {
        // An alpha of 200 out of 255 makes the button background slightly see-through over the
        // map.
        mapFields_btn.getBackground().setAlpha(200);
        // The map lives in a child fragment of this layout. getMapAsync calls onMapReady on this
        // fragment once the GoogleMap is available.
        mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.field_map_fragment_view);
        if (mapFragment != null) {
            mapFragment.getMapAsync(this);
        }
        // add location button back to custom/re-positioned location they prefer
        View locationButton = ((View) mapFragment.getView().findViewById(Integer.parseInt("1")).getParent()).findViewById(Integer.parseInt("2"));
        // The location button sits inside a RelativeLayout, so its params can be cast and given
        // rules. The value 0 turns the top-alignment rule off, the button is then pinned to the
        // bottom of its parent, and setMargins adds 15 px on the right and bottom.
        RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) locationButton.getLayoutParams();
        // position at the bottom
        rlp.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
        rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        rlp.setMargins(0, 0, 15, 15);

        // Each time the view is built, a new home feed fragment replaces whatever is in the
        // container. showHomeFeedFragment and hideHomeFeedFragment switch between that container
        // and the map layout.
        HomeFeedFragment homeFeedFragment = new HomeFeedFragment();
        getChildFragmentManager().beginTransaction().replace(R.id.home_feed_fragment_container, homeFeedFragment).commit();
    }

    @OnClick(R.id.map_field_btn)
    void onMapFieldBtnClick(View view) {
        Timber.d("onMapFieldBtnClick()");
        if (mapUIMode.equals(MapUIMode.NONE)) {
            changeMapUIMode(MapUIMode.FIELD_DRAW, null);
        } else if (mapUIMode.equals(MapUIMode.FIELD_SELECTED)) {
            showFieldOptions();
        } else {
            Timber.e("onMapFieldBtnClick - NOT CONFIGURED");
        }
    }

    @Override
    public void onMapReady(final GoogleMap googleMap) {
        // Map setup runs here because every step needs the GoogleMap. The satellite preference
        // chooses hybrid or normal tiles. Location is requested only when the fragment is visible,
        // so a hidden fragment does not prompt. The fields are then drawn and the tap, camera-move
        // and shape-click listeners installed.
        mMap = googleMap;
        if (UserUtilities.useSateliteMap()) {
            Timber.d("onMapReady() GoogleMap.MAP_TYPE_HYBRID");
            mMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
        } else {
            Timber.d("onMapReady() GoogleMap.MAP_TYPE_NORMAL");
            mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        }
        mMap.setOnMyLocationButtonClickListener(onMyLocationButtonClickListener);
        mMap.setOnMyLocationClickListener(onMyLocationClickListener);

        if (isVisible()) {
            Timber.d("this.isVisible()");
            requestLocationPermission();
        }

        drawAllFieldsToMap();
        setMapTapListener();
        setMapDragListener();
        setGPSNoteListeners();
    }

    /**
     * Every location the controller reports recentres the camera at zoom 14, whatever the mode.
     * Only in FIELD_DRIVE is the point also appended to the boundary being driven. The map check
     * is needed because a location can arrive before onMapReady.
     */
    private void setUpController() {
        controller = new MapFragmentController();
        controller.setCallback(new MapFragmentControllerCallback() {
            @Override
            public void didUpdateLocation(Location location) {
                LatLng mCurrentLocation = new LatLng(location.getLatitude(), location.getLongitude());
                Timber.d("didUpdateLocation: %s,%s", location.getLatitude(), location.getLongitude());
                if (mMap != null) {
                    Timber.d("didUpdateLocation moving map");
                    mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(mCurrentLocation, 14.0f));
                } else {
                    Timber.e("didUpdateLocation map == null");
                }
                switch (mapUIMode) {
                    case FIELD_DRIVE:
                        addLocationToPolygon(mCurrentLocation);
                        break;
                }
            }
        });
    }
    private void showFieldOptions() {
        // optTypes is a parallel list of keys in the same order as the adapter's items, so a
        // tapped index maps to a key; for example, index 1 gives task_history. It is filled after
        // the adapter is built but before the dialog is shown. The field acted on is element 0 of
        // the selection, or null when nothing is selected.
        List<String> optTypes = new ArrayList<>();

        MaterialSimpleListAdapter adapter = new MaterialSimpleListAdapter(new MaterialSimpleListAdapter.Callback() {
            @Override
            public void onMaterialListItemSelected(MaterialDialog dialog, int index, MaterialSimpleListItem item) {
                // Only handle items that have a matching option type
                if (index < optTypes.size()) {
                    String optType = optTypes.get(index);
                    String selectedFieldUUID = null;
                    if (getSelectedFieldUUID().length > 0) {
                        selectedFieldUUID = getSelectedFieldUUID()[0];
                    } else {
                        Timber.e("onMaterialListItemSelected - selectedFieldUUIDs = 0");
                    }
                    switch (optType) {
                        case "new_gps_note":
                            changeMapUIMode(MapUIMode.GPS_NOTE_PIN, selectedFieldUUID);
                            break;
                        case "task_history":
                            // The history screen is opened with mode field and the field's id.
                            // When the search returns no field, an error dialog asks the user to
                            // connect and try again.
                            Field field = ObjectSearch.searchForField(selectedFieldUUID);
                            if (field != null) {
                                final Intent i = new Intent(getContext(), ObjectJobHistoryActivity.class);
                                i.putExtra("mode", "field");
                                i.putExtra("object_id", field.getId());
                                startActivity(i);
                            } else {
                                showTaskHistoryError();
                            }
                            break;
                        case "directions":
                            directionsToSelectedField(selectedFieldUUID);
                            break;
                        default:
                            break;
                    }
                    // The dialog is closed after any handled selection. A tap at an index beyond
                    // optTypes leaves it open.
                    dialog.cancel();
                }
            }
        });
        adapter.add(new MaterialSimpleListItem.Builder(getContext())
                .content("Add GPS Note")
                .icon(R.drawable.ic_room_black_24dp)
                .backgroundColor(Color.WHITE)
                .build());
        optTypes.add("new_gps_note");
        adapter.add(new MaterialSimpleListItem.Builder(getContext())
                .content("Job History")
                .icon(R.drawable.ic_phonelink_setup_black_24dp)
                .backgroundColor(Color.WHITE)
                .build());
        optTypes.add("task_history");
        adapter.add(new MaterialSimpleListItem.Builder(getContext())
                .content("Directions")
                .icon(R.drawable.ic_apps_black_24dp)
                .backgroundColor(Color.WHITE)
                .build());
        optTypes.add("directions");


        new MaterialDialog.Builder(getContext())
                .title("Field Options")
                .adapter(adapter, null)
                .negativeText("Cancel")
                .show();
    }

    private void showTaskHistoryError() {
        ErrorDialog dialog = new ErrorDialog(getActivity());
        dialog.showErrorDialog("Field not saved to server", "Please connect to the internet and try again.");
    }

    /**
     * Builds a directions URL to the field's direction point, labelled with the field name, or an
     * empty label when the name is null. The explicit Maps component is tried first. If that
     * activity is missing, the same URL goes to any app that can view it, and a toast appears only
     * when there is none. A field that the search does not find gives no feedback.
     */
    private void directionsToSelectedField(String fieldID) {
        Field field = ObjectSearch.searchForField(fieldID);
        if (field != null) {
            String fieldName = field.getName() != null ? field.getName() : "";

            LatLng coords = field.getLocationForDirections();
            if (coords != null) {

                String uri = String.format(Locale.ENGLISH, "http://maps.google.com/maps?daddr=%s,%s (%s)", coords.latitude, coords.longitude, fieldName);
                Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                        Uri.parse(uri));
                intent.setClassName("com.google.android.apps.maps",
                        "com.google.android.maps.MapsActivity");
                try {
                    startActivity(intent);
                } catch(ActivityNotFoundException ex) {
                    try {
                        Intent unrestrictedIntent = new Intent(android.content.Intent.ACTION_VIEW,
                                Uri.parse(uri));
                        startActivity(unrestrictedIntent);
                    } catch(ActivityNotFoundException innerEx) {
                        showMapsError();
                    }
                }
            } else {
                showMapsDirectionsError();
            }
        }
    }
    private void showMapsDirectionsError() {
        Toast.makeText(getContext(), "Field missing location information", Toast.LENGTH_LONG).show();
    }
    private void showMapsError() {
        Toast.makeText(getContext(), "Please install a maps application", Toast.LENGTH_LONG).show();
    }

    public void showHomeFeedFragment() {
        homeFeedFragmentContainer.setVisibility(View.VISIBLE);
        fragmentFieldsRelativeLayout.setVisibility(View.GONE);
    }

    public void hideHomeFeedFragment() {
        homeFeedFragmentContainer.setVisibility(View.GONE);
        fragmentFieldsRelativeLayout.setVisibility(View.VISIBLE);
    }

    public Boolean isHomeFeedVisible() {
        // Returns false when the views are not bound, which is before onCreateView or after
        // onDestroyView unbinds them.
        if (homeFeedFragmentContainer == null) {
            return false;
        } else {
            return homeFeedFragmentContainer.getVisibility() == View.VISIBLE;
        }
    }

    /**
     * Has three outcomes. If the permission is already granted, map location starts at once. If
     * not, the explanatory dialog fragment is shown only while the SHOULD_SHOW_LOCATION_PROMPT
     * preference is true, which is the default. Once that preference is false, nothing is
     * requested here.
     */
    private void requestLocationPermission() {
        Timber.d("requestLocationPermission()");
        boolean shouldShowPrompt = sharedPreferences.getBoolean
                (LocationPermissionDialogFragment.SHOULD_SHOW_LOCATION_PROMPT, true);
        if (ContextCompat.checkSelfPermission(QuateZoApplication.getAppContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            getLocationForMap();
        } else if (shouldShowPrompt) {
            LocationPermissionDialogFragment.displayPermissionDialog(
                    getChildFragmentManager(),
                    new LocationPermissionDialogFragment.LocationPermissionActionListener() {
                        @Override
                        public void onPermissionGranted() {
                            getLocationForMap();
                        }

                        @Override
                        public void onPermissionRejected() {
                            // On rejection a snackbar anchored to the map view offers a shortcut
                            // to the app's system settings page, where the permission can still be
                            // granted.
                            Snackbar.make(
                                    getActivity().findViewById(R.id.field_map_fragment_view),
                                    R.string.permission_denied_explanation,
                                    Snackbar.LENGTH_LONG)
                                    .setAction(R.string.settings, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // Build intent that displays the App settings screen.
                                            Intent intent = new Intent();
                                            intent.setAction(
                                                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                            Uri uri = Uri.fromParts("package",
                                                    "com.quatezo.quatezo", null);
                                            intent.setData(uri);
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            startActivity(intent);
                                        }
                                    }).show();
                        }
                    }
            );
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        Timber.d("onRequestPermissionResult");

        if (requestCode == REQUEST_PERMISSIONS_REQUEST_CODE) {
            if (grantResults.length <= 0) {
                // If user interaction was interrupted, the permission request is cancelled and you
                // receive empty arrays.
                Timber.e("onRequestPermissionsResult - User interaction was cancelled.");

            } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Timber.i("onRequestPermissionsResult - LOCATION PERMISSIONS GRANTED");
                getLocationForMap();
            } else {
                Timber.e("onRequestPermissionsResult - LOCATION PERMISSIONS DENIED");
                Snackbar.make(
                        getActivity().findViewById(R.id.field_map_fragment_view),
                        R.string.permission_denied_explanation,
                        Snackbar.LENGTH_INDEFINITE)
                        .setAction(R.string.settings, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Build intent that displays the App settings screen.
                                Intent intent = new Intent();
                                intent.setAction(
                                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                Uri uri = Uri.fromParts("package",
                                        "com.quatezo.quatezo", null);
                                intent.setData(uri);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }
                        }).show();
            }
        }
    }

    //runs when permissions is once again allowed.
    @SuppressLint("MissingPermission")
    private void getLocationForMap() {
        // Below API 23 permissions are granted at install time, so the runtime check is skipped
        // there. The my-location layer is enabled only if the map exists, but the last location is
        // requested from the controller either way, and the callback set in setUpController copes
        // with a null map.
        Timber.d("getLocationForMap()");
        // only continue when the location permission is granted
        if (ContextCompat.checkSelfPermission(getContext(),
                Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED || Build.VERSION.SDK_INT < 23) {
            // don't activate location if map isn't ready
            if (mMap != null) {
                Timber.d("getLocations: mMap.setMyLocationEnabled(true)");
                mMap.setMyLocationEnabled(true);
            } else {
                Timber.d("getLocations: mMap == null");
            }
            controller.getLastLocation(getContext()); //give controller context
        }
    }

    private void showDefaultLocation() {
        Toast.makeText(mContext, "Location permission not granted, showing default location", Toast.LENGTH_SHORT).show();
        LatLng redmond = new LatLng(37.422, -122.121512);
        mMap.moveCamera(CameraUpdateFactory.newLatLng(redmond));
    }

    private GoogleMap.OnMyLocationButtonClickListener onMyLocationButtonClickListener =
            new GoogleMap.OnMyLocationButtonClickListener() {
                @Override
                public boolean onMyLocationButtonClick() {
                    //zoom to level 15 (doesn't zoom out) but does zoom in (good)
                    HYFieldUtilities.holdMinZoomUntilIdle(mMap, 15);
                    // Return false so that we don't consume the event and the default behavior still occurs
                    // (the camera animates to the user's current position).
                    return false;
                }
            };

    private GoogleMap.OnMyLocationClickListener onMyLocationClickListener =
            new GoogleMap.OnMyLocationClickListener() {
                @Override
                public void onMyLocationClick(@NonNull Location location) {
                }
            };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind releases the bound views. clear disposes the polygon subscription but leaves the
        // CompositeDisposable usable, which matters because the same instance is reused if the
        // view is created again.
        unbinder.unbind();
        disposable.clear();
    }

    public String[] getSelectedFieldUUID() {
        // Copies the set into an array. HashSet order is unspecified, so index 0 only means "the
        // selected field" when the set holds a single UUID, as it does outside TASK_MAP.
        return selectedFieldUUIDs.toArray(new String[selectedFieldUUIDs.size()]);
    }

    private void drawAllFieldsToMap() {
        // Performs a full redraw. It cancels any emission still running, takes the current
        // polygons off the map and starts a new list. It then builds polygon options for every
        // field on an io thread and adds them on the main thread, where GoogleMap calls must be
        // made. Nothing happens until the controller exists.
        if (controller != null) {
            disposable.clear();
            removeAllFieldsFromMap();
            allFieldPolygons = new ArrayList<>();

            disposable.add(getFieldsPolygonsObservable()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith((getPolygonsObserver()))
            );
        } else {
            Timber.e("Controller == null");
        }
    }
    /**
     * Takes each polygon off the map but leaves the holders in the list. The list itself is
     * replaced in drawAllFieldsToMap before the field observable runs.
     */
    private void removeAllFieldsFromMap() {
        Timber.d("removeAllFieldsFromMap()");
        if (allFieldPolygons != null) {
            Timber.d("removeAllFieldsFromMap: allFieldPolygons.size = %s", allFieldPolygons.size());
            for (int i = 0; i < allFieldPolygons.size(); i++) {
                allFieldPolygons.get(i).removePolygonFromMap();
            }
        } else {
            Timber.e("removeAllFieldsFromMap: allFieldPolygons == null");
        }
    }
    private boolean isSelectedField(String fieldID) {
        if (selectedFieldUUIDs.size() > 0) {
            if (selectedFieldUUIDs.contains(fieldID)) {
                return true;
            }
        }
        return false;
    }

    private Observable<PolygonFieldData> getFieldsPolygonsObservable() {
        // Emits one item per field that has a boundary, pairing a holder for the field with its
        // ready-built PolygonOptions; fields without a boundary are logged and skipped. Only
        // option objects are created here because map objects must be added on the main thread,
        // which getPolygonsObserver does. The isDisposed checks stop emitting once the
        // subscription is cleared.
        return Observable.create((ObservableOnSubscribe<PolygonFieldData>) emitter -> {
            List<Field> allFields = controller.getFields();
            for (int i = 0; i < allFields.size(); i++) {
                Field field = allFields.get(i);
                List<LatLng> boundary = field.getBoundaryLatLng();
                if (boundary != null) {
                    Boolean isSelected = isSelectedField(field.getUuidLocal());
                    Integer color = field.getColorInt();
                    PolygonOptions polygonOptions = getPolygonOptions(boundary, isSelected, color);
                    HYFieldPolygonHolder fieldPolygonHolder = new HYFieldPolygonHolder();
                    fieldPolygonHolder.setField(field);
                    if(!emitter.isDisposed()){
                        emitter.onNext(new PolygonFieldData(fieldPolygonHolder, polygonOptions));
                    }
                } else {
                    Timber.e("drawAllFieldsToMap: Error boundary == null %s", field.logIds());
                }
            }
            if(!emitter.isDisposed()){
                emitter.onComplete();
            }
        });
    }

    private void drawNewField(Field field){
        // Adds a single field synchronously and appends it to allFieldPolygons without a full
        // redraw. didSaveField uses it for a field that is not yet on the map. It needs mMap to be
        // set.
        List<LatLng> boundary = field.getBoundaryLatLng();
        if (boundary != null) {
            Boolean isSelected = isSelectedField(field.getUuidLocal());
            Integer color = field.getColorInt();
            PolygonOptions polygonOptions = getPolygonOptions(boundary, isSelected, color);
            HYFieldPolygonHolder holder = new HYFieldPolygonHolder();
            holder.setField(field);
            holder.setPolygon(mMap.addPolygon(polygonOptions));
            allFieldPolygons.add(holder);
        } else {
            Timber.e("drawAllFieldsToMap: Error boundary == null %s", field.logIds());
        }
    }

    private DisposableObserver<PolygonFieldData> getPolygonsObserver() {
        // Runs on the main thread. Each item becomes a real Polygon, and its handle is stored in
        // the holder so removeAllFieldsFromMap and redrawSpecificFieldPolygon can remove it later.
        // Errors are only logged, and any polygons already added stay in place.
        return new DisposableObserver<PolygonFieldData>() {

            @Override
            public void onNext(@NonNull PolygonFieldData polygonFieldData) {
                Polygon poly = mMap.addPolygon(polygonFieldData.getPolygonOptions());
                polygonFieldData.gethYFieldPolygonHolder().setPolygon(poly);
                allFieldPolygons.add(polygonFieldData.gethYFieldPolygonHolder());
            }

            @Override
            public void onError(@NonNull Throwable e) {
                e.printStackTrace();
                Log.e(TAG, "onError: " + e.getMessage());
            }

            @Override
            public void onComplete() {
                Log.d(TAG, "All polygons are emitted!");
            }
        };
    }

    private void setMapUIMode(MapUIMode newMode) {
        Timber.d("setMapUIMode()");
        mapUIMode = newMode;
    }

    public void changeMapUIMode(MapUIMode newMode, String lastSelectedFieldID) {
        Timber.d("changeUIForMode mapUIMode: %s to %s", mapUIMode, newMode);
        // The mode is stored before the switch so that setup methods which read mapUIMode, such as
        // setUINewGPSNote, see the new value. lastSelectedFieldID matters only for NONE, where it
        // lets one field be redrawn unselected instead of redrawing every field.
        setMapUIMode(newMode);
        switch (mapUIMode) {
            case NONE:
                setUINone(lastSelectedFieldID);
                break;
            case FIELD_DRAW:
                setUIDrawField();
                break;
            case TASK_FORM:
                break;
            case TASK_MAP:
                break;
            case FIELD_DRIVE:
                setUIDriveField();
                break;
            case FIELD_SELECTED:
                setUISelectedField();
                break;
            case GPS_NOTE_PIN:
            case GPS_NOTE_AREA:
            case GPS_NOTE_LINE:
                setUINewGPSNote(newMode);
            case GPS_NOTE_SELECTED:
                setUISelectedGPSNote();
                break;
        }
        // Fires for every mode, including TASK_MAP and TASK_FORM, which have no view setup.
        fireCallback();
    }

    private void setUINone(String lastFieldID) {
        // With a field ID, only that field's polygon is redrawn unselected and the selection set
        // is left as the caller made it. Without an ID, the selection is emptied and all fields
        // are redrawn so no highlight remains. The labels are then recomputed from the current
        // point lists.
        Timber.d("setUINone()");
        mapFields_btn.setVisibility(View.VISIBLE);
        mapFields_btn.setText("Map Field");
        drop_pin_btn.setVisibility(View.GONE);
        clear_pin_btn.setVisibility(View.GONE);
        crosshair.setVisibility(View.GONE);
        areaTextView.setVisibility(View.GONE);
        fieldMapModeToggle.setVisibility(View.GONE);
        gpsNoteModeToggle.setVisibility(View.GONE);
        fieldAreaCropTextView.setVisibility(View.GONE);
        fieldNameTextView.setVisibility(View.GONE);
        fieldOwnershipTextView.setVisibility(View.GONE);
        fieldPerimeterTextView.setVisibility(View.GONE);
        perimeterTextView.setVisibility(View.GONE);

        removeMapCurrentDrawing();
        if (lastFieldID != null) {
            redrawSpecificFieldPolygon(lastFieldID, false);
        } else {
            selectedFieldUUIDs.clear();
            drawAllFieldsToMap();
        }
        setAreaAndPerimeterTextViews();
    }
    private void setUIDrawField() {
        // Starts a fresh boundary. Both point lists are emptied, any leftover drawing is removed
        // and all fields are redrawn. With no points, the labels show 0 for perimeter and 0.00 for
        // area, followed by the units. The crosshair and the drop and undo buttons appear because
        // points come from the camera centre.
        gpsNoteModeToggle.setVisibility(View.GONE);
        fieldAreaCropTextView.setVisibility(View.GONE);
        fieldNameTextView.setVisibility(View.GONE);
        fieldOwnershipTextView.setVisibility(View.GONE);
        fieldPerimeterTextView.setVisibility(View.GONE);
        perimeterTextView.setVisibility(View.GONE);

        mapFields_btn.setVisibility(View.GONE);
        drop_pin_btn.setVisibility(View.VISIBLE);
        clear_pin_btn.setVisibility(View.VISIBLE);
        crosshair.setVisibility(View.VISIBLE);
        areaTextView.setVisibility(View.VISIBLE);
        perimeterTextView.setVisibility(View.VISIBLE);
        fieldMapModeToggle.setVisibility(View.VISIBLE);
        drop_pin_btn.setText(R.string.drop_pin);
        clear_pin_btn.setText(R.string.undo);
        boundaryCoords.clear();
        expandedBoundaryCoords.clear();
        removeMapCurrentDrawing();
        drawAllFieldsToMap();
        setAreaAndPerimeterTextViews();
    }
    private void setUIDriveField() {
        // Works like setUIDrawField but hides the crosshair and pin buttons, because points come
        // from location updates rather than from the camera centre. Only the area and perimeter
        // labels and the mode toggle stay visible.
        gpsNoteModeToggle.setVisibility(View.GONE);
        fieldAreaCropTextView.setVisibility(View.GONE);
        fieldNameTextView.setVisibility(View.GONE);
        fieldOwnershipTextView.setVisibility(View.GONE);
        fieldPerimeterTextView.setVisibility(View.GONE);
        perimeterTextView.setVisibility(View.GONE);

        crosshair.setVisibility(View.GONE);
        mapFields_btn.setVisibility(View.GONE);
        drop_pin_btn.setVisibility(View.GONE);
        clear_pin_btn.setVisibility(View.GONE);
        areaTextView.setVisibility(View.VISIBLE);
        perimeterTextView.setVisibility(View.VISIBLE);
        fieldMapModeToggle.setVisibility(View.VISIBLE);
        drop_pin_btn.setText(R.string.drop_pin);
        clear_pin_btn.setText(R.string.undo);
        boundaryCoords.clear();
        expandedBoundaryCoords.clear();
        removeMapCurrentDrawing();
        drawAllFieldsToMap();
        setAreaAndPerimeterTextViews();
    }
    private void setUpGPSModeToggle() {
        // Maps toggle positions to note shapes: 0 is a pin, 1 a line and 2 an area. Any other
        // value falls back to FIELD_DRAW.
        gpsNoteModeToggle.setValue(0); // the initial selection of the toggle
        gpsNoteModeToggle.setOnValueChangedListener(new ToggleButton.OnValueChangedListener() {
            @Override
            public void onValueChanged(int value) {
                Timber.d("onValueChanged()");
                MapUIMode newMode = MapUIMode.FIELD_DRAW;
                if (value == 2) {
                    newMode = MapUIMode.GPS_NOTE_AREA;
                } else if (value == 1) {
                    newMode = MapUIMode.GPS_NOTE_LINE;
                } else if (value == 0) {
                    newMode = MapUIMode.GPS_NOTE_PIN;
                }
                changeMapUIMode(newMode, null);
            }
        });
    }
    private void setUpFieldMapModeToggle() {
        // Position 0 draws by dropping pins at the crosshair and position 1 drives the boundary.
        // The offset is reset first so a value from an earlier drive does not carry over.
        // askUserForOffset only shows a dialog, so FIELD_DRIVE is entered and the boundary cleared
        // before the user answers. Route tracking starts from the dialog's buttons.
        fieldMapModeToggle.setValue(0); // the initial selection of the toggle
        fieldMapModeToggle.setOnValueChangedListener(new ToggleButton.OnValueChangedListener() {
            @Override
            public void onValueChanged(int value) {
                Timber.d("onValueChanged()");
                mappingOffset = 0.00;
                MapUIMode newMode = MapUIMode.FIELD_DRAW;
                if (value == 1) {
                    newMode = MapUIMode.FIELD_DRIVE;
                    askUserForOffset();
                } else if (value == 0) {
                    newMode = MapUIMode.FIELD_DRAW;
                }
                changeMapUIMode(newMode, null);
            }
        });
    }

    private void startDriving() {
        // A job being recorded is the one the weather fetched along the drive goes to.
        Job recordingJob = controller.getStaleRecordingJob();
        if (recordingJob != null) controller.startRecordingStaleJob(recordingJob.getUuidLocal());
        controller.startTrackingRoute(getContext());
    }
    public void addLocationToPolygon(LatLng location) {
        // Appends a driven point and rebuilds the drawing. With an offset, the utility computes a
        // new expanded list from all raw points each time; without one, the raw list itself is
        // used. The old drawing is then replaced: one point shows a marker, two a line, three or
        // more a polygon. The labels are recomputed afterwards.
        boundaryCoords.add(location);

        if (mappingOffset > 0.00) {
            expandedBoundaryCoords = HYFieldUtilities.addOffsetToFieldBoundaryWhenDrivingToDraw(boundaryCoords, mappingOffset);
        } else {
            expandedBoundaryCoords = boundaryCoords;
        }
        createPolygonOrLine(expandedBoundaryCoords, false, null);
        setAreaAndPerimeterTextViews();
    }
    private void askUserForOffset() {
        // The number field accepts digits only. Metres stores the value as entered. Feet
        // multiplies by 0.3048, so 10 feet becomes 3.048 metres. None stores 0. Empty or
        // unparsable text makes Double.valueOf throw, which is caught and treated as 0. Each
        // button then starts driving, so closing the dialog any other way starts no tracking.
        final Context context = getContext();
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        final EditText offsetEditText = new EditText(context);
        offsetEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        alertDialog.setTitle("Enter Offset");
        alertDialog.setView(offsetEditText);
        alertDialog.setPositiveButton("Metres",new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,int which) {
                if (offsetEditText.getText() != null) {
                    String offsetString = offsetEditText.getText().toString();
                    try {
                        mappingOffset = Double.valueOf(offsetString);
                    } catch (Exception ex) {
                        mappingOffset = 0.00;
                    }
                }
                startDriving();
            }
        });
        alertDialog.setNegativeButton("Feet",new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,int which) {
                if (offsetEditText.getText() != null) {
                    String offsetString = offsetEditText.getText().toString();
                    try {
                        mappingOffset = Double.valueOf(offsetString) * 0.3048;
                    } catch (Exception ex) {
                        mappingOffset = 0.00;
                    }
                }
                startDriving();
            }
        });
        alertDialog.setNeutralButton("None",new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,int which) {
                mappingOffset = 0.00;
                startDriving();
            }
        });
        alertDialog.show();
    }

    private void setUISelectedField() {
        // Shows the details panel only when exactly one field is selected and the controller finds
        // it. The highlight redraw comes before showSelectedFieldGPSNotes because
        // redrawSpecificFieldPolygon ends with removeMapCurrentDrawing, which would erase note
        // shapes drawn earlier. With zero or several selected fields only a log line runs, but the
        // pin buttons are still hidden.
        Timber.d("setUISelectedField()");
        String[] selectedFieldUUID = getSelectedFieldUUID();
        if (selectedFieldUUID.length == 1) {
            Field selectedField = controller.getFieldByID(selectedFieldUUID[0]);
            if (selectedField != null) {
                mapFields_btn.setVisibility(View.VISIBLE);
                mapFields_btn.setText("Field Options");
                crosshair.setVisibility(View.GONE);
                fieldNameTextView.setVisibility(View.VISIBLE);
                fieldAreaCropTextView.setVisibility(View.VISIBLE);
                fieldPerimeterTextView.setVisibility(View.VISIBLE);
                fieldOwnershipTextView.setVisibility(View.VISIBLE);
                fieldNameTextView.setText(selectedField.getName());
                fieldAreaCropTextView.setText(selectedField.getCropAndArea());
                // The perimeter is formatted by the field model in the current length unit and
                // placed after the localised label.
                String perimeter = getContext().getString(R.string.perimeter) + ": " + selectedField.getPerimterString(lengthUnit);
                fieldPerimeterTextView.setText(perimeter);
                fieldOwnershipTextView.setText(selectedField.getClientBusinessName());
                areaTextView.setVisibility(View.GONE);
                perimeterTextView.setVisibility(View.GONE);
                fieldMapModeToggle.setVisibility(View.GONE);
                gpsNoteModeToggle.setVisibility(View.GONE);
                removeMapCurrentDrawing();
                redrawSpecificFieldPolygon(selectedField.getUuidLocal(), true);
                showSelectedFieldGPSNotes(selectedFieldUUID[0]);
            } else {
                Timber.e("setUISelectedField: selectedField == null");
            }
        } else if (selectedFieldUUIDs.size() > 1) {
            Timber.e("setUISelectedField: selectedFieldUUID > 1");
        } else {
            Timber.e("setUISelectedField: selectedFieldUUIDs == 0");
        }
        drop_pin_btn.setVisibility(View.GONE);
        clear_pin_btn.setVisibility(View.GONE);
    }

    public void setUINewGPSNote(MapUIMode mode) {
        // Resets the note toggle and both point lists, then shows the controls for the note's
        // shape. Line and area notes get the crosshair and the drop and undo buttons, and only
        // area notes show the area label. A pin note places a marker at the camera target straight
        // away, so the map must be ready; the camera-move listener then keeps it under the centre.
        // All fields are redrawn at the end.
        Timber.d("setUINewGPSNote %s", mode);
        removeMapCurrentDrawing();
        mapFields_btn.setVisibility(View.GONE);
        fieldAreaCropTextView.setVisibility(View.GONE);
        fieldNameTextView.setVisibility(View.GONE);
        fieldOwnershipTextView.setVisibility(View.GONE);
        fieldPerimeterTextView.setVisibility(View.GONE);
        areaTextView.setVisibility(View.GONE);
        perimeterTextView.setVisibility(View.GONE);
        crosshair.setVisibility(View.GONE);
        drop_pin_btn.setVisibility(View.GONE);
        clear_pin_btn.setVisibility(View.GONE);
        fieldMapModeToggle.setVisibility(View.GONE);
        gpsNoteModeToggle.setElements(R.array.gps_note_mode_array, 0);
        gpsNoteModeToggle.setVisibility(View.VISIBLE);
        boundaryCoords.clear();
        expandedBoundaryCoords.clear();
        removeMapCurrentDrawing();
        setAreaAndPerimeterTextViews();
        if (!mode.equals(MapUIMode.GPS_NOTE_PIN)) {
            if (mapUIMode.equals(MapUIMode.GPS_NOTE_AREA)) {
                areaTextView.setVisibility(View.VISIBLE);
            }
            perimeterTextView.setVisibility(View.VISIBLE);
            crosshair.setVisibility(View.VISIBLE);
            drop_pin_btn.setVisibility(View.VISIBLE);
            clear_pin_btn.setVisibility(View.VISIBLE);
        } else {
            LatLng location = mMap.getCameraPosition().target;
            if (lastPin !=null) {
                lastPin.remove();
            }
            lastPin = mMap.addMarker(new MarkerOptions().position(location).title(""));
        }
        drawAllFieldsToMap();
    }

    private void setUISelectedGPSNote() {
        // Reuses the field detail labels for the note. The name label shows the note text or "No
        // note saved", the crop and area label shows its date in words, and the ownership label
        // shows who made it, left blank when missing or empty. Nothing changes when no note is
        // selected.
        Timber.d("setUISelectedGPSNote()");
        if (selectedGPSNote != null) {
            fieldNameTextView.setVisibility(View.VISIBLE);
            fieldAreaCropTextView.setVisibility(View.VISIBLE);
            fieldPerimeterTextView.setVisibility(View.GONE);
            fieldOwnershipTextView.setVisibility(View.VISIBLE);
            mapFields_btn.setVisibility(View.GONE);

            String note = selectedGPSNote.getText();
            if (note != null) {
                fieldNameTextView.setText(note);
            } else {
                fieldNameTextView.setText("No note saved");
            }

            if (selectedGPSNote.getDate() != null) {
                String date = HYDateTime.displayDateWithWords(selectedGPSNote.getDate());
                fieldAreaCropTextView.setText(date);
            } else {
                fieldAreaCropTextView.setText("");
            }
            if (selectedGPSNote.getByName() != null) {
                if (!selectedGPSNote.getByName().isEmpty()) {
                    fieldOwnershipTextView.setText(selectedGPSNote.getByName());
                } else {
                    fieldOwnershipTextView.setText("");
                }
            } else {
                fieldOwnershipTextView.setText("");
            }
        }
    }

    private void createPolygonOrLine(List<LatLng> boundary, Boolean isSelected, Integer color) {
        // Replaces the in-progress drawing from a point list. Because it starts with
        // removeMapCurrentDrawing, it also removes any GPS note shapes and clears selectedGPSNote.
        // The last point gets a marker, which is skipped when the fragment has no context. Three
        // or more points become a polygon, exactly two a polyline, and a single point only the
        // marker.
        Timber.d("createPolygonOrLine()");
        removeMapCurrentDrawing();
        if (boundary.size() > 0) {
            Context context = getContext();
            if(context != null) {
                lastPin = mMap.addMarker(new MarkerOptions().position(boundary.get(boundary.size() - 1)).title(context.getString(R.string.my_location)));
            }
            if (boundary.size() > 2) {
                fieldDrawing = createPolygon(boundary, isSelected, color);
            } else if (boundary.size() == 2) {
                polyline = createPolyline(boundary);
            }
        } else {
            Timber.e("createPolygonOrLine boundary.size = 0");
        }
    }

    private void removeMapCurrentDrawing() {
        // Removes everything transient from the map: the in-progress drawing, the pin and the
        // selected field's note shapes. It then empties the shape lists and the selected note.
        // Field polygons are left alone. When mMap is null, nothing is touched, not even the
        // lists.
        if (mMap != null) {
            Timber.d("removeMapCurrentDrawing()");
            if (fieldDrawing != null) {
                fieldDrawing.remove();
                fieldDrawing = null;
            }
            if (polyline != null) {
                polyline.remove();
                polyline = null;
            }
            if (lastPin != null) {
                lastPin.remove();
                lastPin = null;
            }
            for (int i = 0; i< selectedPolygons.size(); i++) {
                Polygon poly = selectedPolygons.get(i).getPolygon();
                if (poly != null) {
                    poly.remove();
                }
            }
            for (int i = 0; i< selectedPolylines.size(); i++) {
                Polyline line = selectedPolylines.get(i).getPolyline();
                if (line != null) {
                    line.remove();
                }
            }
            for (int i = 0; i< selectedMarkers.size(); i++) {
                selectedMarkers.get(i).remove();
            }
            selectedPolygons.clear();
            selectedPolylines.clear();
            selectedMarkers.clear();
            selectedGPSNote = null;
        }
    }
    private PolygonOptions getPolygonOptions(List<LatLng> boundary, Boolean isSelected, Integer colorInt) {
        // Holds the styling shared with createPolygon: the stroke is 5 px. A selected field keeps
        // its colour, or red, as the outline and gets a fixed highlight fill. An unselected field
        // gets a fill in its own colour at alpha 80. For example, colorInt 0xFF3366CC gives red
        // 0x33, green 0x66 and blue 0xCC, so the fill is that RGB at 80/255 opacity. An empty
        // boundary returns null.
        if (boundary.size() > 0) {
            PolygonOptions polygonOptions = new PolygonOptions();
            for (int i = 0; i < boundary.size(); i++) {
                polygonOptions.add(boundary.get(i));
            }
            polygonOptions.strokeWidth(5);
            if (isSelected) {
                if (colorInt != null) {
                    polygonOptions.strokeColor(colorInt);
                } else {
                    polygonOptions.strokeColor(Color.RED);
                }
                polygonOptions.fillColor(Color.parseColor("#66FFFF3D"));
            } else {
                if (colorInt != null) {
                    polygonOptions.fillColor(Color.argb(80, (colorInt >> 16) & 0xFF, (colorInt >> 8) & 0xFF, (colorInt >> 0) & 0xFF));
                    polygonOptions.strokeColor(colorInt);
                } else {
                    polygonOptions.fillColor(Color.parseColor("#66FF0000"));
                    polygonOptions.strokeColor(Color.RED);
                }
            }
            return polygonOptions;
        }
        return null;
    }
    private Polygon createPolygon(List<LatLng> boundary, Boolean isSelected, Integer colorInt) {
        // Uses the same styling as getPolygonOptions but adds the polygon to the map at once, so
        // it must run on the main thread with mMap set. An empty boundary returns null.
        if (boundary.size() > 0) {
            PolygonOptions polygonOptions = new PolygonOptions();
            for (int i = 0; i < boundary.size(); i++) {
                polygonOptions.add(boundary.get(i));
            }
            polygonOptions.strokeWidth(5);
            if (isSelected) {
                if (colorInt != null) {
                    polygonOptions.strokeColor(colorInt);
                } else {
                    polygonOptions.strokeColor(Color.RED);
                }
                polygonOptions.fillColor(Color.parseColor("#66FFFF3D"));
            } else {
                if (colorInt != null) {
                    polygonOptions.fillColor(Color.argb(80, (colorInt >> 16) & 0xFF, (colorInt >> 8) & 0xFF, (colorInt >> 0) & 0xFF));
                    polygonOptions.strokeColor(colorInt);
                } else {
                    polygonOptions.fillColor(Color.parseColor("#66FF0000"));
                    polygonOptions.strokeColor(Color.RED);
                }
            }
            return mMap.addPolygon(polygonOptions);
        }
        return null;
    }
    private Polyline createPolyline(List<LatLng> boundary) {
        // Needs at least two points; one point returns null, so callers may store null in
        // polyline. The line is red and 5 px wide.
        Timber.d("createPolyline() boundary.size %s", boundary.size());
        if (boundary.size() > 1) {
            PolylineOptions polylineOptions = new PolylineOptions();
            polylineOptions.width(5);
            polylineOptions.color(Color.RED);
            for (int i = 0; i < boundary.size(); i++) {
                polylineOptions.add(boundary.get(i));
            }
            return mMap.addPolyline(polylineOptions);
        }
        return null;
    }
    private void redrawSpecificFieldPolygon(String fieldID, boolean isSelected) {
        // Finds the holder for fieldID and removes it from the list and from the map. It then
        // draws a fresh polygon from the controller's copy of the field with the given highlight
        // and appends the new holder at the end. The loop breaks right after removing index i, so
        // the shifted indices are never read. It also clears the in-progress drawing and note
        // shapes. An unknown or null ID changes nothing.
        Timber.d("redrawSpecificFieldPolygon() %s selected %s", fieldID, isSelected);
        if (allFieldPolygons.size() > 0) {
            for (int i = 0; i < allFieldPolygons.size(); i++) {
                HYFieldPolygonHolder holder = allFieldPolygons.get(i);
                Timber.d("redrawSpecificFieldPolygon() fieldID " + holder.getFieldUUID());
                if (holder.getFieldUUID() != null) {
                    if (holder.getFieldUUID().equals(fieldID)) {
                        Timber.d("redrawSpecificFieldPolygon() Found polygon and redrawing");
                        allFieldPolygons.remove(i);
                        holder.removePolygonFromMap();
                        Field field = controller.getFieldByID(fieldID);
                        Integer color = field.getColorInt();
                        Polygon polygon = createPolygon(field.getBoundaryLatLng(), isSelected, color);
                        HYFieldPolygonHolder newHolder = new HYFieldPolygonHolder(polygon, field);
                        allFieldPolygons.add(newHolder);
                        removeMapCurrentDrawing();
                        break;
                    }
                }
            }
        }
    }
    private void setMapTapListener() {
        // Taps are read according to the mode. In NONE, FIELD_SELECTED and GPS_NOTE_SELECTED, a
        // tap inside a field selects it and centres the map on it. In the two selected modes, a
        // tap outside every field clears the selection and returns to NONE, passing the old ID so
        // only that polygon is redrawn. TASK_MAP toggles fields for the job, and the drawing and
        // driving modes ignore taps.
        mMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng point) {
                Timber.d("tapped map lat: %s lng: %s", point.latitude, point.longitude);
                Timber.d("onMapClick: Current Selected Fields %s", selectedFieldUUIDs.size());

                HYFieldDetector fieldDetector = new HYFieldDetector();
                String lastSelectedFieldID = null;
                switch(mapUIMode) {
                    case NONE:
                        Field tappedField = fieldDetector.isInsideAnyField(point, controller.getFields());
                        if (tappedField != null) {
                            Timber.d("onMapClick: Inside Field %s", tappedField.logIds());
                            shouldMoveMap(tappedField.getUuidLocal());
                        } else {
                            Timber.d("onMapClick: NOT Inside Field");
                        }
                        break;
                    case FIELD_SELECTED:
                        Field tappedField2 = fieldDetector.isInsideAnyField(point, controller.getFields());
                        if (tappedField2 != null) {
                            Timber.d("onMapClick: Tapped Field %s", tappedField2.logIds());
                            shouldMoveMap(tappedField2.getUuidLocal());
                        } else {
                            Timber.d("onMapClick: NOT Inside Field");
                            if (selectedFieldUUIDs.size() > 0) {
                                lastSelectedFieldID = getSelectedFieldUUID()[0];
                            }
                            selectedFieldUUIDs.clear();
                            changeMapUIMode(MapUIMode.NONE, lastSelectedFieldID);
                        }
                        break;
                    case TASK_MAP:
                        Field tappedField3 = fieldDetector.isInsideAnyField(point, controller.getFields());
                        if (tappedField3 != null) {
                            Timber.d("onMapClick: Inside Field %s", tappedField3.logIds());
                            selectedFieldWhileRecordingJob(tappedField3.getUuidLocal(), true, true);
                        } else {
                            Timber.d("onMapClick: NOT Inside Field");
                            // A tap outside all fields passes null, which leaves the selection
                            // unchanged but still sends it to the controller and causes no redraw.
                            selectedFieldWhileRecordingJob(null, true, true);
                        }
                        break;
                    case GPS_NOTE_SELECTED:
                        Field tappedField5 = fieldDetector.isInsideAnyField(point, controller.getFields());
                            if (tappedField5 != null) {
                                Timber.d("onMapClick: Inside Field %s", tappedField5.logIds());
                                shouldMoveMap(tappedField5.getUuidLocal());
                            } else {
                                Timber.d("onMapClick: NOT Inside Field");
                                if (selectedFieldUUIDs.size() > 0) {
                                    lastSelectedFieldID = getSelectedFieldUUID()[0];
                                }
                                selectedFieldUUIDs.clear();
                                changeMapUIMode(MapUIMode.NONE, lastSelectedFieldID);
                            }
                        break;
                    default:
                        Timber.e("MapClickListener: MapUIMode %s not configured", mapUIMode);
                        break;
                }
            }
        });
    }
    private void setMapDragListener() {
        // In pin mode the pending note marker follows the map centre on every camera move, so
        // getLastPinLatLngString returns the point the user settled on.
        mMap.setOnCameraMoveListener(new GoogleMap.OnCameraMoveListener() {
            @Override
            public void onCameraMove() {
                if (mapUIMode.equals(MapUIMode.GPS_NOTE_PIN) && lastPin != null) {
                    LatLng location = mMap.getCameraPosition().target;
                    lastPin.setPosition(location);
                }

            }
        });
    }

    private boolean shouldMoveMap(String tappedFieldID) {
        //Moves to the polygon that was tapped.
        //Saves the selectedFieldID
        Timber.d("shouldMoveMap()");
        if (tappedFieldID != null) {
            if (!selectedFieldUUIDs.contains(tappedFieldID)) {
                Timber.d("shouldMoveMap() - selectedFieldUUIDs does not contain uuid");
                if (selectedFieldUUIDs.size() > 0) {
                    String lastFieldID = getSelectedFieldUUID()[0];
                    Timber.d("DESELECTED %s redrewing", lastFieldID);
                    redrawSpecificFieldPolygon(lastFieldID, false);
                }
                selectedFieldUUIDs.clear();
                selectedFieldUUIDs.add(tappedFieldID);
                Double centerLatitude;
                Double centerLongitude;
                Realm realm = Realm.getDefaultInstance();
                try {
                    Field field = realm.where(Field.class).equalTo("uuidLocal", tappedFieldID).findFirst();
                    centerLatitude = Double.valueOf(field.getCenterLatitude());
                    centerLongitude = Double.valueOf(field.getCenterLongitude());
                } finally {
                    realm.close();
                }
                LatLng centerOfPolygon = new LatLng(centerLatitude, centerLongitude);
                if (mMap != null) {
                    float zoomLevel = mMap.getCameraPosition().zoom;
                    mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(centerOfPolygon.latitude, centerOfPolygon.longitude), zoomLevel));
                    if (!mapUIMode.equals(MapUIMode.TASK_MAP)) {
                        changeMapUIMode(MapUIMode.FIELD_SELECTED, tappedFieldID);
                        return true;
                    } else {
                        Timber.d("shouldMoveMap: not moving map in task recording mode");
                    }
                } else {
                    Timber.e("shouldMoveMap() - mMap == null");
                }
            } else {
                Timber.d("shouldMoveMap: tapped field == selected field");
            }
        } else {
            Timber.d("shouldMoveMap: tapped field == null");
        }
        return false;
    }
    private void selectedFieldWhileRecordingJob(String tappedFieldID, Boolean allowsMultiSelect, Boolean clear) {
        // Toggles a field in the job selection: an unselected field is added, and a selected one
        // is removed when clear is true. The whole set is then sent to controller.setJobField, and
        // the tapped field is redrawn with or without its highlight according to its new
        // membership. For example, {A} plus a tap on B gives {A, B}; a further tap on A gives {B}.
        if (tappedFieldID != null && !isSelectedField(tappedFieldID)) {
            Timber.d("selectedFieldWhileRecordingJob() - adding field (was not currently selected)");
            selectedFieldUUIDs.add(tappedFieldID);
            if (!allowsMultiSelect) {
                selectedFieldUUIDs.size();
            }
        } else {
            if (clear) {
                selectedFieldUUIDs.remove(tappedFieldID);
                Timber.d("selectedFieldWhileRecordingJob() - removing field (was currently selected)");
            }
        }
        controller.setJobField(selectedFieldUUIDs.toArray(new String[selectedFieldUUIDs.size()]));
        selectedFieldUUIDs.size();
        redrawSpecificFieldPolygon(tappedFieldID, isSelectedField(tappedFieldID));
    }

    private void setGPSNoteListeners() {
        // Maps a clicked polygon or polyline back to its GPS note by matching it against the
        // holders in the selected note lists. A click on any other shape matches nothing and is
        // ignored.
        mMap.setOnPolygonClickListener(new GoogleMap.OnPolygonClickListener() {
            @Override
            public void onPolygonClick(Polygon polygon) {
                if (selectedPolygons.size() > 0) {
                    for (int i = 0; i < selectedPolygons.size(); i++) {
                        Polygon gPolygon = selectedPolygons.get(i).getPolygon();
                        if (polygon.equals(gPolygon)) {
                            GPSNote note = selectedPolygons.get(i).getGpsNote();
                            showPolyDetails(note);
                            break;
                        }
                    }
                }
            }
        });

        mMap.setOnPolylineClickListener(new GoogleMap.OnPolylineClickListener() {
            @Override
            public void onPolylineClick(Polyline polyline) {
                if (selectedPolylines.size() > 0) {
                    for (int i = 0; i < selectedPolylines.size(); i++) {
                        HYPolylineHolder holder = selectedPolylines.get(i);
                        Polyline poly = holder.getPolyline();
                        if (polyline.equals(poly)) {
                            GPSNote note = holder.getGpsNote();
                            showPolyDetails(note);
                            break;
                        }
                    }
                }
            }
        });

        mMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            // A marker is matched through its tag, read as a GPSNote uuidLocal. The note is copied
            // out of Realm so it stays usable after the instance is closed. Returning false keeps
            // the map's default marker behaviour, which centres the marker and shows its info
            // window.
            @Override
            public boolean onMarkerClick(Marker marker) {
                if (marker.getTag() != null) {
                    GPSNote note;
                    Realm realm = Realm.getDefaultInstance();
                    try {
                        note = realm.where(GPSNote.class).equalTo("uuidLocal", marker.getTag().toString()).findFirst();
                        if (note != null) {
                            note = realm.copyFromRealm(note);
                        }
                    } finally {
                        realm.close();
                    }
                    if (note != null) {
                        showPolyDetails(note);
                    }
                }
                return false;
            }
        });
    }
    private void showPolyDetails(GPSNote note) {
        // The note is stored before the mode change because setUISelectedGPSNote reads
        // selectedGPSNote to fill the labels.
        Timber.d("showPolyDetails() %s", note.logIds());
        selectedGPSNote = note;
        changeMapUIMode(MapUIMode.GPS_NOTE_SELECTED, null);
    }
    private void showSelectedFieldGPSNotes(String fieldID) {
        // Draws every GPS note linked to the field. The lists are emptied here without removing
        // shapes, so callers first run removeMapCurrentDrawing, as setUISelectedField does. Notes
        // are copied out of Realm before the instance closes. Each note's coordinate string is
        // parsed into points, and its colour falls back to a fixed red when missing.
        Timber.d("showSelectedFieldGPSNotes()");
        selectedPolylines.clear();
        selectedPolygons.clear();
        selectedMarkers.clear();

        List<GPSNote> results;
        Realm realm = Realm.getDefaultInstance();
        try {
            RealmResults<GPSNote> found = realm.where(GPSNote.class).equalTo("field.uuidLocal", fieldID).findAll();
            results = realm.copyFromRealm(found);
        } finally {
            realm.close();
        }
        Timber.d("GPS NOTES = " + results.size());
        HYFieldUtilities fieldUtils = new HYFieldUtilities();
        if (results.size() > 0) {
            for (int i = 0; i < results.size(); i++) {
                GPSNote note = results.get(i);

                List<LatLng> coords = fieldUtils.convertDelimitedStringToBoundaryCoords(note.getCoords());
                Integer colorInt = Color.parseColor(note.getColorHex() != null ? note.getColorHex() : "#66FF0000");

                //DRAW MARK ON MAP
                if (note.getDrawingType() != null) {
                    // The drawing type chooses the shape. A Marker uses only the first point and
                    // is tagged with the note UUID for the marker listener. Line and Area become
                    // clickable shapes held with their note, because map shapes do not receive
                    // clicks by default. Areas get only an outline colour. Any other type draws
                    // nothing.
                    switch (note.getDrawingType()) {
                        case "Marker":
                            if(note.getCoords() != null) {
                                LatLng latLng = coords.get(0);
                                Marker marker = mMap.addMarker(new MarkerOptions().position(latLng));
                                marker.setTag(note.getUuidLocal());
                                BitmapDescriptor imageIcon = note.getImageIcon();
                                if(imageIcon != null) {
                                    marker.setIcon(imageIcon);
                                }
                                selectedMarkers.add(marker);
                            }
                            break;
                        case "Line":
                            PolylineOptions polylineOptions = new PolylineOptions();
                            for (int j = 0; j < coords.size(); j++) {
                                polylineOptions.add(coords.get(j));
                            }
                            polylineOptions.width(5);
                            polylineOptions.color(colorInt);
                            Polyline polyline = mMap.addPolyline(polylineOptions);
                            polyline.setClickable(true);
                            selectedPolylines.add(new HYPolylineHolder(polyline, note));
                            break;
                        case "Area":
                            PolygonOptions polygonOptions = new PolygonOptions();
                            for (int j = 0; j < coords.size(); j++) {
                                polygonOptions.add(coords.get(j));
                            }
                            polygonOptions.strokeWidth(5);
                            if (colorInt != null) {
                                polygonOptions.strokeColor(colorInt);
                            } else {
                                polygonOptions.strokeColor(Color.RED);
                            }
                            Polygon poly = mMap.addPolygon(polygonOptions);
                            poly.setClickable(true);
                            selectedPolygons.add(new HYPolygonHolder(poly, note));
                            break;
                    }
                }
            }
        }
    }
    private void setAreaAndPerimeterTextViews() {
        // The labels come from expandedBoundaryCoords. With three or more points, area is
        // converted from hectares to areaUnit with two decimals, and perimeter from metres to
        // lengthUnit with no decimals. Two points give a perimeter and an area of 0.00; fewer give
        // 0 and 0.00. With the defaults, 2 hectares shows as 4.94 (acres) and a perimeter of 612.4
        // m shows as 612.
        String areaFirstPart = getString(R.string.area);
        String perimeterFirstPart = getString(R.string.perimeter);
        String areaString = areaFirstPart + ": ";
        String perimeterString = perimeterFirstPart + ": ";
        Integer boundaryCount = expandedBoundaryCoords.size();
        if (boundaryCount > 2) {
            Double perimeter = AreaCalculator.calculatePerimeter(expandedBoundaryCoords);
            Double area = AreaCalculator.calculateAreaGoogleMethod(expandedBoundaryCoords);
            Double convertedPerimeter = HYUnitsUtilities.convertLength(perimeter, HYUnitsUtilities.LengthUnit.METRES, lengthUnit);
            Double convertedArea = HYUnitsUtilities.convertArea(area, HYUnitsUtilities.AreaUnit.HECTARES, areaUnit);
            if (convertedPerimeter != null && convertedArea != null) {
                perimeterString = perimeterString + String.format("%.0f", convertedPerimeter);
                areaString = areaString + String.format("%.2f", convertedArea);
            }
        } else if (boundaryCount == 2) {
            Double perimeter = AreaCalculator.calculatePerimeter(expandedBoundaryCoords);
            Double convertedPerimeter = HYUnitsUtilities.convertLength(perimeter, HYUnitsUtilities.LengthUnit.METRES, lengthUnit);
            if (convertedPerimeter != null) {
                areaString = areaString + String.format("%.2f", 0.00);
                perimeterString = perimeterString + String.format("%.0f", convertedPerimeter);
            }
        } else {
            perimeterString = perimeterString + String.format("%.0f", 0.00);
            areaString = areaString + String.format("%.2f", 0.00);
        }
        // A unit suffix follows a space whenever a unit is set. If a conversion returned null,
        // only the label and unit remain, with no number.
        if (lengthUnit != null) {
            perimeterString = perimeterString + " ";
            perimeterString = perimeterString + HYUnitsUtilities.stringForLengthUnit(lengthUnit);
        }
        if (areaUnit != null) {
            areaString = areaString + " ";
            areaString = areaString + HYUnitsUtilities.stringForAreaUnit(areaUnit);
        }
        areaTextView.setText(areaString);
        perimeterTextView.setText(perimeterString);
    }

    private void setUpButtons() {
        // clear_pin_btn acts as the undo button and drop_pin_btn as the drop-pin button. Their
        // actions are chosen by mode in pressedLeftButton and pressedRightButton.
        clear_pin_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pressedLeftButton(v);
            }
        });
        drop_pin_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pressedRightButton(v);
            }
        });
    }
    public void pressedLeftButton(View button) {
        // Undo removes the last point only in FIELD_DRAW and in the line and area note modes;
        // other modes ignore the press.
        Timber.d("pressedLeftButton: %s", mapUIMode);
        switch (mapUIMode) {
            case NONE:
                break;
            case FIELD_SELECTED:
                break;
            case FIELD_DRIVE:
                break;
            case FIELD_DRAW:
                clearLastPin(button);
                break;
            case TASK_FORM:
                break;
            case TASK_MAP:
                break;
            case GPS_NOTE_PIN:
                break;
            case GPS_NOTE_LINE:
                clearLastPin(button);
                break;
            case GPS_NOTE_AREA:
                clearLastPin(button);
                break;
        }
    }
    public void pressedRightButton(View button) {
        // In the drawing modes this button drops a pin. In NONE it starts field drawing, and in
        // FIELD_SELECTED or GPS_NOTE_SELECTED it starts a pin note.
        Timber.d("pressedRightButton: %s", mapUIMode);
        switch (mapUIMode) {
            case NONE:
                changeMapUIMode(MapUIMode.FIELD_DRAW, null);
                break;
            case FIELD_SELECTED:
                changeMapUIMode(MapUIMode.GPS_NOTE_PIN, null);
                break;
            case FIELD_DRIVE:
                break;
            case FIELD_DRAW:
                dropPin(button);
                break;
            case TASK_FORM:
                break;
            case TASK_MAP:
                break;
            case GPS_NOTE_PIN:
                break;
            case GPS_NOTE_LINE:
                dropPin(button);
                break;
            case GPS_NOTE_AREA:
                dropPin(button);
                break;
            case GPS_NOTE_SELECTED:
                changeMapUIMode(MapUIMode.GPS_NOTE_PIN, null);
                break;
        }
    }
    public void dropPin(View button) {
        // Adds the camera target, which sits under the crosshair, to the boundary. Manual drawing
        // uses no offset, so expandedBoundaryCoords becomes the same list. Line notes always show
        // a polyline plus a marker on the last point, even with three or more points. Other modes
        // use createPolygonOrLine, which closes three or more points into a polygon.
        Timber.d("dropPin");
        LatLng location = mMap.getCameraPosition().target;
        boundaryCoords.add(location);
        expandedBoundaryCoords = boundaryCoords;
        if (mapUIMode.equals(MapUIMode.GPS_NOTE_LINE)){
            removeMapCurrentDrawing();
            if (boundaryCoords.size() > 0) {
                lastPin = mMap.addMarker(new MarkerOptions().position(boundaryCoords.get(boundaryCoords.size() - 1)).title(getContext().getString(R.string.my_location)));
            }
            polyline = createPolyline(boundaryCoords);
        } else {
            createPolygonOrLine(expandedBoundaryCoords, false, null);
        }
        setAreaAndPerimeterTextViews();
    }
    private void clearLastPin(View button) {
        // Undo drops the last point and redraws the rest the same way dropPin does. In FIELD_DRAW,
        // four points become three and remain a polygon, three become two and show as a line, and
        // removing the only point leaves nothing drawn. With no points nothing is removed, but the
        // labels are still refreshed.
        if (boundaryCoords.size() > 0) {
            boundaryCoords.remove(boundaryCoords.size() - 1);
            expandedBoundaryCoords = boundaryCoords;
            if (mapUIMode.equals(MapUIMode.GPS_NOTE_LINE)){
                removeMapCurrentDrawing();
                if (boundaryCoords.size() > 0) {
                    lastPin = mMap.addMarker(new MarkerOptions().position(boundaryCoords.get(boundaryCoords.size() - 1)).title(getContext().getString(R.string.my_location)));
                }
                polyline = createPolyline(boundaryCoords);
            } else {
                createPolygonOrLine(expandedBoundaryCoords, false, null);
            }
        }
        Timber.d("clearLastPin: boundaryCoords.size() %s", boundaryCoords.size());
        setAreaAndPerimeterTextViews();
    }

    public String getSelectedGPSNoteID() {
        if (selectedGPSNote != null) {
            return selectedGPSNote.getUuidLocal();
        }
        return null;
    }
    public String getLastPinLatLngString() {
        // Expects lastPin to be set, as it is in GPS_NOTE_PIN mode. The single pin position is
        // encoded in the same delimited format used for boundaries.
        List<LatLng> coords = new ArrayList<>();
        coords.add(lastPin.getPosition());
        return HYFieldUtilities.convertBoundaryCoordsToDelimitedString(coords);
    }
    public String getBoundaryCoordsString() {
        // Encodes the drawn or offset boundary, the same points that are measured for the labels.
        return HYFieldUtilities.convertBoundaryCoordsToDelimitedString(expandedBoundaryCoords);
    }
    public String getBoundaryArea() {
        // Returns the area of the drawn boundary in areaUnit with two decimals, using the same
        // calculation as the area label.
        Double area = AreaCalculator.calculateAreaGoogleMethod(expandedBoundaryCoords);
        area = HYUnitsUtilities.convertArea(area, HYUnitsUtilities.AreaUnit.HECTARES, areaUnit);
        return String.format("%.2f", area);
    }
    public HYRegion getBoundaryRegion() {
        return HYFieldUtilities.calculateSpanAndCenter(expandedBoundaryCoords);
    }
    public String getBoundaryPerimeter() {
        // Returns the perimeter in metres rounded to whole metres; unlike the label, it is not
        // converted to lengthUnit.
        Double perimeter = AreaCalculator.calculatePerimeter(expandedBoundaryCoords);
        return String.format("%.0f", perimeter);
    }
    public String getAreaUnit() {
        return HYUnitsUtilities.stringForAreaUnit(areaUnit);
    }
    public String getLengthUnit() {
        return HYUnitsUtilities.stringForLengthUnit(lengthUnit);
    }
    public Boolean validateSaveField() {
        // A field boundary needs at least three points to enclose an area.
        Timber.d("validateSaveField expandedBoundaryCoords.size() %s", expandedBoundaryCoords.size());
        if (expandedBoundaryCoords.size() > 2) {
            return true;
        } else {
            return false;
        }
    }
    public void didCancelGPSNote() {
        // Both outcomes for a note return to the selected field. The selection set is unchanged,
        // so setUISelectedField redraws that field and reloads its notes.
        Timber.d("didCancelGPSNote");
        changeMapUIMode(MapUIMode.FIELD_SELECTED, null);
    }
    public void didSaveGPSNote() {
        Timber.d("didSaveGPSNote");
        changeMapUIMode(MapUIMode.FIELD_SELECTED, null);
    }
    public void didCancelMappingField() {
        // Stops route tracking, which matters if the user was driving, then returns to NONE with
        // no ID, which clears the selection and redraws all fields.
        Timber.d("didCancelMappingField");
        controller.stopTrackingRoute();
        changeMapUIMode(MapUIMode.NONE, null);
    }
    public void didSaveField(String newFieldID) {
        Timber.d("didSaveField");
        // A drive ends with its field saved.
        controller.stopTrackingRoute();
        // A new set replaces the old one, so any earlier multi-field selection is dropped and the
        // saved field becomes the only selection.
        selectedFieldUUIDs = new HashSet<>();
        selectedFieldUUIDs.add(newFieldID);
        Field field = controller.getFieldByID(newFieldID);
        // An edited field is already on the map (the selection below redraws it); a deleted one
        // (null id) is not drawn.
        boolean onMap = false;
        for (HYFieldPolygonHolder holder : allFieldPolygons) onMap |= holder.getFieldUUID().equals(newFieldID);
        if (field != null && !onMap) drawNewField(field);
        if (newFieldID != null) {
            changeMapUIMode(MapUIMode.FIELD_SELECTED, null);
        } else {
            changeMapUIMode(MapUIMode.NONE, null);
        }
    }
    public void didSelectFieldFromSearch(String fieldID) {
        // In TASK_MAP, the searched field replaces the job's field selection and is sent to the
        // controller before the map logic runs. In other modes it is selected as a tap would
        // select it.
        Timber.d("didSelectFieldFromSearch()");
        if (mapUIMode.equals(MapUIMode.TASK_MAP)) {
            selectedFieldUUIDs.clear();
            selectedFieldUUIDs.add(fieldID);
            controller.setJobField(getSelectedFieldUUID());
            shouldMoveMap(fieldID);
        } else {
            shouldMoveMap(fieldID);
        }
    }
    public void getInProgressJobs() {
        // The callback is set before the server is asked, so the reply is delivered here. A null
        // task list leaves the existing markers as they are.
        Timber.d("getInProgressJobs");
        inProgressJobsManager.setCallback(new HYInProgressJobsCallback() {
            @Override
            public void didGetInProgressTasks(List<TaskJSON> tasks) {
                if (tasks != null) {
                    Timber.d("didGetInProgressTasks %s tasks", tasks.size());
                    inProgressTasksJSONs = tasks;
                    reDrawMarkersToMap(inProgressTasksJSONs);
                } else {
                    Timber.d("didGetInProgressTasks null tasks");
                }
            }
        });
        inProgressJobsManager.getInProgressTaskLocationsFromServer();
    }
    private void reDrawMarkersToMap(List<TaskJSON> tasks) {
        // Removes the previous task markers, then adds one marker for each task that has
        // coordinates, tagged with the task id. Nothing changes if the map is not ready.
        Timber.d("reDrawMarkersToMap %s tasks", tasks.size());
        if (mMap != null) {
            if (inProgressJobMarkers != null) {
                for (int i = 0; i < inProgressJobMarkers.size(); i++) {
                    inProgressJobMarkers.get(i).remove();
                }
            }
            boolean readyToUpdate = (tasks != null) & (mMap != null);
            if (readyToUpdate) {
                inProgressJobMarkers = new ArrayList<Marker>();
                for (int i = 0; i < tasks.size(); i++) {
                    MarkerOptions marker = getInProgressTaskMarker(tasks.get(i));
                    if (marker != null) {
                        Marker newMarker = mMap.addMarker(marker);
                        newMarker.setTag(tasks.get(i).getId());
                        inProgressJobMarkers.add(newMarker);
                        Timber.d("Added marker %s", newMarker.getTitle());
                    }
                }
            }
        }
    }
    private MarkerOptions getInProgressTaskMarker(TaskJSON task) {
        // Both coordinate strings are required. Double.valueOf parses them and throws
        // NumberFormatException on non-numeric text. The task's title and subtitle become the
        // marker's title and snippet.
        Timber.d("getInProgressTaskMarker");
        //get lat / lng
        String lastLatString = task.getLast_latitude();
        String lastLongString = task.getLast_longitude();

        boolean hasLatLng = (lastLatString != null) & (lastLongString != null);
        if (hasLatLng) {
            double lat = Double.valueOf(lastLatString);
            double lng = Double.valueOf(lastLongString);
            task.getId();

            LatLng markerLocation = new LatLng(lat, lng);
            String title = task.getTitle();
            String snippet = task.getSubtitle();

            return new MarkerOptions()
                    .position(markerLocation)
                    .title(title)
                    .snippet(snippet);
        } else {
            return null;
        }
    }


    /**
     * Carries one field's holder and its polygon options from the io thread to the main-thread
     * observer, which adds the polygon and stores it in the holder.
     */
    public class PolygonFieldData {
        private PolygonOptions polygonOptions;
        private HYFieldPolygonHolder hYFieldPolygonHolder;

        public PolygonFieldData(HYFieldPolygonHolder hYFieldPolygonHolder, PolygonOptions polygonOptions) {
            this.polygonOptions = polygonOptions;
            this.hYFieldPolygonHolder = hYFieldPolygonHolder;
        }

        public HYFieldPolygonHolder gethYFieldPolygonHolder() {
            return hYFieldPolygonHolder;
        }

        public void sethYFieldPolygonHolder(HYFieldPolygonHolder hYFieldPolygonHolder) {
            this.hYFieldPolygonHolder = hYFieldPolygonHolder;
        }

        public PolygonOptions getPolygonOptions() {
            return polygonOptions;
        }

        public void setPolygonOptions(PolygonOptions polygonOptions) {
            this.polygonOptions = polygonOptions;
        }

    }
}
