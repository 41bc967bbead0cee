/*
 * Lets the user choose a coordinate pair, either by moving a map or by typing into latitude and
 * longitude fields, and hands it back to the calling activity as a "lat,lng" string. Starting
 * values come from the "lat" and "lng" intent extras. Edits to either field move the map camera.
 * When a camera move comes to rest, the map centre is stored and, unless a field edit caused the
 * move, written back into the fields. Once the map is ready, location permission is checked or
 * requested; after a grant the my-location layer is enabled and a location fix recentres the map
 * and fills the fields.
 */
package com.quatezo.quatezo.v3_ui.activity;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.legacy.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.snackbar.Snackbar;
import com.quatezo.quatezo.QuateZoApplication;
import com.quatezo.quatezo.R;
import com.quatezo.quatezo.utilities.HYLocationManager;
import com.quatezo.quatezo.utilities.HYLocationManagerAndroidO;
import com.quatezo.quatezo.utilities.HYLocationManagerCallback;
import com.quatezo.quatezo.utilities.models.UserUtilities;

import timber.log.Timber;

public class SelectInventoryLocation extends FragmentActivity implements OnMapReadyCallback {

    @BindView(R.id.latitude_edt)
    EditText latitudeEdt;

    @BindView(R.id.longitude_edt)
    EditText longitudeEdt;

    SupportMapFragment mapFragment;
    private GoogleMap mMap;

    /**
     * Set when a camera move starts and cleared once the idle listener has handled it, so idle
     * events with no move before them change nothing.
     */
    Boolean isMapMoveStarted = false;

    /**
     * Both request codes lead to the same handling in onRequestPermissionsResult. This one is used
     * on N_MR1 and above, and the code below it on M through N.
     */
    private static final int REQUEST_PERMISSIONS_REQUEST_CODE = 34;
    private static final int PERMISSION_REQUEST_CODE_LOCATION = 1;

    /**
     * Result returned under "inventory_coordinates"; it stays empty if no extras were given and no
     * camera move has finished. Example: extras lat "12.5" and lng "-3.25" give "12.5,-3.25".
     */
    private String inventoryCoordinates = "";
    /**
     * Cleared by any field edit so the next camera-idle pass keeps the typed text instead of
     * overwriting it with the map centre; that pass sets it back to true.
     */
    private boolean shouldUpdateEditText = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_inventory_location);
        // Binding must come before initViews, which reads and attaches listeners to the two
        // EditTexts.
        ButterKnife.bind(this);

        // Obtain the SupportMapFragment and get notified when the map is ready to be used.
        mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map_fragment_view);
        // The map arrives later through onMapReady, so mMap can still be null while the text
        // watchers run; they check for that.
        mapFragment.getMapAsync(this);

        initViews();
    }

    private void initViews() {
        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {
            String lat = bundle.getString("lat");
            String lng = bundle.getString("lng");

            if (lat != null && lng != null) {
                // The result string is seeded only when both extras are present. setText here runs
                // before the watchers are attached, so it does not try to move the camera.
                inventoryCoordinates = lat + "," + lng;
                longitudeEdt.setText(lng);
                latitudeEdt.setText(lat);
            }
        }

        longitudeEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A camera move caused by typing must not rewrite the fields while the user is
                // still editing them.
                shouldUpdateEditText = false;

                // The watcher only receives its own field's text, so the latitude is read from the
                // other EditText.
                String latitude = latitudeEdt.getText().toString();
                String longitude = s.toString();

                Timber.d("onTextChanged: longitude: %s", s);

                // Nothing happens until both fields hold text, and unparsable partial input is
                // ignored.
                if (!latitude.isEmpty() && !longitude.isEmpty()) {
                    try {
                        LatLng newInventoryLoc =
                                new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
                        // newLatLng keeps the current zoom and changes only the centre.
                        if (mMap != null) mMap.moveCamera(CameraUpdateFactory.newLatLng(newInventoryLoc));
                    } catch (NumberFormatException e) {
                        // Partial input such as "-" or "." is not a coordinate yet
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        latitudeEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Mirrors the longitude watcher with the roles of the two fields swapped.
                shouldUpdateEditText = false;

                String longitude = longitudeEdt.getText().toString();
                String latitude = s.toString();

                Timber.d("onTextChanged: latitude: %s", s);

                if (!latitude.isEmpty() && !longitude.isEmpty()) {
                    try {
                        LatLng newInventoryLoc =
                                new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
                        if (mMap != null) mMap.moveCamera(CameraUpdateFactory.newLatLng(newInventoryLoc));
                    } catch (NumberFormatException e) {
                        // Partial input such as "-" or "." is not a coordinate yet
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Manipulates the map once available.
     * This callback is triggered when the map is ready to be used.
     */
    @Override
    public void onMapReady(GoogleMap map) {

        mMap = map;

        // The user setting chooses between a hybrid (satellite) map and the normal map.
        if (UserUtilities.useSateliteMap()) {
            Timber.d("onMapReady() GoogleMap.MAP_TYPE_HYBRID");
            mMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
        } else {
            Timber.d("onMapReady() GoogleMap.MAP_TYPE_NORMAL");
            mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        }

        mMap.setOnMyLocationButtonClickListener(onMyLocationButtonClickListener);

        mMap.setOnMyLocationClickListener(onMyLocationClickListener);

        mMap.setOnCameraMoveStartedListener(
                new GoogleMap.OnCameraMoveStartedListener() {

                    @Override
                    public void onCameraMoveStarted(int reason) {
                        isMapMoveStarted = true;
                    }
                });

        mMap.setOnCameraIdleListener(
                () -> {
                    // The zoom floor set by the my-location button handler is cleared here, so it
                    // lasts only until the camera comes to rest.
                    mMap.resetMinMaxZoomPreference();
                    // Idle events with no preceding move are skipped, and so is the initial idle
                    // after the map loads.
                    if (isMapMoveStarted) {
                        CameraPosition cameraPosition = mMap.getCameraPosition();
                        LatLng centerOfMap = cameraPosition.target;
                        double lat = centerOfMap.latitude;
                        double lng = centerOfMap.longitude;

                        Timber.d("setOnCameraIdleListener: longitude: %s", lng);
                        Timber.d("setOnCameraIdleListener: latitude: %s", lat);

                        // set the location
                        inventoryCoordinates = lat + "," + lng;

                        // setText fires the watchers synchronously; they clear
                        // shouldUpdateEditText and move the camera to the parsed values.
                        if (shouldUpdateEditText) {
                            longitudeEdt.setText("" + lng);
                            latitudeEdt.setText("" + lat);
                        }

                        // The reset must come after the setText calls, or the watchers they
                        // trigger would leave the flag false and suppress the next map-driven
                        // update.
                        shouldUpdateEditText = true;
                        isMapMoveStarted = false;
                    }
                });

        // Requested only now because getLocationForMap needs a non-null mMap to enable the
        // my-location layer.
        requestLocationPermission();
    }

    private GoogleMap.OnMyLocationButtonClickListener onMyLocationButtonClickListener =
            new GoogleMap.OnMyLocationButtonClickListener() {
                @Override
                public boolean onMyLocationButtonClick() {
                    // Once the button is tapped, the map cannot zoom out past 15 until the camera
                    // comes to rest.
                    mMap.setMinZoomPreference(15.0f);
                    // Returning false lets the map carry out its default action of centring on the
                    // user's location.
                    return false;
                }
            };

    private GoogleMap.OnMyLocationClickListener onMyLocationClickListener =
            new GoogleMap.OnMyLocationClickListener() {
                @Override
                public void onMyLocationClick(@NonNull Location location) {
                    // Nothing to do on a location tap
                }
            };

    private void requestLocationPermission() {

        Timber.d("requestLocationPermission()");

        // Permission handling has three branches: N_MR1 and above, M through N, and below M, where
        // runtime permissions do not apply.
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

            // Only fine location decides whether to ask, but coarse, fine and background location
            // are all requested together.
            if (ContextCompat.checkSelfPermission(QuateZoApplication.getAppContext(), ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

                Timber.d("ActivityCompat.requestPermissions");

                requestPermissions(
                        new String[] {ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION},
                        PERMISSION_REQUEST_CODE_LOCATION);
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
        int permissionState = ActivityCompat.checkSelfPermission(this, ACCESS_FINE_LOCATION);

        return permissionState == PackageManager.PERMISSION_GRANTED;
    }

    private void requestAndroidOLocationPermissions() {

        Timber.d("requestAndroidOLocationPermissions()");

        // True after an earlier denial. In that case an indefinite Snackbar waits for the user to
        // tap OK before asking again.
        boolean shouldProvideRationale =
                shouldShowRequestPermissionRationale(ACCESS_FINE_LOCATION);

        if (shouldProvideRationale) {
            Timber.d("Displaying permission rationale to provide additional context.");

            Snackbar.make(
                            findViewById(R.id.map_fragment_view),
                            R.string.location_permission_rationale,
                            Snackbar.LENGTH_INDEFINITE)
                    .setAction(
                            R.string.ok,
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    SelectInventoryLocation.this.requestPermissions(
                                            new String[] {
                                                ACCESS_COARSE_LOCATION,
                                                ACCESS_FINE_LOCATION,
                                                Manifest.permission.ACCESS_BACKGROUND_LOCATION
                                            },
                                            REQUEST_PERMISSIONS_REQUEST_CODE);
                                }
                            })
                    .show();
        } else {
            Timber.d("Requesting permission");

            requestPermissions(
                    new String[] {ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION},
                    REQUEST_PERMISSIONS_REQUEST_CODE);
        }
    }

    private void getLocationForMap() {
        Timber.d("getLocationForMap()");
        // Returns without action when fine location is not granted on M and above. Below M the
        // permission is granted at install time.
        if (ContextCompat.checkSelfPermission(this, ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
            && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return;
        }

        // If the map is not ready yet, nothing is enabled and no fix is requested.
        if (mMap != null) {
            Timber.d("getLocations: mMap.setMyLocationEnabled(true)");
            mMap.setMyLocationEnabled(true);

            showCurrentLocation();
        } else {
            Timber.d("getLocations: mMap == null");
        }
    }

    private void showCurrentLocation() {
        HYLocationManagerAndroidO locationManager = new HYLocationManagerAndroidO(this);
        locationManager.setAccuracyThreshold(300.0);
        locationManager.setLocationMode(HYLocationManager.LocationMode.GETLOCATION);

        // Only mMap non-null paths reach here, so the callback can use mMap directly.
        locationManager.registerForLocationUpdates(
                new HYLocationManagerCallback() {
                    @Override
                    public void didFindLocation(Location location) {
                        double longitude = location.getLongitude();
                        double latitude = location.getLatitude();

                        Timber.d("didFindLocation() longitude: %s", longitude);
                        Timber.d("didFindLocation() latitude: %s", latitude);

                        // These setText calls trigger the text watchers, which move the camera to
                        // the same point; the zoom-14 move below then sets the final view.
                        longitudeEdt.setText("" + longitude);
                        latitudeEdt.setText("" + latitude);

                        LatLng currentLoc = new LatLng(latitude, longitude);
                        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLoc, 14));
                    }
                });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Both request codes are handled the same way, and denied results fall through harmlessly.
        if (requestCode == REQUEST_PERMISSIONS_REQUEST_CODE || requestCode == PERMISSION_REQUEST_CODE_LOCATION) {
            // getLocationForMap returns early unless the permission was granted.
            getLocationForMap();
        }
    }

    public void goBack(View view) {
        // Finishes without setResult, so the caller receives RESULT_CANCELED and no coordinates.
        super.onBackPressed();
    }

    public void saveInventoryCoordinates(View view) {
        Intent returnIntent = new Intent();
        // The string holds the last map-centre or extras value. Typed text reaches it only through
        // the camera move the text causes.
        returnIntent.putExtra("inventory_coordinates", inventoryCoordinates);
        setResult(Activity.RESULT_OK, returnIntent);
        finish();
    }
}
