/*
 * Shows a hybrid Google map for pinning a field location. onCreate binds the views with
 * ButterKnife and asks the map fragment for the map asynchronously. onMapReady then styles the
 * overlay controls, installs listeners, moves to a default point and tries to enable the
 * my-location layer, requesting location permission when neither fine nor coarse location is
 * granted. Each time the camera stops, its centre is stored, and the drop-marker button pins a
 * single marker there. A save-and-exit flag returned by a child activity is passed on to this
 * activity's caller.
 */
package com.quatezo.quatezo.v3_ui.activity;

import static android.Manifest.permission.ACCESS_BACKGROUND_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.quatezo.quatezo.R;

public class MapFieldActivity extends FragmentActivity implements OnMapReadyCallback {

    SupportMapFragment mapFragment;
    @BindView(R.id.area_perimeter_layout)
    LinearLayout areaPerimeterLayout;
    @BindView(R.id.drop_marker_btn)
    Button dropMarkerBtn;
    @BindView(R.id.delete_last_btn)
    Button deleteLastBtn;
    @BindView(R.id.draw_btn)
    Button drawBtn;
    @BindView(R.id.drive_btn)
    Button driveBtn;
    @BindView(R.id.area_value_txt)
    TextView areaValueTxt;
    @BindView(R.id.perimeter_value_txt)
    TextView perimeterValueTxt;
    /**
     * Request code compared in onRequestPermissionsResult to recognise the answer to this
     * activity's own location request.
     */
    private static final int LOCATION_PERMISSION_REQUEST_CODE = 463;
    /**
     * Null until onMapReady assigns it. enableMyLocationIfPermitted checks for null, while
     * showDefaultLocation and dropMarker rely on being reached only after the map is ready.
     */
    private GoogleMap mMap;
    /**
     * Centre of the camera when it last came to rest. It stays null until the camera first goes
     * idle, and dropMarker does nothing before then.
     */
    private LatLng currentLatLong;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_field);
        // Binding must come before initViews, because onMapReady later reads the bound layout and
        // buttons.
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        // Obtain the SupportMapFragment and get notified when the map is ready to be used.
        mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.field_mapping_fragment_view);
        // Registers this activity as the callback, so map setup continues in onMapReady.
        mapFragment.getMapAsync(this);
    }


    @Override
    public void onMapReady(GoogleMap googleMap) {
        // An alpha of 200 out of 255 makes the panel and two buttons slightly see-through over the
        // map. drawBtn and driveBtn keep their opaque backgrounds.
        areaPerimeterLayout.getBackground().setAlpha(200);
        deleteLastBtn.getBackground().setAlpha(200);
        dropMarkerBtn.getBackground().setAlpha(200);

        mMap = googleMap;
        mMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
        mMap.setOnMyLocationButtonClickListener(onMyLocationButtonClickListener);
        mMap.setOnMyLocationClickListener(onMyLocationClickListener);

        // The camera moves to the default point first so the map starts there even if the
        // my-location layer stays off. The next call may show a permission prompt instead of
        // enabling the layer.
        showDefaultLocation();
        enableMyLocationIfPermitted();

        // Stops the user zooming out below level 11. The my-location button raises this floor to
        // 15 until the camera comes to rest.
        mMap.setMinZoomPreference(11);
        //get the coordinates from the middle of the map
        mMap.setOnCameraIdleListener(new GoogleMap.OnCameraIdleListener() {
            @Override
            public void onCameraIdle() {
                mMap.setMinZoomPreference(11);
                // target is the point under the centre of the visible map, so a dropped pin lands
                // where the screen centre was when the camera last stopped.
                currentLatLong = mMap.getCameraPosition().target;
                Log.d("fd", "onCameraIdle: " + currentLatLong);
            }
        });

    }

    //enables the My Location button for the user
    private void enableMyLocationIfPermitted() {
        // Either fine or coarse location is enough; coarse, fine and background are requested
        // together.
        if (ContextCompat.checkSelfPermission(this, ACCESS_FINE_LOCATION) != PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION, ACCESS_BACKGROUND_LOCATION},
                    LOCATION_PERMISSION_REQUEST_CODE);
        } else if (mMap != null) {
            mMap.setMyLocationEnabled(true);
        }
    }

    //shows the default location
    private void showDefaultLocation() {
        LatLng defaultLocation = new LatLng(37.422, -122.121512);
        // newLatLng only recentres and keeps the current zoom, and no marker is placed.
        mMap.moveCamera(CameraUpdateFactory.newLatLng(defaultLocation));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        if (requestCode == LOCATION_PERMISSION_REQUEST_CODE) {
            // Only the first result, for coarse location, is inspected. On a grant,
            // enableMyLocationIfPermitted re-checks location permission before enabling the layer.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                enableMyLocationIfPermitted();
            } else {
                // A denial or an empty result array, as when the request is interrupted, moves the
                // camera back to the default point.
                showDefaultLocation();
            }
        }
    }

    @OnClick(R.id.drop_marker_btn)
    void dropMarker(View view) {
        if (currentLatLong == null) return;
        // clear removes every marker and shape, so at most one "Field Pin" marker is on the map at
        // a time.
        mMap.clear();
        mMap.addMarker(new MarkerOptions().position(currentLatLong).title("Field Pin"));

    }

    private GoogleMap.OnMyLocationButtonClickListener onMyLocationButtonClickListener =
        new GoogleMap.OnMyLocationButtonClickListener() {
            @Override
            public boolean onMyLocationButtonClick() {
                // The camera idle listener lowers it to 11 again.
                mMap.setMinZoomPreference(15);
                // Returning false lets the map carry out its default action of centring on the
                // user's location.
                return false;
            }
        };
    private GoogleMap.OnMyLocationClickListener onMyLocationClickListener = new GoogleMap.OnMyLocationClickListener() {
        @Override
        public void onMyLocationClick(@NonNull Location location) {

        }
    };

    public void cancelMapping(View view){
        // No result is set first, so the caller receives RESULT_CANCELED with no data.
        super.onBackPressed();
    }
    public void saveMapping(View view){
        Toast.makeText(MapFieldActivity.this,"Mapping Saved",Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A returned result without data is ignored, whatever its request or result code.
        if (data == null) return;

        // A child's save-and-exit flag closes this screen too and passes the same flag on to its
        // own caller.
        if (data.getBooleanExtra("pressedSaveAndExit", false))
            saveAndExitPassCloseActivityFlags();
    }

    private void saveAndExitPassCloseActivityFlags() {
        // This builds the same extra that onActivityResult checks, so a parent that handles it the
        // same way can close in turn.
        Intent data = new Intent();
        data.putExtra("pressedSaveAndExit", true);
        setResult(RESULT_OK, data);
        finish();
    }
}
