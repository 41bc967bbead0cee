/*
 * Lists stored inventories, filtered by an optional "inventory_type" extra, either as rows in a
 * recycler view or as markers on a map. Depending on the "mode" extra, tapping an item opens that
 * inventory's history or returns its uuidLocal to the caller. onCreate binds views and builds one
 * Realm query whose live results feed the adapter, the search filter and the map markers. It then
 * wires the search box to narrow that query and starts a background fetch that upserts server
 * inventories into Realm. The map loads asynchronously; when it is ready, location permission is
 * requested, and only after a grant are markers drawn and the camera moved to the device.
 * Confirming a marker's dialog acts on the same selection mode as list rows, though it handles a
 * different set of modes.
 */
package com.quatezo.quatezo.v3_ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.legacy.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.snackbar.Snackbar;
import com.quatezo.quatezo.QuateZoApplication;
import com.quatezo.quatezo.R;
import com.quatezo.quatezo.configuration.enums.APIControllers;
import com.quatezo.quatezo.configuration.enums.ModelIndexMode;
import com.quatezo.quatezo.models.Inventory;
import com.quatezo.quatezo.models.dbs.ObjectSearch;
import com.quatezo.quatezo.networking.HYApi;
import com.quatezo.quatezo.networking.serializers.HYApiRequestIndexBody;
import com.quatezo.quatezo.networking.serializers.HYApiResponse;
import com.quatezo.quatezo.networking.serializers.models.InventoryJSON;
import com.quatezo.quatezo.utilities.HYFieldUtilities;
import com.quatezo.quatezo.utilities.HYLocationManager;
import com.quatezo.quatezo.utilities.HYLocationManagerAndroidO;
import com.quatezo.quatezo.utilities.HYLocationManagerCallback;
import com.quatezo.quatezo.utilities.models.UserUtilities;
import com.quatezo.quatezo.v3_ui.adapters.InventoryRecyclerAdapter;
import com.quatezo.quatezo.views.recyclers.ModelIndexOnClickListener;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmRecyclerViewAdapter;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

/**
 * Implements both map callbacks itself: onMapReady receives the map from the fragment, and
 * onMarkerClick handles taps on the markers that showInventoriesOnMap and onActivityResult add.
 */
public class SelectInventoryActivity extends FragmentActivity implements OnMapReadyCallback, GoogleMap.OnMarkerClickListener {

    public static final String TAG = "SelectInventoryActivity";
    /**
     * Request code used on API levels M up to N_MR1; onRequestPermissionsResult treats it exactly
     * like REQUEST_PERMISSIONS_REQUEST_CODE.
     */
    private static final int PERMISSION_REQUEST_CODE_LOCATION = 1;
    private static final int REQUEST_PERMISSIONS_REQUEST_CODE = 34;
    /**
     * Lets onActivityResult recognise the result coming back from AddNewInventoryActivity.
     */
    private final int NEW_INVENTORY_REQUEST_CODE = 1321;
    @BindView(R.id.inventory_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.search_inventory_edt) SearchView searchView;
    /**
     * Live results of the type-filtered query built in initViews. The adapter, the search filter
     * and showInventoriesOnMap all read it, so it is null until initViews has run.
     */
    RealmResults<Inventory> inventories;
    @BindView(R.id.save_inventory_btn) Button saveInventoryButton;
    /**
     * Realm instance for the activity's lifetime, opened in initViews and closed in onDestroy; the
     * inventories results and showInventoryDialog's lookup depend on it staying open.
     */
    private Realm realm;
    /**
     * Stays INDEX when the intent has no extras or the "mode" string matches no case in
     * getSelectionMode.
     */
    private ModelIndexMode selectionMode = ModelIndexMode.INDEX;
    /**
     * Null means no type filter, "not_fuel" excludes fuel inventories, and any other value must
     * equal inventoryType ignoring case.
     */
    private String inventoryType;
    // Google Maps
    private GoogleMap mMap;
    SupportMapFragment mapFragment;
    private GoogleMap.OnMyLocationButtonClickListener onMyLocationButtonClickListener =
            new GoogleMap.OnMyLocationButtonClickListener() {
                @Override
                public boolean onMyLocationButtonClick() {
                    // Returning false keeps the map's default behaviour of centring on the device
                    // location; holdMinZoomUntilIdle receives the map and 15 for that camera move.
                    HYFieldUtilities.holdMinZoomUntilIdle(mMap, 15);
                    return false;
                }
            };
    private GoogleMap.OnMyLocationClickListener onMyLocationClickListener =
            new GoogleMap.OnMyLocationClickListener() {
                @Override
                public void onMyLocationClick(@NonNull Location location) {

                }
            };
    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * The search listener swaps its data through updateData, so it shows either the full
     * inventories or a filtered subset.
     */
    private RealmRecyclerViewAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_inventory);
        ButterKnife.bind(this);
        initViews();
        setUpSearch();
        syncInventoriesAPICall();
    }

    private void initViews() {
        Bundle extras = getIntent().getExtras();
        // Sets selectionMode before the adapter is built, because the adapter receives the mode at
        // construction and row clicks read it.
        getSelectionMode();

        mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map_fragment_view);
        // The list is shown first and the map view stays hidden until showGoogleMap; map setup
        // continues in onMapReady once the map is available.
        mapFragment.getView().setVisibility(View.GONE);
        mapFragment.getMapAsync(this);

        realm = Realm.getDefaultInstance();

        if (extras != null) {
            inventoryType = (String) extras.get("inventory_type");
        }

        // Every branch sorts by name. Because of Case.INSENSITIVE, an inventory_type of "FUEL"
        // matches a stored "fuel", and "not_fuel" also excludes "Fuel".
        if (inventoryType == null) {
            inventories = realm.where(Inventory.class).findAll().sort("name");
        } else {
            if(inventoryType.equals("not_fuel")) {
                inventories = realm.where(Inventory.class).notEqualTo("inventoryType", "fuel", Case.INSENSITIVE).findAll().sort("name");
                Timber.d("inventoryType %s returning %s",inventoryType, inventories.size());
            } else {
                inventories = realm.where(Inventory.class).equalTo("inventoryType", inventoryType, Case.INSENSITIVE).findAll().sort("name");
                Timber.d("inventoryType %s returning %s",inventoryType, inventories.size());
            }
        }

        // specify an adapter
        // The adapter receives the query results rather than a copy. Records saved later by
        // syncInventoriesRealm can therefore appear without querying again.
        mAdapter = new InventoryRecyclerAdapter(inventories, selectionMode, getRowClickListener(), this);
        // Tells RecyclerView that its own size does not depend on the adapter contents, so item
        // changes do not relayout the view itself.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(mAdapter);

        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // Make not visible
        saveInventoryButton.setVisibility(View.GONE);
    }

    /**
     * Maps the "mode" extra to a ModelIndexMode. An unknown string leaves the current value, a
     * null mode resets it to INDEX, and an intent with no extras changes nothing.
     */
    private void getSelectionMode() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String mode = extras.getString("mode");
            if (mode != null) {
                switch (mode) {
                    case "index":
                        selectionMode = ModelIndexMode.INDEX;
                        break;
                    case "select_one":
                        selectionMode = ModelIndexMode.SELECTONE;
                        break;
                    case "select_one_forward":
                        selectionMode = ModelIndexMode.SELECTONEFORWARD;
                        break;
                    case "select_multiple":
                        selectionMode = ModelIndexMode.SELECTMULTIPLE;
                        break;
                    case "select_one_skip":
                        selectionMode = ModelIndexMode.SELECTONESKIP;
                        break;
                }
                Timber.d("getSelectionMode: %s", mode);
            } else {
                Timber.e("getSelectionMode: Mode Null");
                selectionMode = ModelIndexMode.INDEX;
            }
        }
    }

    /**
     * Requests page 0 with up to 500 records from the inventories controller, so records beyond
     * the first 500 are not fetched here. enqueue returns at once and the result arrives later in
     * the callback.
     */
    private void syncInventoriesAPICall() {
        HYApi apiService = new HYApi();
        HYApiRequestIndexBody body = new HYApiRequestIndexBody();
        body.setPage(0);
        body.setRecords_per_page(500);
        Call<HYApiResponse> call = apiService.getObjects(APIControllers.inventories, body);
        call.enqueue(new Callback<HYApiResponse>() {
            @Override
            public void onResponse(Call<HYApiResponse> call, Response<HYApiResponse> response) {
                Timber.d("syncInventories onResponse %s", response.code());
                // Only a 200 response with a non-null body and payload is stored. Other codes and
                // failures leave Realm unchanged, so the list keeps showing its cached data.
                if(response.code() == 200 && response.body() != null &&
                        response.body().getResponse() != null) {
                    List<InventoryJSON> inventories = response.body().getResponse().getInventories();
                    syncInventoriesRealm(inventories);
                }
            }
            @Override
            public void onFailure(Call<HYApiResponse> call, Throwable t) {
                Timber.d("syncInventories onfailure %s", t.getStackTrace());
            }
        });
    }

    /**
     * Upserts each server inventory. ObjectSearch.searchForInventory looks for an existing record
     * matching the JSON; if none is found, a new Inventory is filled instead, and
     * copyToRealmOrUpdate writes it by primary key. A null list is ignored. Because the activity's
     * inventories are live results, the written records can appear in the list without a new
     * query.
     */
    private void syncInventoriesRealm(List<InventoryJSON> inventories) {
        if(inventories != null) {
            Timber.d("User.fromJSON: Inventories.size %s", inventories.size());
            // Opens its own Realm reference, separate from the activity field, and closes it once
            // the loop ends.
            Realm realm = Realm.getDefaultInstance();
            for (int i = 0; i < inventories.size(); i++) {
                InventoryJSON inventoryJSON = inventories.get(i);
                Inventory inventory = ObjectSearch.searchForInventory(inventoryJSON);
                if(inventory == null) {
                    inventory = new Inventory();
                }
                // Uses one transaction per record, so records written before a failure stay
                // committed. fromJSON runs inside the transaction, which Realm requires when the
                // found inventory is a managed object.
                realm.beginTransaction();
                inventory.fromJSON(inventoryJSON);
                realm.copyToRealmOrUpdate(inventory);
                realm.commitTransaction();
            }
            realm.close();
        }
    }

    private void setUpSearch() {
        searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Expands the search view for input when any part of it is tapped, not only its
                // icon.
                searchView.setIconified(false);
            }
        });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                Timber.d("onQueryTextSubmit: " + query);
                // Returning false leaves the SearchView's default submit handling in place;
                // filtering happens on every text change instead.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                Timber.d("onQueryTextChange: " + newText);
                // An empty query shows every inventory that the type filter allows, sorted by name.
                if(searchView.getQuery().length() == 0) {
                    mAdapter.updateData(inventories);
                } else {
                    // This matches searchString anywhere in the text, ignoring case, within the
                    // inventories that the type filter allows.
                    RealmResults<Inventory> matchingInventories = inventories.where().contains("searchString", newText, Case.INSENSITIVE).findAll().sort("searchString", Sort.ASCENDING);
                    mAdapter.updateData(matchingInventories);
                }
                return false;
            }
        });
    }

    /**
     * In INDEX mode a row opens InventoryItemHistoryActivity for the clicked id. In SELECTONE mode
     * it returns the id as "uuidLocal" with RESULT_OK and closes the screen. This listener does
     * nothing in other modes.
     */
    private ModelIndexOnClickListener getRowClickListener() {
        return new ModelIndexOnClickListener() {
            @Override
            public void didClickObject(String id) {
                Timber.d("didClickObject Inventory selectionMode %s", selectionMode);
                if (selectionMode == ModelIndexMode.INDEX) {
                    Intent intent = new Intent(SelectInventoryActivity.this, InventoryItemHistoryActivity.class);
                    intent.putExtra("inventory_uuid", id);
                    startActivity(intent);
                } else if(selectionMode == ModelIndexMode.SELECTONE) {
                    Timber.d("didClickObject: id %s", id);
                    Intent resultIntent = new Intent();
                    resultIntent.putExtra("uuidLocal", id);
                    setResult(RESULT_OK, resultIntent);
                    finish();
                }
            }
        };
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;

        boolean useSatalite = UserUtilities.useSateliteMap();
        if(useSatalite) {
            Timber.d("onMapReady() GoogleMap.MAP_TYPE_HYBRID");
            mMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
        } else {
            Timber.d("onMapReady() GoogleMap.MAP_TYPE_NORMAL");
            mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        }
        mMap.setOnMyLocationButtonClickListener(onMyLocationButtonClickListener);
        mMap.setOnMyLocationClickListener(onMyLocationClickListener);
        requestLocationPermission();
    }

    // LOCATION PERMISSIONS
    private void requestLocationPermission() {
        Timber.d("requestLocationPermission()");
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            if(checkAndroidOLocationPermissions()) {
                Timber.d("Location permissions already granted");
                getLocationForMap();
            } else {
                Timber.d("Location permissions NOT already granted");
                requestAndroidOLocationPermissions();
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Timber.d("onMapReady -  BUILD >= 23-25");
                // Only fine location is checked, even though three permissions are requested
                // together.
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
    }

    /**
     * Judges the grant by fine location alone, so a grant of coarse location only counts as not
     * granted.
     */
    private boolean checkAndroidOLocationPermissions() {
        int permissionState = ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
        return permissionState == PackageManager.PERMISSION_GRANTED;
    }

    private void requestAndroidOLocationPermissions() {
        Timber.d("requestAndroidOLocationPermissions()");
        // Provide an additional rationale to the user. This would happen if the user denied the
        // request previously, but didn't check the "Don't ask again" checkbox.
        if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
            Timber.d("Displaying permission rationale to provide additional context.");
            // LENGTH_INDEFINITE keeps the rationale on screen until the user taps OK, which then
            // sends the same three-permission request as the other branch.
            Snackbar.make(findViewById(R.id.map_fragment_view), R.string.location_permission_rationale, Snackbar.LENGTH_INDEFINITE).setAction(R.string.ok, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Request permission
                            requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION}, REQUEST_PERMISSIONS_REQUEST_CODE);
                        }
                    }).show();
        } else {
            Timber.d("Requesting permission");
            // Request permission. It's possible this can be auto answered if device policy
            // sets the permission in a given state or the user denied the request
            // previously and ticked the 'Don't ask again' checkbox.
            requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION}, REQUEST_PERMISSIONS_REQUEST_CODE);
        }
    }

    /**
     * Both request codes lead to getLocationForMap whatever the grant results. That method
     * re-checks fine location itself, so a denial leaves the map without location or markers.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_REQUEST_CODE_LOCATION || requestCode == REQUEST_PERMISSIONS_REQUEST_CODE) {
            getLocationForMap();
        }
    }

    /**
     * Below M the permission check is skipped, because runtime permissions do not exist there.
     * Markers are drawn only on this permitted path.
     */
    private void getLocationForMap() {
        Timber.d("getLocationForMap()");
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (mMap != null) {
                Timber.d("getLocations: mMap.setMyLocationEnabled(true)");
                mMap.setMyLocationEnabled(true);
            } else {
                Timber.d("getLocations: mMap == null");
            }
            showInventoriesOnMap();
        }

    }

    /**
     * Clears every existing marker first, so repeated calls do not stack duplicates. It then adds
     * one marker for each inventory that has a LatLng and skips the rest. This uses the full
     * type-filtered results, not the current search subset. Finally it asks
     * HYLocationManagerAndroidO for the device location.
     */
    private void showInventoriesOnMap() {
        if(inventories == null)
            return;

        mMap.clear();
        mMap.setOnMarkerClickListener(this);
        if(inventories.size() > 0) {
            for (Inventory inventory : inventories) {

                String name = inventory.getName();
                LatLng center = inventory.getLocationLatLng();

                if (center != null) {
                    MarkerOptions marker = new MarkerOptions();
                    marker.position(center);
                    marker.title(name);
                    // The uuidLocal tag is read back in onMarkerClick and becomes the key for
                    // showInventoryDialog's query.
                    mMap.addMarker(marker).setTag(inventory.getUuidLocal());
                }

            }
        }

        HYLocationManagerAndroidO hyLocationManager = new HYLocationManagerAndroidO(this);
        hyLocationManager.setAccuracyThreshold(300.0);
        hyLocationManager.setLocationMode(HYLocationManager.LocationMode.GETLOCATION);
        hyLocationManager.registerForLocationUpdates(new HYLocationManagerCallback() {
            @Override
            public void didFindLocation(Location location) {
                double longitude = location.getLongitude();
                double latitude = location.getLatitude();
                Timber.d("didFindLocation() longitude: %s", longitude);
                Timber.d("didFindLocation() longitude: %s", latitude);
                // Move the camera to the user's location
                LatLng userLatLng = new LatLng(latitude, longitude);
                // moveCamera jumps to zoom 14 around the device without animating, replacing
                // whatever view the map had.
                mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(userLatLng, 14));
            }
        });
    }

    /**
     * Shows the list and hides the map view; the early return makes repeated taps do nothing.
     */
    public void showInventoryList(View view) {
        if (mRecyclerView.getVisibility() == View.VISIBLE)
            return;

        mRecyclerView.setVisibility(View.VISIBLE);
        mapFragment.getView().setVisibility(View.GONE);
    }

    /**
     * Mirrors showInventoryList. A GONE recycler means the map is already showing, so nothing
     * changes.
     */
    public void showGoogleMap(View view) {
        if (mRecyclerView.getVisibility() == View.GONE)
            return;

        mRecyclerView.setVisibility(View.GONE);
        mapFragment.getView().setVisibility(View.VISIBLE);
    }

    /**
     * Hands off to the inherited back-press behaviour.
     */
    public void goBack(View view) {
        super.onBackPressed();
    }

    /**
     * Returning false also lets the map run its default marker handling alongside the dialog. A
     * marker without a tag opens no dialog.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {

        Log.d(TAG, "onMarkerClick: " + marker.getTag());

        if(marker.getTag() != null){
            String tag = marker.getTag().toString();
            showInventoryDialog(tag);
        }
        return false;
    }

    /**
     * Looks up the tagged uuidLocal in the activity's Realm. If no record matches, it shows a
     * toast and opens no dialog.
     */
    private void showInventoryDialog(final String markerTag) {
        Inventory inventory = realm.where(Inventory.class).equalTo("uuidLocal", markerTag).findFirst();
        if(inventory == null) {
            Toast.makeText(this, "Something went wrong!", Toast.LENGTH_SHORT).show();
            return;
        }

        final String inventoryName = inventory.getName();
        final String inventorySubtype = inventory.getSubtype();

        Log.d(TAG, "onMarkerClick: inventoryName: " + inventoryName);
        Log.d(TAG, "onMarkerClick: inventorySubtype: " + inventorySubtype);

        // inflate inventory marker dialog layout
        @SuppressLint("InflateParams")
        View dialogLayout = getLayoutInflater().inflate(R.layout.inventory_marker_dialog_layout, null);
        TextView invName = dialogLayout.findViewById(R.id.inventory_name_txt);
        TextView invSubtype = dialogLayout.findViewById(R.id.inventory_subtype_txt);

        invName.setText(inventoryName);
        invSubtype.setText(inventorySubtype);

        // Find dialog layout buttons
        Button selectInventoryButton = dialogLayout.findViewById(R.id.select_inventory_btn);
        Button cancelInventoryButton = dialogLayout.findViewById(R.id.cancel_inventory_btn);

        // Uses a one-element array so the select button's listener can set a flag that the dismiss
        // listener reads later; a captured local variable would have to be final and could not
        // change.
        final boolean[] isInventorySelected = {false};

        // create alertDialog based on dialog layout
        final AlertDialog dialog = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.PopUpDialogStyle)).create();
        dialog.setView(dialogLayout);

        // Set dialog layout buttons click listener
        selectInventoryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isInventorySelected[0] = true;

                dialog.dismiss();
            }
        });

        cancelInventoryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Neither back nor an outside tap closes the dialog, so only the two buttons can dismiss
        // it, and they alone decide isInventorySelected.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        dialog.show();
        // Clears the window's decor background once it exists after show, leaving only the custom
        // layout visible.
        dialog.getWindow().getDecorView().getBackground().setColorFilter(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        // Attaching the listener after show still works, because dismissal can only come later
        // from a button tap.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

                if (isInventorySelected[0]) {

                    // On select, SELECTONEFORWARD opens the item history. SELECTONE returns the
                    // tag under "inventory_uuid" and "uuidLocal" and closes the screen. Other modes do nothing.
                    if (selectionMode == ModelIndexMode.SELECTONEFORWARD) {

                        Intent intent = new Intent(SelectInventoryActivity.this, InventoryItemHistoryActivity.class);
                        intent.putExtra("inventory_uuid", markerTag);
                        startActivity(intent);


                    } else if(selectionMode == ModelIndexMode.SELECTONE) {

                        Timber.d("didClickObject: id %s", markerTag);
                        Intent resultIntent = new Intent();
                        resultIntent.putExtra("inventory_uuid", markerTag);
                        resultIntent.putExtra("uuidLocal", markerTag);
                        setResult(RESULT_OK, resultIntent);
                        finish();
                    }
                }
            }
        });
    }

    /**
     * Closing the activity's Realm also invalidates the inventories results the adapter holds.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (realm != null) {
            realm.close();
        }
    }

    /**
     * The generated binding connects this to add_inventory_btn through a debouncing click
     * listener.
     */
    @OnClick(R.id.add_inventory_btn)
    public void addNewInventory(View v) {
        Intent intent = new Intent(this, AddNewInventoryActivity.class);
        startActivityForResult(intent, NEW_INVENTORY_REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The "inventory_uuid" extra holds the new inventory's uuidLocal. A marker is added only
        // when the stored inventory has a center latitude.
        if (requestCode == NEW_INVENTORY_REQUEST_CODE && resultCode == RESULT_OK) {

            Inventory inventory = null;

            String inventoryUuidLocal = data.getStringExtra("inventory_uuid");
            if(inventoryUuidLocal != null) {
                inventory = ObjectSearch.searchForInventory(inventoryUuidLocal);
            }

            if (inventory != null) {
                String name = inventory.getName();
                String centerLat = inventory.getCenterLatitude();
                String centerLong = inventory.getCenterLongitude();

                if (centerLat != null) {
                    // Assumes the stored coordinates are numeric strings; Double.parseDouble
                    // throws NumberFormatException for any other text.
                    double latDub = Double.parseDouble(centerLat);
                    double longDub = Double.parseDouble(centerLong);
                    LatLng latLng = new LatLng(latDub, longDub);
                    MarkerOptions marker = new MarkerOptions();
                    marker.position(latLng);
                    marker.title(name);
                    // Tags the marker the same way showInventoriesOnMap does, so onMarkerClick can
                    // open its dialog.
                    mMap.addMarker(marker).setTag(inventory.getUuidLocal());
                }

            }

        }
    }

}
