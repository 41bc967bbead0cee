/*
 * Presents the stored fields, limited to one client when a client id is passed in, both as a
 * searchable list and as coloured polygons on a Google map, and lets the user pick fields from
 * either view. A tap on a list row or inside a drawn boundary toggles the field's id in one shared
 * selection set and repaints that field's polygon. The launch intent's "mode" extra decides which
 * buttons show and how the choice leaves: it is returned to the caller as a result, or passed
 * forward to the next screen together with the task's vehicle, implement, client, date and status.
 * Map work waits for the async map callback, which asks for location permission, draws the fields
 * and arms the tap listener. Location fixes come back through the controller's callback and move
 * the camera.
 */
package com.quatezo.quatezo.v3_ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.legacy.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.material.snackbar.Snackbar;
import com.quatezo.quatezo.QuateZoApplication;
import com.quatezo.quatezo.R;
import com.quatezo.quatezo.configuration.enums.ModelIndexMode;
import com.quatezo.quatezo.controllers.SelectFieldActivityController;
import com.quatezo.quatezo.controllers.SelectFieldActivityControllerCallback;
import com.quatezo.quatezo.utilities.HYFieldDetector;
import com.quatezo.quatezo.utilities.HYFieldPolygonHolder;
import com.quatezo.quatezo.utilities.HYFieldUtilities;
import com.quatezo.quatezo.utilities.models.UserUtilities;
import com.quatezo.quatezo.v3_ui.adapters.FieldRecyclerAdapter;
import com.quatezo.quatezo.v3_ui.models.Field;
import com.quatezo.quatezo.views.recyclers.ModelIndexOnClickListener;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmRecyclerViewAdapter;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import timber.log.Timber;

/**
 * The activity is its own map-ready callback, so mMap stays null until onMapReady runs; every map
 * call made before then must check for null.
 */
public class SelectFieldActivity extends FragmentActivity implements OnMapReadyCallback {
    private String taskDate;
    private String taskStatus;
    private static final int LOCATION_PERMISSION_REQUEST_CODE = 463;
    /**
     * Replaced by a new instance in setUpController, which also attaches the location callback;
     * the instance created here never gets a callback.
     */
    private SelectFieldActivityController controller = new SelectFieldActivityController();
    /**
     * Launch extras kept from initViews; the result methods read getIntent().getExtras() again
     * instead of this field.
     */
    private Bundle bundle;

    @BindView(R.id.select_field_btn)
    Button selectFieldBtn;
    @BindView(R.id.skip_field_btn)
    Button skipBtn;

    @BindView(R.id.add_Field_btn)
    ImageButton addFieldBtn;

    /**
     * Set by getSelectionMode and never changed afterwards; it drives button visibility in
     * setSkipButtons and routing in the button listeners and handleClickEvent.
     */
    private ModelIndexMode selectionMode;
    private String activityUUID;
    private String clientUUID;
    private String vehicleUUID;
    private String implementUUID;
    /**
     * Holds live Realm results; the search methods swap in new result sets through updateData
     * instead of building a new adapter.
     */
    private RealmRecyclerViewAdapter mAdapter;

    /**
     * Opened in initViews and closed in onDestroy; every query result shown in the list belongs to
     * this instance.
     */
    private Realm realm;

    // Map and Recycler View Stuff
    private static final int PERMISSION_REQUEST_CODE_LOCATION = 1;
    private static final int REQUEST_PERMISSIONS_REQUEST_CODE = 34;
    private GoogleMap mMap;
    private ArrayList<Field> fieldsArrayList = new ArrayList<>();

    /**
     * The single selection state shared by the list and the map. A set makes a second tap on the
     * same field a deselect, and because it keeps no order, the arrays built by getSelectedObjects
     * come out in no fixed order.
     */
    private HashSet<String> selectedFieldUUIDs = new HashSet<>();

    @BindView(R.id.fields_recycler_view)
    RecyclerView mRecyclerView;

    private RecyclerView.LayoutManager mLayoutManager;

    // Search Stuff
    @BindView(R.id.search_fields_edt)
    SearchView searchView;

    //Map Shape stuff
    private List<HYFieldPolygonHolder> allFieldPolygons = new ArrayList<>();
    /**
     * Its view starts out invisible, so the list is shown first; showGoogleMap and showFieldsList
     * switch between the two views.
     */
    SupportMapFragment mapFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_field);
        overridePendingTransition(R.transition.slide_in, R.transition.slide_out);
        ButterKnife.bind(this);

        // Reads the launch extras, opens Realm and fills the list before anything that depends on
        // them.
        initViews();

        // Must come before setSkipButtons, which switches on the mode this sets.
        getSelectionMode();
        setUpController();
        setUpSearch();
        setSkipButtons();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the Realm opened in initViews; the adapter's results can no longer be read
        // after this.
        if (realm != null) {
            realm.close();
        }
    }

    private void initViews() {
        bundle = getIntent().getExtras();
        if (null != bundle) {
            activityUUID = bundle.getString("activityUUID");
            clientUUID = bundle.getString("clientUUID");
            vehicleUUID = bundle.getString("vehicleUUID");
            implementUUID = bundle.getString("implementUUID");
            taskDate = bundle.getString("taskDate");
            taskStatus = bundle.getString("taskStatus");
        }
        mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map_fragment_view);
        // getView() is only non-null once the fragment has been inflated by setContentView; hiding
        // it here makes the list the first screen.
        mapFragment.getView().setVisibility(View.INVISIBLE);
        // onMapReady is called later, once the map is ready; nothing map-related can run before
        // that.
        mapFragment.getMapAsync(this);
        realm = Realm.getDefaultInstance();
        RealmResults <com.quatezo.quatezo.models.Field> fields;
        // Make sure to only load the fields for the Task Client.
        if(clientUUID == null){
            // Without a client id every field is listed, sorted by searchString; with one, only
            // that client's fields are listed, sorted by name. The search methods always sort by
            // searchString, so clearing a search can change the order.
            fields = realm.where(com.quatezo.quatezo.models.Field.class).findAll().sort("searchString");
        }else{
            fields = realm.where(com.quatezo.quatezo.models.Field.class).equalTo("client.uuidLocal",clientUUID).findAll().sort("name");
        }

        Timber.d("initViews() - mAdapter - %s fields", fields.size());
        // Rows are always built in multiple-select mode, whatever selectionMode is; row taps reach
        // didSelectField through getRowClickListener.
        mAdapter = new FieldRecyclerAdapter(fields, ModelIndexMode.SELECTMULTIPLE, getRowClickListener(), this);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(mAdapter);
        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
    }

    public String[] getSelectedObjects() {
        String[] retObjects = null;
        // Returns null rather than an empty array when nothing is selected, so the save actions
        // then pass a null array on.
        if (selectedFieldUUIDs.size() > 0) {
            retObjects = new String[selectedFieldUUIDs.size()];
            retObjects = selectedFieldUUIDs.toArray(retObjects);
        }
        return retObjects;
    }

    private void setSkipButtons() {
        Timber.d("setSkipButtons %s", selectionMode);
        // The add button is hidden in every mode before the switch runs.
        addFieldBtn.setVisibility(View.GONE);   //Will always go away.

        switch (selectionMode) {
            case SELECTONESKIP:
                break;
            case SELECTONE:
                break;
            case SELECTONEFORWARD:
                break;
            case INDEX:
                skipBtn.setVisibility(View.GONE);   //Will always go away in index mode
                selectFieldBtn.setVisibility(View.GONE);
                break;
            case SELECTMULTIPLEFORWARD:
                skipBtn.setVisibility(View.VISIBLE);
                // The skip button is shown with a single-space label in both multiple-selection
                // modes.
                skipBtn.setText(" ");
                skipBtn.setVisibility(View.VISIBLE);
                selectFieldBtn.setVisibility(View.VISIBLE);
                break;
            case SELECTMULTIPLE:
                skipBtn.setVisibility(View.VISIBLE);
                skipBtn.setText(" ");
                selectFieldBtn.setVisibility(View.VISIBLE);
                // Only plain multiple selection relabels the main button as save, since it returns
                // the choice to the caller instead of moving on.
                selectFieldBtn.setText(R.string.save);
                break;
            default:
        }
        // Listeners are attached in every mode, but they act only in the two multiple-selection
        // modes.
        setUpSkipSaveButtons();
    }

    private void setUpSkipSaveButtons() {
        skipBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Timber.d("skip_btn: pressed");
                // Passes a null array to handleClickEvent; in both multiple-selection modes that
                // method takes no action.
                if (selectionMode.equals(ModelIndexMode.SELECTMULTIPLEFORWARD)) {
                    handleClickEvent(null);
                } else if (selectionMode.equals(ModelIndexMode.SELECTMULTIPLE)) {
                    handleClickEvent(null);
                }
            }
        });

        selectFieldBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Timber.d("save_exit_btn: pressed");
                if (selectionMode.equals(ModelIndexMode.SELECTMULTIPLEFORWARD)) {
                    // Forward mode sends the selection to the next screen, while plain multiple
                    // mode below returns it as this activity's result.
                    selectPassForward(getSelectedObjects());
                } else if (selectionMode.equals(ModelIndexMode.SELECTMULTIPLE)) {
                    selectPassBack(getSelectedObjects());
                }
            }
        });
    }

    private void setUpController() {
        controller = new SelectFieldActivityController();
        controller.setCallback(new SelectFieldActivityControllerCallback() {
            @Override
            public void didUpdateLocation(Location location) {
                // Move the camera to the reported location
                LatLng fieldLatLng = new LatLng(location.getLatitude(), location.getLongitude());
                Timber.d("didUpdateLocation: %s,%s", location.getLatitude(), location.getLongitude());
                if (mMap != null) {
                    Timber.d("didUpdateLocation moving map");
                    // Zoom 14 is applied on each fix, and the fix is dropped with only a log entry
                    // if the map is not ready yet.
                    mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(fieldLatLng, 14.0f));
                } else {
                    Timber.e("didUpdateLocation map == null");
                }
            }
        });
    }

    private void setUpSearch() {
        searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Expands the search field when the user taps anywhere on the collapsed view.
                searchView.setIconified(false);
            }
        });
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                Timber.d("onQueryTextSubmit");
                updateSearchResults(query);
                // Returning false leaves the SearchView's default submit handling in place.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                Timber.d("onQueryTextChange");
                // Reads the view's own query; when it becomes empty the full list comes back
                // instead of a search for an empty string.
                if (searchView.getQuery().length() == 0) {
                    resetSearchResults();
                } else {
                    updateSearchResults(query);
                }
                return false;
            }
        });
    }

    /**
     * Case-insensitive substring match on searchString, still limited to the task client when one
     * is set. For example, "nor" matches "North Paddock" and "Lower North". findAllAsync returns
     * right away and the results fill in when the query finishes.
     */
    private void updateSearchResults(String query) {
        RealmResults<com.quatezo.quatezo.models.Field> fields;
        if(clientUUID != null){
            fields = realm.where(com.quatezo.quatezo.models.Field.class).
                    equalTo("client.uuidLocal",clientUUID).
                    contains("searchString", query, Case.INSENSITIVE).findAllAsync().sort("searchString", Sort.ASCENDING);
        }else{
            fields = realm.where(com.quatezo.quatezo.models.Field.class).
                    contains("searchString", query, Case.INSENSITIVE).findAllAsync().sort("searchString", Sort.ASCENDING);
        }
        // Swaps the adapter's data set; the row mode and click listener set in initViews stay the
        // same.
        mAdapter.updateData(fields);
    }
    /**
     * Restores the unfiltered list, either all fields or the client's fields, but sorted by
     * searchString ascending rather than by name as in initViews.
     */
    private void resetSearchResults(){
        RealmResults<com.quatezo.quatezo.models.Field> fields;
        if(clientUUID != null){
            fields = realm.where(com.quatezo.quatezo.models.Field.class).equalTo("client.uuidLocal",clientUUID).findAllAsync().
                    sort("searchString", Sort.ASCENDING);
        }else{
            fields = realm.where(com.quatezo.quatezo.models.Field.class).findAllAsync().sort("searchString", Sort.ASCENDING);
        }
        mAdapter.updateData(fields);
    }

    /**
     * List rows and map taps both end in didSelectField, so the two views always share one
     * selection.
     */
    private ModelIndexOnClickListener getRowClickListener() {
        return new ModelIndexOnClickListener() {
            @Override
            public void didClickObject(String id) {
                Timber.d("didClickObject: id %s", id);
                didSelectField(id);
            }
        };
    }

    private void getSelectionMode() {
        String mode;
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            mode = extras.getString("mode");
            if (mode != null) {
                // A mode string that matches none of these cases leaves selectionMode as it was.
                switch (mode) {
                    case "index":
                        selectionMode = ModelIndexMode.INDEX;
                        break;
                    case "select_one":
                        selectionMode = ModelIndexMode.SELECTONE;
                        break;
                    case "select_multiple":
                        selectionMode = ModelIndexMode.SELECTMULTIPLE;
                        break;
                    case "select_one_forward":
                        selectionMode = ModelIndexMode.SELECTONEFORWARD;
                        break;
                    case "select_multiple_forward":
                        selectionMode = ModelIndexMode.SELECTMULTIPLEFORWARD;
                        break;
                    case "select_one_skip":
                        selectionMode = ModelIndexMode.SELECTONESKIP;
                        break;
                }
                Timber.d("getSelectionMode: %s", mode);
            } else {
                Timber.e("getSelectionMode: Mode Null");
                // A missing mode, or missing extras below, falls back to INDEX, which hides both
                // the skip and select buttons.
                selectionMode = ModelIndexMode.INDEX;
            }
            activityUUID = extras.getString("activityUUID");
            taskDate = extras.getString("taskDate");
            taskStatus = extras.getString("taskStatus");
        } else {
            Timber.e("getSelectionMode: Extras Null");
            selectionMode = ModelIndexMode.INDEX;
        }
    }

    /**
     * Routes single-selection results; the index and multiple-selection modes take no action here,
     * because their results leave through the save button listener.
     */
    private void handleClickEvent(String[] objectUUIDs) {
        Timber.d("handleClickEvent: mode %s id %s", selectionMode, objectUUIDs);
        switch (selectionMode) {
            case INDEX:
                break;
            case SELECTMULTIPLEFORWARD:
                break;
            case SELECTMULTIPLE:
                break;
            case SELECTONESKIP:
            case SELECTONE:
                // Only the first id is returned; the caller must pass a non-empty array in these
                // modes.
                finishActivityAndPassbackObjectID(objectUUIDs[0]);
                break;
            case SELECTONEFORWARD:
                selectPassForward(objectUUIDs);
                break;
            default:
        }
    }

    private void finishActivityAndPassbackObjectID(String objectID) {
        Intent returnObject = new Intent();
        returnObject.putExtra("uuidLocal", objectID);
        // The caller's "model" extra is echoed back unchanged next to the chosen id.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String model = bundle.getString("model");
            returnObject.putExtra("model", model);
        }
        setResult(Activity.RESULT_OK, returnObject);
        finish();
    }

    private void selectPassBack(String[] objectID) {
        Intent returnObject = new Intent();
        // Stored under "uuidsLocal" (plural), unlike the single-id result; the array is null when
        // nothing was selected.
        returnObject.putExtra("uuidsLocal", objectID);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String model = bundle.getString("model");
            returnObject.putExtra("model", model);
        }
        setResult(Activity.RESULT_OK, returnObject);
        finish();
    }

    private void selectPassForward(String[] fieldUUIDs) {
        // A status of exactly "Scheduled" leads to operator selection; any other status goes to
        // JobInfoActivity. Both targets get the same extras and the "select_one_forward" mode.
        if (!taskStatus.equals("Scheduled")) {
            Intent intent = new Intent(this, JobInfoActivity.class);
            intent.putExtra("vehicleUUID", vehicleUUID);
            intent.putExtra("activityUUID", activityUUID);
            intent.putExtra("implementUUID", implementUUID);
            intent.putExtra("clientUUID", clientUUID);
            intent.putExtra("fieldUUIDs", fieldUUIDs);
            intent.putExtra("taskDate", taskDate);
            intent.putExtra("taskStatus", taskStatus);
            intent.putExtra("mode", "select_one_forward");
            // The result comes back in onActivityResult, which does not check this request code.
            startActivityForResult(intent, 22);
        } else {
            Intent intent = new Intent(this, SelectOperatorActivity.class);
            intent.putExtra("vehicleUUID", vehicleUUID);
            intent.putExtra("activityUUID", activityUUID);
            intent.putExtra("implementUUID", implementUUID);
            intent.putExtra("clientUUID", clientUUID);
            intent.putExtra("fieldUUIDs", fieldUUIDs);
            intent.putExtra("taskDate", taskDate);
            intent.putExtra("taskStatus", taskStatus);
            intent.putExtra("mode", "select_one_forward");
            startActivityForResult(intent, 22);
        }
    }

    public void goToSelectClientActivity(View view) {
        // Performs normal back navigation, so the screen beneath this one is shown again.
        super.onBackPressed();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;

        // Map type follows the user's satellite setting: hybrid when it is on, normal otherwise.
        if(UserUtilities.useSateliteMap()){
            Timber.d("onMapReady() GoogleMap.MAP_TYPE_HYBRID");
            mMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
        }else{
            Timber.d("onMapReady() GoogleMap.MAP_TYPE_NORMAL");
            mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        }

        mMap.setOnMyLocationButtonClickListener(onMyLocationButtonClickListener);
        mMap.setOnMyLocationClickListener(onMyLocationClickListener);
        // Order matters: mMap is assigned above, so the permission path can enable the location
        // layer, and the polygons must exist before map taps can toggle them.
        requestLocationPermission();
        drawAllFieldsToMap();
        setMapTapListener();
    }

    private GoogleMap.OnMyLocationButtonClickListener onMyLocationButtonClickListener =
            new GoogleMap.OnMyLocationButtonClickListener() {
                @Override
                public boolean onMyLocationButtonClick() {
                    // Zooms the map in to at least level 15, until the camera comes to rest.
                    HYFieldUtilities.holdMinZoomUntilIdle(mMap, 15);

                    // Returning false lets the map's default action, centring on the user's
                    // location, continue after the zoom hold is set.
                    return false;
                }
            };


    private GoogleMap.OnMyLocationClickListener onMyLocationClickListener =
            new GoogleMap.OnMyLocationClickListener() {
                @Override
                public void onMyLocationClick(@NonNull Location location) {

                }
            };

    private void setMapTapListener() {
        mMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                Timber.d("tapped map lat: %s lng: %s", latLng.latitude, latLng.longitude);
                Timber.d("onMapClick: Current Selected Fields %s", selectedFieldUUIDs.size());
                // Hit-tests the tap against the controller's field list for the same client that
                // drawAllFieldsToMap used, so a tap inside a drawn outline finds that field.
                com.quatezo.quatezo.models.Field field = new HYFieldDetector().isInsideAnyField(latLng, controller.getFields(clientUUID));
                if (field != null) {
                    Timber.d("onMapClick: Inside Field %s", field.logIds());
                    String fieldUUID = field.getUuidLocal();
                    // Same toggle path as a list row tap, so both views stay in step.
                    didSelectField(fieldUUID);
                } else {
                    Timber.d("onMapClick: NOT Inside Field");
                }
            }
        });

    }

    /**
     * Toggles membership and repaints the matching polygon; a field without a drawn polygon still
     * changes selection, and only its repaint is skipped.
     */
    private void didSelectField(String fieldUUID) {
        if (selectedFieldUUIDs.contains(fieldUUID)) {
            Timber.d("onMapClick: deselect field");
            selectedFieldUUIDs.remove(fieldUUID);
            redrawSpecificFieldPolygon(fieldUUID, false);
        } else {
            Timber.d("select field");
            selectedFieldUUIDs.add(fieldUUID);
            redrawSpecificFieldPolygon(fieldUUID, true);
        }
    }

    private void redrawSpecificFieldPolygon(String fieldUUIDLocal, boolean isSelected) {
        Timber.d("redrawSpecificFieldPolygon() %s selected %s", fieldUUIDLocal, isSelected);
        // Looks up the holder by field id, removes the old polygon from the map and list, and
        // appends a new holder drawn with the new selection colour. The break right after the
        // removal keeps the loop from reading shifted indices. The list order changes, but nothing
        // depends on it.
        if (allFieldPolygons.size() > 0) {
            for (int i = 0; i < allFieldPolygons.size(); i++) {
                HYFieldPolygonHolder holder = allFieldPolygons.get(i);
                if (holder.getFieldUUID() != null && holder.getFieldUUID().equals(fieldUUIDLocal)) {
                    Timber.d("Found polygon and redrawing");
                    allFieldPolygons.remove(i);

                    // Undraw field
                    holder.removePolygonFromMap();

                    // Redraw the same field but with the other selection color.
                    com.quatezo.quatezo.models.Field fieldModel = holder.getField();
                    Integer fillColor = fieldModel.getColorInt();
                    Polygon polygon = createPolygon(holder.getField().getBoundaryLatLng(), isSelected, fillColor);

                    HYFieldPolygonHolder newHolder = new HYFieldPolygonHolder(polygon, fieldModel);
                    allFieldPolygons.add(newHolder);
                    break;
                }
            }
        }
    }

    /**
     * Returns null for an empty boundary, so callers must check the result; the stroke is 5 pixels
     * wide in every case.
     */
    private Polygon createPolygon(List<LatLng> boundaryLatLng, Boolean selectedField, @Nullable Integer fill) {
        Polygon polygon = null;
        if (boundaryLatLng.size() > 0) {
            PolygonOptions polygonOptions = new PolygonOptions();
            for (int i = 0; i < boundaryLatLng.size(); i++) {
                polygonOptions.add(boundaryLatLng.get(i));
            }

            polygonOptions.strokeWidth(5f);
            // A selected field gets a fixed fill colour whatever its own colour is, and the field
            // colour, or red when it has none, moves to the stroke.
            if (selectedField) {
                if (fill != null) {
                    polygonOptions.strokeColor(fill);
                } else {
                    polygonOptions.strokeColor(Color.RED);
                }
                polygonOptions.fillColor(Color.parseColor("#66FFFF3D"));
            } else {
                if (fill != null) {
                    // An unselected field keeps its own colour at reduced opacity. For example,
                    // fill 0xFF336699 gives red 0x33 (51), green 0x66 (102) and blue 0x99 (153),
                    // and Color.argb(80, 51, 102, 153) draws that colour at alpha 80 of 255, about
                    // 31% opaque.
                    int red = (fill >> 16) & 0xFF;
                    int green = (fill >> 8) & 0xFF;
                    int blue = (fill & 0xFF);
                    polygonOptions.fillColor(Color.argb(80, red, green, blue));
                    polygonOptions.strokeColor(fill);
                } else {
                    polygonOptions.fillColor(Color.parseColor("#66FF0000"));
                    polygonOptions.strokeColor(Color.RED);
                }

            }

            // Adds the polygon to the map right away; the returned handle is what the holder later
            // uses to remove it.
            polygon = mMap.addPolygon(polygonOptions);
        }
        return polygon;
    }


    private void requestLocationPermission() {
        Timber.d("requestLocationPermission()");
        // Three API ranges: 25 and up can show a rationale before asking, 23 to 24 ask directly,
        // and below 23 permissions are granted at install time, so location starts at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            if (checkAndroidOLocationPermissions()) {
                Timber.d("Location permissions already granted");
                getLocationForMap();
            } else {
                Timber.d("Location permissions NOT already granted");
                requestAndroidOLocationPermissions();
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Timber.d("onMapReady -  BUILD >= 23-25");
            // Only fine location is checked, but coarse, fine and background location are all
            // requested under a different request code than the newer path;
            // onRequestPermissionsResult accepts both codes.
            if (ContextCompat.checkSelfPermission(QuateZoApplication.getAppContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                Timber.d("ActivityCompat.requestPermissions");
                requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION}, PERMISSION_REQUEST_CODE_LOCATION);
            } else {
                Timber.d("DOES NOT NEED TO REQUEST PERMISSION -  ALREADY GRANTED");
                getLocationForMap();
            }
        } else {
            Timber.d("DOES NOT NEED TO REQUEST PERMISSION -  BUILD < 23");
            getLocationForMap();
        }
    }


    private boolean checkAndroidOLocationPermissions() {
        return ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    private void requestAndroidOLocationPermissions() {
        Timber.d("requestAndroidOLocationPermissions()");
        // True after an earlier denial without "never ask again"; the snackbar stays on screen
        // until the user taps OK to request again.
        boolean shouldProvideRationale = shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION);

        if (shouldProvideRationale) {
            Timber.d("Displaying permission rationale to provide additional context.");
            Snackbar.make(findViewById(R.id.map_fragment_view), R.string.location_permission_rationale,
                    Snackbar.LENGTH_INDEFINITE)
                    .setAction(R.string.ok, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Request permission
                            requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION}, REQUEST_PERMISSIONS_REQUEST_CODE);
                        }
                    })
                    .show();
        } else {
            Timber.d("Requesting permission");
            // Request permission. It's possible this can be auto answered if device policy
            // sets the permission in a given state or the user denied the permission
            // previously and checked "Never ask again".
            requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION}, REQUEST_PERMISSIONS_REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Timber.d("onRequestPermissionResult");
        // Results for both location request codes are handled here. Success is judged by the
        // fine-location permission, which getLocationForMap requires.
        if (requestCode == REQUEST_PERMISSIONS_REQUEST_CODE || requestCode == PERMISSION_REQUEST_CODE_LOCATION) {
            // Apart from the empty-array check, grantResults is not read; success is re-checked
            // against the current fine-location state, so a grant of coarse location alone counts
            // as a denial.
            if (grantResults.length <= 0) {
                // If user interaction was interrupted, the permission request is cancelled and you
                // receive empty arrays.
                Timber.e("onRequestPermissionsResult - User interaction was cancelled.");
            } else if (checkAndroidOLocationPermissions()) {
                Timber.i("onRequestPermissionsResult - LOCATION PERMISSIONS GRANTED");
                // Permission granted.
                getLocationForMap();
            } else {
                // Permission denied.
                // Notify the user via a SnackBar that offers to open the app settings.
                Timber.e("onRequestPermissionsResult - LOCATION PERMISSIONS DENIED");
                Snackbar.make(
                        findViewById(R.id.map_fragment_view),
                        R.string.permission_denied_explanation,
                        Snackbar.LENGTH_INDEFINITE)
                        .setAction(R.string.settings, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Build intent that displays the App settings screen.
                                Intent intent = new Intent();
                                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                // Uses a fixed package name rather than getPackageName(), so the
                                // settings page opened is the one for that package id.
                                Uri uri = Uri.fromParts("package",
                                        "com.quatezo.quatezo", null);
                                intent.setData(uri);
                                // The settings screen is started in a new task, outside this
                                // activity's task.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }
                        })
                        .show();
            }
        }
    }

    @SuppressWarnings({"MissingPermission"})
    private void getLocationForMap() {
        Timber.d("getLocationForMap()");
        // Called from more than one permission path, so it checks again; below API 23 the
        // permission check is skipped because permissions are granted at install time.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {

            // Turns on the blue location dot and the my-location button if the map exists, then
            // asks the controller for a GPS fix or a field location, which comes back through
            // didUpdateLocation.
            if (mMap != null) {
                Timber.d("getLocations: mMap.setMyLocationEnabled(true)");
                mMap.setMyLocationEnabled(true);
            } else {
                Timber.d("getLocations: mMap == null");
            }
            // Get locations and show map
            controller.getLocationFromGPSOrField(this, clientUUID);
        }
    }

    /**
     * Moves the camera to a fixed coordinate without changing the zoom and shows a toast.
     */
    private void showDefaultLocation() {
        Toast.makeText(this, "Location permission not granted, " +
                        "showing default location",
                Toast.LENGTH_SHORT).show();
        LatLng defaultLocation = new LatLng(37.422, -122.121512);
        mMap.moveCamera(CameraUpdateFactory.newLatLng(defaultLocation));
    }

    public void showGoogleMap(View view) {
        // Returning early makes repeated taps harmless; the list and map views are never visible
        // at the same time.
        if (mRecyclerView.getVisibility() == View.INVISIBLE) {
            return;
        }
        mRecyclerView.setVisibility(View.INVISIBLE);
        mapFragment.getView().setVisibility(View.VISIBLE);
    }

    public void showFieldsList(View view) {
        if (mRecyclerView.getVisibility() == View.VISIBLE) {
            return;
        }
        mRecyclerView.setVisibility(View.VISIBLE);
        mapFragment.getView().setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A later screen that set "pressedSaveAndExit" makes this screen finish too, so the flag
        // travels back up the chain of screens; any other result, including a cancel with no data,
        // leaves this screen open.
        if (data != null && data.getBooleanExtra("pressedSaveAndExit", false)) {
            saveAndExitPassCloseActivityFlags();
        }
    }

    /**
     * Forwards the same flag as RESULT_OK so the previous screen can close in turn.
     */
    private void saveAndExitPassCloseActivityFlags() {
        // We close this activity.
        Intent intent = new Intent();
        intent.putExtra("pressedSaveAndExit", true);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Redraws every field for the current client from scratch, keeping the selection colour
     * through isSelectedField. Fields with a null or empty boundary are logged and get no holder,
     * so they cannot be repainted on selection.
     */
    private void drawAllFieldsToMap() {
        if (controller != null) {
            // Old polygons must come off the map before the list is replaced, or they would stay
            // drawn with no holder left to remove them.
            removeAllFieldsFromMap();
            Timber.d("drawAllFieldsToMap()");
            List<com.quatezo.quatezo.models.Field> allFields = controller.getFields(clientUUID);
            // A fresh list replaces the old one, so redrawSpecificFieldPolygon only sees holders
            // from the latest draw.
            allFieldPolygons = new ArrayList<>();

            for (int i = 0; i < allFields.size(); i++) {
                com.quatezo.quatezo.models.Field currField = allFields.get(i);
                List<LatLng> tempBoundary = currField.getBoundaryLatLng();
                if (tempBoundary != null) {
                    Polygon polygon = createPolygon(tempBoundary, isSelectedField(currField.getUuidLocal()), currField.getColorInt());
                    if (polygon != null) {
                        HYFieldPolygonHolder tempHolder = new HYFieldPolygonHolder(polygon, currField);
                        allFieldPolygons.add(tempHolder);
                    } else {
                        Timber.e("drawAllFieldsToMap: error Polygon == null %s", currField.logIds());
                        Timber.e("drawAllFieldsToMap: error Polygon == null %s", currField.getBoundaryCoords());
                    }
                } else {
                    Timber.e("drawAllFieldsToMap: Error boundary == null %s", currField.logIds());
                }
            }
        } else {
            Timber.e("Controller == null");
        }
    }

    private void removeAllFieldsFromMap() {
        Timber.d("removeAllFieldsFromMap()");
        // The list is never null once the activity is built, so this branch only guards against a
        // later reassignment.
        if (allFieldPolygons != null) {
            Timber.d("removeAllFieldsFromMap: allFieldPolygons.size = %s", allFieldPolygons.size());
            for (int i = 0; i < allFieldPolygons.size(); i++) {
                allFieldPolygons.get(i).removePolygonFromMap();
            }
        } else {
            Timber.e("removeAllFieldsFromMap: allFieldPolygons == null");
        }
    }

    private boolean isSelectedField(String fieldUUIDLocal) {
        // The size check only skips the lookup; the result is the same as contains alone.
        if (selectedFieldUUIDs.size() > 0 && selectedFieldUUIDs.contains(fieldUUIDLocal)) {
            return true;
        } else {
            return false;
        }
    }

    public void openJobsListActivity(View view) {
        Intent intent = new Intent(this, HomeActivity.class);
        // CLEAR_TOP brings an existing HomeActivity to the front and closes the screens above it
        // in its task, and finish() also removes this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}
